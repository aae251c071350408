package refresh;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.api2.ApiClient;
import app.ui.base.BaseFragment;
import app.ui.coupon.CouponAdapter;

import callback.ResultCallback;

import hyh.ph.bn.R;

import scandal.negotiation.valuable.improve.SingerOccurActivity;
import scandal.note.listen.sky.ThusEngine;

/**
 * One page of the coupon screen (SingerOccurActivity): the user's coupons in one state (the tag it
 * is made with), asked for again on {@link #onRefresh()}. The answer also carries how many
 * coupons are in each state; the screen shows them in its titles.
 */
public class RefreshableFragment extends BaseFragment {

    public static final String ARG_STATE = "state";

    public String state = "";
    public RecyclerView listView;
    public View emptyLayout;
    public CouponAdapter adapter;
    public ApiClient client;
    public boolean loading = false;

    public static RefreshableFragment newInstance(String state) {
        RefreshableFragment fragment = new RefreshableFragment();
        Bundle args = new Bundle();
        args.putString(ARG_STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            state = getArguments().getString(ARG_STATE, "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.esma_coupon_list;
    }

    @Override
    public void initViews() {
        listView = rootView.findViewById(R.id.coupon_list);
        emptyLayout = rootView.findViewById(R.id.coupon_empty);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initData() {
        client = new ApiClient(getActivity());
        adapter = new CouponAdapter(getActivity(), new ArrayList<ThusEngine.DataBeanX.DataBean>(), state);
        listView.setAdapter(adapter);
        onRefresh();
    }

    /** Asks for this state's coupons again. */
    public void onRefresh() {
        if (client == null || loading) {
            return;
        }
        loading = true;
        client.queryList(getActivity(), state, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ThusEngine result = null;
                try {
                    result = new Gson().fromJson(String.valueOf(data), ThusEngine.class);
                } catch (Exception e) {
                    result = null;
                }
                show(result);
            }

            @Override
            public void onFailure(String code, String message) {
                show(null);
            }
        });
    }

    public final void show(final ThusEngine result) {
        Activity activity = getActivity();
        if (activity == null) {
            loading = false;
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (!isAdded() || adapter == null) {
                    return;
                }
                List<ThusEngine.DataBeanX.DataBean> items = new ArrayList<>();
                ThusEngine.DataBeanX data = result == null ? null : result.getData();
                if (data != null && data.getDataList() != null) {
                    items.addAll(data.getDataList());
                }
                adapter.replaceItems(items);
                emptyLayout.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
                if (data != null && getActivity() instanceof SingerOccurActivity) {
                    ((SingerOccurActivity) getActivity()).updateTitleNumber(data.getUnusedCount(), data.getUsedCount(), data.getOvertimeCount());
                }
            }
        });
    }
}
