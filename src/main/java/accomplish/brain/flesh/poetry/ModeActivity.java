package accomplish.brain.flesh.poetry;

import android.view.View;
import android.widget.TextView;

import app.resources.AppSettings;
import app.search.BaseActivity;
import app.widgets.DialogClickListener;

import com.base.common.GTConfig;

import hyh.ph.bn.R;

/**
 * 显示模式设置页：类型 1 选日间/夜间皮肤，类型 2 选涨跌颜色；选中后保存并返回。
 */
public class ModeActivity extends BaseActivity {

    public static final String EXTRA_TYPE = app.text2.StringHelper.combine("", "");
    public static final String KEY_SKIN_DARK = "mode_skin_dark";
    public static final String KEY_ALTERNATE_COLORS = "mode_alternate_colors";

    public int type = 1;
    public TextView optionOne;
    public TextView optionTwo;

    @Override
    public int getLayoutView() {
        return R.layout.mode_select;
    }

    @Override
    public void initLayoutView() {
        type = getIntent().getIntExtra(EXTRA_TYPE, 1);
        optionOne = findViewById(R.id.mode_option_one);
        optionTwo = findViewById(R.id.mode_option_two);
        if (type == 2) {
            optionOne.setText(R.string.mode_red_up);
            optionTwo.setText(R.string.mode_green_up);
        } else {
            optionOne.setText(R.string.mode_day);
            optionTwo.setText(R.string.mode_night);
        }
        optionOne.setOnClickListener(this);
        optionTwo.setOnClickListener(this);
        if (mTitleBar != null) {
            mTitleBar.setAppTitle(getString(type == 2 ? R.string.mode_title_color : R.string.mode_title_skin));
            mTitleBar.setBtnClickListener(new DialogClickListener() {
                @Override
                public void onClick(int viewId) {
                    if (viewId == R.id.title_left_btn) {
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void initViewData() {
        boolean second = type == 2 ? AppSettings.useAlternateColors : AppSettings.skinDark;
        optionOne.setSelected(!second);
        optionTwo.setSelected(second);
    }

    @Override
    public void onClick(View v) {
        if (v == optionOne || v == optionTwo) {
            boolean second = v == optionTwo;
            if (type == 2) {
                AppSettings.useAlternateColors = second;
                GTConfig.instance().setBooleanValue(KEY_ALTERNATE_COLORS, second);
            } else {
                AppSettings.skinDark = second;
                GTConfig.instance().setBooleanValue(KEY_SKIN_DARK, second);
            }
            initViewData();
            finish();
            return;
        }
        super.onClick(v);
    }
}
