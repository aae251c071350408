/*
 * Shows the user's account grade as a swipeable banner of grade cards, with a progress seek view
 * above a list whose content follows the selected card. initViewData works out the user's stage
 * and request field from the profile, and onLoaded then calls loadData. A successful load caches a
 * tab list through fillTab and builds the cards in parseResponse. Each banner page change runs
 * updateTabView, which shows cached list data or fetches it with loadTab; these steps share stage,
 * currentData, the three tab caches, nextData, mobileNo and the loading flag. The grade button
 * leads to a balance check or to requestGrade, and RxBus events retry or reload the screen.
 */
package scheme.sugar.devote.shine;

import app.order2.OrderListAdapter;
import app.signin2.CampaignBannerAdapter;
import base.BaseActivity;
import bus.RxBus;
import app.callback4.RemoteConfig;
import callback.ResultCallback;
import chart.listener.ChartListener;
import app.device2.DeviceHelper;
import functional.ThrowingConsumer;
import app.grade.GradeListAdapter;
import app.json.JsonUtils;
import app.order.OrderManager;
import app.probe.ImageRequest;
import app.ui.prompt.PromptDialog;
import scheduler.UiSchedulers;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.trade.page.TradeUtil;
import app.widgets.DialogClickListener;

import afraid.most.around.spiritual.OppositionRock;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import expand.market.abuse.owner.QuiteRepresent;
import expand.market.again.mystery.ChinesePublication;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import move.adjustment.similarly.ComeDefensive;

import org.json.JSONArray;
import org.json.JSONObject;

import run.feeling.analyst.WonderfulSake;

/**
 * Lays out its views in initLayoutView, and initViewData writes to tv_account_grade_btn, so the
 * views must be bound before initViewData runs.
 */
public class ExamineEventActivity extends BaseActivity {


    public ChinesePublication title_bar;
    public View statu_view_height;


    public Banner home_banner;

    public RecyclerView list_view;
    public TextView tv_account_grade_btn;

    public ComeDefensive account_grade_seek;
    public OppositionRock grade_title_view1, grade_title_view2;
    public View refresh_root, animLayout;
    public WonderfulSake error_layout;
    public View loading_progress;

    /**
     * Banner cards built by the last parseResponse call; updateTabView reads them by page
     * position, so they must exist before any page is selected.
     */
    public FrustrationScholarship dataList;


    /**
     * List caches for grade cards 2, 3 and 4, filled by fillTab and created in initViewData; an
     * empty cache makes updateTabView fetch its tab again.
     */
    public FrustrationScholarship firstData, secondData, thirdData;
    /**
     * Points at whichever cache the list currently shows, or null for card 1, which shows the grid
     * instead.
     */
    public FrustrationScholarship currentData;
    /**
     * The user's own grade stage. It stays 0 when no profile branch in initViewData matches, and
     * is otherwise 1 to 4; parseResponse and updateTabView both read it.
     */
    public int stage = 0;
    public GradeListAdapter gridAdapter;
    public OrderListAdapter listAdapter;
    /**
     * Makes loadData, loadTab and requestGrade return early while it is true; each request
     * callback sets it back to false.
     */
    public boolean loading = false;
    /**
     * Filled from a split config string; parseResponse reads indexes 0, 1 and 2, so the split must
     * give at least three parts.
     */
    public String[] levelArray;
    /**
     * Built once by showDialog and reused on later calls.
     */
    public PromptDialog dialog;

    /**
     * Request field sent by loadData and compared in fillTab to pick a cache; it stays empty for
     * stage 1 and when no grade matched.
     */
    public String tradeStr = "";

    @Override
    public int getLayoutView() {
        return R.layout.encountergiven;
    }

