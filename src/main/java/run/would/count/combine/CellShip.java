/*
 * Builds a home-page panel that inflates its own layout on construction and binds a guest section,
 * a real-account section and a limited-time task list. getLimitedTimeTask decides by the GTConfig
 * mode whether to fetch the task list or mark that no tasks exist. Each outcome updates
 * GTConfig.hasLimitedTask, refreshes the adapter, calls refreshLayout and is passed on to
 * reqCallBack. refreshLayout shows or hides sections according to the mode and that flag. Clicks
 * on buttons, tasks and child layouts all end in notifyTaskChanged, which reports to
 * btnClickCallback with the value 0.
 */
package run.would.count.combine;

import accomplish.increasingly.insist.agree.ResponsibilityAssessment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import bean.unlike.GrantThat;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.theme.SandPort;

import famous.coverage.secretary.instance.FrustrationScholarship;

import app.api2.ApiClient;
import callback.ResultCallback;
import app.json.JsonUtils;
import app.text2.StringHelper;
import app.text3.StringUtils;
import app.widgets.DialogClickListener;
import chart.listener.ChartListener;
import flow.CampaignFlow;
import guard.ClickGuard;
import task.list.TaskAdapter;

import hyh.ph.bn.R;

import run.choice.procedure.TryCritic;

/**
 * The type Cell ship.
 */
public class CellShip extends RelativeLayout implements View.OnClickListener {

    /**
     * This is the same view as realAssetView, since both are bound to R.id.real_asset_layout. This
     * field keeps the typed reference for refresh and setAccountType calls.
     */
    public ResponsibilityAssessment assetLayout;
    /**
     * notifyTaskChanged calls this with 0. While it is null, those notifications are dropped.
     */
    public DialogClickListener btnClickCallback;
    public Activity activity;
    public TaskAdapter taskAdapter;
    public LinearLayoutManager layoutManager;
    public GrantThat taskList;
    public RelativeLayout dialogLayout;
    public CampaignFlow dialog;

    public View topDivide;
    public TextView titleView;
    public TextView subTitleView;
    public TextView button1;
    public TextView tipsTitleView;
    public TextView button2;
    public View guestLayout;
    public View timeTaskView;
    public TextView assetDepositView;
    public View realLayout;
    public View realAssetView;
    public TryCritic realUserLayout;
    public SandPort realStatusLayout;
    public ApiClient requestHelper;

    /**
     * This holder is reused for every fetch and reset before each successful result is loaded, so
     * it never mixes items from two responses.
     */
    public FrustrationScholarship scholarship;
    public String lookupKey;
    /**
     * Chooses which text set the guest section shows and which screen each guest button opens. It
     * is re-read from GTConfig in initViews and refreshLayout.
     */
    public boolean flagEnabled;
    /**
     * Holds a copy of the GTConfig mode made by refreshLayout. Until refreshLayout first runs it
     * keeps the constructor value 0.
     */
    public int accountType;

    public boolean initialized;

    /**
     * When false, a successful fetch also calls taskAdapter.initData after setting the tasks.
     */
    public boolean autoRefresh;

    /**
     * Instantiates a new Cell ship.
     *
     * @param context the context
     */
    public CellShip(Context context) {
        // The defaults are set before initContext because inflation runs initRealLayout, and its
        // setKYCStatus call reads accountType.
        super(context);
        lookupKey = StringHelper.combine("","");
        flagEnabled = false;
        accountType = 0;
        initialized = false;
        autoRefresh = true;
        reqCallBack = null;
        this.initContext(context);
    }

    /**
     * Instantiates a new Cell ship.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public CellShip(Context context, AttributeSet attrs) {
        // This uses the same defaults as the one-argument constructor, so all three constructors
        // must be kept in step when a field is added.
        super(context, attrs);
        lookupKey = StringHelper.combine("","");
        flagEnabled = false;
        accountType = 0;
        initialized = false;
        autoRefresh = true;
        reqCallBack = null;
        this.initContext(context);
    }

    /**
     * Instantiates a new Cell ship.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public CellShip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        lookupKey = StringHelper.combine("","");
        flagEnabled = false;
        accountType = 0;
        initialized = false;
        autoRefresh = true;
        reqCallBack = null;
        this.initContext(context);
    }

    /**
     * Release task adapter.
     */
    public void releaseTaskAdapter()
    {
        // The adapter exists only after initViews has run.
        if(taskAdapter!=null){
            taskAdapter.release();
        }
    }
    /**
     * Requests the limited time task list again.
     */
    public static void retryLimitedTask(final CellShip ops) {
        // A static entry lets the anonymous listener in getLimitedTimeTask reach the private
        // fetch. It skips the mode check and always requests the list.
        ops.getLimitedTimeTask2();
    }

