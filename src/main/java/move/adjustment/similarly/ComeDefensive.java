/*
 * Shows up to four read-only rows, each a title, a value text and a disabled SeekBar, filled from
 * a JSON record. onFinishInflate looks up every child view, so setSeekViewData can only be called
 * after inflation. setSeekViewData reads numbers from the record and from a nested object in it,
 * and uses type to choose which rows are visible. It passes each pair of numbers through
 * bindSeekBar, which sets the bar, returns the text for the row's string resource and may update
 * the shared ratio and overflow fields.
 */
package move.adjustment.similarly;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import app.text2.StringHelper;

import move.incorporate.approximately.ie.WoundPastActivity;

import no.ClickGuard;

import org.json.JSONObject;

import numbers.NumberUtils;

public class ComeDefensive extends RelativeLayout implements View.OnClickListener {
    public Activity activity;
    public View layout1;
    public View layout2;
    public View layout3;
    public View layout4;

    public TextView title1View;
    public TextView title2View;
    public TextView title3View;
    public TextView title4View;

    public TextView value1View;
    public TextView value2View;
    public TextView value3View;
    public TextView value4View;

    public SeekBar seekBar1;
    public SeekBar seekBar2;
    public SeekBar seekBar3;
    public SeekBar seekBar4;
    public int type = 0;
    public View rootLayout;

    /**
     * ratio is written twice per setSeekViewData call. bindSeekBar writes it first, when seekBar1
     * gets a partial value, and the final line of setSeekViewData then overwrites it.
     */
    public double ratio;
    /**
     * bindSeekBar sets overflow to true when any bar other than seekBar4 reaches full, and nothing
     * in this class sets it back to false, so it stays true across later calls.
     */
    public boolean overflow = false;


    /**
     * Each constructor casts the context to Activity, so the view must be created with an Activity
     * context or a ClassCastException is thrown.
     */
    public ComeDefensive(Context context) {
        super(context);
        this.activity = (Activity) context;
    }

    public ComeDefensive(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
    }

