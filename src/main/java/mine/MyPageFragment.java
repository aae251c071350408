package mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.ui.base.BaseFragment;
import com.base.common.GTConfig;
import hyh.ph.bn.R;
import mask.MaskUtils;

/** The trade home's "my" page: the signed-in account (masked), or the signed-out text of its layout. */
public class MyPageFragment extends BaseFragment {

    public TextView accountView;

    public static MyPageFragment newInstance() {
        MyPageFragment fragment = new MyPageFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.core2_my_page;
    }

    @Override
    public void initViews() {
        accountView = rootView.findViewById(R.id.my_page_account);
    }

    @Override
    public void initData() {
        String account = GTConfig.instance().account;
        if (!TextUtils.isEmpty(account)) {
            accountView.setText(MaskUtils.maskByLength(account));
        }
    }
}
