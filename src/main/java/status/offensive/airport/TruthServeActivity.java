/*
 * Drives a check-in and rewards screen that shows the user's points, a seven-column week calendar,
 * the luke card and three tabbed task lists. initLayoutView binds the views and creates empty
 * records and lists. When GTConfig mode is 0 it fills them from SignInHelper defaults and calls
 * loadTaskList; otherwise it asks ApiClient to initialise and then calls loadWeekData. The network
 * callbacks parse JSON into the shared fields userInfo, todayInfo, weekDays and the task lists,
 * and refreshAll redraws every section from those fields and picks a tab. RxBus messages, activity
 * results and the rules dialog re-enter the same parse and redraw methods, while animLayout,
 * contentLayout and errorLayout are toggled between the loading, content and error states.
 */
package status.offensive.airport;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api2.ApiClient;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.click.ClickGuard;
import app.dialog.RewardDialog;
import app.dialog.RulesDialog;
import app.day.DayFragment;
import app.json.JsonUtils;
import app.listener.DialogResultListener;
import app.log2.LogUtil;
import app.network2.ApiService;
import app.probe.ImageRequest;
import app.reward.RewardFragment;
import app.rx.RxBus;
import app.scheduler2.MainThreadSchedulers;
import app.search.BaseActivity;
import app.signin.SignInHelper;
import app.device2.DeviceHelper;
import app.number.NumberUtils;
import app.ui.distribute.DistributeListAdapter;
import app.widgets.DialogClickListener;
import bean.up.grass.imply.CampaignDistribute;
import chart.listener.ChartListener;
import codec.StringDecoder;
import com.base.common.ActivityManager;
import com.base.common.CommonDialog2;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import consume.ConsumeStatus;
import dialogs.loading.LoadingDialog;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import functional.ThrowingConsumer;
import hyh.ph.bn.R;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import run.feeling.analyst.WonderfulSake;
import status.airport.reading.AliveGeneration;
import text.StringUtils;
import ui.task.TaskListFragment;

/**
 * Uses mContext, mFragmentManager, mCurrentTag, showFragment, bindSubscription, showLoading,
 * hideLoading and showToastPopWindow, which are not declared here and come from BaseActivity. The
 * activity is itself the click listener for the header, card and tab views.
 */
public class TruthServeActivity extends BaseActivity
{

    /**
     * adjustStatusHeight gives both spacers the status bar height, because initImmersionBar lets
     * the page draw under the status bar.
     */
    public View statusHeightView, statusHeightView1;
    /**
     * scrollLayout reports scroll states that recolour the title bar, and it receives the combined
     * title height from adjustStatusHeight.
     */
    public AliveGeneration scrollLayout;
    public View titleLayout;
    public View contentFragmentView;

    public ImageView titleLeftBtn;
    public TextView appTitle;
    public TextView rightTitle;

    /**
     * userPointsUsd holds the points divided by pointsRate. openConfirmDialog later reads its
     * displayed text back.
     */
    public TextView userPoints, userPointsUsd;
    public TextView userPointsValue;
    public TextView userTypeLevel;
    public ImageView userLevelIcon;
    public TextView userCheckValue;

    public RecyclerView weekRecyclerView;
    public View animLayout;
    /**
     * errorLayout owns the retry button. Its click listener, set in initLayoutView, re-runs the
     * ApiClient initialisation.
     */
    public WonderfulSake errorLayout;
    public View contentLayout;
    public View timeLayout;
    public View taskTimeTips;
    public View newPageLayout;
    /**
     * The three task titles act as tab headers. switchTab colours the chosen one and swaps the
     * fragment below them.
     */
    public TextView taskDayTitle, taskPageTitle, taskTimeTitle, lukeTitle, lukeDes, lukeTips;

    /**
     * These fragments are looked up by tag in mFragmentManager before being created, so a fragment
     * that is already added is reused rather than built again.
     */
    public DayFragment dayFragment;
    public TaskListFragment taskListFragment;
    public RewardFragment rewardFragment;

    /**
     * userInfo is filled field by field through JsonUtils.fillFromJsonFlat by several responses,
     * and the header, points and check-in views all read from it. todayInfo feeds only
     * updateLukeTexts.
     */
    public CampaignDistribute userInfo;
    public CampaignDistribute todayInfo;

    public DistributeListAdapter weekAdapter;
    /**
     * userLevel is cached by updateCheckInView and picks both the level title and the level icon
     * through SignInHelper.
     */
    public int userLevel;

    /**
     * signRewards has items appended in loadWeekData and is handed to RewardDialog when the dialog
     * is first built.
     */
    public FrustrationScholarship signRewards;
    public FrustrationScholarship weekDays;
    /**
     * checkInDays is set only by loadWeekData, so it stays 0 on the mode 0 path, and
     * updateCheckInView then shows 0.
     */
    public int checkInDays = 0;

