/*
 * Keeps one shared set of trend colours and arrow icons for two directions and a flat value, and
 * applies them to TextViews. getInstance builds the instance once: it picks the day or night
 * loader from the configured theme mode, then loads the arrow drawables. The loaders read the
 * fifteen attributes in themeAttrs from the current activity into public fields that other classes
 * read directly. The dayMode flag they set decides which arrow, icon or label goes with state -1
 * or 1 in later lookups, while 0 is the flat state.
 */
package app.theme;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.device2.DeviceHelper;
import app.text2.StringHelper;
import app.theme2.ColorTheme;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.AppContext;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;
import move.incorporate.ceiling.lab.ArrowAssets;

public class TrendTheme {
    public static TrendTheme instance;

    /**
     * Each attribute's position is the index the apply methods read: 0 to 10 feed colorA to colorP
     * and 11 to 14 the chart colours, so reordering or inserting here shifts every read.
     */
    public static final int[] themeAttrs = new int[]{
            hyh.ph.bn.R.attr.theme_color_a,
            hyh.ph.bn.R.attr.theme_color_b,
            hyh.ph.bn.R.attr.theme_color_c,
            hyh.ph.bn.R.attr.theme_color_d,
            hyh.ph.bn.R.attr.theme_color_e,
            hyh.ph.bn.R.attr.theme_color_f,
            hyh.ph.bn.R.attr.theme_color_g,
            hyh.ph.bn.R.attr.theme_color_h,
            hyh.ph.bn.R.attr.theme_color_k,
            hyh.ph.bn.R.attr.theme_color_l,
            hyh.ph.bn.R.attr.theme_color_p,
            hyh.ph.bn.R.attr.theme_color_chart_a,
            hyh.ph.bn.R.attr.theme_color_chart_b,
            hyh.ph.bn.R.attr.theme_color_chart_c,
            hyh.ph.bn.R.attr.theme_color_chart_k
    };

    public int colorA;
    public int colorB;
    public int colorC;
    public int colorD;
    public int colorE;
    public int colorF;
    public int colorG;
    public int colorH;
    public int colorK;
    public int colorL;
    public int colorP;

    public int chartColorA;
    public int chartColorB;
    public int chartColorC;
    public int chartColorK;

    public Drawable greenUpArrow;
    public Drawable greenDownArrow;
    public Drawable redUpArrow;
    public Drawable redDownArrow;
    public Drawable upEmptyArrow;

    public int chartNeutralColor;
    public int profitColor;
    public int lossColor;
    public int highlightColor;
    public int normalColor;
    public int titleColor;
    public int accentColor;
    public int selectedTextColor;
    public int normalTextColor;
    /**
     * Starts true and is set by whichever apply method ran last; the index, label, icon and arrow
     * lookups branch on it.
     */
    public boolean dayMode = true;

    // 返回单例, 若为null则新建, 按配置加载主题颜色和箭头图标
    public static TrendTheme getInstance() {
        if (instance == null) {
            instance = new TrendTheme();
            // A configured mode equal to the decoded value selects the day palette, and any other
            // value selects night. Both loaders read from the current activity, so the first call
            // needs AppActivities to report one.
            if (GTConfig.instance().getThemeMode().equals(StringHelper.decode("", ""))) {
                instance.applyDayTheme();
            } else {
                instance.applyNightTheme();
            }
            // Arrows load only here, once per instance; switching mode later changes only which of
            // them applyArrowStyle picks.
            instance.loadArrowIcons();
        }
        return instance;
    }

