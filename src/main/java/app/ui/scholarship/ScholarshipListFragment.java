/*
 * Shows one category of grouped items in a custom expandable list, picking the item builder from a
 * category argument. newInstance stores category and sortOrder in the arguments bundle, and
 * onCreate reads them back into fields. initData uses the listView set up by initViews, so it must
 * run after initViews. It builds the child list through a SettingsDispatcher, attaches an adapter,
 * expands every group and passes sortOrder to the adapter's child-click setup. reloadData reruns
 * that whole build.
 */
package app.ui.scholarship;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import app.ui.base.BaseFragment;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.galbefen.GalbeFenAdapter;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.util.ArrayList;

import scheme.scared.consumption.write.ButSurgery;

public class ScholarshipListFragment extends BaseFragment {

    public String category;
    public String sortOrder;
    public ButSurgery listView;

    /**
     * The bundle keys used here must match the ones onCreate reads back.
     */
    public static ScholarshipListFragment newInstance(String category, String sortOrder){
        ScholarshipListFragment fragment = new ScholarshipListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(StringHelper.combine("", ""), category);
        bundle.putString(StringHelper.combine("", ""), sortOrder);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews() {
        listView = (ButSurgery) rootView.findViewById(R.id.list_view);
        // Passing null removes the default expand/collapse indicator from the groups.
        listView.setGroupIndicator(null);
        // Consume group clicks so the groups stay expanded
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, so the list never collapses a group.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        // A new dispatcher is made on every call and is shared with the adapter below.
        SettingsDispatcher dispatcher = new SettingsDispatcher();

        // The same group object goes to the chosen builder and to the adapter, so both work on one
        // instance.
        FrustrationScholarship exclusiveGroup = new FrustrationScholarship();
        ArrayList<FrustrationScholarship> exclusiveChild;

        // The first matching branch wins, and a category that matches none of them falls through
        // to buildSettingsItems. A null category throws NullPointerException here.
        if (category.equals(StringHelper.combine("", ""))) {
            exclusiveChild = dispatcher.buildHelpItems(exclusiveGroup);
        } else if (category.equals(StringHelper.combine("", ""))) {
            exclusiveChild = dispatcher.buildServiceItems(exclusiveGroup);
        } else if (category.equals(StringHelper.combine("", ""))) {
            exclusiveChild = dispatcher.buildThemeItems(exclusiveGroup);
        } else if (category.equals(StringHelper.combine("", ""))){
            exclusiveChild = dispatcher.buildSoundItems(exclusiveGroup);
        } else if(category.equals(StringHelper.combine("", ""))){
            exclusiveChild = dispatcher.buildVisitorItems(exclusiveGroup);
        } else if(category.equals(StringHelper.combine("", ""))){
            exclusiveChild = dispatcher.buildNewsItems(exclusiveGroup);
        } else {
            exclusiveChild = dispatcher.buildSettingsItems(exclusiveGroup);
        }

        GalbeFenAdapter supplemental = new GalbeFenAdapter(exclusiveGroup, exclusiveChild, getActivity(), this, dispatcher);
        listView.setAdapter(supplemental);

        // Groups are expanded only after setAdapter; the loop bound comes from the group's item
        // count, so a count of 3 expands groups 0, 1 and 2.
        for (int i = 0; i < exclusiveGroup.getItemCount(); i++) {
            listView.expandGroup(i);
        }

        // This is called last, after the adapter is attached and the groups are expanded.
        supplemental.setChildClickListener(listView, sortOrder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.headextraordinary;
    }

    public void reloadData(){
        // Any exception from initData is caught and ignored, so a failed reload leaves the list as
        // the last completed step set it.
        try {
            initData();
        }catch (Exception e){

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, category and sortOrder stay null.
        if(getArguments() != null){
            category = getArguments().getString(StringHelper.combine("", ""));
            sortOrder = getArguments().getString(StringHelper.combine("", ""));
        }
    }
}
