package app.resources;

import java.util.ArrayList;
import java.util.List;

import app.settings.SettingsStore;
import expand.market.abuse.owner.App;
import hyh.ph.bn.R;

/**
 * Display settings read by the screens: the night (dark) theme flags, the chart periods
 * (names and their values in minutes) and the entries of the product page's action menu.
 */
public class AppSettings {

    public static volatile AppSettings instance;

    public static boolean nightMode = false;
    public static boolean darkMode = false;
    public static boolean darkTheme = false;
    public static boolean skinDark = false;
    public static boolean useAlternateColors = false;

    /** Chart periods: names and values (minutes). */
    public static final String[] PERIOD_NAMES = {"1M", "5M", "15M", "30M", "1H", "4H", "1D", "1W", "1MN"};
    public static final int[] PERIOD_VALUES = {1, 5, 15, 30, 60, 240, 1440, 10080, 43200};
    /** How many periods the portrait tabs show; the rest are in the popup. */
    public static final int PORTRAIT_COUNT = 5;

    /** String ids of the action menu entries. */
    public static final int[] MENU_ITEMS = {R.string.eithersafe, R.string.theorycondition, R.string.primarilysteal,
            R.string.violencejoin, R.string.vegetablemaker, R.string.tealink, R.string.naturalloss,
            R.string.episodeoccasion, R.string.spacediverse};

    public List<String> menuItems;

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /** Takes the night flag from the settings and drops texts kept in the old language. */
    public static void refresh() {
        SettingsStore store = SettingsStore.getInstance();
        if (store.preferences != null) {
            nightMode = store.isFlag();
        }
        darkMode = nightMode;
        darkTheme = nightMode;
        skinDark = nightMode;
        getInstance().menuItems = null;
    }

    // ---- periods ----

    public int getValueOf(String name) {
        for (int i = 0; i < PERIOD_NAMES.length; i++) {
            if (PERIOD_NAMES[i].equals(name)) {
                return PERIOD_VALUES[i];
            }
        }
        return 0;
    }

    public String getNameOf(int value) {
        for (int i = 0; i < PERIOD_VALUES.length; i++) {
            if (PERIOD_VALUES[i] == value) {
                return PERIOD_NAMES[i];
            }
        }
        return "";
    }

    public String[] getPortraitNames() {
        String[] names = new String[PORTRAIT_COUNT];
        System.arraycopy(PERIOD_NAMES, 0, names, 0, PORTRAIT_COUNT);
        return names;
    }

    public String[] getLandscapeNames() {
        return PERIOD_NAMES.clone();
    }

    public List<String> getPopupNames() {
        List<String> names = new ArrayList<String>();
        for (int i = PORTRAIT_COUNT; i < PERIOD_NAMES.length; i++) {
            names.add(PERIOD_NAMES[i]);
        }
        return names;
    }

    public String getPopupName(int position) {
        List<String> names = getPopupNames();
        return position >= 0 && position < names.size() ? names.get(position) : "";
    }

    // ---- action menu ----

    public List<String> getMenuItems() {
        if (menuItems == null) {
            List<String> items = new ArrayList<String>();
            for (int id : MENU_ITEMS) {
                items.add(App.getAppString(id));
            }
            menuItems = items;
        }
        return menuItems;
    }

    public List<String> getCurrentMenuItems() {
        return getMenuItems();
    }

    public String getMenuItem(int index) {
        List<String> items = getMenuItems();
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}
