/*
 * Customer-service screen in a fragment. newInstance puts a description into the arguments,
 * onCreate copies it into description, and initViews formats it into descText and sets HTML text
 * on subText. The back icon finishes the host activity; the kf5 icon or text opens the app through
 * SettingsDispatcher and then finishes the host.
 */
package app.campaign.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

public class CustomerServiceFragment extends BaseFragment implements View.OnClickListener {

    public ImageView backButton;
    public ImageView kf5Button;
    public TextView kf5Text;
    public TextView subText;
    public TextView descText;
    /**
     * The empty default stays when no arguments were supplied, so the format call below still gets
     * a value.
     */
    public String description = ""; // 弹窗描述

    // 使用 newInstance 方法创建 Fragment 并传递数据
    public static CustomerServiceFragment newInstance(String desc) {
    	// The description goes into the arguments Bundle, not a field, so Android restores it when
    	// it recreates the fragment.
    	CustomerServiceFragment fragment = new CustomerServiceFragment();
        Bundle args = new Bundle();
        args.putString(StringHelper.combine("", ""), desc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.missionlaw;
    }

    @Override
    public void initViews() {
        backButton = (ImageView) rootView.findViewById(R.id.iv_back);
        kf5Button = (ImageView) rootView.findViewById(R.id.iv_kf5);
        kf5Text = (TextView) rootView.findViewById(R.id.tv_kf5);
        subText = (TextView) rootView.findViewById(R.id.tv_sub);
        descText = (TextView) rootView.findViewById(R.id.tv_desc);

        // 设置 HTML 文本
        subText.setText(Html.fromHtml(QuiteRepresent.getAppString(R.string.elitepm)));

        // 显示弹窗描述信息
        descText.setText(String.format(StringHelper.combine("", ""), description));

        // 设置点击事件
        backButton.setOnClickListener(this);
        // The icon and the text share one handler, so either one opens the app.
        kf5Button.setOnClickListener(this);
        kf5Text.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            getActivity().finish(); // 结束当前 Fragment 所在的 Activity
        } else if (id == R.id.iv_kf5 || id == R.id.tv_kf5) {
        	// enterApp runs before finish(), so the navigation starts from a host activity that is
        	// still alive.
        	new SettingsDispatcher().enterApp(getActivity());
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // description is overwritten only when arguments exist; newInstance always supplies them.
        if (getArguments() != null) {
            description = getArguments().getString(StringHelper.combine("", ""));
        }
    }

    /**
     * Only delegates to super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