    @Override
    public void initLayoutView() {
        title_bar = (ChinesePublication) findViewById(R.id.title_bar);
        statu_view_height = findViewById(R.id.statu_view_height);

        home_banner = findViewById(R.id.home_banner);

        account_grade_seek =  findViewById(R.id.account_grade_seek);
        list_view =  findViewById(R.id.list_view);

        tv_account_grade_btn = findViewById(R.id.tv_account_grade_btn);
        tv_account_grade_btn.setOnClickListener(this);

        // Title bar left button closes the screen; right button opens another page with a bundle
        // of labelled strings.
        title_bar.setAppTitle(QuiteRepresent.getAppString(R.string.technologyplan));
        title_bar.titleView.setTextColor(getResources().getColor(R.color.framenut));
        title_bar.setLeftColorValue(0, 0);
        title_bar.setLeftResource(R.mipmap.limitedsenator, 0);
        title_bar.setRightResource(R.mipmap.storeseriously, 0);
        title_bar.setBtnClickListener(new DialogClickListener() {
            @Override
            public void onButtonClick(int id) {
                if (id == R.id.title_left_btn) {
                    finish();
                } else if (id == R.id.title_right_btn) {
                    CampaignDistribute data = new CampaignDistribute();
                    // Starts from a combined string and then appends an int read from the shared
                    // config object, which becomes one of the bundle values below.
                    String args = StringHelper.combine("", "");
                    args += ConfigUtil.instance().mConfigObject.optInt(StringHelper.combine("", ""));

                    data.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    data.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.candidateclass));
                    data.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    data.putString(StringHelper.combine("", ""), "");
                    data.putString(StringHelper.combine("", ""), args);
                    data.putString(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    ActivityManager.openCognitiveSlideDefault(ExamineEventActivity.this, data);
                }

            }
        });

        refresh_root = findViewById(R.id.refresh_root);
        animLayout =  findViewById(R.id.animLayout);

        error_layout = (WonderfulSake) findViewById(R.id.error_layout);
        loading_progress = findViewById(R.id.loading_progress);

        grade_title_view1 =  findViewById(R.id.grade_title_view1);
        grade_title_view2 =  findViewById(R.id.grade_title_view2);

        error_layout.setClickListener(this);

        // The loading animation shows from the start and is hidden again once loadData succeeds or
        // fails.
        animLayout.setVisibility((View.VISIBLE));


        // Both helpers need home_banner and statu_view_height bound above, so they run last.
        adjustStatusHeight();

