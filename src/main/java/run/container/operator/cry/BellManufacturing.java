/*
 * Shows a panel of flipping notice lines built from a FrustrationScholarship collection, and opens
 * an item's page when its line is tapped. onFinishInflate looks up the child views and wires the
 * click handlers. It then calls showDistributes with a new empty collection. Each later
 * showDistributes call replaces the collection, rebuilds the lines through getNoticeList and swaps
 * animLayout out for the title and notice views. setLoading starts or stops the flipping, and a
 * tapped line's position indexes back into the same collection.
 */
package run.container.operator.cry;

import static app.text2.StringHelper.combine;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api2.ApiClient;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;

import util.time.DateFormatHelper;

import expand.market.former.stupid.LearnPublic;

import famous.coverage.secretary.instance.FrustrationScholarship;

import guard.ClickGuard;

import hyh.ph.bn.R;

import java.util.ArrayList;
import java.util.List;

import move.incorporate.approximately.ie.WoundPastActivity;

import scheme.sugar.hello.helpful.AssociateEffort;

/**
 * @desc 公告
 */
public class BellManufacturing extends RelativeLayout implements View.OnClickListener {
    public Activity activity;
    public LearnPublic noticeView;
    public TextView titleView;
    public View rootLayout;
    public AssociateEffort animLayout;
    /**
     * Collection currently shown; notice positions equal its item indices, which onItemClick
     * relies on.
     */
    public FrustrationScholarship distributes;

    public BellManufacturing(Context context) {
        super(context);
        // Each constructor casts the context to Activity, so inflating this view with any other
        // context type throws ClassCastException.
        this.activity = (Activity) context;
    }

    public BellManufacturing(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
    }

    public BellManufacturing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
    }

    public void showDistributes(FrustrationScholarship distributes) {
        this.distributes = distributes;
        // noticeView and animLayout must already be set by onFinishInflate, since they are
        // dereferenced without null checks; the colour, size 13.0F, 3 and false go to LearnPublic
        // unchanged.
        noticeView.setNoticeList(getNoticeList(), getResources().getColor(R.color.reporterrapidly), 13.0F, 3, false);
        animLayout.setVisibility(GONE);
        titleView.setVisibility(VISIBLE);
        noticeView.setVisibility(VISIBLE);
    }

    /**
     * May run before inflation, so a null noticeView is skipped rather than dereferenced.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            if (noticeView != null) {
                noticeView.startFlipping();
            }
        } else {
            if (noticeView != null) {
                noticeView.stopFlipping();
            }
        }
    }

    /**
     * One line per item, in collection order; a null or empty collection yields an empty list. The
     * stored long is divided by 1000 before formatting, so 1700000000000 becomes 1700000000.
     */
    public List<String> getNoticeList() {
        List<String> notices = new ArrayList<>();
        if (distributes != null && distributes.size() > 0) {
            String date;
            for (int i = 0; i < distributes.size(); i++) {
                long it = distributes.getItem(i).getLong(combine("", ""));
                date = DateFormatHelper.getInstance().formatYearMonth(it / 1000L);
                notices.add(distributes.getItem(i).getString(combine("", "")) + combine("", "") + date);
            }
        }
        return notices;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any view id is checked.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.more_view) {
            WoundPastActivity mainActivity = (WoundPastActivity) activity;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation finishes, so the lookups must happen here and not in
        // the constructors.
        rootLayout = findViewById(R.id.root_layout);
        noticeView = findViewById(R.id.notify_title_view);
        titleView = findViewById(R.id.tv_title);
        animLayout = findViewById(R.id.animLayout);
        animLayout.setOnClickListener(this);
        animLayout.setVisibility(VISIBLE);
        noticeView.setOnItemClickListener(new LearnPublic.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {
                // Reports 66 through ApiClient before opening the item at the tapped position.
                new ApiClient(activity).reportDeviceInfo(66);
                CampaignDistribute distribute = distributes.getItem(position);
                ActivityManager.openBrownPick(activity, distribute);
            }
        });

        // Leaves distributes non-null before any notice can be tapped.
        showDistributes(new FrustrationScholarship());
    }
}