    // 白天模式
    public void applyDayTheme() {
        ColorTheme.getInstance().applyMode(true, AppActivities.getSingleton().currentActivity());
        Activity activity = AppActivities.getSingleton().currentActivity();
        TypedArray themedValues = activity.obtainStyledAttributes(themeAttrs);
        this.colorA = themedValues.getColor(0, 0);
        this.colorB = themedValues.getColor(1, 0);
        this.colorC = themedValues.getColor(2, 0);
        this.colorD = themedValues.getColor(3, 0);
        this.colorE = themedValues.getColor(4, 0);
        this.colorF = themedValues.getColor(5, 0);
        this.colorG = themedValues.getColor(6, 0);
        this.colorH = themedValues.getColor(7, 0);
        this.colorK = themedValues.getColor(8, 0);
        this.colorL = themedValues.getColor(9, 0);
        this.colorP = themedValues.getColor(10, 0);
        this.chartColorA = themedValues.getColor(11, 0);
        this.chartColorB = themedValues.getColor(12, 0);
        this.chartColorC = themedValues.getColor(13, 0);
        this.chartColorK = themedValues.getColor(14, 0);
        // Index 12 is read in both modes, so the neutral chart colour stays the
        // theme_color_chart_b value even though night mode moves that value into chartColorA.
        this.chartNeutralColor = themedValues.getColor(12, 0);
        setNamedColors();
        this.dayMode = true;
        themedValues.recycle();
    }

    // The colours under the names other classes read, from the theme's colours just loaded.
    private void setNamedColors() {
        // Profit and loss copy chartColorA and chartColorB, so they swap between day and night
        // along with those fields.
        this.profitColor = this.chartColorA;
        this.lossColor = this.chartColorB;
        this.highlightColor = this.colorA;
        this.normalColor = this.colorB;
        this.titleColor = this.colorA;
        this.accentColor = this.colorP;
        this.selectedTextColor = this.colorA;
        this.normalTextColor = this.colorB;
    }

    // 夜晚模式
    public void applyNightTheme() {
        ColorTheme.getInstance().applyMode(false, AppActivities.getSingleton().currentActivity());
        Activity activity = AppActivities.getSingleton().currentActivity();
        TypedArray themedValues = activity.obtainStyledAttributes(themeAttrs);
        this.colorA = themedValues.getColor(0, 0);
        this.colorB = themedValues.getColor(1, 0);
        this.colorC = themedValues.getColor(2, 0);
        this.colorD = themedValues.getColor(3, 0);
        this.colorE = themedValues.getColor(4, 0);
        this.colorF = themedValues.getColor(5, 0);
        this.colorG = themedValues.getColor(6, 0);
        this.colorH = themedValues.getColor(7, 0);
        this.colorK = themedValues.getColor(8, 0);
        this.colorL = themedValues.getColor(9, 0);
        this.colorP = themedValues.getColor(10, 0);
        // Indices 11 and 12 are swapped against day mode: chartColorA takes theme_color_chart_b
        // and chartColorB takes theme_color_chart_a, which swaps the colours states 1 and -1 are
        // drawn in.
        this.chartColorA = themedValues.getColor(12, 0);
        this.chartColorB = themedValues.getColor(11, 0);
        this.chartColorC = themedValues.getColor(13, 0);
        this.chartColorK = themedValues.getColor(14, 0);
        this.chartNeutralColor = themedValues.getColor(12, 0);
        setNamedColors();
        this.dayMode = false;
        themedValues.recycle();
    }


    /**
     * By day -1 maps to 3 and 1 maps to 1; by night they map to 4 and 2. Every other state, 0
     * included, maps to 0.
     */
    public int getStateIndex(int state) {
        switch (state) {
            case -1:
                return dayMode ? 3 : 4;
            case 1:
                return dayMode ? 1 : 2;
            default:
                return 0;
        }
    }

    /**
     * The default decoded value is kept for any state other than -1, 1 and 0; -1 and 1 each choose
     * between two values by dayMode.
     */
    public String getArrowLabel(int state) {
        String label = StringHelper.decode("", "");
        switch (state) {
            case -1:
                label = dayMode ? StringHelper.decode("", "") : StringHelper.decode("", "");
                break;
            case 1:
                label = dayMode ? StringHelper.decode("", "") : StringHelper.decode("", "");
                break;
            case 0:
                label = StringHelper.decode("", "");
                break;
        }
        return label;
    }

    /**
     * The two drawables trade places between modes: by day -1 uses permanentsport and 1 uses
     * distinguishcrew, and by night the reverse. Any other state keeps easecharge.
     */
    public int getArrowIconRes(int state) {
        int iconRes = R.drawable.easecharge;
        switch (state) {
            case -1:
                iconRes = dayMode ? R.drawable.permanentsport : R.drawable.distinguishcrew;
                break;
            case 1:
                iconRes = dayMode ? R.drawable.distinguishcrew : R.drawable.permanentsport;
                break;
            case 0:
                // Neutral state
                break;
        }
        return iconRes;
    }

