package settings;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import bean.up.grass.imply.CampaignDistribute;
import famous.coverage.secretary.instance.FrustrationScholarship;
import hyh.ph.bn.R;

/**
 * 主界面的“设置”页：按分组列出设置项，点中一项交给 {@link SettingsDispatcher} 处理。
 */
public class SettingsFragment extends BaseFragment {

    public static final String ARG_SHOW_TITLE = "show_title";

    public boolean showTitle = true;
    public TextView titleView;
    public LinearLayout groupsLayout;
    public final SettingsDispatcher dispatcher = new SettingsDispatcher();

    public static SettingsFragment newInstance(boolean showTitle) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_TITLE, showTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.settings_fragment;
    }

    @Override
    public void initViews() {
        if (getArguments() != null) {
            showTitle = getArguments().getBoolean(ARG_SHOW_TITLE, true);
        }
        titleView = (TextView) rootView.findViewById(R.id.settings_title);
        groupsLayout = (LinearLayout) rootView.findViewById(R.id.settings_groups);
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData() {
        fillGroups(dispatcher.buildSettingsItems(new FrustrationScholarship()));
    }

    public final void fillGroups(ArrayList<FrustrationScholarship> groups) {
        groupsLayout.removeAllViews();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (FrustrationScholarship group : groups) {
            LinearLayout section = new LinearLayout(getContext());
            section.setOrientation(LinearLayout.VERTICAL);
            section.setBackgroundColor(0xFFFFFFFF);
            for (int i = 0; i < group.getItemCount(); i++) {
                final CampaignDistribute item = group.items.get(i);
                TextView row = new TextView(getContext());
                row.setPadding(pad, pad, pad, pad);
                row.setTextColor(0xFF333333);
                row.setText(item.getString(StringHelper.combine("", "")));
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getActivity() != null) {
                            dispatcher.handleAction(getActivity(), item, "");
                        }
                    }
                });
                section.addView(row);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = pad / 2;
            groupsLayout.addView(section, lp);
        }
    }
}
