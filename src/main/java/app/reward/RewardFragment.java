package app.reward;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.api2.ApiClient;
import app.banner.BannerDialog;
import app.callback4.RemoteConfig;
import app.callback4.ResultCallback;
import app.json.JsonUtils;
import app.log2.LogUtil;
import app.search.BaseActivity;
import app.task.list.TaskListAdapter;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.ui.prompt.PromptDialog;
import app.widgets.DialogClickListener;
import app.widgets.LoadingDialog;

import bean.unlike.GrantThat;
import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import expand.market.abuse.owner.QuiteRepresent;

import f4.RxBus;

import famous.coverage.secretary.instance.FrustrationScholarship;

import functional.ThrowingConsumer;

import image.assets.AssetBitmaps;

import move.incorporate.ceiling.lab.PerhapsPeak;

import no.ClickGuard;

import org.json.JSONException;
import org.json.JSONObject;

import run.feeling.analyst.WonderfulSake;

import scheme.visitor.FrustrationOperating;

import util.time.DateFormatHelper;

import taskcenter.TaskAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RewardFragment extends BaseFragment implements View.OnClickListener {
    public final String argumentKey = StringHelper.combine("", "");
    public GrantThat topTaskList;
    public TextView topLayoutBtn;
    public TextView topLayoutExpire;
    public View topLayoutBtnLayout;
    public WonderfulSake errorLayout;
    public View animLayout;
    public TextView userLoginText;
    public TextView loginTips;
    public View centerFinishLayout;
    public View topLayout;
    public View newTaskContent;
    public TextView finishViewButton;
    public TextView topLayout2Button;
    public TextView finishNumView;
    public TextView topLayout3Text;
    public TextView topLayout3Expire;
    public View topLayout2;
    public View topLayout3;
    public View userLoginLayout;
    public TaskAdapter rewardAdapter;
    public TaskListAdapter taskAdapter;
    public FrustrationOperating countdownView;
    public GrantThat rewardListView;
    public ApiClient rewardApi;
    public FrustrationScholarship taskList;
    public FrustrationScholarship finishList;
    public FrustrationScholarship pendingList;
    public LinearLayoutManager layoutManager;
    public int rewardCount = 0;
    public int finishCount = 0;
    public int rewardStep = 0;
    public long expireTime = 0;
    public boolean autoShowDialog = false;
    public PromptDialog promptDialog;

    public static RewardFragment newInstance(FrustrationScholarship finishList) {
        RewardFragment fragment = new RewardFragment();
        Bundle args = new Bundle();
        args.putParcelable(StringHelper.combine("", ""), finishList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public int getLayoutId() {
        return hyh.ph.bn.R.layout.expresstarget;
    }

    @Override
    public void initViews() {
        topTaskList = (GrantThat) rootView.findViewById(hyh.ph.bn.R.id.top_layout2_task_list);
        layoutManager = new LinearLayoutManager(this.getActivity());
        topTaskList.setLayoutManager(layoutManager);
        topTaskList.setNestedScrollingEnabled(false);
        rewardListView = (GrantThat) rootView.findViewById(hyh.ph.bn.R.id.lv_reward_list);
        layoutManager = new LinearLayoutManager(this.getActivity());
        rewardListView.setLayoutManager(layoutManager);
        rewardListView.setNestedScrollingEnabled(false);
        topLayout = rootView.findViewById(hyh.ph.bn.R.id.top_layout);
        topLayoutBtnLayout = rootView.findViewById(hyh.ph.bn.R.id.top_layout_btn_layout);
        topLayoutBtn = (TextView) rootView.findViewById(hyh.ph.bn.R.id.top_layout_btn);
        topLayoutExpire = (TextView) rootView.findViewById(hyh.ph.bn.R.id.top_layout_expire);
        userLoginText = (TextView) rootView.findViewById(hyh.ph.bn.R.id.user_login_text);
        loginTips = (TextView) rootView.findViewById(hyh.ph.bn.R.id.user_login_tips);
        centerFinishLayout = rootView.findViewById(hyh.ph.bn.R.id.center_finish_layout);
        topLayout2 = rootView.findViewById(hyh.ph.bn.R.id.top_layout2);
        userLoginLayout = rootView.findViewById(hyh.ph.bn.R.id.user_login_layout);
        finishViewButton = (TextView) rootView.findViewById(hyh.ph.bn.R.id.finish_view_btn);
        finishNumView = (TextView) rootView.findViewById(hyh.ph.bn.R.id.finish_num_view);
        topLayout2Button = (TextView) rootView.findViewById(hyh.ph.bn.R.id.top_layout2_btn);
        topLayout3 = rootView.findViewById(hyh.ph.bn.R.id.top_layout3);
        topLayout3Text = (TextView) rootView.findViewById(hyh.ph.bn.R.id.top_layout3_text);
        topLayout3Expire = (TextView) rootView.findViewById(hyh.ph.bn.R.id.top_layout3_expire);
        countdownView = (FrustrationOperating) rootView.findViewById(hyh.ph.bn.R.id.top_layout2_count_time);
        animLayout = rootView.findViewById(hyh.ph.bn.R.id.animLayout);
        errorLayout = (WonderfulSake) rootView.findViewById(hyh.ph.bn.R.id.error_layout);
        newTaskContent = rootView.findViewById(hyh.ph.bn.R.id.new_task_content_layout);
        topLayoutBtnLayout.setOnClickListener(this);
        finishViewButton.setOnClickListener(this);
        topLayout2Button.setOnClickListener(this);
        errorLayout.setClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                animLayout.setVisibility(View.VISIBLE);
                newTaskContent.setVisibility(View.GONE);
                errorLayout.setVisibility(View.GONE);
                refreshData(RewardFragment.this, false);
            }
        });
        topLayout.setBackgroundDrawable(AssetBitmaps.loadDrawable(QuiteRepresent.getApp(), PerhapsPeak.activity_img_kv_bg));
    }

    @Override
    public void initData() {
        taskAdapter = new TaskListAdapter(this.getActivity(), topTaskList);
        topTaskList.setAdapter(taskAdapter);
        rewardAdapter = new TaskAdapter(this.getActivity(), rewardListView);
        rewardListView.setAdapter(rewardAdapter);
        rewardApi = new ApiClient(this.hostActivity);
        taskList = new FrustrationScholarship();
        finishList = new FrustrationScholarship();
        pendingList = new FrustrationScholarship();
        this.resetLayout();
    }

    /**
     * 订阅重新加载的消息
     */
    @Override
    public void onRetry() {
        //注册需要订阅的消息
        this.addSubscription(
                RxBus.getInstance().toObservable(StringHelper.combine("", ""), Bundle.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<Bundle>() {

                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        if (errorLayout != null && errorLayout.getVisibility() == View.VISIBLE) {
                            RewardFragment.this.onClick(RewardFragment.this.errorLayout.retryButton);
                        }
                    }
                }));
        this.addSubscription(
                RxBus.getInstance().toObservable(StringHelper.combine("", ""), String.class).q(AndroidSchedulers.mainThread()).u(new ThrowingConsumer<String>() {

                    @Override
                    public void accept(String s) throws Exception {
                        refreshData(RewardFragment.this,true);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == hyh.ph.bn.R.id.top_layout_btn_layout) {
            if (GTConfig.instance().getMode() == 0) {
                ActivityManager.openPrayChristianTimed(hostActivity, 202, 2);
            } else if (!GTConfig.instance().loginFlag) {
                this.openLogin();
            } else if (!GTConfig.instance().accountBound) {
                this.openMission();
            } else {
                this.claimReward();
            }
        } else if (id == hyh.ph.bn.R.id.finish_view_btn) {
            ActivityManager.openTvVirus(hostActivity, rewardCount, finishList);
        } else if (id == hyh.ph.bn.R.id.top_layout2_btn) {
            (new BannerDialog(hostActivity)).show();
        }
    }

    public static void refreshData(RewardFragment fragment, boolean isRefresh) {
        fragment.loadData(isRefresh);
    }

    public static void applyFinishState(RewardFragment fragment) {
        fragment.updateFinishState();
    }

    public final void loadData(boolean isRefresh) {
        rewardApi.queryAccountInfo(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (JsonUtils.isJsonWrapped(object.toString())) {
                    try {
                        LogUtil.debug(StringHelper.combine("", "") + object);
                        JSONObject retObj = new JSONObject(object.toString());
                        if (!retObj.isNull(StringHelper.combine("", ""))) {
                            JSONObject dataJson = retObj.getJSONObject(StringHelper.combine("", ""));
                            rewardCount = dataJson.optInt(StringHelper.combine("", ""));
                            autoShowDialog = dataJson.optBoolean(StringHelper.combine("", ""));
                            finishCount = dataJson.optInt(StringHelper.combine("", ""));
                            rewardStep = dataJson.optInt(StringHelper.combine("", ""));
                            expireTime = dataJson.optLong(StringHelper.combine("", ""));
                            if (!dataJson.isNull(StringHelper.combine("", ""))) {
                                taskList.reset();
                                JsonUtils.addScholarshipStrings(taskList, dataJson.optJSONArray(StringHelper.combine("", "")));
                            }
                            if (!dataJson.isNull(StringHelper.combine("", ""))) {
                                finishList.reset();
                                JsonUtils.addScholarshipStrings(finishList, dataJson.optJSONArray(StringHelper.combine("", "")));
                            }
                            if (!dataJson.isNull(StringHelper.combine("", ""))) {
                                pendingList.reset();
                                JsonUtils.addScholarshipStrings(pendingList, dataJson.optJSONArray(StringHelper.combine("", "")));
                            }
                        }
                        updateFinishState();
                        if (!isRefresh && rewardCount > 0 && autoShowDialog) {
                            showRedeemDialog();
                        }

                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtil.debug(StringHelper.combine("", "") + errorCode + StringHelper.combine("", "") + errorMsg);
                animLayout.setVisibility(View.GONE);
                errorLayout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void resetLayout() {
        animLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        newTaskContent.setVisibility(View.VISIBLE);
        topLayout.setVisibility(View.VISIBLE);
        topLayout2.setVisibility(View.GONE);
        topLayout3.setVisibility(View.GONE);
        topLayoutExpire.setVisibility(View.GONE);
        topLayout3Expire.setVisibility(View.GONE);
        if (GTConfig.instance().getMode() == 0) {
            topLayoutBtn.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.fatinsurance));
            loginTips.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.europeansignificance));
            String str = QuiteRepresent.getAppString(hyh.ph.bn.R.string.attractconservative);
            SpannableString spanStr = new SpannableString(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", "")));
            spanStr.setSpan(span, str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            userLoginText.setText(spanStr);
        } else {
            if (!GTConfig.instance().loginFlag) {
                topLayoutBtn.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.personalweapon));
                loginTips.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.profitdate));
                String str = QuiteRepresent.getAppString(hyh.ph.bn.R.string.exactdescription);
                SpannableString spanStr = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", "")));
                spanStr.setSpan(span, str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                userLoginText.setText(spanStr);
            } else if (!GTConfig.instance().accountBound) {
                topLayoutBtn.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.ariseadvance));
                loginTips.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.neverthelessignore));
                String str = QuiteRepresent.getAppString(hyh.ph.bn.R.string.cooksuit);
                SpannableString spanStr = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", "")));
                spanStr.setSpan(span, str.length() - 4, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                userLoginText.setText(spanStr);
            } else {
                animLayout.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
                newTaskContent.setVisibility(View.GONE);
                loadData(false);
            }
        }
    }

    public final void openLogin() {
        ActivityManager.verifyAndOpenWageBreakfast(hostActivity);
    }

    public final void openMission() {
        ActivityManager.verifyAndHandleBalanceRefresh(hostActivity, 0.0, true);
    }

    public final void claimReward() {
        LoadingDialog.showForActivity(hostActivity);
        rewardApi.reportSession(new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                String json = (String) object;
                LoadingDialog.dismissCurrent();
                if (JsonUtils.isJsonWrapped(json)) {
                    try {
                        JSONObject resultObject = new JSONObject(json);
                        String code = resultObject.getString(StringHelper.combine("", ""));
                        if (code.equals(StringHelper.combine("", ""))) {
                            ((BaseActivity) RewardFragment.this.hostActivity).showToastPopWindow(QuiteRepresent.getAppString(hyh.ph.bn.R.string.powerfulheritage));
                            refreshData(RewardFragment.this, false);
                        }
                    } catch (JSONException e) {

                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LoadingDialog.dismissCurrent();
                ((BaseActivity) RewardFragment.this.hostActivity).showToastPopWindow(QuiteRepresent.getAppString(hyh.ph.bn.R.string.affordemployment));
            }
        });
    }

    public final void updateFinishState() {
        animLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        newTaskContent.setVisibility(View.VISIBLE);

        centerFinishLayout.setVisibility(View.VISIBLE);
        userLoginLayout.setVisibility(View.GONE);
        topLayoutBtn.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.breadgolf));

        topLayoutExpire.setVisibility(View.VISIBLE);
        topLayout3Expire.setVisibility(View.VISIBLE);
        topLayoutExpire.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.concernedfabric, DateFormatHelper.getInstance().formatDate(expireTime)));
        topLayout3Expire.setText(QuiteRepresent.getAppString(hyh.ph.bn.R.string.concernedfabric, DateFormatHelper.getInstance().formatDate(expireTime)));

        if (taskList != null && taskList.getItemCount() >= 1) {
            finishNumView.setText("" + finishCount);
            if (finishCount > 0) {
                finishNumView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            } else {
                finishNumView.setTextColor(Color.parseColor(StringHelper.combine("", "")));
            }
            long curTimeMillis = System.currentTimeMillis();
            LogUtil.debug(StringHelper.combine("", "") + curTimeMillis + StringHelper.combine("", "") + expireTime);
            if (curTimeMillis < expireTime) {
                topLayout.setVisibility(View.GONE);
                topLayout2.setVisibility(View.VISIBLE);
                topLayout3.setVisibility(View.GONE);
                CampaignDistribute item = taskList.getItem(0);
                if (item != null) {
                    long endTimeMillis = item.getLongValue(StringHelper.combine("", "")) - curTimeMillis;
                    countdownView.startHourCountdown(endTimeMillis);
                }
                countdownView.setVisibility(View.VISIBLE);
                refreshTaskList();
                refreshRewardList();
            } else {
                topLayout.setVisibility(View.GONE);
                topLayout2.setVisibility(View.GONE);
                topLayout3.setVisibility(View.VISIBLE);
                String str = QuiteRepresent.getAppString(hyh.ph.bn.R.string.educationalcloud);
                SpannableString spanStr = new SpannableString(str);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringHelper.combine("", "")));
                spanStr.setSpan(span, 2, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                topLayout3Text.setText(spanStr);
                refreshRewardList();
            }
        } else {
            refreshRewardList();
        }
    }

    public final void refreshTaskList() {
        if (taskList != null && taskAdapter != null) {
            taskAdapter.setData(taskList);
            topTaskList.setVisibility(View.VISIBLE);
        }
    }

    public void refreshRewardList() {
        if (rewardListView == null) {
            return;
        }
        if (rewardAdapter != null) {
            rewardAdapter.updateData(pendingList);
            rewardAdapter.setCampaignId(rewardStep);
        }
        if (pendingList.getItemCount() > 0) {
            rewardListView.setVisibility(View.VISIBLE);
        } else {
            rewardListView.setVisibility(View.GONE);
        }
    }

    public void showRedeemDialog() {
        if (promptDialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setTitle(QuiteRepresent.getAppString(hyh.ph.bn.R.string.transitionjustify));
            builder.setContent(QuiteRepresent.getAppString(hyh.ph.bn.R.string.suggestionsafety, rewardCount));
            builder.setButton2Text(QuiteRepresent.getAppString(hyh.ph.bn.R.string.belttwelve));
            BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
            if (activity != null) {
                promptDialog = builder.build(activity);
                promptDialog.setClickListener(new DialogClickListener() {

                    @Override
                    public void onButtonClick(int id) {
                        if (id == hyh.ph.bn.R.id.tv_dialog_btn2) {
                            ActivityManager.openTvVirus(hostActivity, rewardCount, finishList);
                        }
                    }
                });
            }
        }
        if (promptDialog != null) {
            promptDialog.show();
            promptDialog.contentView.setTextColor(this.getResources().getColor(hyh.ph.bn.R.color.discussfinance));
            promptDialog.button2.setBackgroundResource(hyh.ph.bn.R.drawable.paintcooking);
        }
    }
}
