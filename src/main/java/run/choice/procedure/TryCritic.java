/*
 * A header view that shows the current user's name, verification progress and account status
 * badge, and opens a screen that depends on the mode when the user taps it. onFinishInflate must
 * run before setAccountStaus or setKYCStatus, because it binds the child views those two methods
 * write to. Neither setter takes arguments. Both read shared singletons (the GTConfig mode and
 * flags, the OrderManager profile, ConsumeStatus), so callers refresh the header by calling them
 * again after that state changes. Taps on the edit icon or on the whole user area go to onClick,
 * which branches on the configured mode.
 */
package run.choice.procedure;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.google.gson.Gson;

import consume.ConsumeStatus;

import expand.market.abuse.owner.QuiteRepresent;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import app.log2.LogUtil;

import app.order.OrderManager;

import app.text2.StringHelper;

public class TryCritic extends RelativeLayout implements View.OnClickListener {
    /**
     * Used only as the tag of the info log written at the end of setAccountStaus.
     */
    public String logTag = StringHelper.combine("", "");
    /**
     * Kept from whichever constructor ran. onClick casts it to Activity, so the view must be
     * inflated with an Activity context or a tap throws ClassCastException.
     */
    public Context context;
    public View userViewLayout;
    public TextView nameView;
    public TextView levelViewProgress;
    public ImageView imageEditView;
    public SeekBar levelSeekBar;
    public TextView typeView;
    public LinearLayout accountStatusLayout;
    public ImageView accountStatusIcon;
    public Gson gson;

    public TryCritic(Context context) {
        super(context);
        this.context = context;
    }

