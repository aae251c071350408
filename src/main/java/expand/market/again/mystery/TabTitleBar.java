package expand.market.again.mystery;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.widgets.DialogClickListener;

import hyh.ph.bn.R;

/**
 * A title bar ({@link ChinesePublication}) whose title can give way to two tabs (left and right, with an
 * optional middle one) that switch the screen's content.
 */
public class TabTitleBar extends ChinesePublication {

    public TabSwitch tabSwitch;

    public TabTitleBar(Context context) {
        super(context);
        addTabs(context);
    }

    public TabTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTabs(context);
    }

    public TabTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTabs(context);
    }

    private void addTabs(Context context) {
        tabSwitch = tabGroup;
    }

    public void setTabLeftResource(int textRes) {
        tabSwitch.leftText.setText(textRes);
    }

    public void setTabRightResource(int textRes) {
        tabSwitch.rightText.setText(textRes);
    }

    public void setTabsVisibility(int visibility) {
        tabSwitch.setVisibility(visibility);
    }

    public void setTitleVisibility(int visibility) {
        titleView.setVisibility(visibility);
    }

    public void setAppTitle(int textRes) {
        setAppTitle(getResources().getString(textRes));
        titleView.setVisibility(View.VISIBLE);
    }

    /** The tabs: clicking one selects it and tells the listener the tab's id. */
    public static class TabSwitch extends LinearLayout {

        private static final int SELECTED = Color.parseColor("#E53935");
        private static final int NORMAL = Color.parseColor("#666666");

        public final RelativeLayout leftTab;
        public final RelativeLayout middleTab;
        public final RelativeLayout rightTab;
        public final TextView leftText;
        public final TextView middleText;
        public final TextView rightText;
        public DialogClickListener listener;
        public boolean switchEnabled = true;
        public boolean mainStyle = true;
        public int selectedId = R.id.rl_main_top_left_tab;

        public TabSwitch(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            leftText = new TextView(context);
            middleText = new TextView(context);
            rightText = new TextView(context);
            leftTab = tab(context, R.id.rl_main_top_left_tab, leftText);
            middleTab = tab(context, View.NO_ID, middleText);
            rightTab = tab(context, R.id.rl_main_top_right_tab, rightText);
            middleTab.setVisibility(View.GONE);
            updateSelection();
        }

        private RelativeLayout tab(Context context, final int id, TextView text) {
            RelativeLayout tab = new RelativeLayout(context);
            tab.setId(id);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            text.setTextSize(16);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(text, params);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!switchEnabled) {
                        return;
                    }
                    selectedId = id;
                    updateSelection();
                    if (listener != null) {
                        listener.onClick(id);
                    }
                }
            });
            addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return tab;
        }

        /** Text of the middle tab; 0 hides it. */
        public void setMiddleResource(int textRes) {
            if (textRes == 0) {
                middleTab.setVisibility(View.GONE);
            } else {
                middleText.setText(textRes);
                middleTab.setVisibility(View.VISIBLE);
            }
        }

        public void setBtnClickListener(DialogClickListener listener) {
            this.listener = listener;
        }

        /** Marks the tab of the given id selected (the listener is not told). */
        public void selectTab(int tabId) {
            selectedId = tabId;
            updateSelection();
        }

        public void setSwitchEnabled(boolean enabled) {
            switchEnabled = enabled;
        }

        /** Both tabs shown, the selected one marked. */
        public void applyMainStyle() {
            mainStyle = true;
            rightTab.setVisibility(View.VISIBLE);
            updateSelection();
        }

        /** Only the selected tab's text shown, unmarked. */
        public void applySimpleStyle() {
            mainStyle = false;
            rightTab.setVisibility(selectedId == R.id.rl_main_top_right_tab ? View.VISIBLE : View.GONE);
            leftTab.setVisibility(selectedId == R.id.rl_main_top_left_tab ? View.VISIBLE : View.GONE);
            updateSelection();
        }

        private void updateSelection() {
            boolean leftOn = selectedId == R.id.rl_main_top_left_tab;
            leftText.setTextColor(leftOn && mainStyle ? SELECTED : NORMAL);
            rightText.setTextColor(!leftOn && mainStyle ? SELECTED : NORMAL);
            if (mainStyle) {
                leftTab.setVisibility(View.VISIBLE);
            }
        }
    }
}