    /**
     * Notify task changed.
     */
    public void notifyTaskChanged() {
        if (this.btnClickCallback != null)
            this.btnClickCallback.onBtnClick(0);
    }

    public final void initGuestLayout(View view) {
        guestLayout = view.findViewById(R.id.guest_layout);
        tipsTitleView = (TextView) view.findViewById(R.id.tips_title_view);
        titleView = (TextView) view.findViewById(R.id.title_view);
        subTitleView = (TextView) view.findViewById(R.id.sub_title_view);
        button1 = (TextView) view.findViewById(R.id.button1);
        button2 = (TextView) view.findViewById(R.id.button2);
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        // flagEnabled was read from GTConfig in initViews just before this call, so the texts
        // match the config at inflation time.
        if (this.flagEnabled) {
            tipsTitleView.setText(QuiteRepresent.getAppString(R.string.stringconstruct));
            button1.setText(QuiteRepresent.getAppString(R.string.searchcertainly));
            button2.setText(QuiteRepresent.getAppString(R.string.diseasedirt));
            titleView.setText(QuiteRepresent.getAppString(R.string.soccerovercome));
            subTitleView.setText(QuiteRepresent.getAppString(R.string.allianceprosecutor));
        } else {
            tipsTitleView.setText(QuiteRepresent.getAppString(R.string.howeverstatistics));
            button1.setText(QuiteRepresent.getAppString(R.string.writewhether));
            button2.setText(QuiteRepresent.getAppString(R.string.searchcertainly));
            titleView.setText(QuiteRepresent.getAppString(R.string.titleorigin));
            subTitleView.setText(QuiteRepresent.getAppString(R.string.allianceprosecutor));
        }
    }

    /**
     * Initialize context.
     *
     * @param ctx the ctx
     */
    public void initContext(Context ctx) {
        // The cast throws a ClassCastException if the view is inflated with a context that is not
        // an Activity.
        this.activity = (Activity) ctx;
        initialized = true;
        // With attachToRoot set to true the inflated views become children of this layout, and the
        // returned view is this layout itself.
        View view = LayoutInflater.from(ctx).inflate(R.layout.transportationaffect, this, true);
        initViews(view);
    }

    /**
     * Init views.
     *
     * @param view the view
     */
    public void initViews(View view) {
        // This must be read before initGuestLayout, which chooses its texts from it.
        this.flagEnabled = GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false);
        dialogLayout = (RelativeLayout) view.findViewById(R.id.dialog_layout);
        assetDepositView = (TextView) view.findViewById(R.id.asset_deposit_view);
        assetDepositView.setOnClickListener(this);
        topDivide = (View) view.findViewById(R.id.top_divide);