    public ComeDefensive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Until these lookups run, every view field is null and setSeekViewData would throw a
        // NullPointerException.
        rootLayout = findViewById(R.id.root_layout);
        title1View = findViewById(R.id.tv_account_update_title1);
        title2View = findViewById(R.id.tv_account_update_title2);
        title3View = findViewById(R.id.tv_account_update_title3);
        title4View = findViewById(R.id.tv_account_update_title4);
        value1View = findViewById(R.id.tv_account_update_value1);
        value2View = findViewById(R.id.tv_account_update_value2);
        value3View = findViewById(R.id.tv_account_update_value3);
        value4View = findViewById(R.id.tv_account_update_value4);
        seekBar1 = findViewById(R.id.tv_account_update_seek1);
        seekBar2 = findViewById(R.id.tv_account_update_seek2);
        seekBar3 = findViewById(R.id.tv_account_update_seek3);
        seekBar4 = findViewById(R.id.tv_account_update_seek4);
        seekBar1.setEnabled(false);
        seekBar2.setEnabled(false);
        seekBar3.setEnabled(false);
        seekBar4.setEnabled(false);
        layout1 = findViewById(R.id.update_layout1);
        layout2 = findViewById(R.id.update_layout2);
        layout3 = findViewById(R.id.update_layout3);
        layout4 = findViewById(R.id.update_layout4);
    }


    /**
     * 设置progress
     *
     * @param seekBar     进度条
     * @param progress    满进度对应的值
     * @param maxProgress 当前值
     * @return 显示的数值
     */
    public final String bindSeekBar(SeekBar seekBar, double progress, double maxProgress) {
        String totalValue = "";
        // The zero test runs before the division below, so that division is never reached when
        // progress compares equal to zero with precision argument 2.
        if (NumberUtils.equalTo(progress, 0D, 2) || NumberUtils.equalTo(maxProgress, 0D, 2)) {
            //任一值为0时进度为0
            seekBar.setProgress(0);
            // The text is the double converted by string concatenation, for example "0.0" when
            // progress is exactly 0, not a formatted number.
            totalValue += progress;
        } else {
            // The bar is capped at 100 here instead of going past it; for example, progress 4 and
            // maxProgress 5 would otherwise give 125.
            if (NumberUtils.equalTo(progress, maxProgress, 2) || NumberUtils.greaterThan(maxProgress, progress, 2)) {
                //当前值达到或超过满进度
                seekBar.setProgress(100);
                // seekBar4 is excluded, so a full fourth row never sets overflow.
                if (seekBar != seekBar4)
                    this.overflow = true;
                totalValue = StringHelper.combine("", "");
            } else {
                // The bar position is maxProgress as a percentage of progress. For example,
                // maxProgress 3 and progress 4 give speedValue 300 and a position of (int)(300 /
                // 4.0) = 75. Because the product is truncated to int first, maxProgress 2.999
                // gives 299 and then 74.
                int speedValue = (int) (maxProgress * 100);
                seekBar.setProgress((int) (speedValue / progress));
                totalValue += (NumberUtils.calculate(progress, maxProgress) + "");
                // Only seekBar1 feeds ratio here, by parsing the text from NumberUtils.calculate
                // back into a double.
                if (seekBar == seekBar1)
                    ratio = NumberUtils.toDouble(totalValue);
            }
        }
        return totalValue;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.more_view) {
            WoundPastActivity woundPastActivity = (WoundPastActivity) activity;
        }
    }


    /**
     * 设置进度的配置信息
     */
    public void setSeekViewData(JSONObject record, String currentUpgradeInvestment, int type, int downRatio) {
        // record must be non-null. Each top-level input keeps 0 when its key is missing or holds
        // JSON null, since isNull is true in both cases, and optDouble yields NaN when a value is
        // present but not numeric.
        this.type = type;
        double firstInput = 0;
        if (!record.isNull(StringHelper.combine("", "")))
            firstInput = record.optDouble(StringHelper.combine("", ""));
        double secondInput = 0;
        if (!record.isNull(StringHelper.combine("", "")))
            secondInput = record.optDouble(StringHelper.combine("", ""));
        double thirdInput = 0;
        if (!record.isNull(StringHelper.combine("", "")))
            thirdInput = record.optDouble(StringHelper.combine("", ""));
        double lastInput = 0;
        double ratioAll = 0;
        double ratio2 = 0;
        double ratio4;
        // Types 1 to 4 require the nested object in record: optJSONObject returns null when it is
        // missing, and the chained optDouble would then throw a NullPointerException.
        switch (type) {
            case 1:
                // Type 1 shows rows 1 and 2. Row 1 is a bar of lastInput against secondInput, and
                // row 2 is only coloured text built from currentUpgradeInvestment, with its bar
                // left as it was.
                lastInput = record.optJSONObject(StringHelper.combine("", "")).optDouble(StringHelper.combine("", ""));
                title2View.setText(QuiteRepresent.getAppString(R.string.similarutility));
                value1View.setText(QuiteRepresent.getAppString(R.string.liemom, bindSeekBar(seekBar1, lastInput, secondInput)));
                value2View.setText(QuiteRepresent.getAppString(R.string.marryattach, currentUpgradeInvestment));
                value2View.setTextColor(activity.getResources().getColor(R.color.adjustreally));
                layout1.setVisibility(VISIBLE);
                layout2.setVisibility(VISIBLE);
                layout3.setVisibility(GONE);
                layout4.setVisibility(GONE);
                break;
            case 2:
                JSONObject caclulateNextBean2 = record.optJSONObject(StringHelper.combine("", ""));
                ratioAll = caclulateNextBean2.optDouble(StringHelper.combine("", ""));
                lastInput = caclulateNextBean2.optDouble(StringHelper.combine("", ""));
                ratio2 = caclulateNextBean2.optDouble(StringHelper.combine("", ""));
                // Each row pairs a nested value with a top-level one: lastInput with secondInput,
                // ratioAll with firstInput, and ratio2 with thirdInput.
                value1View.setText(QuiteRepresent.getAppString(R.string.tricktraffic, bindSeekBar(seekBar1, lastInput, secondInput)));
                value2View.setText(QuiteRepresent.getAppString(R.string.arisefinish, bindSeekBar(seekBar2, ratioAll, firstInput)));
                value3View.setText(QuiteRepresent.getAppString(R.string.oughtopportunity, bindSeekBar(seekBar3, ratio2, thirdInput)));
                layout1.setVisibility(VISIBLE);
                layout2.setVisibility(VISIBLE);
                layout3.setVisibility(VISIBLE);
                layout4.setVisibility(GONE);
                break;
            case 3:
                JSONObject caclulateNextBean3 = record.optJSONObject(StringHelper.combine("", ""));
                ratioAll = caclulateNextBean3.optDouble(StringHelper.combine("", ""));
                lastInput = caclulateNextBean3.optDouble(StringHelper.combine("", ""));
                ratio2 = caclulateNextBean3.optDouble(StringHelper.combine("", ""));
                ratio4 = caclulateNextBean3.optDouble(StringHelper.combine("", ""));

                value1View.setText(QuiteRepresent.getAppString(R.string.tricktraffic, bindSeekBar(seekBar1, lastInput, secondInput)));
                value2View.setText(QuiteRepresent.getAppString(R.string.arisefinish, bindSeekBar(seekBar2, ratioAll, firstInput)));
                value3View.setText(QuiteRepresent.getAppString(R.string.oughtopportunity, bindSeekBar(seekBar3, ratio2, thirdInput)));
                // Row 4 reuses thirdInput as its full-progress value and the same string resource
                // as row 3.
                value4View.setText(QuiteRepresent.getAppString(R.string.oughtopportunity, bindSeekBar(seekBar4, ratio4, thirdInput)));

                layout1.setVisibility(VISIBLE);
                layout2.setVisibility(VISIBLE);
                layout3.setVisibility(VISIBLE);
                layout4.setVisibility(VISIBLE);
                break;
            case 4:
                JSONObject caclulateNextBean4 = record.optJSONObject(StringHelper.combine("", ""));
                ratioAll = caclulateNextBean4.optDouble(StringHelper.combine("", ""));
                // Type 4 shows only row 4. lastInput stays 0, so the final ratio is computed from
                // 0 and secondInput.
                value4View.setText(QuiteRepresent.getAppString(R.string.oughtopportunity, bindSeekBar(seekBar4, ratioAll, thirdInput)));
                layout1.setVisibility(GONE);
                layout2.setVisibility(GONE);
                layout3.setVisibility(GONE);
                layout4.setVisibility(VISIBLE);
                break;
            // Any other type leaves every text and visibility untouched, but ratio is still
            // recomputed below, with lastInput 0.
            default:
                break;
        }
        ratio = NumberUtils.calculate(lastInput, secondInput);
    }


}
