/*
 * Chooses and displays promotional campaigns for the current screen and carries out the action a
 * user picks from one. loadCampaign checks the cooldown for a numbered slot, posts a request, and
 * passes the returned payload to showCampaigns, which either starts the confirm path
 * (showTaggedCampaign, then handleResponse through PromotionCallback and RetryCallback) or picks
 * an item with showNextCampaign. applyCampaign and applyScholarship record the tag with
 * RateLimiter and persist the tag, the item JSON and an index in GTConfig, then open one of five
 * dialogs on the UI thread. The dialog fields are shared state: isAnyDialogShowing reads them so a
 * new campaign is not requested while one is visible, and each show method only displays its
 * dialog when the current activity is a live WoundPastActivity.
 */
package app.promotion;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import app.ad.AdDialog;

import app.api2.ApiClient;

import app.search.BaseActivity;

import bean.up.grass.imply.CampaignItem;

import callback.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import app.records.AppConstants;

import app.ui.panel.CouponDialog;

import dialog.DialogUtil;

import expand.market.abuse.owner.AppResources;

import famous.coverage.secretary.instance.CampaignGroup;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import app.json.JsonUtils;

import app.ratelimit.RateLimiter;

import ui.dialog2.LoadingDialog;

import app.log2.LogUtil;

import move.incorporate.approximately.ie.WoundPastActivity;

import app.network2.ApiService;

import app.scholarship.JsonScholarshipParser;

import ixdano.remainder.AppState;

import pi.BasePresenter;

import registry.ActivityRegistry;

import promo.dialog.RewardDialog;

import scandal.note.animal.woman.InfoResponse;

import app.settings2.SettingsDispatcher;

import app.text2.StringHelper;

import app.widgets.DialogClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity and gson fields used below are not declared here, so they come from BasePresenter.
 */
public class PromotionManager extends BasePresenter {

    /**
     * Rebuilt by loadTags from the non-empty string field of each tag-type campaign; it is cleared
     * first, so entries never carry over between calls.
     */
    public List<String> tags = new ArrayList<String>();

    /**
     * Replaced wholesale by loadTags; the constructor's empty group keeps it non-null before the
     * first load.
     */
    public CampaignGroup campaigns;
    /**
     * The list, grid, rating and detail dialogs are each created on first use by their show method
     * and then reused, with fresh data bound on every call; isAnyDialogShowing checks all five
     * fields.
     */
    public AdDialog distributeDialog = null ;
    /**
     * Unlike the other dialogs, this one is rebuilt on every showConfirm call and set back to null
     * once a button is clicked.
     */
    public DialogUtil alertDialog = null ;
    public LoadingDialog listDialog = null;
    public RewardDialog gridDialog = null;
    public CouponDialog detailDialog = null;

    /**
     * Assigned only in showTaggedCampaign, which replaces it on each match;
     * PromotionCallback.onValueRemoved reads it to fetch the follow-up list, so that method needs
     * showTaggedCampaign to have run first.
     */
    public ApiClient requestDialog ;


    /**
     * Keeps the activity that dialogs are built against; whether they are shown depends on the
     * current foreground activity, which is looked up separately each time.
     */
    public PromotionManager(Activity activity) {
        campaigns = new CampaignGroup() ;
        this.activity = activity ;

    }