        timeTaskView = (View) view.findViewById(R.id.time_task_view);
        taskList = (GrantThat) view.findViewById(R.id.lv_task_list);
        layoutManager = new LinearLayoutManager(this.activity);
        taskList.setLayoutManager(layoutManager);
        taskAdapter = new TaskAdapter(this.activity, taskList);
        taskList.setAdapter(taskAdapter);
        // Clicks inside the task adapter are funneled into the same notification as the panel's
        // own buttons.
        taskAdapter.setClickListener(new DialogClickListener() {
            @Override
            public void onBtnClick(int type) {
                notifyTaskChanged();
            }
        });
        scholarship = new FrustrationScholarship();
        requestHelper = new ApiClient(this.activity);
        initGuestLayout(view);
        initRealLayout(view);
    }

    /**
     * Sets auto refresh.
     *
     * @param b the b
     */
    public void setAutoRefresh(boolean b) {
        // Passing true cancels the adapter's refresh. Passing false starts a fetch at once through
        // getLimitedTimeTask.
        autoRefresh = b;
        if (b) {
            if (taskAdapter != null) {
                taskAdapter.cancelRefresh();
            }
        } else {
            getLimitedTimeTask();
        }
    }

    /**
     * Gets limited time task.
     */
    public void getLimitedTimeTask() {

        // In mode 1 the client first runs initOrRefresh. onValueSelected is handled as a failure,
        // with its int code passed on as a string. onValueRemoved goes on to fetch the task list.
        if (GTConfig.instance().getMode() == 1) {
        requestHelper.initOrRefresh(new ChartListener() {
            @Override
            public void onValueSelected(int i, String s) {
                GTConfig.instance().hasLimitedTask = false;
                if (reqCallBack != null)
                    reqCallBack.onFail(i + "", s);
                refreshLayout();
            }

            @Override
            public void onValueRemoved(int i) {
                CellShip.retryLimitedTask(CellShip.this);
            }
        });
    } else if (GTConfig.instance().getMode() == 2) {
            // In mode 2 no request is made, and the panel reports a failure straight away and
            // shows the no-task layout.
            GTConfig.instance().hasLimitedTask = false;
            if (reqCallBack != null)
                reqCallBack.onFail(StringHelper.combine("",""), "");
        refreshLayout();

    } else {
        // Any mode other than 1 or 2, including 0, fetches the list directly.
        getLimitedTimeTask2();
    }
    }

    private void getLimitedTimeTask2() {
        requestHelper.requestItemArray(this.activity, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // Reset first, so an empty response clears any earlier items.
                scholarship.reset();
                JsonUtils.addScholarshipItems(scholarship, o);
                // For example, a response with three items sets the flag to true and refreshLayout
                // shows the list. With zero items the flag is false and the list is hidden.
                if (scholarship.getItemCount() > 0) {
                    GTConfig.instance().hasLimitedTask = true;
                } else {
                    GTConfig.instance().hasLimitedTask = false;
                }
                if (taskAdapter != null) {
                    taskAdapter.setTasks(scholarship);
                    if (!autoRefresh) {
                        taskAdapter.initData();
                    }
                }
                // The layout is refreshed before reqCallBack runs, so the callback sees the panel
                // already updated.
                refreshLayout();
                if (reqCallBack != null)
                    reqCallBack.onSuccess(scholarship);
            }

            @Override
            public void onFail(String code, String msg) {
                // A failed fetch always counts as having no tasks, which hides the task list on
                // the next refreshLayout.
                GTConfig.instance().hasLimitedTask = false;
                if (reqCallBack != null)
                    reqCallBack.onFail(code, msg);
                refreshLayout();

            }
        });
    }

    public final void initRealLayout(View view) {
        realLayout = view.findViewById(R.id.real_layout);
        realUserLayout = (TryCritic) view.findViewById(R.id.real_user_layout);
        realStatusLayout = (SandPort) view.findViewById(R.id.real_statu_layout);
        assetLayout = (ResponsibilityAssessment) view.findViewById(R.id.real_asset_layout);
        realAssetView = view.findViewById(R.id.real_asset_layout);
        // The real section starts visible. refreshLayout hides it in mode 0.
        realLayout.setVisibility(View.VISIBLE);
        realStatusLayout.setBtnClick(new DialogClickListener() {
            @Override
            public void onBtnClick(int type) {
                notifyTaskChanged();
            }
        });
        assetLayout.setBtnClick(new DialogClickListener() {
            @Override
            public void onBtnClick(int type) {
                notifyTaskChanged();
            }
        });
        // During construction accountType is still 0, so this call does not reach realUserLayout
        // here.
        setKYCStatus();
    }

    /**
     * Refresh asset status.
     */
    public void refreshAssetStatus() {
        if (assetLayout != null) {
            assetLayout.refresh();
        }
    }

    /**
     * Update account status.
     *
     * @param status the status
     */
    public void updateAccountStatus(int status) {
        // In mode 0 the account status views are left untouched.
        if (GTConfig.instance().getMode() != 0) {
            String msg = StringHelper.combine("","");
            realStatusLayout.setAccountStatus(status, msg);
            realStatusLayout.setVisibility(View.VISIBLE);
            realUserLayout.setAccountStaus();
        }
    }

    /**
     * Refresh layout.
     */
    public void refreshLayout() {
        // Mode 0 with no tasks shows the guest section and divider only. Mode 0 with tasks shows
        // the guest section and task list without the divider. Any other mode with tasks shows the
        // real section, deposit view and task list with realAssetView hidden. Without tasks it
        // shows the real section and asset view with no list.
        accountType = GTConfig.instance().getMode();
        flagEnabled = GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false);
        if (accountType == 0) {
            if (!GTConfig.instance().hasLimitedTask ) {
                topDivide.setVisibility(View.VISIBLE);
                guestLayout.setVisibility(View.VISIBLE);
                realLayout.setVisibility(View.GONE);
                assetDepositView.setVisibility(View.GONE);
                timeTaskView.setVisibility(View.GONE);
                taskList.setVisibility(View.GONE);
                if (taskAdapter != null) {
                    // The adapter's refresh is cancelled whenever the list is hidden.
                    taskAdapter.cancelRefresh();
                }
            } else {

                topDivide.setVisibility(View.GONE);
                guestLayout.setVisibility(View.VISIBLE);
                realLayout.setVisibility(View.GONE);
                assetDepositView.setVisibility(View.GONE);
                timeTaskView.setVisibility(View.VISIBLE);
                taskList.setVisibility(View.VISIBLE);
            }
            // These text sets duplicate those in initGuestLayout, so both must change together.
            if (this.flagEnabled) {
                tipsTitleView.setText(QuiteRepresent.getAppString(R.string.stringconstruct));
                button1.setText(QuiteRepresent.getAppString(R.string.searchcertainly));
                button2.setText(QuiteRepresent.getAppString(R.string.diseasedirt));
                titleView.setText(QuiteRepresent.getAppString(R.string.soccerovercome));
                subTitleView.setText(QuiteRepresent.getAppString(R.string.allianceprosecutor));
            } else {
                tipsTitleView.setText(QuiteRepresent.getAppString(R.string.howeverstatistics));
                button1.setText(QuiteRepresent.getAppString(R.string.writewhether));
                button2.setText(QuiteRepresent.getAppString(R.string.searchcertainly));
                titleView.setText(QuiteRepresent.getAppString(R.string.titleorigin));
                subTitleView.setText(QuiteRepresent.getAppString(R.string.allianceprosecutor));
            }

        } else {
            if (GTConfig.instance().hasLimitedTask ) {
                guestLayout.setVisibility(View.GONE);
                topDivide.setVisibility(View.GONE);
                realLayout.setVisibility(View.VISIBLE);
                assetDepositView.setVisibility(View.VISIBLE);
                realAssetView.setVisibility(View.GONE);
                timeTaskView.setVisibility(View.VISIBLE);
                taskList.setVisibility(View.VISIBLE);

            } else {
                guestLayout.setVisibility(View.GONE);
                topDivide.setVisibility(View.GONE);
                realLayout.setVisibility(View.VISIBLE);
                realAssetView.setVisibility(View.VISIBLE);
                assetDepositView.setVisibility(View.VISIBLE);
                timeTaskView.setVisibility(View.GONE);
                taskList.setVisibility(View.GONE);
                if (taskAdapter != null) {
                    taskAdapter.cancelRefresh();
                }
            }
            if (realUserLayout != null) {
                // The account name is masked by StringUtils.maskByLength before it is shown.
                realUserLayout.nameView.setText(StringUtils.maskByLength(GTConfig.instance().accountName));
            }
            // The type label is set and shown only for mode 2. This method never hides it for
            // other modes.
            if (accountType==2) {
                realUserLayout.typeView.setText(QuiteRepresent.getAppString(R.string.mirrorbest));
                realUserLayout.typeView.setVisibility(View.VISIBLE);
            }
            if(assetLayout!=null){
                assetLayout.setAccountType(this.accountType);
            }
            // Asset views are refreshed only for non-zero modes.
            refreshAssetStatus();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Sets btn click.
     *
     * @param btnClickCallback the btn click callback
     */
    public void setBtnClick(DialogClickListener btnClickCallback) {
        this.btnClickCallback = btnClickCallback;
    }


    public final void showDialog(Activity activity, String msg) {
        // Each call creates a new flow, and the field keeps only the latest one.
        dialog = new CampaignFlow(activity);
        dialog.startFlowNoView(1, msg);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickGuard reports as too fast are ignored, so a double tap cannot open two
        // screens.
        if (ClickGuard.isFastClick())
            return;
        int id = v.getId();
        // button1 and button2 swap destinations depending on flagEnabled, which matches the
        // swapped labels set in initGuestLayout and refreshLayout.
        if (id == R.id.button1) {
            if (this.flagEnabled)
                ActivityManager.openPrayChristianTimed(activity, 200, 1);
            else {
                ActivityManager.openBasePerform(activity, "");
            }
            this.notifyTaskChanged();
        } else if (id == R.id.button2) {
            if (this.flagEnabled)
                ActivityManager.openBasePerform(activity, "");
            else {
                ActivityManager.openPrayChristianTimed(activity, 200, 1);
            }
            this.notifyTaskChanged();
        } else if (id == R.id.image_edit_view) {
            // In mode 2 both the edit and deposit actions show a dialog instead of opening a
            // screen.
            if (GTConfig.instance().getMode() == 2) {
                showDialog(activity, StringHelper.combine("",""));
            } else {
                ActivityManager.verifyAndOpenWageBreakfast(activity);
            }
            notifyTaskChanged();
        } else if (id == R.id.asset_deposit_view) {
            if (GTConfig.instance().getMode() == 2) {
                showDialog(activity, StringHelper.combine("",""));
            } else {
                // The balance check is started with an amount of 0.0.
                ActivityManager.verifyAndHandleBalanceAmount(activity, 0.0);
            }
            notifyTaskChanged();

        }
    }

    /**
     * Sets kYC status.
     */
    public void setKYCStatus() {
        // The KYC status is pushed only in mode 1, judged by the value stored at the last
        // refreshLayout.
        if (realUserLayout != null && this.accountType == 1) {
            realUserLayout.setKYCStatus();
        }
    }

    /**
     * While this is null, fetch results are not forwarded. It is cleared to null in every
     * constructor.
     */
    public ResultCallback reqCallBack;
    /**
     * Sets req call back.
     *
     * @param reqCallBack the req call back
     */
    public void setReqCallBack(ResultCallback reqCallBack) {
        this.reqCallBack = reqCallBack;
    }

}
