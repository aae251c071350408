/*
 * Shows a task list taken from a FrustrationScholarship passed in the arguments, with an empty
 * layout when it has no items. newInstance parcels the data and onCreate reads it back into
 * scholarship. initData then creates the adapter and calls updateEmptyState, which pushes the data
 * and toggles visibility. The empty-state button goes through openTaskPage.
 */
package ui.task;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.tasks.TaskListAdapter;

import app.text2.StringHelper;

import app.ui.base.BaseFragment;

import bean.unlike.GrantThat;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

public class TaskListFragment extends BaseFragment {

    public final String argKey = StringHelper.combine("", "");

    public TextView emptyView;
    public TextView emptyIcon;
    public GrantThat taskList;
    public LinearLayout emptyLayout;
    public TaskListAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TextView emptyButton;

    /**
     * Stays null when there are no arguments or no value under the key.
     */
    public FrustrationScholarship scholarship = null;


    public static TaskListFragment newInstance(FrustrationScholarship experiencedInsufficient) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringHelper.combine("", ""), experiencedInsufficient);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {

        emptyView = (TextView) rootView.findViewById(R.id.empty_view);
        emptyIcon = (TextView) rootView.findViewById(R.id.empty_icon);
        taskList = (GrantThat) rootView.findViewById(R.id.lv_task_list);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
        layoutManager = new LinearLayoutManager(getActivity());
        taskList.setLayoutManager(layoutManager);
        taskList.setNestedScrollingEnabled(false);

        emptyButton = (TextView) rootView.findViewById(R.id.empty_view_btn);
        emptyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTaskPage();
            }
        });


    }

    @Override
    public void initData() {

        adapter = new TaskListAdapter(getActivity(), taskList, 2);
        taskList.setAdapter(adapter);

        // When GTConfig's flag is set, the empty state shows a top drawable, clears the icon text,
        // swaps the message and hides the button.
        if (GTConfig.instance().flag) {
            emptyIcon.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.priorityhour, 0, 0);
            emptyIcon.setText("");
            emptyView.setText(QuiteRepresent.getAppString(R.string.regionalupper));
            emptyButton.setVisibility(View.GONE);
        }

        // Called after the adapter exists, so the data reaches the list.
        updateEmptyState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.undergorecord;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scholarship = getArguments().getParcelable(StringHelper.combine("", ""));
        }
    }


    /**
     * 更新空布局状态
     */
    public void updateEmptyState() {

        // Does nothing until both views are bound. scholarship must be non-null here, or reading
        // its item count throws.
        if (taskList != null && emptyLayout != null) {

            if(adapter != null) {
                adapter.setData(scholarship);
            }

            if(scholarship.getItemCount() > 0) {
                taskList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                taskList.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void openTaskPage() {
        // Delegates entirely to ActivityManager.verifyAndHandleBalanceRefresh with the fixed
        // arguments 0.0 and true.
        ActivityManager.verifyAndHandleBalanceRefresh(hostActivity, 0.0, true);
    }
}
