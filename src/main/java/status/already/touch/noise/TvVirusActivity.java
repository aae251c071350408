/*
 * Shows the items of a FrustrationScholarship passed in the launching intent as a six-column grid,
 * and opens a TitlePopup anchored to an item's cell when that item is tapped. initLayoutView reads
 * the intent extras and builds the views and the DateListAdapter. initViewData then wires the item
 * click and fills the list, so it only works after initLayoutView has created the adapter.
 * refreshList is the only place that moves the screen out of its loading state into the list or
 * empty view.
 */
package status.already.touch.noise;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import bean.up.grass.imply.CampaignDistribute;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import adapter.DateListAdapter;

import popup4.TitlePopup;

import run.feeling.analyst.WonderfulSake;

import events.DismissListener;

import listeners.ItemClickListener;

public class TvVirusActivity extends BaseActivity {
    public FrustrationScholarship scholarship;
    public View loadingView;
    public View emptyView;
    public RecyclerView recyclerView;
    public DateListAdapter adapter;
    public WonderfulSake errorView;

    /**
     * This value comes from an intent extra and is handed to the DateListAdapter constructor; it
     * is not the index of a clicked item.
     */
    public int position=0;
    public TitlePopup popup;


    @Override
    public int getLayoutView() {
        return R.layout.spiritualsatellite;
    }

    @Override
    public void initViewData() {
        adapter.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(int i, CampaignDistribute e) {
                showItemPopup(i,e);
            }
        });

        // Without a scholarship extra refreshList never runs, so the loading view stays visible
        // and the grid stays hidden.
        if (scholarship!=null){
            refreshList();
        }
    }

    @Override
    public void onLoaded() {

    }

    @Override
    public void onClick(View view) {

    }



    public final void showItemPopup(int position, CampaignDistribute model) {
        // The anchor is the grid cell currently laid out for that adapter position, and the popup
        // text is read from the clicked model by a string key.
        View anchor = recyclerView.getLayoutManager().findViewByPosition(position);
        popup = new TitlePopup(this, anchor, model.getString(StringHelper.combine("", "")));
        // A BitmapDrawable with a null bitmap gives the popup window a non-null background that
        // draws nothing.
        popup.popupWindow.setBackgroundDrawable(new BitmapDrawable(QuiteRepresent.getApp().getResources(), (Bitmap) null));
        popup.setDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popup.showAnchored(anchor);

    }


    @Override
    public void initLayoutView() {
        // Both extras are looked up by keys built with StringHelper.combine; if the int extra is
        // missing, position falls back to 0.
        scholarship = getIntent().getParcelableExtra(StringHelper.combine("", ""));
        position = getIntent().getIntExtra(StringHelper.combine("", ""), 0);


        mTitleBar.setAppTitle(R.string.ampost);
        mTitleBar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                }

            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        loadingView = findViewById(R.id.animLayout);
        errorView = (WonderfulSake) findViewById(R.id.error_layout);
        emptyView = findViewById(R.id.empty_title);


        errorView.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // The screen starts in its loading state, with the grid hidden until refreshList runs.
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        adapter = new DateListAdapter(this, position);

        // Six spans per row, and each item takes one span unless the adapter sets a span lookup.
        GridLayoutManager manager = new GridLayoutManager(this, 6);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }






    public final void refreshList() {
        adapter.replaceItems(scholarship);
        // A count below 1 means the replaced data is empty; the grid then stays GONE from
        // initLayoutView and only the empty view shows.
        if (adapter.getItemCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The error and loading views are hidden in both branches, so after a refresh only the
        // list or the empty view remains.
        errorView.setVisibility(View.GONE);

        loadingView.setVisibility(View.GONE);
    }



}