    //region common
    public void showConfirm(final CampaignItem item) {
        // Title and message text are read from the item's own fields.
        String title = item.getString(StringHelper.combine("","")) ;
        String message = item.getString(StringHelper.combine("","")) ;
        // The dialog is built on the activity AppActivities reports as current, not on the stored
        // activity.
        final BaseActivity current = (BaseActivity) AppActivities.getSingleton().currentActivity();
        // Builds a fresh confirm dialog each call, replacing any earlier reference; both button
        // labels come from string resources.
        alertDialog = DialogUtil.createConfirmDialog(current,true, title, message, AppResources.getAppString(R.string.naturallyyou), AppResources.getAppString(R.string.kindobject), new DialogClickListener() {
            @Override
            public void onClick(int which) {
                try{
                    // Clearing the reference after dismissal stops isAnyDialogShowing from
                    // counting this dialog and makes the next showConfirm build a new one.
                    alertDialog.dismiss();
                    if(alertDialog != null){ alertDialog = null ; }
                    // Only the positive button runs the item's action; any other button just
                    // closes the dialog, and exceptions thrown by the action are swallowed by the
                    // surrounding catch.
                    if(which == R.id.action_btn_pos)
                    {
                        handleAction(current, item);
                    }
                }catch (Exception e){

                }
            }
        });

        // The dialog is shown only when the current activity is alive, the dialog is not already
        // up, and that activity is a WoundPastActivity; otherwise it is built but stays hidden.
        if (current != null && !current.isFinishing()) {
            if(!alertDialog.isShowing())
            {
                if(current instanceof WoundPastActivity){
                    alertDialog.show();
                }
            }
        }

    }

    public final void showListDialog(CampaignGroup item){
        // Created once and reused, so later calls only rebind data.
        if (listDialog == null){
            listDialog = new LoadingDialog(activity);
            listDialog.setCancelable(false);
            listDialog.setCanceledOnTouchOutside(true);
        }
        // Data is rebound even when the checks below fail, so a reused dialog always holds the
        // latest group and this manager.
        listDialog.setData(item, this);
        final BaseActivity current = (BaseActivity) AppActivities.getSingleton().currentActivity();

        if (current != null && !current.isFinishing()) {
            if(!listDialog.isShowing()){
                if(current instanceof WoundPastActivity){
                    // On top of the showConfirm checks, the activity's mCurrentTag must equal a
                    // configured value before the list dialog appears.
                    if (current.mCurrentTag.equals(StringHelper.combine("",""))) listDialog.show();
                }

            }
        }
    }

    public final void showGridDialog(CampaignGroup item){
        if (gridDialog == null){
            gridDialog = new RewardDialog(activity);
            gridDialog.setCancelable(false);
            gridDialog.setCanceledOnTouchOutside(true);
        }
        // The campaign group is bound together with this manager before any visibility check.
        gridDialog.setCampaign(item, this);
        final BaseActivity current = (BaseActivity) AppActivities.getSingleton().currentActivity();

        if (current != null && !current.isFinishing() ) {
            // The mCurrentTag check runs before the showing check here, but the dialog needs the
            // same set of conditions as showListDialog.
            if (current.mCurrentTag.equals(StringHelper.combine("",""))){
                if(!gridDialog.isShowing()){
                    if(current instanceof WoundPastActivity){
                        gridDialog.show();
                    }
                }
            }

        }
    }

    public final void showRatingDialog(CampaignItem item){
        if (distributeDialog == null){
            distributeDialog = new AdDialog(activity);
            distributeDialog.setCancelable(false);
            distributeDialog.setCanceledOnTouchOutside(true);
        }
        // The item is wrapped with CampaignDistribute.of before binding; unlike the list, grid and
        // detail dialogs, this one has no mCurrentTag check.
        distributeDialog.bindAd(bean.up.grass.imply.CampaignDistribute.of(item), this);
        final BaseActivity current = (BaseActivity) AppActivities.getSingleton().currentActivity();

        if (current != null && !current.isFinishing()) {
            if(!distributeDialog.isShowing()){
                if(current instanceof WoundPastActivity){
                    distributeDialog.show();
                }
            }
        }

    }

    public final void showDetailDialog(CampaignGroup item, String tag){
        if (detailDialog == null){
            detailDialog = new CouponDialog(activity);
            detailDialog.setCancelable(false);
            detailDialog.setCanceledOnTouchOutside(true);
        }
        // tag is handed through to the dialog; applyScholarship calls this method with one of two
        // fixed values, chosen by a field of the group's first item.
        detailDialog.bindData(item, tag, this);
        final BaseActivity current = (BaseActivity) AppActivities.getSingleton().currentActivity();

        if (current != null && !current.isFinishing() ) {
            if(!detailDialog.isShowing()){
                if(current instanceof WoundPastActivity){
                    if (current.mCurrentTag.equals(StringHelper.combine("",""))) detailDialog.show();
                }
            }

        }
    }
    //endregion

