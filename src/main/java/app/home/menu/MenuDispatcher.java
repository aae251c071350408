/*
 * Builds the lists of menu entries for a home screen and sends a tapped entry to the screen or
 * flow it stands for. Menus come from two sources: fixed lists built in code from string resources
 * and ThemeKeys constants, and JSON arrays in the shared config object, which parseMenu turns into
 * DataItem entries. Several builders pick their entries from GTConfig's mode number, its
 * simpleMode flag and config switches such as isStatEnabled, so the same call can return different
 * lists. A tap enters through handleItemClick, which reads the item's type and id and passes
 * control to dispatchAction or handleNavigation; these open screens through ActivityManager,
 * switch tabs on a registered WoundPastActivity, or start a CampaignFlow. Each instance keeps the
 * last tapped activity and one loading dialog, while three static flags are shared by every
 * instance in the process.
 */
package app.home.menu;

import accomplish.brain.flesh.poetry.ModeActivity;

import alert.MessageDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.api2.ApiClient;

import app.search.BaseActivity;

import bean.up.grass.imply.DataItem;

import callback.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import app.widgets.DialogClickListener;
import app.widgets.LoadingDialog;

import expand.market.abuse.owner.AppResources;

import app.list.ItemList;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.ThemeKeys;

import app.base3.RequestHelper;

import notice.DialogUtil;

import app.order.OrderManager;

import org.json.JSONArray;
import org.json.JSONObject;

import ixdano.remainder.AppState;

import prompt.ConfirmDialog;

import registry.ActivityRegistry;

import scandal.note.animal.woman.InfoResponse;

import app.settings2.SettingsDispatcher;

import strings.StringDecoder;

import app.trade.page.TradeUtil;

/**
 * 菜单事件分发器，构建菜单并处理菜单点击行为
 */
public class MenuDispatcher {

    /**
     * Set by handleItemClick to the activity that received each tap that gets past the rapid-click
     * guard; it stays null on a new instance until such a tap arrives.
     */
    public FragmentActivity currentActivity;
    /**
     * The one loading dialog this instance tracks: showLoading creates it and dismissLoading
     * dismisses it and sets it back to null, so null means no dialog is held.
     */
    public LoadingDialog loadingDialog;
    /**
     * Static, so it is shared by every instance; once loadWeekendMenu sets it to true, later calls
     * from any instance reuse isWeekendToday instead of reading the clock again.
     */
    public static boolean weekendChecked;
    /**
     * Set to true by launchDefaultPage and launchPageWith before they start a CampaignFlow; no
     * method in this class sets it back to false.
     */
    public static boolean loginRequested;
    /**
     * Cached answer of isWeekend, meaningful only once weekendChecked is true; it is not
     * recomputed, so a process that stays alive from a Friday into a Saturday keeps the answer
     * from its first check.
     */
    public static boolean isWeekendToday;

    /**
     * Sets nothing: loadingDialog and currentActivity start null, and the static flags keep
     * whatever values earlier calls left in them.
     */
    public MenuDispatcher() {
    }

    /**
     * Reports whether the device's current date, in the default time zone of Calendar.getInstance,
     * falls on a Saturday or Sunday. Example: DAY_OF_WEEK 7 (SATURDAY) or 1 (SUNDAY) returns true,
     * and any value from 2 through 6 returns false.
     */
    public static boolean isWeekend() {
        long timestamp = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        // The calendar is set from the single captured timestamp, so the log line and both
        // comparisons below read the same day.
        calendar.setTimeInMillis(timestamp);
        // Logs the numeric day of week at info level before the comparison, which helps confirm
        // which weekday the device reported.
        Log.i(StringDecoder.decode("", ""), StringDecoder.decode("", "") + calendar.get(Calendar.DAY_OF_WEEK));
        // Calendar numbers Sunday as 1 and Saturday as 7, so these two checks cover both ends of
        // the week's numbering rather than a contiguous range.
        return calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY
            || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
    }

