package app.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

/**
 * 标题栏里的左右两个页签：点击或 selectTab 切换选中状态，并把所选页签的 id 交给监听。
 */
public class TabTitleView extends RelativeLayout implements View.OnClickListener {

    public View leftTab;
    public View rightTab;
    public DialogClickListener listener;

    public TabTitleView(Context context) {
        super(context);
    }

    public TabTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        leftTab = findViewById(R.id.main_top_left_tab);
        rightTab = findViewById(R.id.main_top_right_tab);
        if (leftTab != null) {
            leftTab.setOnClickListener(this);
        }
        if (rightTab != null) {
            rightTab.setOnClickListener(this);
        }
    }

    public void selectTab(int tabId) {
        boolean left = tabId == R.id.main_top_left_tab;
        if (leftTab != null) {
            leftTab.setSelected(left);
            if (leftTab instanceof TextView) {
                ((TextView) leftTab).setTypeface(left ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            }
        }
        if (rightTab != null) {
            rightTab.setSelected(!left);
            if (rightTab instanceof TextView) {
                ((TextView) rightTab).setTypeface(left ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
            }
        }
    }

    public void setBtnClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        selectTab(v.getId());
        if (listener != null) {
            listener.onClick(v.getId());
        }
    }
}