    public TryCritic(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TryCritic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The edit icon and the surrounding user layout share this listener, so either tap does
        // the same thing. Clicks from any other view id are ignored.
        if (v.getId() == R.id.image_edit_view || v.getId() == R.id.user_view_layout) {
            // Mode 2 starts a CampaignFlow without a view, passing 1 as its first argument. Every
            // other mode goes through ActivityManager's verify-and-open call instead.
            if (GTConfig.instance().getMode() == 2) {
                new CampaignFlow((Activity) context).startFlowNoView(1, StringHelper.combine("", ""));
            } else {
                ActivityManager.verifyAndOpenWageBreakfast((Activity) context);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Children of an inflated layout exist only after inflation finishes, so the lookups
        // happen here and not in the constructors. Every later method assumes these fields are
        // non-null.
        userViewLayout = findViewById(R.id.user_view_layout);
        nameView = (TextView) findViewById(R.id.name_view);
        levelViewProgress = (TextView) findViewById(R.id.level_view_progress);
        imageEditView = (ImageView) findViewById(R.id.image_edit_view);
        imageEditView.setOnClickListener(this);
        userViewLayout.setOnClickListener(this);
        levelSeekBar = (SeekBar) findViewById(R.id.level_view_seek);
        // The seek bar is display-only. Disabling it stops the user dragging the level that
        // setKYCStatus sets.
        levelSeekBar.setEnabled(false);
        typeView = (TextView) findViewById(R.id.tv_type_view);
        accountStatusLayout = (LinearLayout) findViewById(R.id.ll_account_status);
        accountStatusIcon = (ImageView) findViewById(R.id.iv_account_status);
        // The custom typeface applies only to the name, and only when the config holds one.
        if (GTConfig.instance().customTypeface != null) {
            nameView.setTypeface(GTConfig.instance().customTypeface);
        }
        gson = new Gson();

    }

    /**
     * 设置用户账户状态
     */
    public void setAccountStaus() {
        // The status text comes from the shared OrderManager profile, so the badge reflects
        // whatever profile was stored there last.
        CampaignDistribute order=OrderManager.getInstance().profile;


        String metric=order.getString(StringHelper.combine("", ""));
        // An empty status hides the badge and returns before the mode check, so it hides the badge
        // in every mode.
        if(metric.equals(""))
        {
            accountStatusLayout.setVisibility(GONE);
            return;
        }
        // Only mode 1 draws the badge. In other modes with a non-empty status, the layout's
        // visibility is left as it was.
        if (GTConfig.instance().getMode() == 1 && typeView != null) {
            accountStatusLayout.setVisibility(VISIBLE);
            // The keyword checks run in order and the first match wins, so a status containing
            // several keywords gets the earliest branch's style. This first branch has its own
            // background, the next two share another background, and the fallback chooses by the
            // partner-account flag.
            if (metric.contains(StringHelper.combine("", ""))|| metric.contains(StringHelper.combine("", "")))
            {
                accountStatusLayout.setBackgroundResource(R.drawable.exactlyhall);
                accountStatusIcon.setImageResource(R.mipmap.plusschedule);
                typeView.setText(QuiteRepresent.getAppString(R.string.riverhang));
                typeView.setTextColor(context.getResources().getColor(R.color.requesthappen));
            }
            
            else
            {
                if(metric.contains(StringHelper.combine("", "")))
                {
                    accountStatusLayout.setBackgroundResource(R.drawable.accordingage);
                    accountStatusIcon.setImageResource(R.mipmap.plusschedule);
                    typeView.setText(QuiteRepresent.getAppString(R.string.despiteselect));
                    typeView.setTextColor(context.getResources().getColor(R.color.requesthappen));

                }
                else
                {
                    if(metric.contains(StringHelper.combine("", "")))
                    {
                        accountStatusLayout.setBackgroundResource(R.drawable.accordingage);
                        accountStatusIcon.setImageResource(R.mipmap.plusschedule);
                        typeView.setText(QuiteRepresent.getAppString(R.string.slowtear));
                        typeView.setTextColor(context.getResources().getColor(R.color.requesthappen));

                    }
                    else
                    {
                        // No keyword matched. Non-partner accounts get a distinct background, icon
                        // and text colour; partner accounts reuse the shared style with their own
                        // label.
                        if(!  GTConfig.instance().partnerAccount){
                            accountStatusLayout.setBackgroundResource(R.drawable.typicalbite);
                            accountStatusIcon.setImageResource(R.mipmap.normallykiller);
                            typeView.setText(QuiteRepresent.getAppString(R.string.nevercode));
                            typeView.setTextColor(context.getResources().getColor(R.color.controversialjourney));
                        }
                        else
                        {
                            accountStatusLayout.setBackgroundResource(R.drawable.accordingage);
                            accountStatusIcon.setImageResource(R.mipmap.plusschedule);
                            typeView.setText(QuiteRepresent.getAppString(R.string.mirrorweekly));
                            typeView.setTextColor(context.getResources().getColor(R.color.requesthappen));
                        }

                    }
                }

            }

            // Runs only in mode 1, after the badge has been styled.
            LogUtil.infoTag(logTag,StringHelper.combine("", "")+order.getString(StringHelper.combine("", "")));
        }
    }

    /**
     * 设置用户认证等级
     */
    public void setKYCStatus() {
        // This log runs before the loaded check, so it is written even when the views are left
        // unchanged.
        LogUtil.error(StringHelper.combine("", "")+GTConfig.instance().getMode()+StringHelper.combine("", "")+ ConsumeStatus.loaded);
        // Until ConsumeStatus reports loaded, the level text and seek bar keep their previous
        // values.
        if(!(ConsumeStatus.loaded))
        {
            return;
        }
        if (GTConfig.instance().getMode() == 1)
        {
            // The flag count maps linearly onto the seek bar in steps of 25. For example, 0 flags
            // gives 0, 3 flags give 75 and 4 flags give 100.
            int flags=ConsumeStatus.countFlags();


            switch (flags) {
                case 0:
                    levelViewProgress.setText(StringHelper.combine("", ""));
                    levelSeekBar.setProgress(0);
                    break;
                case 1:
                    levelViewProgress.setText(StringHelper.combine("", ""));
                    levelSeekBar.setProgress(25);
                    break;
                case 2:
                    levelViewProgress.setText(StringHelper.combine("", ""));
                    levelSeekBar.setProgress(50);
                    break;
                case 3:
                    levelViewProgress.setText(StringHelper.combine("", ""));
                    levelSeekBar.setProgress(75);
                    break;
                case 4:
                    levelViewProgress.setText(StringHelper.combine("", ""));
                    levelSeekBar.setProgress(100);
                    break;
                // Counts outside 0 to 4 leave both the text and the seek bar unchanged.
                default:
                    break;
            }
        }
    }


}