    /**
     * Returns a fixed list with one entry holding a resource title and an int, plus a second such
     * entry when the mode is non-zero and OrderManager holds at least one display id. Example:
     * mode 0 gives one item whatever displayIds holds; mode 1 with three display ids gives two
     * items.
     */
    public static ItemList buildDefaultMenu() {
        ItemList menuList = new ItemList();
        DataItem campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.turncotton));
        campaignItem.putInt(StringDecoder.decode("", ""), 16);
        menuList.addItem(campaignItem);
        // The && short-circuits, so with mode 0 displayIds is never read; both conditions must
        // hold for the second entry to be added.
        if (GTConfig.instance().getMode() != 0 && OrderManager.getInstance().displayIds.size() > 0) {
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.confidentdecide));
            campaignItem.putInt(StringDecoder.decode("", ""), 14);
            menuList.addItem(campaignItem);
        }
        return menuList;
    }

    /**
     * Turns a JSON array of menu objects into an ItemList in array order, skipping elements that
     * are not objects and objects that fail the inclusion test. Fields missing from a kept object
     * become empty strings or false through optString and optBoolean, so a sparse object still
     * yields an item rather than an exception. Every caller in this class passes a non-null,
     * non-empty array; a null argument would fail on array.length().
     */
    public static ItemList parseMenu(JSONArray array) {
        ItemList menuList = new ItemList();
        // Walks every index; an element that is a number, string or JSON null makes optJSONObject
        // return null, and the continue skips it without ending the loop.
        for (int index = 0; index < array.length(); index++) {
            JSONObject menuJson = array.optJSONObject(index);
            if (menuJson == null) {
                continue;
            }
            // Read before the inclusion test, but only stored on the item when the object is kept.
            String itemType = menuJson.optString(StringDecoder.decode("", ""));
            // An object is kept when its boolean field is true or when a second field equals a
            // fixed value; with neither, nothing from it reaches the list. Example: an object
            // whose flag is false and whose other field does not match is dropped, while the same
            // object with the flag set to true is kept whatever the other field holds.
            if (menuJson.optBoolean(StringDecoder.decode("", ""))
                    || StringDecoder.decode("", "").equals(menuJson.optString(StringDecoder.decode("", "")))) {
                DataItem campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), itemType);
                String itemTitle = menuJson.optString(StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), itemTitle);
                // optBoolean gives false for a missing key and also accepts the strings "true" and
                // "false", so a flag sent as text is still read.
                boolean needLogin = menuJson.optBoolean(StringDecoder.decode("", ""));
                campaignItem.putBoolean(StringDecoder.decode("", ""), needLogin);
                boolean showInTab = menuJson.optBoolean(StringDecoder.decode("", ""));
                campaignItem.putBoolean(StringDecoder.decode("", ""), showInTab);
                // Chooses between two field reads depending on whether the configured locale
                // setting equals a fixed value; both branches write a value into the item, so the
                // item has this entry either way.
                if (GTConfig.instance().getLocaleSetting().equals(StringDecoder.decode("", ""))) {
                    campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                } else {
                    campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                }
                // An object whose checked field is empty takes the else branch and gets a single
                // read; a non-empty one gets a locale-dependent value plus one more field copied
                // after it.
                if (menuJson.optString(StringDecoder.decode("", "")).length() > 0) {
                    if (GTConfig.instance().getLocaleSetting().equals(StringDecoder.decode("", ""))) {
                        campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                    } else if (menuJson.optString(StringDecoder.decode("", "")).length() > 0) {
                        campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                    } else {
                        campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                    }
                    campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                } else {
                    // Used when the checked field is empty, so items without that field still get
                    // a value under this key, possibly an empty string.
                    campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                }
                // These two copies run for every kept object regardless of the branches above, and
                // hold empty strings when the fields are absent.
                campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                campaignItem.putString(StringDecoder.decode("", ""), menuJson.optString(StringDecoder.decode("", "")));
                // Nothing here looks for repeated entries, so an object that appears twice in the
                // array gives two items.
                menuList.addItem(campaignItem);
            }
        }
        return menuList;
    }

    /**
     * Reads one array from the shared config object and parses it; a missing key, a non-array
     * value or an empty array all give an empty ItemList rather than null, so callers can iterate
     * the result without a null check.
     */
    public static ItemList loadMenu() {
        JSONArray array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        // optJSONArray returns null for a missing or non-array value, which is why null is tested
        // before length; an empty array skips parsing and gets a fresh empty list.
        if (array != null && array.length() > 0) {
            return parseMenu(array);
        }
        return new ItemList();
    }

    /**
     * Follows the same read, check and parse steps as loadMenu, with its own config key, and
     * returns an empty list when that array is missing or empty.
     */
    public static ItemList loadFallbackMenu() {
        JSONArray array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            return parseMenu(array);
        }
        return new ItemList();
    }

    /**
     * With isFeatureThree on, the menu depends on the day of week through loadWeekendMenu; with it
     * off, loadDefaultMenu supplies it.
     */
    public static ItemList loadMenuForMode() {
        if (ConfigUtil.instance().isFeatureThree()) {
            return loadWeekendMenu();
        }
        return loadDefaultMenu();
    }

    /**
     * Picks one of two config arrays by whether the day cached in isWeekendToday is a weekend day,
     * then parses it. Example: a first call on a Sunday caches true, so a call on the following
     * Monday in the same process still reads the weekend array.
     */
    public static ItemList loadWeekendMenu() {
        // the weekend check is done only once per process
        if (!weekendChecked) {
            // The flag is raised before isWeekend runs, and isWeekendToday then holds the result
            // for every later call.
            weekendChecked = true;
            isWeekendToday = isWeekend();
        }
        JSONArray array;
        if (isWeekendToday) {
            array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        } else {
            array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        }
        // When the chosen array is missing or empty the result is an empty list; the other day's
        // array is not tried as a fallback.
        if (array != null && array.length() > 0) {
            return parseMenu(array);
        }
        return new ItemList();
    }

    /**
     * Reads and parses the array used when isFeatureThree is off, returning an empty list when the
     * array is missing or empty.
     */
    public static ItemList loadDefaultMenu() {
        JSONArray array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            return parseMenu(array);
        }
        return new ItemList();
    }

    /**
     * Delegates straight to loadBackupMenu, so both return equal lists for the same config.
     */
    public static ItemList loadStandardMenu() {
        return loadBackupMenu();
    }

    /**
     * Reads and parses its own config array, returning an empty list when the key is missing,
     * holds no array, or holds an empty one.
     */
    public static ItemList loadBackupMenu() {
        JSONArray array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            return parseMenu(array);
        }
        return new ItemList();
    }

    /**
     * Builds a fixed list of five entries in the order written, each holding a fixed value, a
     * title from string resources and a second fixed value. No config, mode or flag is read, so
     * only the localised titles can differ between calls.
     */
    public ItemList buildAccountMenu() {
        ItemList menuList = new ItemList();
        DataItem campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.preparationinvestor));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        menuList.addItem(campaignItem);
        // The local is reused, but a fresh DataItem is created before each fill, so no two entries
        // share one object.
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.identifyplease));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        menuList.addItem(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.agolength));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        menuList.addItem(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.outhighly));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        menuList.addItem(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.flowerproportion));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        menuList.addItem(campaignItem);
        return menuList;
    }

    /**
     * Builds a fixed list of eighteen entries, each with a resource title and a ThemeKeys constant
     * stored as a string beside fixed values. No mode or flag is read; only the last entry takes a
     * value from the config object. buildOptionMenu returns this list when its shortForm argument
     * is false.
     */
    public List<DataItem> buildLongMenu() {
        List<DataItem> campaignList = new ArrayList<>();
        DataItem campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.stateexplore));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // A ThemeKeys constant is stored on each entry as a plain string, next to its title.
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_property);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.owndistinguish));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_kyc);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.laygap));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_risk);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.techniquethem));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_warn);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.wheneveraudience));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_deposit);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.initiallycontribute));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_draw);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.thenyear));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_account_update);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.authorindex));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_calculator);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.expressmaterial));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_history);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.fleshsales));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_history_pending);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.recommendcollapse));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_history_profit);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.replacelean));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_asset);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.biteyard));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_pending);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.dirtycatholic));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_deal);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.fewersomebody));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_profit);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.clearlycarefully));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_position);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.pcfavor));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_forward);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.mixexchange));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The last entry also stores a value read from the config object when the list is built;
        // optString gives an empty string when the key is absent, and a later build picks up any
        // change to the config.
        String key = ConfigUtil.instance().mConfigObject.optString(StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), key);
        // Two more fixed values follow the config value, so this entry holds six strings where the
        // others hold four.
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_ut);
        campaignList.add(campaignItem);
        return campaignList;
    }

    /**
     * Returns six fixed entries, plus a seventh tick-themed entry when isStatEnabled is true.
     * buildTabMenu returns this list whenever simpleMode is on. Example: with stats enabled the
     * list has seven entries, with them disabled six.
     */
    public List<DataItem> buildExtendedMenu() {
        List<DataItem> campaignList = new ArrayList<>();
        DataItem campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.clearlycarefully));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_position);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.pcfavor));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_forward);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.thenyear));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_account_update);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.mixexchange));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // A config value read on each build, empty when the key is missing, stored on the
        // exchange-titled entry.
        String key = ConfigUtil.instance().mConfigObject.optString(StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), key);
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_ut);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.innermotor));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_integral);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.techniquethem));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_warn);
        campaignList.add(campaignItem);
        // The stats switch is read at build time, so turning it on or off changes the next list
        // built but not lists already returned.
        if (ConfigUtil.instance().isStatEnabled()) {
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.frustrationresearch));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_tick);
            campaignList.add(campaignItem);
        }
        return campaignList;
    }

    /**
     * When simpleMode is on, shortForm is ignored and buildExtendedMenu's list is returned.
     * Otherwise the list starts with one fixed entry and then follows shortForm: the short form
     * adds entries chosen by mode and the stats switch, and the long form adds five fixed entries
     * plus an optional tick entry. Example: simpleMode off, shortForm false and stats on gives 1 +
     * 5 + 1 = 7 entries.
     */
    public List<DataItem> buildTabMenu(boolean shortForm) {
        if (GTConfig.instance().simpleMode) {
            return buildExtendedMenu();
        }
        // From here on simpleMode was false at the check above, and a new list is built instead of
        // delegating.
        List<DataItem> campaignList = new ArrayList<>();
        DataItem campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.mirrorbest));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_real);
        campaignList.add(campaignItem);
        // Decides which group of entries follows the shared first entry; each group ends with a
        // tick entry when isStatEnabled is true.
        if (shortForm) {
            // In the short form, mode 2 puts the calculator-themed entry second and any other mode
            // puts the account-update-themed entry there.
            if (GTConfig.instance().getMode() == 2) {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.authorindex));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_calculator);
                campaignList.add(campaignItem);
            } else {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.thenyear));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_account_update);
                campaignList.add(campaignItem);
            }
            // The integral and forward entries come next in the short form for every mode.
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.innermotor));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_integral);
            campaignList.add(campaignItem);
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.pcfavor));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_forward);
            campaignList.add(campaignItem);
            if (GTConfig.instance().simpleMode) {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.techniquethem));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_warn);
                campaignList.add(campaignItem);
                if (ConfigUtil.instance().isStatEnabled()) {
                    campaignItem = new DataItem();
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.frustrationresearch));
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_tick);
                    campaignList.add(campaignItem);
                }
                if (GTConfig.instance().getMode() == 2) {
                    campaignItem = new DataItem();
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.thenyear));
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_account_update);
                    campaignList.add(campaignItem);
                } else {
                    campaignItem = new DataItem();
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.authorindex));
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_calculator);
                    campaignList.add(campaignItem);
                }
            } else {
                // Short-form tail: the position entry, the warn entry, then the tick entry when
                // stats are enabled. Example: shortForm true, mode 2, stats off gives real,
                // calculator, integral, forward, position and warn, six entries.
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.clearlycarefully));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_position);
                campaignList.add(campaignItem);
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.techniquethem));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_warn);
                campaignList.add(campaignItem);
                if (ConfigUtil.instance().isStatEnabled()) {
                    campaignItem = new DataItem();
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.frustrationresearch));
                    campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_tick);
                    campaignList.add(campaignItem);
                }
            }
        } else {
            // Long form: about-us, integral, help, cal and flash entries in that order, followed
            // by the tick entry when stats are enabled.
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.actresssignificance));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_about_us);
            campaignList.add(campaignItem);
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.innermotor));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_integral);
            campaignList.add(campaignItem);
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.givetradition));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            // The help entry carries one extra value stored before the theme key, giving it six
            // strings like the config-backed entries.
            String helpExtra = StringDecoder.decode("", "");
            campaignItem.putString(StringDecoder.decode("", ""), helpExtra);
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_help);
            campaignList.add(campaignItem);
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.personalityopposition));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_cal);
            campaignList.add(campaignItem);
            campaignItem = new DataItem();
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.educationmeaning));
            campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_flash);
            campaignList.add(campaignItem);
            if (ConfigUtil.instance().isStatEnabled()) {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.frustrationresearch));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_tick);
                campaignList.add(campaignItem);
            }
        }
        return campaignList;
    }

    /**
     * With shortForm false, returns buildLongMenu's eighteen entries. With shortForm true the list
     * is three fixed entries, then a pair chosen by mode 1 and simpleMode, then thirteen fixed
     * entries; every branch adds exactly two, so the short form also has eighteen entries.
     */
    public List<DataItem> buildOptionMenu(boolean shortForm) {
        if (!shortForm) {
            return buildLongMenu();
        }
        // Short form starts with the pending, deal and profit entries, whatever the mode.
        List<DataItem> campaignList = new ArrayList<>();
        DataItem campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.biteyard));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_pending);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.dirtycatholic));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_deal);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.fewersomebody));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_profit);
        campaignList.add(campaignItem);
        // Example: mode 1 without simpleMode adds calculator then ut; mode 0 or 2 without
        // simpleMode adds account-update then ut; with simpleMode any mode adds real then
        // calculator, so in simpleMode the mode does not change the result.
        if (GTConfig.instance().getMode() == 1) {
            if (GTConfig.instance().simpleMode) {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.mirrorbest));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_real);
                campaignList.add(campaignItem);
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.authorindex));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_calculator);
                campaignList.add(campaignItem);
            } else {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.authorindex));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_calculator);
                campaignList.add(campaignItem);
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.mixexchange));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                // The ut entry takes a config value read at build time, an empty string when the
                // key is missing.
                String key = ConfigUtil.instance().mConfigObject.optString(StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), key);
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_ut);
                campaignList.add(campaignItem);
            }
        } else {
            if (GTConfig.instance().simpleMode) {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.mirrorbest));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_real);
                campaignList.add(campaignItem);
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.authorindex));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_calculator);
                campaignList.add(campaignItem);
            } else {
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.thenyear));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_account_update);
                campaignList.add(campaignItem);
                campaignItem = new DataItem();
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.mixexchange));
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                String configValue = ConfigUtil.instance().mConfigObject.optString(StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), configValue);
                campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_ut);
                campaignList.add(campaignItem);
            }
        }
        // The thirteen entries from here on follow whichever pair was added above, in a fixed
        // order that does not depend on any setting.
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.expressmaterial));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_history);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.fleshsales));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_history_pending);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.recommendcollapse));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_history_profit);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.replacelean));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_asset);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.wheneveraudience));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_deposit);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.initiallycontribute));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_draw);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.actresssignificance));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_about_us);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.givetradition));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        String helpExtra = StringDecoder.decode("", "");
        campaignItem.putString(StringDecoder.decode("", ""), helpExtra);
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_help);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.personalityopposition));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_cal);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // This flash-themed entry uses a different title resource from the flash entry built in
        // buildTabMenu.
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.negativemovie));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_flash);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.owndistinguish));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_kyc);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.laygap));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_risk);
        campaignList.add(campaignItem);
        campaignItem = new DataItem();
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), AppResources.getAppString(R.string.stateexplore));
        campaignItem.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        campaignItem.putString(StringDecoder.decode("", ""), ThemeKeys.theme_home_more_property);
        campaignList.add(campaignItem);
        return campaignList;
    }

    /**
     * Instance counterpart of the static loaders: reads one config array, parses it, and returns
     * an empty list when it is missing or empty.
     */
    public ItemList loadConfigMenu() {
        JSONArray array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            return parseMenu(array);
        }
        return new ItemList();
    }

    /**
     * With isFeatureThree on, returns loadMenu's list; unlike loadMenuForMode, the flag here does
     * not bring in the weekend check.
     */
    public ItemList loadMenuByFlag() {
        if (ConfigUtil.instance().isFeatureThree()) {
            return loadMenu();
        }
        // With the flag off, a separate config array is read and parsed, with the same empty-list
        // result when it is missing or empty.
        JSONArray array = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (array != null && array.length() > 0) {
            return parseMenu(array);
        }
        return new ItemList();
    }

    /**
     * Builds a new non-cancelable LoadingDialog from the given context when none is held or the
     * held one is not showing; if one is showing it is kept, so repeated calls during a pending
     * request do not stack dialogs.
     */
    public void showLoading(Context context) {
        // Example: the first call, with loadingDialog null, creates one; a second call while that
        // one isShowing changes nothing. Since it cannot be cancelled, dismissLoading has to close
        // it.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.createWithMessage(context, "", "");
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * Closes the held dialog and clears the field; a second call finds null and does nothing, and
     * the cleared field lets the next showLoading create a fresh dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference also stops a closed dialog from being treated as current by
            // the isShowing check.
            loadingDialog = null;
        }
    }

    /**
     * Entry point for a tapped menu item. A rapid repeat tap is dropped before any state changes;
     * otherwise the item's type decides the route: one type sends its id to dispatchAction, three
     * others send the whole item to handleNavigation, and any other type is ignored. isFirst is
     * passed through unchanged.
     */
    public void handleItemClick(FragmentActivity activity, DataItem campaignItem, boolean isFirst) {
        // Returns before currentActivity is set, so a dropped tap leaves the previously recorded
        // activity in place.
        if (TradeUtil.isRapidClick()) {
            return;
        }
        currentActivity = activity;
        String actionType = campaignItem.getString(StringDecoder.decode("", ""));
        String actionId = campaignItem.getString(StringDecoder.decode("", ""));
        // Tested first and followed by a return, so an item whose type matches here never reaches
        // handleNavigation.
        if (actionType.equals(StringDecoder.decode("", ""))) {
            dispatchAction(activity, actionId, isFirst);
            return;
        }
        // Any of these three type values routes to handleNavigation; a type matching none of the
        // four values falls through with no action and no feedback.
        if (actionType.equals(StringDecoder.decode("", "")) ||
            actionType.equals(StringDecoder.decode("", "")) ||
            actionType.equals(StringDecoder.decode("", ""))) {
            handleNavigation(activity, campaignItem, isFirst);
        }
    }

    /**
     * Compares actionKey with a chain of fixed values and runs the first branch that matches; an
     * unmatched key does nothing. Mode 0 counts as simulate and mode 2 as web, and any other mode
     * takes the native-screen branches. In simulate mode most branches open the screen from
     * openPrayChristianTimed instead of their usual target.
     */
    public void dispatchAction(FragmentActivity activity, String actionKey, boolean isFirst) {
        // The mode is read once into two booleans so that the branches below agree on it; two
        // later branches read GTConfig's mode again on their own.
        boolean isSimulateMode = GTConfig.instance().getMode() == 0;
        boolean isWebMode = GTConfig.instance().getMode() == 2;
        if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                // The same call with the same arguments serves as the simulate-mode result in each
                // guarded branch.
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else if (isWebMode) {
                // In web mode this action starts a CampaignFlow for a fixed page through
                // launchPageWith, which also sets loginRequested.
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else {
                // Any mode other than 0 and 2 opens the native screen directly.
                ActivityManager.openLimitedWeight(activity);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else {
                ActivityManager.openDemonstrateBelieve(activity, null);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            // No mode check: this action opens the same screen in every mode, simulate included.
            ActivityManager.openCounselorSixForResult(activity);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            // The main activity is found in ActivityRegistry under its simple class name with
            // AppState.mainNum appended, so the tab switch reaches the instance registered under
            // the current number; if none is found the switch is skipped but the finish below
            // still runs.
            WoundPastActivity gtActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + AppState.mainNum);
            if (gtActivity != null) {
                gtActivity.switchTab(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            // With isFirst true the calling activity is closed after the tab request, so the user
            // sees the switched tab beneath it.
            if (isFirst) {
                activity.finish();
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            WoundPastActivity gtActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + AppState.mainNum);
            if (gtActivity != null) {
                gtActivity.switchTab(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            if (isFirst) {
                activity.finish();
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            WoundPastActivity gtActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + AppState.mainNum);
            if (gtActivity != null) {
                gtActivity.switchTab(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            if (isFirst) {
                activity.finish();
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            WoundPastActivity gtActivity = (WoundPastActivity) ActivityRegistry.find(WoundPastActivity.class.getSimpleName() + AppState.mainNum);
            if (gtActivity != null) {
                gtActivity.switchTab(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
            if (isFirst) {
                activity.finish();
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            // These five branches open the same screen with a different int argument each: 1, 2,
            // 3, 4 and 8, in order.
            ActivityManager.openFinishBarrier(activity, 1);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            ActivityManager.openFinishBarrier(activity, 2);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            ActivityManager.openFinishBarrier(activity, 3);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            ActivityManager.openFinishBarrier(activity, 4);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
                return;
            }
            ActivityManager.openFinishBarrier(activity, 8);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            // A new SettingsDispatcher is made on each tap and called with false; this action does
            // not look at the mode.
            new SettingsDispatcher().checkAndEnter(activity, false);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else {
                // Web mode and other modes get different title and body resources; useSecond
                // captures the web decision so the listener, which runs later, does not read the
                // mode again.
                String msgTitle = isWebMode ? AppResources.getAppString(R.string.journalvs) : AppResources.getAppString(R.string.desertroad);
                int msgContentId = isWebMode ? R.string.atresolution : R.string.talentbeing;
                boolean useSecond = isWebMode;
                // The listener ignores resultCode: any click it receives launches a flow, the
                // fixed page in web mode or launchDefaultPage otherwise.
                ConfirmDialog.show3(activity, msgTitle, AppResources.getAppString(msgContentId), new DialogClickListener() {
                    @Override
                    public void onClick(int resultCode) {
                        if (useSecond) {
                            launchPageWith(activity, StringDecoder.decode("", ""));
                        } else {
                            launchDefaultPage(activity);
                        }
                    }
                });
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else if (isWebMode) {
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else {
                ActivityManager.verifyAndOpenWageBreakfast(activity);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else if (isWebMode) {
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else {
                ActivityManager.verifyAndHandleBalanceAmount(activity, 0d);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else if (isWebMode) {
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else {
                ActivityManager.verifyAndOpenWalletDefault(activity, null, null);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else if (isWebMode) {
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else {
                ActivityManager.openExamineEventIfNotOpen(activity);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            // No mode check: this screen opens in every mode.
            ActivityManager.openAboutWeDestination(activity);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            // This action and the next open ModeActivity, differing only in the int extra, 2 here
            // and 1 below.
            Intent skintIntent = new Intent(activity, ModeActivity.class)
                .putExtra(StringDecoder.decode("", ""), 2);
            activity.startActivity(skintIntent);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            Intent skintIntent = new Intent(activity, ModeActivity.class)
                .putExtra(StringDecoder.decode("", ""), 1);
            activity.startActivity(skintIntent);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else if (isWebMode) {
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else {
                // The loading dialog is shown before the request, and each callback dismisses it,
                // so it closes whether parsing succeeds, throws, or the request fails.
                showLoading(activity);
                new ApiClient(activity).fetchWithChannel(0, new ResultCallback() {

                    @Override
                    public void onSuccess(Object result) {
                        try {
                            // result.toString() is parsed with the shared gson; a null result,
                            // malformed JSON or a missing data object throws here and lands in the
                            // catch, which shows an error message instead of opening a screen.
                            final InfoResponse extendInfo = RequestHelper.gson.fromJson(result.toString(), InfoResponse.class);
                            // If the data reports enabled, its content goes to openEggSettlement;
                            // otherwise openCornOil opens with false.
                            if (extendInfo.getData().isEnabled()) {
                                ActivityManager.openEggSettlement(activity, extendInfo.getData().getContent());
                            } else {
                                ActivityManager.openCornOil(activity, false);
                            }
                        } catch (Exception ex) {
                            // The message helper needs a BaseActivity; for other FragmentActivity
                            // types no error is shown, though the dialog is still dismissed.
                            if (activity instanceof BaseActivity) {
                                DialogUtil.showMessage((BaseActivity) activity, AppResources.getAppString(R.string.coverroll));
                            }
                        }
                        // Runs after both the success path and the catch, closing the dialog
                        // opened before the request.
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Shows the same message as a parse failure; the code and message from the
                        // callback are not shown to the user.
                        if (activity instanceof BaseActivity) {
                            DialogUtil.showMessage((BaseActivity) activity, AppResources.getAppString(R.string.coverroll));
                        }
                        dismissLoading();
                    }
                });
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            // Reads the mode again instead of using isWebMode and has no simulate check, so mode 0
            // goes on to the directEntry test, which chooses between opening with a fixed value
            // and opening for a result.
            if (GTConfig.instance().getMode() == 2) {
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else if (GTConfig.instance().directEntry) {
                ActivityManager.openTruthServeWithValue(activity, StringDecoder.decode("", ""));
            } else {
                ActivityManager.openTruthServeForResult(activity);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            // Mode 2 launches a page; in any other mode hasValidConfig decides between
            // openSingerOccur and the openPrayChristianTimed screen.
            if (GTConfig.instance().getMode() == 2) {
                launchPageWith(activity, StringDecoder.decode("", ""));
            } else if (((TradeUtil) null).hasValidConfig()) {
                ActivityManager.openSingerOccur(activity);
            } else {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            }
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            // No mode check: this screen opens in every mode.
            ActivityManager.openDeckPot(activity);
        } else if (actionKey.equals(StringDecoder.decode("", ""))) {
            if (isSimulateMode) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            } else {
                // The first available item from OrderManager supplies the values and name passed
                // to the screen; it is cast to CampaignDistribute for getName, so it must be of
                // that type.
                DataItem campaignItem = OrderManager.getInstance().findFirstAvailable();
                if (campaignItem != null) {
                    ActivityManager.openOrChestForResult(
                        activity,
                        campaignItem.getValue(StringDecoder.decode("", "")),
                        campaignItem.getValue(StringDecoder.decode("", "")),
                        OrderManager.getInstance().getName((bean.up.grass.imply.CampaignDistribute) campaignItem),
                        campaignItem.getString(StringDecoder.decode("", ""))
                    );
                } else {
                    // With no available item, a message from the cached config is shown in a
                    // MessageDialog with an empty title; a missing key yields an empty message.
                    String msg = ConfigUtil.instance().getCacheConfig().optString(StringDecoder.decode("", ""));
                    MessageDialog.create(activity, "", msg).show();
                }
            }
        }
    }

    /**
     * Reads one field of the item; when it matches a fixed value, mode 2 launches a page and every
     * other mode calls openDifferentGatherForResult with false. Any other value opens
     * openCognitiveSlideDefault with the whole item. Example: mode 0 takes the inner non-2 branch
     * and returns, mode 1 skips the block and makes the same call below, and mode 2 goes to
     * launchPageWith.
     */
    public void handleNavigation(FragmentActivity activity, DataItem campaignItem, boolean isFirst) {
        String subNavigation = campaignItem.getString(StringDecoder.decode("", ""));
        if (subNavigation.equals(StringDecoder.decode("", ""))) {
            // Mode 1 skips this block but reaches the same open call below, so only mode 2 behaves
            // differently for this value.
            if (GTConfig.instance().getMode() != 1) {
                if (GTConfig.instance().getMode() == 2) {
                    launchPageWith(activity, StringDecoder.decode("", ""));
                } else {
                    ActivityManager.openDifferentGatherForResult(activity, false);
                }
                return;
            }
            ActivityManager.openDifferentGatherForResult(activity, false);
        } else {
            // The whole item is passed on, so the opened screen gets every value parseMenu or the
            // builders stored on it.
            ActivityManager.openCognitiveSlideDefault(activity, campaignItem);
        }
    }

    /**
     * Sets loginRequested before starting a CampaignFlow without a view, passing 2 and a fixed
     * string, where launchPageWith passes 1 and the caller's page; the flag is already true by the
     * time the flow starts.
     */
    public final void launchDefaultPage(Activity activity) {
        loginRequested = true;
        new CampaignFlow(activity).startFlowNoView(2, StringDecoder.decode("", ""));
    }

    /**
     * Every mode-2 branch in dispatchAction and handleNavigation ends here: the flag is set, then
     * a CampaignFlow starts without a view for the given page with the argument 1.
     */
    public final void launchPageWith(Activity activity, String targetPage) {
        loginRequested = true;
        new CampaignFlow(activity).startFlowNoView(1, targetPage);
    }
}