    //region handle action
    public void handleAction(final Activity activity, CampaignItem item) {
        // The item's action string selects a branch; an empty action drops to the URL branch
        // below. Nearly every path ends with the stat call at the bottom, the two early returns in
        // the site branch being the exceptions.
        String action = item.getString(StringHelper.combine("",""));
        if(!action.equals("")){
            if (action.equals(StringHelper.combine("",""))) {
                // Only user type 0 opens a page here; any other type opens nothing, though the
                // stat is still sent.
                if (GTConfig.instance().getUserType() == 0) {
                    ActivityManager.openByKey(activity, StringHelper.combine("",""));
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                if (GTConfig.instance().getUserType() == 0) {
                    // The startForResult call with 200 and 1 recurs for user type 0 across several
                    // branches.
                    ActivityManager.startForResult(activity, 200, 1);
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                // Three-way split by user type, repeated in several branches: 0 runs
                // startForResult, 2 runs a CampaignFlow without a view, and any other type opens a
                // branch-specific page.
                if (GTConfig.instance().getUserType() == 0) {
                    ActivityManager.startForResult(activity, 200, 1);
                } else if(GTConfig.instance().getUserType() == 2 ){
                    CampaignFlow iapFlow = new CampaignFlow(activity);
                    iapFlow.startFlowNoView(1,StringHelper.combine("",""));
                }else {
                    ActivityManager.openWithParams(activity, 1, 10);
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                if (GTConfig.instance().getUserType() == 0) {
                    ActivityManager.startForResult(activity, 200 , 1);
                } else if (GTConfig.instance().getUserType() == 2 ){
                    CampaignFlow iapFlow = new CampaignFlow(activity);
                    iapFlow.startFlowNoView(1,StringHelper.combine("",""));
                }
                else {
                    ActivityManager.openWithAmount(activity, 0.0);
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                // Finds the home WoundPastActivity registered under its simple name plus
                // AppState.mainNum; when none is registered nothing happens besides the stat.
                final WoundPastActivity actHome = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName()+ AppState.mainNum);
                if(actHome != null){
                    String strTabSearch = StringHelper.combine("","");
                    // This tab switch passes an empty second argument, while the later tab
                    // branches pass a configured value.
                    actHome.switchTab(strTabSearch,"");
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                ActivityManager.openDefault(activity);
            } else if (action.equals(StringHelper.combine("",""))) {
                final WoundPastActivity actHome1 = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName()+ AppState.mainNum);
                if(actHome1 != null){
                    String strTabDiscover =StringHelper.combine("","");
                    actHome1.switchTab(strTabDiscover,"");
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                if (GTConfig.instance().getUserType() == 0) {
                    ActivityManager.startForResult(activity, 200 , 1);
                }else if (GTConfig.instance().getUserType() == 2 ){
                    CampaignFlow iapFlow = new CampaignFlow(activity);
                    iapFlow.startFlowNoView(1,StringHelper.combine("",""));
                } else {
                    ActivityManager.openWithExtras(activity,null,null);
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                // Same registry lookup as above, but the tab switch also carries a second
                // configured argument.
                final WoundPastActivity actHome7 = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName()+ AppState.mainNum);
                if(actHome7 != null){
                    String strTabDiscover =StringHelper.combine("","");
                    actHome7.switchTab(strTabDiscover,StringHelper.combine("",""));
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                final WoundPastActivity actHome8 = (WoundPastActivity) ActivityRegistry.get(WoundPastActivity.class.getSimpleName()+ AppState.mainNum);
                if(actHome8 != null){
                    String strTabMyFav =StringHelper.combine("","");
                    actHome8.switchTab(strTabMyFav,StringHelper.combine("",""));
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                // Settings are entered through a new SettingsDispatcher with false as the second
                // argument.
                SettingsDispatcher settingsHelper = new SettingsDispatcher();
                settingsHelper.checkAndEnter(activity,false);
            } else if (action.equals(StringHelper.combine("",""))) {
                if (GTConfig.instance().getUserType() == 0) {
                    ActivityManager.startForResult(activity, 200 , 1);
                }else if (GTConfig.instance().getUserType() == 2 ){
                    CampaignFlow iapFlow = new CampaignFlow(activity);
                    iapFlow.startFlowNoView(1,StringHelper.combine("",""));
                } else {
                    ActivityManager.openPage(activity);
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                if (GTConfig.instance().getUserType() == 0) {
                    ActivityManager.startForResult(activity, 200 , 1);
                }else if (GTConfig.instance().getUserType() == 2 ){
                    CampaignFlow iapFlow = new CampaignFlow(activity);
                    iapFlow.startFlowNoView(1,StringHelper.combine("",""));
                } else {
                    // Other user types fetch data first; the loading indicator shown here is
                    // hidden again in both callbacks.
                    final BaseActivity current1 = (BaseActivity) activity;
                    current1. showLoading();
                    ApiClient requestCoupons = new ApiClient(activity);
                    // The reply is turned into a string and parsed with the inherited gson into
                    // InfoResponse; isAvailable chooses between openWithResult with its value and
                    // openWithoutResult.
                    requestCoupons.fetchWithChannel(0, new ResultCallback() {
                        @Override
                        public void onResponse(Object response) {
                            current1. hideLoading();
                            try {
                                String jsonObject = response.toString() ;
                                InfoResponse resp = gson.fromJson(jsonObject, InfoResponse.class);
                                if(resp.getData().isAvailable()){
                                    ActivityManager.openWithResult(activity, resp.getData().getValue());
                                }else {
                                    ActivityManager.openWithoutResult(activity,false);
                                }
                            } catch (Exception e) {
                                // Any parse failure, such as a missing data object, shows the same
                                // toast as a request error.
                                current1. showToastPopWindow(AppResources.getAppString(R.string.coverroll));
                            }
                        }
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            current1.showToastPopWindow(AppResources.getAppString(R.string.coverroll));
                            current1. hideLoading();
                        }
                    });
                }
            } else if (action.equals(StringHelper.combine("",""))) {
                // Only user type 2 is special here; type 0 and all other types go to openDirect.
                if (GTConfig.instance().getUserType() == 2 ){
                    CampaignFlow iapFlow = new CampaignFlow(activity);
                    iapFlow.startFlowNoView(1,StringHelper.combine("",""));
                }
                else {
                    ActivityManager.openDirect(activity);
                }
            }
        }
        else
        {
            // With no action the item's URL decides; a null or empty URL opens nothing, but the
            // stat below is still sent.
            String url = item.getString(StringHelper.combine("","")) ;
            if(url == null || "".equals(url)){
                // do nothing
            }else {
                String website = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("",""));
                // The site branch needs a non-empty configured value contained anywhere in the
                // URL; since contains is used, that value followed by any path still matches.
                if (!TextUtils.isEmpty(website) && url.contains(website)) {
                    // Types 1 and "other" both open the site, but only type 1 goes on to the stat;
                    // type 2 and the other types return before it.
                    if (GTConfig.instance().getUserType() == 1) {
                        ActivityManager.openSite(activity , false);
                    } else if (GTConfig.instance().getUserType() == 2 ){
                        CampaignFlow iapFlow = new CampaignFlow(activity);
                        iapFlow.startFlowNoView(1,StringHelper.combine("",""));
                        return;
                    } else {
                        ActivityManager.openSite(activity , false);
                        return;
                    }
                } else {
                    // Any other URL opens in a web page described by a new item: one value is
                    // copied from the source item, the URL is stored as-is, and the remaining keys
                    // get fixed values.
                    CampaignItem newItem = new CampaignItem() ;
                    newItem.put(StringHelper.combine("",""), StringHelper.combine("",""));
                    String webtitle = item.getString(StringHelper.combine("",""));
                    newItem.put(StringHelper.combine("",""), webtitle);
                    newItem.put(StringHelper.combine("",""), StringHelper.combine("",""));
                    newItem.put(StringHelper.combine("",""), "");
                    newItem.put(StringHelper.combine("",""), url);
                    ActivityManager.openWeb(activity,newItem);
                }
            }

        }
        // Reports the item's integer field through sendStatInt; the apply methods send the same
        // kind of stat when a campaign is shown.
        int off = item.getInt(StringHelper.combine("",""));
        ApiService apiService = new ApiService();
        apiService.sendStatInt(this.activity, off, StringHelper.combine("",""));
    }
    //endregion

    //region external methods
    public void loadTags(String type ){
        // Clearing first means a type with no tag campaigns leaves the list empty rather than
        // stale.
        tags.clear();
        // campaigns is replaced even when the parse yields no items.
        campaigns = CampaignGroup.of(JsonScholarshipParser.scholarshipForType(type, AppConstants.TYPE_TAGS));
        if(campaigns.getItemCount() > 0){
            for (int i = 0; i < campaigns.getItemCount(); i++){
                // Items whose field is null or empty are skipped, so tags can end up shorter than
                // the campaign count.
                if (campaigns.getItem(i).getString(StringHelper.combine("","")) != null && campaigns.getItem(i).getString(StringHelper.combine("","")).length() > 0){
                    tags.add(campaigns.getItem(i).getString(StringHelper.combine("","")));
                }

            }
        }
    }
    //endregion

    public void showCampaigns(String type, int code, String tag ){

        // type holds the raw payload here (loadCampaign passes the response string), parsed into
        // the campaigns for code; an empty result ends the call with nothing shown.
        CampaignGroup scholarship = CampaignGroup.of(JsonScholarshipParser.scholarshipForType(type, code));
        if(scholarship.getItemCount() < 1){
            return;
        }

        boolean isConfirm = false;
        // Only the two confirm codes try the tagged path; when it finds a field-3 item it takes
        // over through the ApiClient callback and nothing more happens here, otherwise the normal
        // pick runs with no filtering.
        if (code == AppConstants.TYPE_CONFIRM || code == AppConstants.TYPE_CONFIRM_ALT){
            isConfirm = showTaggedCampaign(type, code, tag);
            if (isConfirm) return;
        }

        showNextCampaign(type, code, tag, false);

    }


    /**
     * True when the cooldown for tag has passed, meaning RateLimiter has no event for tag inside
     * the window; a null item gives false.
     */
    public final boolean isExpired (CampaignItem campaignDistribute, String tag){
        if (campaignDistribute == null) return false;
        String minute = campaignDistribute.getString(StringHelper.combine("",""));
        // The window comes from a numeric string field; an empty string or one configured value
        // counts as no setting, which leaves the 2-hour default below.
        if (minute != null && !minute.equals("") && !minute.equals(StringHelper.combine("",""))) {
            String unit =  campaignDistribute.getString(StringHelper.combine("",""));
            // Example: a field of "30" with the minute unit gives true only when RateLimiter has
            // no event for tag in the last 30 minutes; any other unit reads it as 30 hours.
            int postTime = Integer.parseInt(minute);
            LogUtil.error(StringHelper.combine("","") + minute + StringHelper.combine("","") + postTime + StringHelper.combine("","") + RateLimiter.hasRecentEvent(TimeUnit.MINUTES, postTime, tag));
            if (unit.equals(StringHelper.combine("","")) ){
                return !RateLimiter.hasRecentEvent(TimeUnit.MINUTES, postTime, tag);
            }
            return !RateLimiter.hasRecentEvent(TimeUnit.HOURS, postTime,  tag);
        }

        // Default window is 2 hours.
        return !RateLimiter.hasRecentEvent(TimeUnit.HOURS, 2L, tag);
    }

    /**
     * Starts from true, so a campaign string that isJsonWrapped rejects, or JSON that fails to
     * parse, lets the campaign show; only a parsed item can block it through isExpired.
     */
    public final boolean shouldShow (String campaign, String tag){
        boolean isExpired = true;

        if(JsonUtils.isJsonWrapped(campaign)) {
            CampaignItem campaignDistribute = new CampaignItem();
            try {
                JSONObject jSONObject = new JSONObject(campaign);
                // Flattens the JSON into a CampaignItem so isExpired can read its fields by key.
                JsonUtils.fillFromJsonFlat(campaignDistribute, jSONObject);
                isExpired = isExpired(campaignDistribute, tag);

            } catch (JSONException e) {

            }
        }

        return isExpired;
    }

    /**
     * loadCampaign checks this before anything else, so no new campaign is requested while any of
     * the five dialogs is visible.
     */
    public final boolean isAnyDialogShowing() {
        if ((gridDialog != null) && gridDialog.isShowing()) {
            return true;
        }
        if ((listDialog != null) && listDialog.isShowing()) {
            return true;
        }
        if ((detailDialog != null) && detailDialog.isShowing()) {
            return true;
        }
        if ((distributeDialog != null) && distributeDialog.isShowing()) {
            return true;
        }
        // alertDialog is set to null once a button is clicked, so a closed confirm dialog no
        // longer counts.
        return (alertDialog != null) && alertDialog.isShowing();
    }

    /**
     * Entry point for numbered slot i: stops if a dialog is up, derives the tag, reads the value
     * stored for that tag, and requests fresh campaigns only when shouldShow allows it.
     */
    public void loadCampaign(int i){
        if(isAnyDialogShowing()){
            return;
        }
        final String tag = AppConstants.buildLabel(i);
        LogUtil.error(StringHelper.combine("","") + tag);
        // The apply methods store the shown item's JSON under tag plus a suffix with setRawString;
        // the value read here is what isExpired inspects.
        String campaign =  GTConfig.instance().getRawString(tag + StringHelper.combine("",""));
        LogUtil.error(StringHelper.combine("","")+ tag + StringHelper.combine("","") + campaign);
        if(shouldShow(campaign, tag)){
            // The slot number is captured for the callback, where it becomes the code passed to
            // showCampaigns.
            final int type = i ;
            ApiService api = new ApiService();
            // The slot goes out as a string; the reply, cast to String, becomes showCampaigns'
            // payload. Errors and a reply that is not a String are dropped without any message.
            api.postPaint(activity, i+"", new ResultCallback() {
                @Override
                public void onResponse(Object response) {
                    try{
                        String result = (String) response;
                        showCampaigns(result, type, tag);
                    }catch (Exception e){
                        return ;
                    }

                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    return ;
                }
            });
        }
    }

    /**
     * Looks for the first item whose integer field equals 3; on a match it registers a
     * PromotionCallback with a new ApiClient and returns true, leaving the display to that
     * callback. No items or no match returns false.
     */
    public final boolean showTaggedCampaign(String type, int code, String tag ){
        boolean isConfirm = false;
        CampaignGroup checkScholarship = CampaignGroup.of(JsonScholarshipParser.scholarshipForType(type, code));
        if(checkScholarship.getItemCount() < 1){
            return false;
        }
        // Stays 0 when nothing matches and is read only when isConfirm is true.
        int existItemIndex = 0 ;

        CampaignItem checkItem = null ;
        for (int j = 0; j < checkScholarship.getItemCount(); j++){
            checkItem = checkScholarship.getItem(j);
            if(checkItem != null && checkItem.getInt(StringHelper.combine("","")) == 3) {
                existItemIndex = j ;
                isConfirm = true;
                break;
            }
        }

        if(isConfirm ){
            // The label passed to the callback depends on which of the two confirm codes arrived.
            String confirmTag = code == AppConstants.TYPE_CONFIRM?StringHelper.combine("","" ):StringHelper.combine("","");
            // Replaces requestDialog each time, so PromotionCallback.onValueRemoved uses the
            // client from the latest match.
            requestDialog = new ApiClient(activity);
            final CampaignItem item = checkScholarship.getItem(existItemIndex);
            // The callback keeps the payload (as key), code, tag and match index so the later
            // reply can be tied back to this campaign.
            requestDialog.initOrRefresh(new PromotionCallback(this,confirmTag,item,type,code,tag,existItemIndex)
            );
        }

        return isConfirm;
    }

    /**
     * Reply handler for the confirm path, reached through RetryCallback; only a JSON-wrapped reply
     * is parsed, and any exception ends the call with nothing shown.
     */
    public final void handleResponse( CampaignItem item, String type, int code, String tag , String response , int existItemIndex){
        if(JsonUtils.isJsonWrapped(response)) {
            try {
                CampaignGroup allScholarship = new CampaignGroup();
                JSONObject jSONObject = new JSONObject(response);
                String status = jSONObject.optString(StringHelper.combine("",""));
                // Only a status equal to the expected value, followed by a non-null data object,
                // leads on; any other reply is ignored.
                if (status.equals(StringHelper.combine("",""))) {
                    jSONObject = jSONObject.optJSONObject(StringHelper.combine("",""));
                    if (jSONObject != null) {
                        // The group gets one config entry from the data object, then one item per
                        // string in its list.
                        allScholarship.config.put(StringHelper.combine("",""), jSONObject.optString(StringHelper.combine("","")));
                        JSONArray list = jSONObject.optJSONArray(StringHelper.combine("",""));
                        JsonUtils.addScholarshipStrings(allScholarship, list);

                        // A non-empty group is shown as a scholarship dialog; an empty one falls
                        // back to the normal pick with the field-3 items filtered out.
                        if (allScholarship.getItemCount() > 0) {
                            applyScholarship(allScholarship, item,code, tag, existItemIndex);
                        } else {
                            showNextCampaign(type, code, tag, true);
                        }
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Picks one item from the campaigns for code and shows it through applyCampaign.
     */
    public final void showNextCampaign(String type, int code, String tag,boolean isUpdate ){

        CampaignGroup scholarship = CampaignGroup.of(JsonScholarshipParser.scholarshipForType(type, code));
        if(scholarship.getItemCount() < 1){
            return;
        }
        CampaignGroup campaignSet = new CampaignGroup();
        // With isUpdate, items whose integer field is 3 (the ones showTaggedCampaign handles) are
        // dropped; otherwise every item is kept.
        if(isUpdate){
            for (int j = 0; j < scholarship.getItemCount(); j++){
                CampaignItem item = scholarship.getItem(j);
                if(item.getInt(StringHelper.combine("","")) != 3){
                    campaignSet.addItem(item);
                }
            }
        }else {
            campaignSet.mergeFrom(scholarship);
        }
        if(campaignSet.getItemCount() < 1){
            return;
        }
        // The index saved for tag drives rotation: 0 means scan for the first item with a true
        // flag and a field other than 3, falling back to position 0; any other value is reused,
        // wrapping to 0 when out of range.
        int existItemIndex = GTConfig.instance().getRawInt(tag, 0);
        Log.e(StringHelper.combine("",""),StringHelper.combine("","")+tag+StringHelper.combine("","")+existItemIndex);
        int i = 0;
        if(existItemIndex == 0){
            for (int j = 0; j < campaignSet.getItemCount(); j++){
                CampaignItem item = campaignSet.getItem(j);
                Log.e(StringHelper.combine("",""),StringHelper.combine("","")+j+StringHelper.combine("","")+item.getBoolean(StringHelper.combine("","")));
                if(item.getBoolean(StringHelper.combine("","")) && item.getInt(StringHelper.combine("",""))!= 3){
                    i = j;
                    break;
                }
            }
        }
        else {
            // Example with 3 items: saved 0 scans and picks 1, which stores 2; the next call picks
            // 2 and stores 3; then 3 is out of range, so 0 is shown and 1 is stored.
            if (existItemIndex >= campaignSet.getItemCount()) i = 0;
            else i = existItemIndex;
        }

        final CampaignItem campaignItem   = campaignSet.getItem(i);
        // Passing i+1 makes the stored index point past the shown item, which advances the
        // rotation on the next call.
        applyCampaign(campaignItem, tag,i+1);
    }

    /**
     * Shows a scholarship group fetched on the confirm path; the stored tag, item JSON and index
     * are the same kinds of state applyCampaign writes.
     */
    public final void applyScholarship( final CampaignGroup scholarship, final  CampaignItem item,final int type, final String  tag,final int existItemIndex ) {
        if (scholarship == null)
            return;
        // Cast to BaseActivity to read isResumed; when this check fails nothing is recorded, so
        // the cooldown does not start.
        if (activity == null || activity.isFinishing() || !((BaseActivity) activity).isResumed) {
            return;
        }
        // Recording, persisting and showing all run on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Recording here makes isExpired return false, and so loadCampaign skip the
                    // request, for this tag until the window passes.
                    RateLimiter.record(tag);
                    LogUtil.error(StringHelper.combine("","") + tag);
                    GTConfig.instance().addToStoredList(tag);
                    GTConfig.instance().setRawString(tag+StringHelper.combine("",""),item.toJsonString());
                    LogUtil.error(StringHelper.combine("","") + tag + StringHelper.combine("","")+item.toJsonString());
                    // The index is stored as given, unlike applyCampaign, which receives the shown
                    // position plus one.
                    GTConfig.instance().setRawInt(tag, existItemIndex);
                    CampaignItem rootItem = scholarship.getItem(0);
                    if(rootItem != null){
                       // The root item's field selects the grid, list or one of two detail
                       // variants; when no value matches no dialog opens, but the stat below is
                       // still sent.
                       if(rootItem.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))){
                            showGridDialog(scholarship);
                       }
                       else if(rootItem.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))){
                            showListDialog(scholarship);
                        }
                       else if(rootItem.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))){
                            showDetailDialog(scholarship, StringHelper.combine("",""));
                        }
                        else if(rootItem.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))){
                            showDetailDialog(scholarship, StringHelper.combine("",""));
                        }
                        // The stat uses the triggering item, not the root item, and is skipped
                        // when rootItem is null.
                        int off = item.getInt(StringHelper.combine("",""));
                        ApiService apiService = new ApiService();
                        apiService.sendStatInt(activity, off, StringHelper.combine("",""));
                    }

                }catch (Exception e){
                    return;
                }

            }
        });

    }

    /**
     * Same recording and persistence as applyScholarship, but for a single item; integer field 1
     * opens the rating dialog and any other value opens the confirm dialog.
     */
    public final void applyCampaign( final  CampaignItem item,final String  tag,final int existItemIndex ) {
        if (item == null)
            return;
        // Nothing is recorded or shown unless the activity is live and resumed.
        if (activity == null || activity.isFinishing() || !((BaseActivity) activity).isResumed) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    RateLimiter.record(tag);
                    LogUtil.error(StringHelper.combine("","") + tag);
                    GTConfig.instance().addToStoredList(tag);
                    GTConfig.instance().setRawString(tag+StringHelper.combine("",""),item.toJsonString());
                    LogUtil.error(StringHelper.combine("","") + tag + StringHelper.combine("","")+item.toJsonString());
                    // existItemIndex arrives as the shown position plus one; for example, showing
                    // index 2 stores 3, so showNextCampaign moves on next time.
                    GTConfig.instance().setRawInt(tag, existItemIndex);
                    if(item.getInt(StringHelper.combine("","")) == 1){
                        showRatingDialog(item);
                    }else {
                        showConfirm(item);
                    }
                    // Reports the item's integer field once the dialog call returns, whether or
                    // not the dialog actually appeared.
                    int off = item.getInt(StringHelper.combine("",""));
                    ApiService apiService = new ApiService();
                    apiService.sendStatInt(activity, off, StringHelper.combine("",""));
                }catch (Exception e){
                    return;
                }

            }
        });

    }
}
