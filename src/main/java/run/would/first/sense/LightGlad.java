package run.would.first.sense;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.home.menu.MenuDispatcher;
import app.text2.StringHelper;
import bean.up.grass.imply.CampaignDistribute;
import famous.coverage.secretary.instance.FrustrationScholarship;
import tab.ItemClickListener;

/**
 * 主界面底部的页签栏：页签取自配置的菜单，点中一个页签回调其位置和菜单项；
 * 选中的页签高亮，可在最后一个页签上显示新消息红点。
 */
public class LightGlad extends LinearLayout {

    public static final int COLOR_SELECTED = Color.parseColor("#E0A030");
    public static final int COLOR_NORMAL = Color.parseColor("#888888");

    public final List<CampaignDistribute> items = new ArrayList<>();
    public final List<Integer> iconLevels = new ArrayList<>();
    public int selectedPosition = 0;
    public boolean communityFlag = false;
    public ItemClickListener clickListener;

    public LightGlad(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public LightGlad(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setRecyclerClickListener(ItemClickListener listener) {
        this.clickListener = listener;
        refresh();
    }

    public void setSelectPositon(int position) {
        selectedPosition = position;
        render();
    }

    /** 选中菜单标识为 tag 的页签（与主界面比较页签时读的是同一字段）。 */
    public void selectTab(String tag) {
        for (int i = 0; i < items.size(); i++) {
            if (tag != null && tag.equals(items.get(i).getString(StringHelper.combine("", "")))) {
                setSelectPositon(i);
                return;
            }
        }
    }

    /** 指定位置的页签改用第 level 种图标状态。 */
    public void setPositionIcon(int position, int level) {
        while (iconLevels.size() <= position) {
            iconLevels.add(0);
        }
        iconLevels.set(position, level);
        render();
    }

    public void setCommunityFlag(boolean flag) {
        communityFlag = flag;
    }

    /** 重新读取菜单并重画页签。 */
    public void refresh() {
        items.clear();
        FrustrationScholarship menu = MenuDispatcher.loadMenuForMode();
        if (menu != null) {
            for (int i = 0; i < menu.getItemCount(); i++) {
                items.add(menu.items.get(i));
            }
        }
        render();
    }

    public final void render() {
        removeAllViews();
        int pad = dp(6);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final CampaignDistribute item = items.get(i);
            FrameLayout cell = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, pad);
            title.setText(item.getString(StringHelper.combine("", "")));
            title.setTextColor(i == selectedPosition ? COLOR_SELECTED : COLOR_NORMAL);
            if (i < iconLevels.size()) {
                title.setTag(iconLevels.get(i));
            }
            cell.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (communityFlag && i == items.size() - 1) {
                View dot = new View(getContext());
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.OVAL);
                shape.setColor(Color.RED);
                dot.setBackground(shape);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(8), dp(8), Gravity.TOP | Gravity.END);
                lp.setMargins(0, pad, pad, 0);
                cell.addView(dot, lp);
            }
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position, item);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
