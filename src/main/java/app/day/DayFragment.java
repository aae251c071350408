package app.day;

import android.os.Bundle;

import app.text2.StringHelper;

import famous.coverage.secretary.instance.FrustrationScholarship;

import ui.task.TaskListFragment;

/**
 * 每日任务页：与任务列表页相同的列表，显示当天的任务。
 */
public class DayFragment extends TaskListFragment {

    public static DayFragment newInstance(FrustrationScholarship dayTasks) {
        DayFragment fragment = new DayFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringHelper.combine("", ""), dayTasks);
        fragment.setArguments(args);
        return fragment;
    }
}