    /**
     * Each task list is reset and then refilled from a response array. dayTasks also decides
     * whether timeLayout is visible, and rewardTasks, pageTasks and dayTasks back the three
     * fragments.
     */
    public FrustrationScholarship rewardTasks;
    public FrustrationScholarship extraTasks;
    public FrustrationScholarship pageTasks;
    public FrustrationScholarship dayTasks;
    /**
     * pointsRate is kept as a string. It is the divisor in updatePointsView, it is rewritten from
     * a double by loadWeekData and loadUserData, and it is passed on by openCampaignPage.
     */
    public String pointsRate = StringDecoder.decode("", "");
    public RewardDialog rewardDialog;
    public RulesDialog rulesDialog;
    public ApiClient apiClient;
    /**
     * pageTag comes from the launching intent, is cleared for logged-out users, and steers the
     * first tab chosen in refreshAll.
     */
    public String pageTag = "";
    /**
     * rulesContent caches the rules text. While it is empty, showRulesDialog has to fetch it
     * before it can open the dialog.
     */
    public String rulesContent = "";

    public CommonDialog2 confirmDialog;

    @Override
    public int getLayoutView() {
        return R.layout.twojew;
    }

    @Override
    public void initLayoutView()
    {
        // getStringExtra gives null when the intent has no such extra. The value is read again
        // only in refreshAll.
        pageTag = getIntent().getStringExtra(StringDecoder.decode("", ""));
        statusHeightView = findViewById(R.id.statu_view_height);
        statusHeightView1 = findViewById(R.id.statu_view_height1);
        scrollLayout = (AliveGeneration) findViewById(R.id.scroll_layout);
        titleLayout = findViewById(R.id.title_layout);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        appTitle = (TextView) findViewById(R.id.app_title);
        rightTitle = (TextView) findViewById(R.id.right_title);
        userPoints = (TextView) findViewById(R.id.user_points);
        userPointsUsd = (TextView) findViewById(R.id.user_points_usd);
        userPointsValue = (TextView) findViewById(R.id.user_points_value);
        userTypeLevel = (TextView) findViewById(R.id.user_type_level);
        userLevelIcon = (ImageView) findViewById(R.id.user_level_icon);
        userCheckValue = (TextView) findViewById(R.id.user_check_value);
        weekRecyclerView = (RecyclerView) findViewById(R.id.week_recycle_view);
        animLayout = findViewById(R.id.animLayout);
        errorLayout = (WonderfulSake) findViewById(R.id.error_layout);
        contentLayout = findViewById(R.id.activity_content_layout);
        taskDayTitle = findViewById(R.id.task_day_title);
        taskPageTitle = findViewById(R.id.task_page_title);
        taskTimeTitle = findViewById(R.id.task_time_title);
        lukeTips = findViewById(R.id.tv_index_luke_tips);
        lukeTitle = findViewById(R.id.tv_index_luke_title);
        lukeDes = findViewById(R.id.tv_index_luke_des);

        timeLayout=findViewById(R.id.time_layout);
        newPageLayout = findViewById(R.id.new_page_layout);
        taskTimeTips = findViewById(R.id.task_time_tips);
        contentFragmentView = findViewById(R.id.contentFragment);

        // All of these clicks reach this activity's onClick, which filters out rapid repeats and
        // then dispatches by view id.
        titleLeftBtn.setOnClickListener(TruthServeActivity.this);
        rightTitle.setOnClickListener(TruthServeActivity.this);
        findViewById(R.id.user_type_rule).setOnClickListener(this);
        findViewById(R.id.user_btn).setOnClickListener(this);

        // Retry switches to the loading state first, so the error and content views are hidden
        // while ApiClient re-initialises. onValueSelected returns to the error state with
        // RemoteConfig's currentMenuUrl as its text. onValueRemoved goes on to loadWeekData.
        errorLayout.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                animLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                apiClient.initOrRefresh(new ChartListener() {

                                     @Override
                                     public void onValueSelected(int i, String s) {
                                         animLayout.setVisibility(View.GONE);
                                         errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                                         errorLayout.setVisibility(View.VISIBLE);
                                     }

                                     @Override
                                     public void onValueRemoved(int i) {
                                         loadWeekData();

                                     }
                                 }
                );
            }
        });

        findViewById(R.id.rl_index_cash).setOnClickListener(this);
        findViewById(R.id.rl_index_luke_draw).setOnClickListener(this);

        taskDayTitle.setOnClickListener(this);
        taskPageTitle.setOnClickListener(this);
        taskTimeTitle.setOnClickListener(this);
        // adjustStatusHeight must run after the spacer views are bound, because it reads and
        // rewrites their layout params.
        adjustStatusHeight();
        // The shared typeface is optional. When GTConfig holds none, the three number views keep
        // the font from the layout.
        if (GTConfig.instance().typeface != null) {
            userPoints.setTypeface(GTConfig.instance().typeface);
            userPointsValue.setTypeface(GTConfig.instance().typeface);
            userTypeLevel.setTypeface(GTConfig.instance().typeface);
        }


        // At the top and when scrolled up, the bar keeps the same left icon and text colour and
        // only its background differs. Scrolling down swaps the icon and the title text colour.
        scrollLayout.setOnScrollChangeListener(new AliveGeneration.ScrollListener() {
            @Override
            public void onTopReached() {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.fulloil));
                titleLeftBtn.setImageResource(R.mipmap.limitedsenator);
                appTitle.setTextColor(getResources().getColor(R.color.framenut));
                rightTitle.setTextColor(getResources().getColor(R.color.framenut));
            }

            @Override
            public void onScrolledUp() {
                titleLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode("", "")));
                titleLeftBtn.setImageResource(R.mipmap.limitedsenator);
                appTitle.setTextColor(getResources().getColor(R.color.framenut));
                rightTitle.setTextColor(getResources().getColor(R.color.framenut));
            }

            @Override
            public void onScrolledDown() {
                titleLayout.setBackgroundColor(getResources().getColor(R.color.framenut));
                titleLeftBtn.setImageResource(R.mipmap.orangecommission);
                appTitle.setTextColor(getResources().getColor(R.color.sorrybell));
                rightTitle.setTextColor(getResources().getColor(R.color.sorrybell));
            }
        });

        // Creating empty holders here means the callbacks and refreshAll have non-null records and
        // lists from the start. In mode 0, userInfo and todayInfo are then replaced by
        // SignInHelper's records.
        userInfo = new CampaignDistribute();
        todayInfo = new CampaignDistribute();
        signRewards = new FrustrationScholarship();
        weekDays = new FrustrationScholarship();

        rewardTasks = new FrustrationScholarship();
        extraTasks = new FrustrationScholarship();
        pageTasks = new FrustrationScholarship();
        dayTasks = new FrustrationScholarship();
        apiClient = new ApiClient(this);

        // In mode 0 every list except dayTasks is filled locally. dayTasks is left empty for
        // loadTaskList, which fetches it and then calls refreshAll.
        if (GTConfig.instance().getMode() == 0) {
            userInfo = SignInHelper.createDefaultDistribute();
            todayInfo = SignInHelper.createTodayDistribute();
            SignInHelper.fillWeekCalendar(weekDays, new JSONArray());
            SignInHelper.fillRewardListSecond(rewardTasks);
            SignInHelper.fillRewardListThird(extraTasks);
            SignInHelper.fillRewardList(pageTasks);
            loadTaskList();
        } else {
            // Other modes use the same callbacks as the retry handler: onValueSelected shows the
            // error layout and onValueRemoved continues into loadWeekData.
            apiClient.initOrRefresh(new ChartListener() {
                                @Override
                                public void onValueSelected(int i, String s) {
                                    animLayout.setVisibility(View.GONE);
                                    errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                                    errorLayout.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onValueRemoved(int i) {
                                    loadWeekData();
                                }
                            }
            );
        }
        // Fetches the rules text ahead of time with isShow false. A later tap on the rules view
        // can then open the dialog at once, and a failure here shows no toast.
        loadRules(false);
    }


    /**
     * Redraws the check-in, points and luke sections, rebuilds the week grid, then chooses a tab.
     * The lists must already be filled, because the tab choice reads dayTasks.getItemCount.
     */
    public final void refreshAll() {
        updateCheckInView();
        updatePointsView();
        updateLukeTexts();
        setupWeekGrid();
        // newPageLayout appears only for logged-in users. For logged-out users pageTag is cleared
        // before the comparison below.
        if (GTConfig.instance().loggedIn) {
            newPageLayout.setVisibility(View.VISIBLE);
        } else {
            newPageLayout.setVisibility(View.GONE);
            pageTag = "";
        }

        // On a match, taskPageTitle is selected, and switchTab handles that id in its final
        // branch, which shows rewardTasks. Otherwise, with three items in dayTasks, timeLayout
        // becomes visible and the time title is chosen; with no items, timeLayout is hidden and
        // the day title is chosen.
        if (pageTag.equals(StringDecoder.decode("", ""))) {
            if(dayTasks.getItemCount()>0) {
                timeLayout.setVisibility(View.VISIBLE);
            }else{
                timeLayout.setVisibility(View.GONE);
            }
            switchTab(taskPageTitle.getId());
        } else {
            if(dayTasks.getItemCount()>0) {
                timeLayout.setVisibility(View.VISIBLE);
                switchTab(taskTimeTitle.getId());
            }else{
                timeLayout.setVisibility(View.GONE);
                switchTab(taskDayTitle.getId());
            }

        }
    }

    /**
     * Writes the title and description only when todayInfo reports isValid, so an invalid record
     * leaves the previous text in place.
     */
    public final void updateLukeTexts() {
        if (todayInfo != null && todayInfo.isValid()) {
            lukeTitle.setText(todayInfo.getString(StringDecoder.decode("", "")));
            lukeDes.setText(todayInfo.getString(StringDecoder.decode("", "")));
        }
    }

    /**
     * Sets the points label and value from userInfo, derives the converted amount, then picks the
     * luke tip from two integer fields.
     */
    public final void updatePointsView() {
        if (userInfo != null) {
            String label=userInfo.getString(StringDecoder.decode("", ""));
            userPoints.setText(label);
            userPointsValue.setText(userInfo.getString(StringDecoder.decode("", "")));

            // The test uses or, so one passing string is enough to divide. For example, a label of
            // 500 with pointsRate 100 gives 5.0, which is formatted with 2 as the precision
            // argument and inserted into the lateconcrete string.
            if (StringUtils.isPatternMatch(label) || StringUtils.isFullMatch(pointsRate)) {
                float rate = StringUtils.toFloat(label) / StringUtils.toFloat(pointsRate);
                userPointsUsd.setText(QuiteRepresent.getAppString(R.string.lateconcrete,NumberUtils.formatFloat(rate, 2)));
            }

            // Tip choice: state 0 uses complexremove. State 1 with count 3 uses awareembrace with
            // "3". State 1 with a count of 0 or less uses a fixed string. Any other state uses
            // slavecost.
            int count = userInfo.getInt(StringDecoder.decode("", ""));
            int state = userInfo.getInt(StringDecoder.decode("", ""));
            if (state == 0) {
                lukeTips.setText(QuiteRepresent.getAppString(R.string.complexremove));
            } else if (state == 1) {
                if (count > 0) {
                    lukeTips.setText(QuiteRepresent.getAppString(R.string.awareembrace,""+count));
                } else {
                    lukeTips.setText(StringDecoder.decode("", ""));
                }
            } else {
                lukeTips.setText(QuiteRepresent.getAppString(R.string.slavecost));
            }
        }
    }

    public final void updateCheckInView() {
        if (userInfo != null) {
            // The level read here is stored in the field and drives both the title text and,
            // further down, the icon.
            userLevel = userInfo.getInt(StringDecoder.decode("", ""));
            userTypeLevel.setText(SignInHelper.getTaskTitle(userLevel));

            // The day count comes from the checkInDays field, not from userInfo, so it only
            // changes after loadWeekData.
            String checkinDays = "" + checkInDays;
            String fullText = QuiteRepresent.getAppString(R.string.thoughmostly, checkinDays);

            SpannableString spannable = new SpannableString(fullText);
            // The highlight starts at the first occurrence of the count in the formatted text. For
            // 12 days the span covers the two characters of "12". If the text does not contain the
            // count, the span starts at 0 and covers as many leading characters as the count has
            // digits.
            int start = fullText.contains(checkinDays) ? fullText.indexOf(checkinDays) : 0;

            // Highlight the day count inside the message
            spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                start,
                start + checkinDays.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            // Makes the same range bold. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start
            // of the range takes the style and text inserted at its end does not.
            spannable.setSpan(
                new StyleSpan(Typeface.BOLD),
                start,
                start + checkinDays.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            userCheckValue.setText(spannable);

            int iconRes = SignInHelper.getTaskIconResId(userLevel);
            userLevelIcon.setImageResource(iconRes);
        }
    }

    /**
     * Runs on every refreshAll and creates a new layout manager and adapter each time. The seven
     * columns lay out one row of the week calendar.
     */
    public final void setupWeekGrid() {
        GridLayoutManager glm = new GridLayoutManager(this, 7);
        weekRecyclerView.setLayoutManager(glm);
        weekAdapter = new DistributeListAdapter(this);
        weekRecyclerView.setAdapter(weekAdapter);
        weekAdapter.setData(weekDays);
    }

    /**
     * Both spacers get the status bar height reported for them. The title height passed to
     * scrollLayout is the second spacer's height plus 88 dp converted to pixels.
     */
    public final void adjustStatusHeight() {
        ViewGroup.LayoutParams params = statusHeightView.getLayoutParams();
        int statusH = DeviceHelper.getInstance().getStatusBarHeight(statusHeightView);
        params.height = statusH;
        statusHeightView.setLayoutParams(params);

        params = statusHeightView1.getLayoutParams();
        params.height = DeviceHelper.getInstance().getStatusBarHeight(statusHeightView1);
        statusHeightView1.setLayoutParams(params);

        // For example, a 72 px status bar at density 3.0 gives 72 + 264 = 336 px. The cast
        // truncates any fraction left by the density product.
        int height = params.height + (int) (DeviceHelper.getInstance().getDensity(this) * 88.0f);
        scrollLayout.setTitleHeight(height);
    }

    /**
     * Left empty because initLayoutView already starts the data loading.
     */
    @Override
    public void initViewData() {

    }

    /**
     * Requests a full-screen bar with statusBarDarkFont off. The content therefore starts under
     * the status bar, which is why adjustStatusHeight pads the layout.
     */
    @Override
    public void initImmersionBar() {
        ImageRequest.with(mContext)
            .statusBarDarkFont(false)
            .fullScreen().init();
    }

    /**
     * Each subscription is registered through bindSubscription and observed on the main thread,
     * because both handlers touch views.
     */
    @Override
    public void registerRxBus() {

        // String messages on this topic are parsed by handleRuleResponse, which updates the user
        // record and some task lists.
        bindSubscription(RxBus.getInstance()
            .toObservable(StringDecoder.decode("", ""), String.class)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(new ThrowingConsumer<String>() {
                @Override
                public void accept(String message) throws Exception {
                    handleRuleResponse(message);
                }
                   }
            ));


        // Acts only while the error layout is visible. It forwards the retry button to this
        // activity's onClick, which applies ClickGuard before dispatching by id.
        bindSubscription(RxBus.getInstance()
            .toObservable(StringDecoder.decode("", ""), Bundle.class)
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(new ThrowingConsumer<Bundle>() {
                @Override
                public void accept(Bundle args) throws Exception {
                    if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                        onClick(errorLayout.retryButton);
                    }
                }
                   }
            ));
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any one of requestCode 107, resultCode 311 or resultCode 10 reloads the account. Because
        // that test runs first, a result of 200 on request 107 reloads the account rather than
        // closing the screen.
        if (requestCode == 107||resultCode==311||resultCode==10) {
            LogUtil.debug(StringDecoder.decode("", "") + resultCode);
            loadUserData();
        } else if (resultCode == 200) {
            finish();
        }
    }


    /**
     * Parses a wrapped JSON message. Nested null checks gate each section, and a type string
     * inside the data object selects how much is updated. A JSONException is swallowed, so any
     * updates made before it stay in place.
     */
    public final void handleRuleResponse(String responseBody) {
        LogUtil.debug( StringDecoder.decode("", "") + responseBody);
        if (JsonUtils.isJsonWrapped(responseBody))
        {
            try
            {
                JSONObject jsonObject = new JSONObject(responseBody);

                if (!jsonObject.isNull(StringDecoder.decode("", ""))) {

                    JSONObject dataJson = jsonObject.getJSONObject(StringDecoder.decode("", ""));
                    if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                        // The first message kind refreshes only the user record and the points
                        // view.
                        if (dataJson.optString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                            if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                JSONObject userObj = dataJson.optJSONObject(StringDecoder.decode("", ""));

                                JsonUtils.fillFromJsonFlat(userInfo, userObj);
                                updatePointsView();
                            }
                        }else if (dataJson.optString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                            if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                JSONObject userObj = dataJson.optJSONObject(StringDecoder.decode("", ""));

                                JsonUtils.fillFromJsonFlat(userInfo, userObj);
                                updateCheckInView();
                                updatePointsView();
                            }
                                // pageTasks and extraTasks are checked inside the rewardTasks
                                // block, so they change only when the rewardTasks array is present
                                // as well.
                                if (!dataJson.isNull(StringDecoder.decode("", ""))) {
                                    rewardTasks.reset();
                                    JsonUtils.addScholarshipStrings(rewardTasks, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                    if (!dataJson.isNull(StringDecoder.decode("", ""))) {
                                        pageTasks.reset();
                                        JsonUtils.addScholarshipStrings(pageTasks, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                    }
                                    if (!dataJson.isNull(StringDecoder.decode("", ""))) {
                                        extraTasks.reset();
                                        JsonUtils.addScholarshipStrings(extraTasks, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                    }
                                }
                        }
                    }
                }
            }
            catch (JSONException e) {
            }
        }

    }

    /**
     * Used on the mode 0 path. On failure it still calls refreshAll, so the local default data is
     * drawn before the error layout is shown.
     */
    public final void loadTaskList() {
        apiClient.requestItemArray(TruthServeActivity.this, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Resetting before adding keeps a repeated successful load from duplicating day
                // tasks.
                dayTasks.reset();
                JsonUtils.addScholarshipStrings(dayTasks,result);
                refreshAll();
                animLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                refreshAll();
                animLayout.setVisibility(View.GONE);
                errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Full load for the other modes. It fills every shared field from one response, redraws, then
     * shows either the reward dialog or the confirm dialog.
     */
    public final void loadWeekData() {
        if (apiClient != null) {
            apiClient.fetchWithStoredId(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    // ResultCallback delivers an Object, and this request's success value is
                    // treated as the raw response string.
                    String responseBody = (String) result;
                    LogUtil.debug(StringDecoder.decode("", "") + responseBody);
                    if (JsonUtils.isJsonWrapped(responseBody))
                    {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);

                            if (!jsonObject.isNull(StringDecoder.decode("", ""))) {

                                JSONObject dataJson = jsonObject.getJSONObject(StringDecoder.decode("", ""));
                                // optInt gives 0 when the day count is missing. getDouble throws
                                // when its field is missing, and the catch then skips everything
                                // after it, including hiding animLayout.
                                checkInDays = dataJson.optInt(StringDecoder.decode("", ""));

                                double scores = dataJson.getDouble(StringDecoder.decode("", ""));
                                // The rate is stored as a string, formatted from the double with 0
                                // as the digits argument.
                                pointsRate = NumberUtils.formatDouble(scores,0);

                                if (!dataJson.isNull(StringDecoder.decode("", ""))) {
                                    JSONObject userObj = dataJson.optJSONObject(StringDecoder.decode("", ""));
                                    JsonUtils.fillFromJsonFlat(userInfo, userObj);
                                }

                                if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                    JSONObject dayObj = dataJson.optJSONObject(StringDecoder.decode("", ""));
                                    JsonUtils.fillFromJsonFlat(todayInfo, dayObj);
                                }

                                if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                    // weekDays is reset only when the calendar array is present,
                                    // so a response without it keeps the previous week.
                                    weekDays.reset();
                                    SignInHelper.fillWeekCalendar(weekDays, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                }
                                    if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                        rewardTasks.reset();
                                        JsonUtils.addScholarshipStrings(rewardTasks, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                    }
                                    if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                        pageTasks.reset();
                                        JsonUtils.addScholarshipStrings(pageTasks, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                    }
                                    if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                        dayTasks.reset();
                                        JsonUtils.addScholarshipStrings(dayTasks, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                    }
                                    if (!dataJson.isNull(StringDecoder.decode("", ""))) {

                                        extraTasks.reset();
                                        JsonUtils.addScholarshipStrings(extraTasks, dataJson.optJSONArray(StringDecoder.decode("", "")));
                                    }
                                // Redrawing happens after every field has been assigned. Only
                                // after that is the loading view swapped for the content.
                                refreshAll();
                                animLayout.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                                // The reward dialog shows only when the outer flag is true and the
                                // nested reward object carries its own true flag. Those rewards
                                // are then appended to signRewards and prepared. Every other
                                // combination falls through to openConfirmDialog, so each call
                                // leads to at most one of the two.
                                if (!dataJson.isNull(StringDecoder.decode("", "")) && dataJson.getBoolean(StringDecoder.decode("", "")))
                                {
                                    if(!dataJson.isNull(StringDecoder.decode("", ""))) {

                                        JSONObject rewardJson = dataJson.getJSONObject(StringDecoder.decode("", ""));
                                        if (!rewardJson.isNull(StringDecoder.decode("", "")) && rewardJson.getBoolean(StringDecoder.decode("", ""))) {
                                            JsonUtils.addScholarshipStrings(signRewards, rewardJson.optJSONArray(StringDecoder.decode("", "")));
                                            signRewards.prepare();
                                            showRewardDialog();
                                        }else {
                                            openConfirmDialog();
                                        }
                                    }else{
                                            openConfirmDialog();
                                    }
                                }else{
                                        openConfirmDialog();
                                }
                            }
                        }
                        catch (JSONException e)
                        {
                        }
                    }
                }


                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // A failed request leaves the loading state for the error layout, which shows
                    // RemoteConfig's currentMenuUrl.
                    animLayout.setVisibility(View.GONE);
                    errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }
    /**
     * Lighter refresh used after activity results. It updates only pointsRate and userInfo and
     * redraws check-in and points. A failure is ignored and leaves the views as they were.
     */
    public final void loadUserData() {
        if (apiClient!=null) {
            apiClient.fetchAccount(new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    String responseBody = (String) result;
                    LogUtil.debug(StringDecoder.decode("", "") + responseBody);
                    if (JsonUtils.isJsonWrapped(responseBody)) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            if (!jsonObject.isNull(StringDecoder.decode("", ""))) {
                                JSONObject dataJson = jsonObject.getJSONObject(StringDecoder.decode("", ""));
                                double scores = dataJson.getDouble(StringDecoder.decode("", ""));
                                pointsRate = NumberUtils.formatDouble(scores, 0);
                                if (!dataJson.isNull(StringDecoder.decode("", ""))) {
                                    JSONObject userObj = dataJson.optJSONObject(StringDecoder.decode("", ""));
                                    JsonUtils.fillFromJsonFlat(userInfo, userObj);
                                    updateCheckInView();
                                    updatePointsView();
                                }
                            }
                        } catch (JSONException ignore) {
                        }
                    }
                }
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                }
            });
        }
    }
    /**
     * A stored boolean, read under GTConfig's keyPrefix plus a fixed suffix, suppresses the dialog
     * once set. The dialog is built once, then reused on later calls, and its result callback does
     * nothing.
     */
    public final void showRewardDialog() {
         boolean hasShown = GTConfig.instance().getBooleanRaw(GTConfig.instance().keyPrefix + StringDecoder.decode("", ""), false);
        if(hasShown){
            return;
        }
        if (rewardDialog == null) {
            rewardDialog = new RewardDialog(this, signRewards);
            rewardDialog.setResultCallback(new DialogResultListener() {
                @Override
                public void onResult(LoadingDialog dialog) {
                }
            });
        }
        rewardDialog.show();
    }

    /**
     * ClickGuard drops taps that come too quickly. In mode 0, the right title, user button, cash
     * card and luke card all open the same screen through openPrayChristianTimed with 202 and 2
     * instead of their usual targets.
     */
    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick())
        {
            return;
        }
        if (v.getId() == R.id.title_left_btn) {
            finish();
        }  else if (v.getId() == R.id.right_title) {
            if(GTConfig.instance().getMode() == 0) {
                ActivityManager.openPrayChristianTimed(this, 202,2);
            }else{
                ActivityManager.openFinishBarrier(this,5);
            }
        }else if (v.getId() == R.id.user_btn) {
            if(GTConfig.instance().getMode() == 0) {
                ActivityManager.openPrayChristianTimed(this, 202,2);
            }else{
                openCampaignPage();
            }
        }else if (v.getId() == R.id.user_type_rule) {
            showRulesDialog();
        }else if (v.getId() == R.id.rl_index_cash){
            if(GTConfig.instance().getMode() == 0){
                ActivityManager.openPrayChristianTimed(this, 202,2);
            }else{
                // Builds a three-entry action record, one entry holding an empty string, and hands
                // it to openCognitiveSlideDefault. The luke card branch below builds its record
                // the same way.
                CampaignDistribute action = new CampaignDistribute();
                String url= StringDecoder.decode("", "");
                action.put(StringDecoder.decode("", ""),url);
                action.put(StringDecoder.decode("", ""),"");
                action.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                ActivityManager.openCognitiveSlideDefault(mContext,action);
            }
        }else if (v.getId() == R.id.rl_index_luke_draw) {
            if(GTConfig.instance().getMode() == 0) {
                ActivityManager.openPrayChristianTimed(this, 202,2);
            }else{
                CampaignDistribute action = new CampaignDistribute();
                String url= StringDecoder.decode("", "");
                action.put(StringDecoder.decode("", ""),url);
                action.put(StringDecoder.decode("", ""),"");
                action.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
                ActivityManager.openCognitiveSlideDefault(mContext,action);
            }
        }else if (v.getId() == R.id.task_day_title) {
            // The three tab titles pass their own id to switchTab.
            switchTab(v.getId());
        } else if (v.getId() == R.id.task_page_title) {
            switchTab(v.getId());
        } else if (v.getId() == R.id.task_time_title) {
            switchTab(v.getId());
        }

    }
    /**
     * Each branch first compares mCurrentTag, which the show methods set, with a fixed tag, and
     * returns without restyling on a match. The day title shows the fragment for pageTasks, the
     * time title shows the one for dayTasks, and any other id, including taskPageTitle, shows the
     * one for rewardTasks.
     */
    public final void switchTab(int viewId) {
        if (viewId == R.id.task_day_title) {

            if (mCurrentTag.equals(StringDecoder.decode("", ""))) {
                return;
            }

            taskDayTitle.setTextColor(mContext.getResources().getColor(R.color.forwarddeputy));
            taskPageTitle.setTextColor(mContext.getResources().getColor(R.color.haircivil));
            taskTimeTitle.setTextColor(mContext.getResources().getColor(R.color.haircivil));
            taskDayTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.sincevacation);
            taskPageTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.desertcopy);
            taskTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.desertcopy);
            // The first two branches set a drawable background on the fragment area. The last
            // branch sets a solid colour instead.
            contentFragmentView.setBackgroundResource(R.drawable.theoryhi);

            showPageFragment();
        } else if (viewId == R.id.task_time_title) {

            if (mCurrentTag.equals(StringDecoder.decode("", ""))) {
                return;
            }

            taskTimeTitle.setTextColor(mContext.getResources().getColor(R.color.forwarddeputy));
            taskPageTitle.setTextColor(mContext.getResources().getColor(R.color.haircivil));
            taskDayTitle.setTextColor(mContext.getResources().getColor(R.color.haircivil));
            taskTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.sincevacation);
            taskPageTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.desertcopy);
            taskDayTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.desertcopy);
            contentFragmentView.setBackgroundResource(R.drawable.theoryhi);
            showDayFragment();
        }
        else
        {
            if (mCurrentTag.equals(StringDecoder.decode("", ""))) {
                return;
            }

            taskTimeTitle.setTextColor(mContext.getResources().getColor(R.color.haircivil));
            taskDayTitle.setTextColor(mContext.getResources().getColor(R.color.haircivil));
            taskPageTitle.setTextColor(mContext.getResources().getColor(R.color.forwarddeputy));
            taskTimeTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.desertcopy);
            taskDayTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.desertcopy);
            taskPageTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.mipmap.sincevacation);

            contentFragmentView.setBackgroundColor(getResources().getColor(R.color.fulloil));

            showTimeFragment();
        }
    }

    public void showDayFragment() {
        // mCurrentTag is set before the lookup, so the fragment is found under that tag and
        // switchTab's next comparison sees it as current. newInstance runs only when no fragment
        // with that tag exists yet.
        mCurrentTag = StringDecoder.decode("", "");
        dayFragment = (DayFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (dayFragment == null) {
            dayFragment = DayFragment.newInstance(dayTasks);
        }
        showFragment(dayFragment);
    }

    public void showPageFragment() {
        mCurrentTag = StringDecoder.decode("", "");
        taskListFragment = (TaskListFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (taskListFragment == null) {
            taskListFragment = TaskListFragment.newInstance(pageTasks);
        }
        showFragment(taskListFragment);
    }
    public void showTimeFragment() {
        mCurrentTag = StringDecoder.decode("", "");
        rewardFragment = (RewardFragment) mFragmentManager.findFragmentByTag(mCurrentTag);
        if (rewardFragment == null) {
            rewardFragment = RewardFragment.newInstance(rewardTasks);
        }
        showFragment(rewardFragment);
    }


    public void openCampaignPage() {

        // The page address defaults to a fixed string and is replaced by a field of userInfo
        // whenever userInfo is present. pointsRate is passed along with it.
        String pageUrl=StringDecoder.decode("", "");
        if(userInfo!=null){
            pageUrl=userInfo.getString(StringDecoder.decode("", ""));
        }
        ActivityManager.openWeighBlameForResult(this,pageUrl,pointsRate);
    }
    /**
     * Returns early when ConsumeStatus.mode is 2, when userInfo is null, or when the balance is
     * not above 100.
     */
    public final void openConfirmDialog() {
        if(ConsumeStatus.mode == 2){
            return;
        }
        if( userInfo == null) {
            return;
        }
        // For example, a balance of 100 returns without a dialog and 100.5 continues. Because the
        // test is written as not-greater-than, a value that is not a number also returns.
        float money = NumberUtils.parseFloat(userInfo.getString(StringDecoder.decode("", ""))) ;
        if(!(money > 100.0F)){
            return;
        }
        // The amount shown in the dialog is taken from userPointsUsd's displayed text with one
        // substring removed, so it reflects the last updatePointsView call.
        String money2=userPointsUsd.getText().toString().replace(StringDecoder.decode("", ""),"");
        CommonDialog2.Builder builder = new CommonDialog2.Builder();
        builder.setIconRes(R.mipmap.timebeach);//设置图标
        builder.setTitle(QuiteRepresent.getAppString(R.string.examinesatisfy));//设置标题
        builder.setContent(QuiteRepresent.getAppString(R.string.partywithin, money2));//设置内容
        builder.setButton1Text(QuiteRepresent.getAppString(R.string.strugglecitizen));

        confirmDialog=builder.build(this);
        confirmDialog.setOnClickListener(new DialogClickListener(){

            @Override
            public void onClick(int id) {
                // Only the first button reacts. It dismisses the dialog before launching the next
                // screen for a result.
                if(id == R.id.tv_dialog_btn1){
                    confirmDialog.dismiss();
                    ActivityManager.openImprovementTicketForResult(TruthServeActivity.this,"",10,StringDecoder.decode("", ""));
                }

            }
        });

        confirmDialog.show();
    }
    public void showRulesDialog() {
        // An empty cache shows the loading popup and fetches with isShow true. loadRules then
        // calls back into this method, which opens the dialog once rulesContent is non-empty.
        if(rulesContent==null||TextUtils.isEmpty(rulesContent)){
            showLoading();
            loadRules(true);
        }else{
            // A new RulesDialog is created on each call that has text. onDestroy dismisses only
            // the latest one.
            rulesDialog = new RulesDialog(this, rulesContent);
            rulesDialog.show();
        }
    }
    public final void loadRules(final boolean isShow) {
        try {
            // optInt gives 0 when the config has no such entry. The outer catch treats a failure
            // while starting the request the same way as onFailure.
            int type = ConfigUtil.instance().mConfigObject.optInt(StringDecoder.decode("", ""));
            ApiService apiRequestService = new ApiService();
            apiRequestService.fetchRush(this,type, new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    // hideLoading runs even when isShow was false and no loading popup was shown.
                    hideLoading();
                    try {
                        FrustrationScholarship list = (FrustrationScholarship) result;
                        // Only the first item is used. Any exception, including a failed cast of
                        // the result, is swallowed and leaves rulesContent unchanged.
                        if (list != null && list.getItem(0) != null) {
                            CampaignDistribute data = list.getItem(0);
                            rulesContent = data.getString(StringDecoder.decode("", ""));
                            if (isShow) {
                                showRulesDialog();
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    // The toast appears only for a fetch the user asked for. The background fetch
                    // from initLayoutView fails without a message.
                    if (isShow) {
                        showToastPopWindow(QuiteRepresent.getAppString(R.string.soupnone));
                    }
                    hideLoading();
                }
            });
        } catch (Exception e) {
            if (isShow) {
                showToastPopWindow(QuiteRepresent.getAppString(R.string.soupnone));
            }
            hideLoading();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing dialogs that are still showing keeps them from outliving the destroyed
        // activity, which Android would report as a leaked window.
        if (rulesDialog != null && rulesDialog.isShowing()) {
            rulesDialog.dismiss();
        }
        if (rewardDialog != null && rewardDialog.isShowing()) {
            rewardDialog.dismiss();
        }
    }
}