        setupBanner();
    }

    @Override
    public void initImmersionBar() {
        ImageRequest.with(this).init();
    }

    @Override
    public void initViewData() {
        // Work out the current grade stage from the bound grade
        String bindGrade = "" + OrderManager.getInstance().profile.getValue(StringHelper.combine("", ""));
        if (bindGrade.contains(StringHelper.combine("", "")) || bindGrade.contains(StringHelper.combine("", ""))
                || bindGrade.contains(StringHelper.combine("", ""))) {
            stage = 4;
            tv_account_grade_btn.setText(QuiteRepresent.getAppString(R.string.couldhello));
            tradeStr = StringHelper.combine("", "");
        } else if (bindGrade.contains(StringHelper.combine("", "")) || bindGrade.contains(StringHelper.combine("", ""))) {
            stage = 3;
            tv_account_grade_btn.setText(QuiteRepresent.getAppString(R.string.reportrelation));
            tradeStr = StringHelper.combine("", "");
        } else if (bindGrade.contains(StringHelper.combine("", "")) || bindGrade.contains(StringHelper.combine("", ""))) {
            // In the third group the stage depends on the GTConfig flag: enabled gives stage 2 and
            // a request field, disabled gives stage 1 and an empty field.
            if (GTConfig.instance().enabled) {
                stage = 2;
                tv_account_grade_btn.setText(QuiteRepresent.getAppString(R.string.reportrelation));
                tradeStr = StringHelper.combine("", "");
            } else {
                stage = 1;
                tv_account_grade_btn.setText(QuiteRepresent.getAppString(R.string.dusttear));
                tradeStr = "";
            }

        }
        // The config string is split once here; parseResponse then uses parts 0 to 2 as level
        // labels.
        levelArray = ConfigUtil.instance().getSecondaryConfigString().split(StringHelper.combine("", ""));
        // Both adapters are created with the stage just computed, so this has to come after the
        // branches above.
        gridAdapter = new GradeListAdapter(this, list_view, stage);
        listAdapter = new OrderListAdapter(this, list_view, stage, stage);
        firstData = new FrustrationScholarship();
        secondData = new FrustrationScholarship();
        thirdData = new FrustrationScholarship();
    }


    @Override
    public void onClick(View v) {
        onViewClicked(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * First data load, using the request field chosen in initViewData.
     */
    @Override
    public void onLoaded() {
        loadData(tradeStr);
    }

    @Override
    public void registerRxBus() {
        // When this event arrives while the error layout is showing, it taps the layout's retry
        // button through onClick, so the retry runs through the same click path as a real tap.
        bindSubscription(RxBus.getDefault()
                .toObservable(StringHelper.combine("", ""), Bundle.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<Bundle>() {
                    @Override
                    public void accept(Bundle data) throws Exception {
                        if (error_layout != null && error_layout.getVisibility() == View.VISIBLE) {
                            onClick(error_layout.retryButton);
                        }
                    }
                }));
        // A second event type reloads the whole screen; any exception from the reload is printed
        // and the subscription stays alive.
        bindSubscription(RxBus.getDefault()
                .toObservable(StringHelper.combine("", ""), CampaignDistribute.class)
                .observeOn(UiSchedulers.mainThread())
                .subscribe(new ThrowingConsumer<CampaignDistribute>() {
                    @Override
                    public void accept(CampaignDistribute data) {
                        try {
                            loadData(tradeStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }));
    }

    /**
     * Returns at once if a request is flagged as in flight. On error it hides the animation and
     * shows the error layout with a remote-config text. On success it parses the reply: if the
     * wrapper field is present it moves into that nested object and, if the list field is present
     * there, fills a tab cache. It then hides all status views and builds the banner from that
     * object. If the wrapper is missing, parseResponse gets the top-level object instead.
     */
    public final void loadData(String fieldStr) {
        if (loading) return;
        loading_progress.setVisibility(View.VISIBLE);
        GradeApi.requestGradeInfo(fieldStr, new ResultCallback() {
            @Override
            public void onError(String errorCode, String eMsg) {
                loading = false;
                animLayout.setVisibility(View.GONE);
                error_layout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                error_layout.setVisibility(View.VISIBLE);
                loading_progress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                loading = false;
                try {
                    // Any parse or build failure from here on is caught, which leaves the banner
                    // as it was.
                    JSONObject dataObj = new JSONObject(result.toString());
                    if (!dataObj.isNull(StringHelper.combine("", ""))) {
                        dataObj = dataObj.optJSONObject(StringHelper.combine("", ""));
                        if (!dataObj.isNull(StringHelper.combine("", ""))) {
                            fillTab(fieldStr, dataObj.getJSONArray(StringHelper.combine("", "")));
                        }
                    }
                    animLayout.setVisibility(View.GONE);
                    error_layout.setVisibility(View.GONE);
                    loading_progress.setVisibility(View.GONE);
                    parseResponse(dataObj);
                } catch (Exception e) {

                }

            }
        });
    }


    /**
     * Fetches the list for one grade card. Here position is the card's stage number (2 to 4)
     * passed by updateTabView, and it is passed on to listAdapter.setData. Errors show a toast and
     * leave the list unchanged.
     */
    public final void loadTab(final int position, final String fieldStr) {
        if (loading) return;
        loading_progress.setVisibility(View.VISIBLE);
        GradeApi.requestTabList(fieldStr, new ResultCallback() {
            @Override
            public void onError(String errorCode, String eMsg) {
                loading = false;
                loading_progress.setVisibility(View.GONE);
                showToastPopWindow(eMsg);
            }

            @Override
            public void onSuccess(Object result) {
                loading = false;
                loading_progress.setVisibility(View.GONE);
                try {
                    JSONObject dataObj = new JSONObject(result.toString());
                    if (!dataObj.isNull(StringHelper.combine("", ""))) {
                        dataObj = dataObj.optJSONObject(StringHelper.combine("", ""));
                        if (!dataObj.isNull(StringHelper.combine("", ""))) {
                            fillTab(fieldStr, dataObj.getJSONArray(StringHelper.combine("", "")));
                        }
                        // The layout manager is switched to linear here because card 1 may have
                        // left the list in grid mode.
                        list_view.setLayoutManager(new LinearLayoutManager(mContext));
                        list_view.setAdapter(listAdapter);

                        // Uses currentData as set by fillTab, or as set by updateTabView when
                        // fillTab matched none of its three fields.
                        listAdapter.setData(position, currentData);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Selects one of the three caches by comparing the request field with three fixed strings,
     * clears it, refills it from the JSON array and makes it current. For example, the third field
     * resets thirdData, adds the array's strings, and appends a sample item from listAdapter when
     * that adapter exists. A field that matches none of the three changes nothing, and currentData
     * stays as it was.
     */
    public final void fillTab(String bindGrade, JSONArray list) {
        if (bindGrade.equals(StringHelper.combine("", ""))) {
            firstData.reset();
            JsonUtils.addScholarshipStrings(firstData, list);
            currentData = firstData;
        } else if (bindGrade.equals(StringHelper.combine("", ""))) {
            secondData.reset();
            JsonUtils.addScholarshipStrings(secondData, list);
            currentData = secondData;
        } else if (bindGrade.equals(StringHelper.combine("", ""))) {
            thirdData.reset();
            JsonUtils.addScholarshipStrings(thirdData, list);
            if (listAdapter != null) {
                CampaignDistribute moduleData = listAdapter.buildSample();
                thirdData.addItem(moduleData);
            }
            currentData = thirdData;
        }
    }

    // Builds one banner card for each grade from the current stage upward
    public final void parseResponse(JSONObject response) {

        dataList = new FrustrationScholarship();
        JSONObject ect = response.optJSONObject(StringHelper.combine("", ""));
        JSONObject trig = response.optJSONObject(StringHelper.combine("", ""));
        JSONObject dayObj = response.optJSONObject(StringHelper.combine("", ""));
        JSONObject logi = response.optJSONObject(StringHelper.combine("", ""));

        // A null field gives an empty string rather than the text "null". The next line replaces
        // the first substring if present, otherwise tries the second replacement, otherwise keeps
        // the value.
        String archieveScale = response.isNull(StringHelper.combine("", "")) ? "" : "" + response.optString(StringHelper.combine("", ""));
        archieveScale = archieveScale.contains(StringHelper.combine("", "")) ? archieveScale.replace(StringHelper.combine("", ""), StringHelper.combine("", "")) : (archieveScale.contains(StringHelper.combine("", "")) ? archieveScale.replace(StringHelper.combine("", ""), StringHelper.combine("", "")) : archieveScale);
        // These two fields are stored on the activity because updateTabView later uses them in its
        // title lines.
        nextData = ect.isNull(StringHelper.combine("", "")) ? "" : "" + ect.optString(StringHelper.combine("", ""));
        mobileNo = trig.isNull(StringHelper.combine("", "")) ? "" : "" + trig.optString(StringHelper.combine("", ""));

        if (stage == 1) {
            CampaignDistribute moduleData = new CampaignDistribute();
            moduleData.putInt(StringHelper.combine("", ""), 1);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.equaltry));
            moduleData.putString(StringHelper.combine("", ""), "");
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.composetemporary));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.showernaturally, nextData));
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.flyloss);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.occupationsquare);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.stationtelescope);
            moduleData.putInt(StringHelper.combine("", ""), R.color.tallabroad);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.proposalregard));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.layrecent));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.visualversus, nextData));
            dataList.addItem(moduleData);

        }

        if (stage <= 2) {
            String whole = trig.isNull(StringHelper.combine("", "")) ? "" : "" + trig.optString(StringHelper.combine("", ""));
            String organ = trig.isNull(StringHelper.combine("", "")) ? "" : "" + trig.optString(StringHelper.combine("", ""));
            String waterState = trig.isNull(StringHelper.combine("", "")) ? "" : "" + trig.optString(StringHelper.combine("", ""));
            CampaignDistribute moduleData = new CampaignDistribute();
            moduleData.putInt(StringHelper.combine("", ""), 2);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.observefit));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.couldremarkable));
            // The stage 1 user sees the next-step text on card 2. Stage 0 and stage 2 users get
            // the scale text and the three values read from trig.
            if (stage == 1) {
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.almostshelf, nextData));
            } else {
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.ifvolume, archieveScale));
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.everybodycop, organ, whole, waterState));
            }
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.pointcontext);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.internetretain);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.interpretationmove);
            moduleData.putInt(StringHelper.combine("", ""), R.color.articlealternative);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.attackrace));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.quitemotor, nextData));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.fieldradical));
            dataList.addItem(moduleData);
        }

        if (stage <= 3) {
            String amountData = dayObj.isNull(StringHelper.combine("", "")) ? "" : "" + dayObj.optString(StringHelper.combine("", ""));
            String mobileStr = trig.isNull(StringHelper.combine("", "")) ? "" : "" + trig.optString(StringHelper.combine("", ""));
            String selector = trig.isNull(StringHelper.combine("", "")) ? "" : "" + trig.optString(StringHelper.combine("", ""));
            String categrey = trig.isNull(StringHelper.combine("", "")) ? "" : "" + trig.optString(StringHelper.combine("", ""));
            CampaignDistribute moduleData = new CampaignDistribute();
            moduleData.putInt(StringHelper.combine("", ""), 3);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.suspecthide));
            // Cards above the user's stage (stage < 3 here) show the level label and requirement
            // values. The user's own card shows scale, level and amount.
            if (stage < 3) {
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.essentiallyinternet, levelArray[1]));
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.everybodycop, selector, mobileStr, categrey));
            } else {
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.ifvolume, archieveScale));
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.priestroutine, levelArray[1]));
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.suchbuyer, amountData));
            }
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.andincreased);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.sequencefiber);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.employerinteresting);
            moduleData.putInt(StringHelper.combine("", ""), R.color.relypaper);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.adjustopportunity));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.spokesmansign, mobileStr, mobileStr, categrey));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.practicalconsultant, amountData));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.nobodyrarely));
            dataList.addItem(moduleData);
        }

        if (stage <= 4) {

            // For card 4, amount comes from logi and the three requirement values from dayObj, one
            // level further on than card 3, which reads dayObj and trig.
            String amountData = logi.isNull(StringHelper.combine("", "")) ? "" : "" + logi.optString(StringHelper.combine("", ""));
            String mobileStr = dayObj.isNull(StringHelper.combine("", "")) ? "" : "" + dayObj.optString(StringHelper.combine("", ""));
            String selector = dayObj.isNull(StringHelper.combine("", "")) ? "" : "" + dayObj.optString(StringHelper.combine("", ""));
            String categrey = dayObj.isNull(StringHelper.combine("", "")) ? "" : "" + dayObj.optString(StringHelper.combine("", ""));
            CampaignDistribute moduleData = new CampaignDistribute();
            moduleData.putInt(StringHelper.combine("", ""), 4);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.farmunderstand));
            if (stage < 4) {
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.essentiallyinternet, levelArray[2]));
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.novelload, selector, mobileStr, categrey));
            } else {
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.ifvolume, archieveScale));
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.priestroutine, levelArray[2]));
                moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.suchbuyer, amountData));
            }
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.mexicanhardly);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.essaydisorder);
            moduleData.putInt(StringHelper.combine("", ""), R.mipmap.constructiondisagree);
            moduleData.putInt(StringHelper.combine("", ""), R.color.shockcall);
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.machineexperience));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.admurder, selector, mobileStr, categrey));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.packagelake, amountData));
            moduleData.putString(StringHelper.combine("", ""), QuiteRepresent.getAppString(R.string.supposedparty));
            dataList.addItem(moduleData);
        }

        // Each banner page is bound through bindHolder with the activity as context; the holder
        // and item are cast to the campaign types this adapter builds.
        CampaignBannerAdapter apt = new CampaignBannerAdapter(dataList.getItems()) {
            @Override
            public void onBindView(Object holder1, Object data, int position, int size) {
                CampaignBannerAdapter.CampaignViewHolder holder = (CampaignBannerAdapter.CampaignViewHolder) holder1;
                CampaignDistribute moduleData = (CampaignDistribute) data;
                bindHolder(holder, moduleData, position, ExamineEventActivity.this);
            }
        };
        home_banner.setAdapter(apt);
        // Shows the first card's title and list right away, since setting the adapter may not fire
        // a page-selected event.
        updateTabView(0);

        // The seek view reads the full response; if it reports overflow, the grade button text
        // changes and a later tap goes to requestGrade instead of the balance check.
        account_grade_seek.setSeekViewData(response, levelArray[0], stage, stage);
        if (account_grade_seek.overflow) {
            tv_account_grade_btn.setText(QuiteRepresent.getAppString(R.string.benchrecommendation));
        }

    }

    /**
     * Ignores taps that come too soon after the last one. The grade button checks the balance with
     * 0.0 at stage 4 or above, requests an upgrade when the seek view overflows, and otherwise
     * checks it with the seek view's ratio. The network error button shows the animation again and
     * starts a network check.
     */
    public void onViewClicked(View v) {
        if (TradeUtil.isRapidClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_account_grade_btn) {
            if (stage >= 4) {
                ActivityManager.verifyAndHandleBalanceAmount(mContext, 0.0);
            } else if (account_grade_seek.overflow) {
                requestGrade();
            } else {
                ActivityManager.verifyAndHandleBalanceAmount(mContext, account_grade_seek.ratio);
            }
        } else if (id == R.id.net_error_btn) {
            animLayout.setVisibility(View.VISIBLE);
            error_layout.setVisibility(View.GONE);
            // When the check calls onValueSelected, the error layout comes back. When it calls
            // onValueRemoved, the data is loaded again with the same request field.
            GradeApi.checkNetwork(new ChartListener() {
                @Override
                public void onValueSelected(int position, String str) {


                    animLayout.setVisibility(View.GONE);
                    error_layout.setTextValue2(RemoteConfig.getInstance().currentMenuUrl);
                    error_layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onValueRemoved(int position) {
                    loadData(tradeStr);
                }
            });
        }
    }

    /**
     * Sets the spacer view's height to the device status bar height, so content starts below the
     * status bar.
     */
    public final void adjustStatusHeight() {
        ViewGroup.LayoutParams layoutParams = statu_view_height.getLayoutParams();
        layoutParams.height = DeviceHelper.getInstance().getStatusBarHeight(statu_view_height);
        statu_view_height.setLayoutParams(layoutParams);
    }


    public final void setupBanner() {
        // Only page selection matters here; each newly selected page updates the titles, seek view
        // and list for that card.
        home_banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float progress, int paddingPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updatePosition(position);
            }
        });
        home_banner.setBannerGalleryEffect(7, 9, 1);
    }


    /**
     * Builds the dialog only once, on the foreground activity, which the cast expects to be the
     * search-package BaseActivity. If there is no foreground activity, dialog stays null, nothing
     * is shown, and the next call tries again.
     */
    public void showDialog() {

        if (dialog == null) {
            PromptDialog.Builder builder = new PromptDialog.Builder();
            builder.setContent(QuiteRepresent.getAppString(R.string.exceptsingle));
            builder.setButton2Text(QuiteRepresent.getAppString(R.string.professorargue));
            app.search.BaseActivity target = (app.search.BaseActivity) AppActivities.getSingleton().currentActivity();
            if (target != null)
                dialog = builder.build((target));
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Filled by parseResponse and read by updateTabView for the title lines of cards 2 and 3.
     */
    public String nextData, mobileNo;

    /**
     * Unlike loadData and loadTab, this one sets the loading flag itself, so a second tap during
     * the request does nothing. Both callbacks clear the flag and the progress view, and a success
     * shows the prompt dialog.
     */
    public final void requestGrade() {
        if (loading) return;
        loading = true;
        loading_progress.setVisibility(View.VISIBLE);
        GradeApi.requestUpgrade(new ResultCallback() {
            @Override
            public void onError(String errorCode, String eMsg) {
                showToastPopWindow(eMsg);
                loading = false;
                loading_progress.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object result) {
                try {
                    // A failure while showing the dialog is swallowed, so the flag and progress
                    // view below are still reset.
                    showDialog();
                } catch (Exception e) {

                }
                loading = false;
                loading_progress.setVisibility(View.GONE);
            }
        });
    }


    private void updatePosition(int position) {
        updateTabView(position);
    }

    /**
     * Reads the card at this banner position and returns if it is missing. It switches on the
     * card's stored stage, not the user's: it sets the titles, makes the matching cache current
     * and picks the request field. The seek view shows only on the user's own card. For example, a
     * stage 3 user swiping to card 4 hides the seek view and shows thirdData, or fetches it when
     * it is empty.
     */
    public final void updateTabView(int position) {
        CampaignDistribute data = dataList.getItem(position);
        if (data == null) return;

        // This local stage hides the field; the field is reached as this.stage further down.
        int stage = data.getInt(StringHelper.combine("", ""));
        String params = "";
        switch (stage) {
            case 1:
                grade_title_view1.setText(QuiteRepresent.getAppString(R.string.slightlycollective));
                grade_title_view2.setVisibility(View.GONE);
                // Card 1 has no cached list; the grid adapter is shown below instead.
                currentData = null;
                break;

            case 2:
                grade_title_view1.setText(QuiteRepresent.getAppString(R.string.quickguard, QuiteRepresent.getAppString(R.string.observefit)));
                grade_title_view2.setVisibility(View.VISIBLE);
                grade_title_view2.setText(QuiteRepresent.getAppString(R.string.boneengineering, nextData));
                currentData = firstData;
                params = StringHelper.combine("", "");
                break;

            case 3:
                grade_title_view1.setText(QuiteRepresent.getAppString(R.string.quickguard, QuiteRepresent.getAppString(R.string.suspecthide)));
                grade_title_view2.setText(QuiteRepresent.getAppString(R.string.withdrawpoem, mobileNo));
                grade_title_view2.setVisibility(View.VISIBLE);
                currentData = secondData;
                params = StringHelper.combine("", "");
                break;

            case 4:
                grade_title_view1.setText(QuiteRepresent.getAppString(R.string.quickguard, QuiteRepresent.getAppString(R.string.farmunderstand)));
                String spanStr = QuiteRepresent.getAppString(R.string.guardspecialist);
                SpannableString ss = new SpannableString(spanStr);
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        SettingsDispatcher settingsDispatcher = new SettingsDispatcher();
                        settingsDispatcher.enterApp(ExamineEventActivity.this);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setFakeBoldText(true);
                        ds.setColor(ExamineEventActivity.this.getResources().getColor(R.color.accompanymeaning));
                        ds.setUnderlineText(false);
                    }
                };

                // Characters 8 to 12 become a bold, clickable link
                ss.setSpan(span, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                grade_title_view2.setText(ss);
                // Without LinkMovementMethod the TextView would not pass taps on to the
                // ClickableSpan.
                grade_title_view2.setMovementMethod(LinkMovementMethod.getInstance());
                grade_title_view2.setVisibility(View.VISIBLE);
                currentData = thirdData;
                params = StringHelper.combine("", "");
                break;

        }
        if (stage == this.stage) {
            account_grade_seek.setVisibility(View.VISIBLE);
        } else {
            account_grade_seek.setVisibility(View.GONE);
        }
        if (stage == 1) {
            // Card 1 shows the grid adapter in four columns. For other cards, a missing or empty
            // cache triggers loadTab with the card's stage and request field; otherwise the cached
            // items are shown at once.
            list_view.setLayoutManager(new GridLayoutManager(this, 4));
            list_view.setAdapter(gridAdapter);
        } else {
            if (currentData == null || currentData.getItemCount() <= 0) {
                loadTab(stage, params);

            } else {
                list_view.setLayoutManager(new LinearLayoutManager(this));
                list_view.setAdapter(listAdapter);
                listAdapter.setData(stage, currentData);
            }

        }

    }
}