    /**
     * dayMode is not read here; the mode shows only because the night loader swaps chartColorA and
     * chartColorB. States outside -1 and 1 get chartColorC.
     */
    public int getTrendColor(int state) {
        int color = chartColorC;
        switch (state) {
            case -1:
                color = chartColorB;
                break;
            case 1:
                color = chartColorA;
                break;
            case 0:
                color = chartColorC;
                break;
        }
        return color;
    }

    public final void loadArrowIcons() {
        // Arrow size is 7 density-independent pixels, truncated to whole pixels: at a density of
        // 2.75 that is 19.25, so 19.
        int iconSize = (int) (7 * DeviceHelper.getInstance().getDensity(AppContext.getApp()));
        greenUpArrow = AssetBitmaps.loadScaledDrawable(AppContext.getApp(), ArrowAssets.arrow_green_up, iconSize);
        greenDownArrow = AssetBitmaps.loadScaledDrawable(AppContext.getApp(), ArrowAssets.arrow_green_down, iconSize);
        redUpArrow = AssetBitmaps.loadScaledDrawable(AppContext.getApp(), ArrowAssets.arrow_red_up, iconSize);
        redDownArrow = AssetBitmaps.loadScaledDrawable(AppContext.getApp(), ArrowAssets.arrow_red_down, iconSize);
        upEmptyArrow = AssetBitmaps.loadScaledDrawable(AppContext.getApp(), ArrowAssets.arrow_up_empty, iconSize);
    }

    /**
     * With trend equal to 1 both directions use the hollow up arrow. Otherwise -1 takes a down
     * arrow and 1 an up arrow, red or green by dayMode. A state outside -1, 0 and 1 keeps
     * chartColorC with a null drawable, which clears the compound drawables.
     */
    public void applyArrowStyle(TextView tv, int state, int trend, boolean displayType, boolean isLeft) {
        int color = chartColorC;
        Drawable drawable = null;

        switch (state) {
            case -1:
                color = chartColorB;
                if (trend == 1) {
                    drawable = upEmptyArrow;
                } else {
                    drawable = dayMode ? redDownArrow : greenDownArrow;
                }
                break;
            case 1:
                color = chartColorA;
                if (trend == 1) {
                    drawable = upEmptyArrow;
                } else {
                    drawable = dayMode ? greenUpArrow : redUpArrow;
                }
                break;
            case 0:
                drawable = upEmptyArrow;
                break;
        }

        tv.setTextColor(color);
        // If displayType is false, only the text colour changes and any existing drawables stay.
        if (displayType) {
            if (isLeft) {
                // When isLeft is true the arrow goes in the right slot, otherwise in the left; the
                // other three slots are cleared either way.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }

    /**
     * The colour falls back to colorB for 0 and unknown states. The chosen text is appended after
     * the current text, and a trend of 1 appends nothing. Each call appends again, so repeating it
     * on the same view adds the text twice.
     */
    public void applyTextStyle(TextView tv, int state, int trend, boolean isPlus) {
        String prefix = StringHelper.decode("", "");
        int color = colorB;

        switch (state) {
            case -1:
                color = chartColorB;
                prefix = (trend == 1) ? "" : StringHelper.decode("", "");
                break;
            case 1:
                color = chartColorA;
                prefix = (trend == 1) ? "" : StringHelper.decode("", "");
                break;
            case 0:
                prefix = "";
                break;
        }

        tv.setTextColor(color);
        tv.setText(tv.getText() + prefix);
    }

    public void setBackgroundIcon(TextView tv, int state) {
        tv.setBackgroundResource(getArrowIconRes(state));
    }

    public void setTrendTextColor(TextView tv, int state) {
        int color = getTrendColor(state);
        tv.setTextColor(color);
    }

    /**
     * The trend value is passed on as a state, so it follows getTrendColor's mapping of -1, 1 and
     * everything else.
     */
    public void applyTrendColor(TextView tv, int trend) {
        setTrendTextColor(tv, trend);
    }

}
