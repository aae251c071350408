/*
 * Runs a connectivity check over every domain list that RemoteConfig holds. It shows a progress
 * percentage while the requests come back, then either a summary or, after twenty seconds, a
 * failure layout. resetState starts a run: it clears the shared result array and per-category
 * flags, arms the timeout, sets totalCount to the sum of the list lengths and calls loadCategory
 * for each list, whose callbacks each build one JSON record and pass it to appendResult. When the
 * record count reaches totalCount, appendResult starts a background probe and fetches settings
 * whose reply feeds showResult. The finished flag, set only by the timeout handler, makes any
 * later record be dropped, and submitSignIn sends the status text and collected records, then
 * picks one of three dialogs from the reply.
 */
package run.container.tent.senior;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.api2.ApiClient;
import app.search.BaseActivity;
import bus.RxBus;
import app.callback4.HttpService;
import app.callback4.RemoteConfig;
import callback.ResultCallback;
import app.device2.DeviceHelper;
import dialog.DialogUtil;
import app.json.JsonUtils;
import dialogs.loading.LoadingDialog;
import app.log2.LogUtil;
import app.ui.messagedialog.MessageDialog;
import app.network2.ApiService;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import com.base.common.BuildConfig_;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself is registered as the click listener of the three buttons, so it must
 * implement View.OnClickListener; layout, title bar and mContext come from BaseActivity.
 */
public class LongIndustrialActivity extends BaseActivity {

    /**
     * Shows the progress text while a run is active; both the timeout handler and showResult hide
     * it.
     */
    public TextView loadingView;
    public TextView tipsView;
    public View resultLayout;
    public View resultFailLayout;
    public TextView signInButton;
    public TextView errorTipsBtn1;
    public TextView errorTipsBtn2;

    public TextView titleView1;
    public TextView titleView2;
    public TextView titleView3;
    public TextView titleView4;
    public TextView titleView5;
    public TextView titleView6;
    public TextView titleView7;

    public String logTag = StringHelper.combine("", "");
    /**
     * Number of records a run waits for, the sum of the twelve list lengths; each domain yields
     * exactly one record through onSuccess or onFailure. If every list is empty no request is
     * sent, no record arrives and only the timeout ends the run.
     */
    public int totalCount = 0;
    /**
     * Always set from results.length() in appendResult, never counted separately.
     */
    public int loadedCount = 0;
    /**
     * Records of the current run, replaced in resetState; submitSignIn sends the whole array, and
     * probeNetwork may add one extra record after completion.
     */
    public JSONArray results;
    /**
     * One Timer serves every timeout of this activity; onDestroy cancels it and sets it to null.
     */
    public Timer timer = new Timer();
    /**
     * The pending timeout, or null when none is armed.
     */
    public TimerTask timeoutTask;

    /**
     * Created lazily and shared by fetchData and submitSignIn.
     */
    public ApiService signInRequester;

    /**
     * One entry per category, false until some domain of that category answers with an accepted
     * code; showResult reads it when allSuccess is false.
     */
    public ConcurrentHashMap<String, Boolean> loadedFlags;
    /**
     * Marks categories whose working domain index has already been stored, so later successes in
     * the same run do not overwrite it.
     */
    public ConcurrentHashMap<String, Boolean> savedFlags;

    /**
     * Set only by the timeout handler; once true, appendResult drops every further record so the
     * failure layout stays.
     */
    public boolean finished = false;

    /**
     * Starts true for each run and is cleared by any request failure or non-JSON answer; a JSON
     * answer with an unaccepted code leaves it unchanged.
     */
    public boolean allSuccess = true;
    /**
     * Empty until showResult picks a status string; submitSignIn sends whatever value it holds at
     * that moment.
     */
    public String statusText = "";

    // Fired when the check runs into the timeout: show the failure layout
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // The Handler is created during field initialisation on the main thread, so messages
        // posted from the Timer thread are handled there and may touch views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                // Only message 1, posted by the timeout task, is acted on.
                if (msg.what == 1) {
                    // Setting finished before changing views makes any request that returns later
                    // a no-op in appendResult.
                    finished = true;
                    cancelTimeoutTask();
                    loadingView.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    resultFailLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                LogUtil.errorTrace(StringHelper.combine("", ""), e);
            }
        }
    };

    @Override
    public int getLayoutView() {
        return R.layout.killingaccuse;
    }

    @Override
    public void initLayoutView() {
        // Title bar text comes from a string resource through QuiteRepresent.
        mTitleBar.setAppTitle(QuiteRepresent.getAppString(R.string.birdexist));

        // resetState and initViewData use these fields without null checks, so they must be
        // assigned before either runs.
        loadingView = (TextView) findViewById(R.id.loading_view);
        tipsView = (TextView) findViewById(R.id.tips_view1);
        resultLayout = findViewById(R.id.result_layout);
        resultFailLayout = findViewById(R.id.result_fail_layout);
        signInButton = (TextView) findViewById(R.id.sign_in_button);
        errorTipsBtn1 = (TextView) findViewById(R.id.error_tips_btn1);
        errorTipsBtn2 = (TextView) findViewById(R.id.error_tips_btn2);

        titleView1 = (TextView) findViewById(R.id.title_view1);
        titleView2 = (TextView) findViewById(R.id.title_view2);
        titleView3 = (TextView) findViewById(R.id.title_view3);
        titleView4 = (TextView) findViewById(R.id.title_view4);
        titleView5 = (TextView) findViewById(R.id.title_view5);
        titleView6 = (TextView) findViewById(R.id.title_view6);
        titleView7 = (TextView) findViewById(R.id.title_view7);

        // All three clicks are routed to onClick below.
        signInButton.setOnClickListener(this);
        errorTipsBtn1.setOnClickListener(this);
        errorTipsBtn2.setOnClickListener(this);
    }

    @Override
    public void initViewData() {
        // Rows 1, 2 and 5 show OS version, manufacturer plus model, and the app key; rows 3, 4 and
        // 6 are filled later by showResult from the settings reply.
        titleView1.setText(StringHelper.combine("", "") + DeviceHelper.getOsVersion());
        titleView2.setText(Build.MANUFACTURER + " " + Build.MODEL);
        titleView5.setText(BuildConfig_.getAppKey());
        // Row 7 starts with a status string and colour that showResult later overwrites.
        titleView7.setText(QuiteRepresent.getAppString(R.string.expensecycle));
        titleView7.setTextColor(getResources().getColor(R.color.investigateprofessor));

        // Starts the first check as soon as the static rows are filled.
        resetState();
    }

    @Override
    public void onClick(View v) {
        // Sign-in sends the report, error_tips_btn2 starts a new check run and error_tips_btn1
        // hands over to SettingsDispatcher.enterApp.
        if (v.getId() == R.id.sign_in_button) {
            submitSignIn();
        } else if (v.getId() == R.id.error_tips_btn2) {
            resetState();
        } else if (v.getId() == R.id.error_tips_btn1) {
            new SettingsDispatcher().enterApp(mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task is cancelled first, then the whole timer, so no message reaches the handler
        // after destruction; with timer null, a later scheduleTimeout throws inside its own try
        // and is only logged.
        cancelTimeoutTask();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showLoading() {
        // The null check makes a call before the button is looked up do nothing.
        if (signInButton != null) {
            signInButton.setText(QuiteRepresent.getAppString(R.string.etcremind));
            signInButton.setBackgroundResource(R.drawable.reservationsevere);
            // Disabling the button blocks a second report while one is pending; hideLoading
            // re-enables it from both callbacks of submitSignIn.
            signInButton.setClickable(false);
        }
    }

    @Override
    public void hideLoading() {
        if (signInButton != null) {
            signInButton.setText(QuiteRepresent.getAppString(R.string.filepose));
            signInButton.setBackgroundResource(R.drawable.shallgiant);
            signInButton.setClickable(true);
        }
    }

    /**
     * Order matters: the views are reset and flags cleared first, the timeout is armed before any
     * request so slow lists count toward the twenty seconds, and only then are new containers
     * created and requests sent.
     */
    public final void resetState() {
        loadingView.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
        resultFailLayout.setVisibility(View.GONE);

        finished = false;
        allSuccess = true;
        scheduleTimeout();
        results = new JSONArray();

        loadedFlags = new ConcurrentHashMap<String, Boolean>();
        savedFlags = new ConcurrentHashMap<String, Boolean>();
        // Example: detailUrls with 3 entries and the other eleven lists with 1 each gives 3 + 11 =
        // 14, so the run completes on the 14th record.
        totalCount = RemoteConfig.getInstance().detailUrls.length()
                + RemoteConfig.getInstance().homeUrls.length()
                + RemoteConfig.getInstance().iconUrls.length()
                + RemoteConfig.getInstance().listUrls.length()
                + RemoteConfig.getInstance().menuUrls.length()
                + RemoteConfig.getInstance().searchUrls.length()
                + RemoteConfig.getInstance().popupUrls.length()
                + RemoteConfig.getInstance().splashUrls.length()
                + RemoteConfig.getInstance().bannerUrls.length()
                + RemoteConfig.getInstance().tertiaryUrls.length()
                + RemoteConfig.getInstance().secondaryUrls.length()
                + RemoteConfig.getInstance().footerUrls.length();

        loadedCount = 0;

        // Every category key is seeded with false so that showResult finds an entry for it; a key
        // becomes true only in loadCategory on an accepted code.
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);
        loadedFlags.put(StringHelper.combine("", ""), false);


        // Each call returns at once after queueing one asynchronous request per domain; records
        // arrive in any order across lists.
        loadCategory(RemoteConfig.getInstance().detailUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().homeUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().iconUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().listUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().menuUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().searchUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().popupUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().splashUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().bannerUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().tertiaryUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().secondaryUrls, StringHelper.combine("", ""));
        loadCategory(RemoteConfig.getInstance().footerUrls, StringHelper.combine("", ""));
    }

    /**
     * The category tag picks the path that is appended to each domain; several tags share one
     * path, and a tag matching none falls back to the empty path, so the request goes to the bare
     * domain. Each domain then gets its own record holding the tag and domain, plus a start time
     * for the elapsed figure.
     */
    public final void loadCategory(JSONArray list, String longHairAuthorsMaterial) {
        // Request path appended to every domain of the category
        String path;
        if (longHairAuthorsMaterial.equals(StringHelper.combine("", ""))) {
            path = StringHelper.combine("", "");
        } else if (longHairAuthorsMaterial.equals(StringHelper.combine("", ""))) {
            path = StringHelper.combine("", "");
        } else if (longHairAuthorsMaterial.equals(StringHelper.combine("", ""))
                || longHairAuthorsMaterial.equals(StringHelper.combine("", ""))
                || longHairAuthorsMaterial.equals(StringHelper.combine("", ""))
                || longHairAuthorsMaterial.equals(StringHelper.combine("", ""))) {
            path = StringHelper.combine("", "");
        } else if (longHairAuthorsMaterial.equals(StringHelper.combine("", ""))
                || longHairAuthorsMaterial.equals(StringHelper.combine("", ""))
                || longHairAuthorsMaterial.equals(StringHelper.combine("", ""))
                || longHairAuthorsMaterial.equals(StringHelper.combine("", ""))
                || longHairAuthorsMaterial.equals(StringHelper.combine("", ""))) {
            path = StringHelper.combine("", "");
        } else if (longHairAuthorsMaterial.equals(StringHelper.combine("", ""))) {
            path = StringHelper.combine("", "");
        } else {
            path = "";
        }
        // One request per entry, so the list length here is exactly this list's share of
        // totalCount.
        for (int i = 0; i < list.length(); i++) {
            try {
                // optString gives an empty string for a missing entry, in which case the URL is
                // the path alone.
                String domain = list.optString(i);
                String url = domain + path;
                long startTime = System.currentTimeMillis();
                // The record and startTime are captured by the callback below; each domain owns
                // its own record.
                JSONObject itemObject = new JSONObject();
                itemObject.put(StringHelper.combine("", ""), longHairAuthorsMaterial);
                itemObject.put(StringHelper.combine("", ""), domain);

                // Copied into a final local so the callback can use it; it is the position inside
                // this list and is what gets stored as the domain index.
                final int index = i;
                // A GET with no parameters and the current token; each request ends in either
                // onSuccess or onFailure, and both call appendResult once.
                HttpService.getInstance(QuiteRepresent.getApp()).getWithParams(url, new HashMap<String, String>(), ApiClient.getToken(), new app.callback4.ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        String result = (String) data;
                        long elapsed = System.currentTimeMillis() - startTime;

                        try {
                            // Only bodies that look like JSON are parsed; anything else is
                            // recorded as a failure and clears allSuccess.
                            if (JsonUtils.isJsonWrapped(data.toString())) {
                                JSONObject responseJson = new JSONObject(data.toString());
                                String code = responseJson.optString(StringHelper.combine("", ""));

                                Log.d(logTag, StringHelper.combine("", "") + code + StringHelper.combine("", "")
                                        + longHairAuthorsMaterial + StringHelper.combine("", "") + domain + StringHelper.combine("", "") + path
                                        + StringHelper.combine("", "") + result + StringHelper.combine("", "") + elapsed);

                                itemObject.put(StringHelper.combine("", ""), StringHelper.combine("", ""));

                                // Any of three accepted codes marks the category as working and
                                // stores the code in the record.
                                if (code.equals(StringHelper.combine("", ""))
                                        || code.equals(StringHelper.combine("", ""))
                                        || code.equals(StringHelper.combine("", ""))) {
                                    itemObject.put(StringHelper.combine("", ""), code);
                                    loadedFlags.put(longHairAuthorsMaterial, true);

                                    // Remember the first working domain of this category
                                    if (!savedFlags.containsKey(longHairAuthorsMaterial)) {
                                        Log.d(logTag, StringHelper.combine("", "") + longHairAuthorsMaterial + StringHelper.combine("", "")
                                                + domain + StringHelper.combine("", "")
                                                + index);


                                        // GTConfig keeps the chosen index per category;
                                        // RemoteConfig.refreshIndexes runs after the last record
                                        // arrives.
                                        GTConfig.instance().setDomainIndex(longHairAuthorsMaterial, index);
                                        savedFlags.put(longHairAuthorsMaterial, true);
                                    }

                                } else {
                                    // Other codes are recorded, but the category is not marked
                                    // working and allSuccess is left as it is.
                                    itemObject.put(StringHelper.combine("", ""), code);
                                }

                            } else {

                                itemObject.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                                itemObject.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                                allSuccess = false;
                            }
                            // If any put above throws, this is skipped, yet the record is still
                            // appended below, so the run keeps counting.
                            itemObject.put(StringHelper.combine("", ""), elapsed);
                        } catch (Exception ignore) {
                        }
                        // Called outside the try, so the response is counted exactly once even
                        // when parsing fails.
                        appendResult(itemObject);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        long elapsed = System.currentTimeMillis() - startTime;

                        // Three different error codes are folded into one value before they are
                        // recorded.
                        if (errorCode.equals(StringHelper.combine("", ""))
                                || errorCode.equals(StringHelper.combine("", ""))
                                || errorCode.equals(StringHelper.combine("", ""))) {
                            errorCode = StringHelper.combine("", "");
                        }

                        try {
                            itemObject.put(StringHelper.combine("", ""), errorCode);
                            itemObject.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                            itemObject.put(StringHelper.combine("", ""), elapsed);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Every transport failure clears allSuccess, whatever its code.
                        allSuccess = false;
                        appendResult(itemObject);

                        Log.d(logTag, StringHelper.combine("", "") + longHairAuthorsMaterial + StringHelper.combine("", "") + domain
                                + StringHelper.combine("", "") + path + StringHelper.combine("", "") + errorCode
                                + StringHelper.combine("", "") + msg + StringHelper.combine("", "")
                                + elapsed);
                    }
                });

            } catch (JSONException e) {
                // A failure while building a record is rethrown unchecked, which ends the loop for
                // the remaining domains of this list.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Adds one record and either finishes the run or updates progress. Progress uses integer
     * division: 7 of 14 gives 50, and 13 of 14 gives 92. Because the completion check comes first,
     * a totalCount of zero never reaches the division.
     */
    public final void appendResult(JSONObject obj) {
        if (finished) return;
        results.put(obj);
        loadedCount = results.length();
        if (loadedCount >= totalCount) {
            // On completion the probe starts on its own thread, fetchData is queued, and the
            // stored domain indexes are refreshed straight away; none of the three waits for the
            // others.
            probeNetwork();
            fetchData();
            RemoteConfig.getInstance().refreshIndexes();
        } else {
            int progress = loadedCount * 100 / totalCount;
            loadingView.setText(QuiteRepresent.getAppString(R.string.entiremrs, progress + "", StringHelper.combine("", "")));
        }
    }

    /**
     * Asks for settings once a run completes; only a JSON reply with the expected code reaches
     * showResult. Any other reply, an exception or a failure leaves the loading view up, and the
     * still-armed timeout then shows the failure layout.
     */
    public final void fetchData() {
        if (signInRequester == null) {
            signInRequester = new ApiService();
        }
        signInRequester.fetchSettings(mContext, new ResultCallback() {

            @Override
            public void onSuccess(Object response) {
                try {
                    if (JsonUtils.isJsonWrapped(response.toString())) {
                        JSONObject responseJson = new JSONObject(response.toString());
                        String code = responseJson.optString(StringHelper.combine("", ""));

                        Log.d(logTag, StringHelper.combine("", "") + code
                                + StringHelper.combine("", "") + response);

                        // The data object is passed as is; showResult reads its fields with
                        // optString.
                        if (code.equals(StringHelper.combine("", ""))) {
                            JSONObject data = responseJson.optJSONObject(StringHelper.combine("", ""));
                            showResult(data);
                        }
                    }
                } catch (Exception e) {
                }
            }


            @Override
            public void onFailure(String errorCode, String msg) {
                // Failure is only logged; the pending timeout ends the run.
                Log.d(logTag, StringHelper.combine("", "") + errorCode
                        + StringHelper.combine("", "") + msg);
            }

        });
    }

    /**
     * Runs one extra HTTP request on a new thread with 8 second connect and read timeouts and
     * builds a record of its latency and status. The record goes straight into results and
     * bypasses appendResult, so it changes neither counts nor progress, and it is present only if
     * the thread finishes before the report is sent.
     */
    public final void probeNetwork() {
        final long startTime = System.currentTimeMillis();

        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(StringHelper.combine("", ""));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod(StringHelper.combine("", ""));
                    conn.setConnectTimeout(8000);
                    conn.setReadTimeout(8000);
                    conn.connect();

                    Log.d(StringHelper.combine("", ""), StringHelper.combine("", "") + conn.getResponseCode());


                    // Latency covers connect plus the first response-code read, measured from
                    // before the thread started.
                    long latency = System.currentTimeMillis() - startTime;
                    JSONObject obj = new JSONObject();
                    obj.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    obj.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    obj.put(StringHelper.combine("", ""), latency);

                    Log.d(logTag, StringHelper.combine("", "")
                            + conn.getResponseCode() + StringHelper.combine("", "") + latency);

                    // A 2xx status is recorded with fixed values; any other status records the
                    // numeric code.
                    if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 300) {
                        obj.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                        obj.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    } else {
                        obj.put(StringHelper.combine("", ""), conn.getResponseCode());
                        obj.put(StringHelper.combine("", ""), StringHelper.combine("", ""));
                    }
                    results.put(obj);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    conn.disconnect();
                }
            }
        }).start();
    }

    /**
     * Chooses among three outcomes. If allSuccess holds, one style is used. Otherwise, if every
     * category has at least one working domain, the same colours are used with a different status
     * string. Otherwise a failure style is applied. The status is then written into row 7, the
     * timeout is cancelled and the settings fields fill rows 3, 4 and 6.
     */
    public final void showResult(JSONObject obj) {
        if (allSuccess) {
            statusText = QuiteRepresent.getAppString(R.string.improvehello);
            titleView7.setTextColor(getResources().getColor(R.color.investigateprofessor));
            tipsView.setTextColor(getResources().getColor(R.color.forwarddeputy));
            tipsView.setText(QuiteRepresent.getAppString(R.string.victimletter));
            tipsView.setBackgroundColor(getResources().getColor(R.color.extendargument));
        } else {
            // The && chain stops at the first category still false.
            boolean isSucc = loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""))
                    && loadedFlags.get(StringHelper.combine("", ""));

            if (isSucc) {
                statusText = QuiteRepresent.getAppString(R.string.expensecycle);
                titleView7.setTextColor(getResources().getColor(R.color.investigateprofessor));
                tipsView.setTextColor(getResources().getColor(R.color.forwarddeputy));
                tipsView.setText(QuiteRepresent.getAppString(R.string.victimletter));
                tipsView.setBackgroundColor(getResources().getColor(R.color.extendargument));
            } else {
                statusText = QuiteRepresent.getAppString(R.string.attitudethe);
                titleView7.setTextColor(getResources().getColor(R.color.bridgealthough));
                tipsView.setTextColor(getResources().getColor(R.color.framenut));
                tipsView.setText(QuiteRepresent.getAppString(R.string.alsoamount));
                tipsView.setBackgroundColor(getResources().getColor(R.color.recoverywalk));
            }

        }
        // statusText is kept in the field as well, because submitSignIn sends it later.
        titleView7.setText(QuiteRepresent.getAppString(R.string.evolvespirit, statusText));

        // Cancelling here stops the timer from switching to the failure layout after the result is
        // shown.
        cancelTimeoutTask();
        // optString yields an empty string for any missing field, so a row is blanked rather than
        // failing.
        titleView3.setText(obj.optString(StringHelper.combine("", "")));
        titleView4.setText(obj.optString(StringHelper.combine("", "")));
        titleView6.setText(obj.optString(StringHelper.combine("", "")));

        loadingView.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        // Tells subscribers on RxBus that a result was shown, with an empty Bundle as payload.
        RxBus.getInstance().post(StringHelper.combine("", ""), new Bundle());
    }

    /**
     * Arms a one-shot task for 20 * 1000 = 20000 ms. It runs on the Timer thread, so it only posts
     * message 1 to the handler. If the timer was cancelled, schedule throws and the error is
     * logged instead.
     */
    public void scheduleTimeout() {
        try {
            timeoutTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(1);
                }
            };
            timer.schedule(timeoutTask, 20 * 1000);
        } catch (Exception e) {
            LogUtil.errorTrace(StringHelper.combine("", ""), e);
        }
    }

    /**
     * TimerTask.cancel stops a pending run, and nulling the field makes a repeated call a no-op.
     */
    public void cancelTimeoutTask() {
        if (timeoutTask != null) {
            timeoutTask.cancel();
            timeoutTask = null;
        }
    }


    /**
     * Sends the status text and the collected records. The button is locked until a callback
     * unlocks it. Two reply codes map to dialog types 1 and 2; every other code, a non-JSON reply
     * or a parse error leads to type 3.
     */
    public final void submitSignIn() {
        if (signInRequester == null) {
            signInRequester = new ApiService();
        }
        showLoading();
        signInRequester.submitReport(mContext, statusText, results, new ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                hideLoading();
                Log.d(logTag, StringHelper.combine("", "") + response.toString());

                try {
                    if (JsonUtils.isJsonWrapped(response.toString())) {
                        JSONObject responseJson = new JSONObject(response.toString());
                        String code = responseJson.optString(StringHelper.combine("", ""));

                        Log.d(logTag, StringHelper.combine("", "") + code);

                        if (code.equals(StringHelper.combine("", ""))) {

                            showErrorDialog(1);
                        } else if (code.equals(StringHelper.combine("", ""))) {

                            showErrorDialog(2);
                        } else {

                            showErrorDialog(3);
                        }
                    } else {

                        showErrorDialog(3);
                    }
                } catch (Exception ignore) {

                    showErrorDialog(3);
                }
            }


            @Override
            public void onFailure(String errorCode, String msg) {
                hideLoading();

                // One specific error code shares dialog 2 with the success path; any other failure
                // gives the retry dialog.
                if (errorCode.equals(StringHelper.combine("", ""))) {
                    showErrorDialog(2);
                } else {

                    showErrorDialog(3);
                }

                Log.d(logTag, StringHelper.combine("", "") + errorCode
                        + StringHelper.combine("", "")
                        + msg);
            }

        });
    }

    /**
     * Types 1 and 2 show a message with a single button whose click closes the activity. Any other
     * value shows a two-button dialog: the positive button repeats submitSignIn and the other
     * opens the app through SettingsDispatcher.
     */
    public final void showErrorDialog(int type) {
        if (type == 1) {
            LoadingDialog dialog = MessageDialog.createWithButtons(LongIndustrialActivity.this, "",
                    QuiteRepresent.getAppString(R.string.busyjoint), QuiteRepresent.getAppString(R.string.systemjewish));

            dialog.setClickListener(new DialogClickListener() {
                @Override
                public void onButtonClick(int id) {
                    finish();
                }
            });

            dialog.show();
        } else if (type == 2) {
            LoadingDialog dialog = MessageDialog.createWithButtons(LongIndustrialActivity.this, "",
                    QuiteRepresent.getAppString(R.string.wouldangry), QuiteRepresent.getAppString(R.string.systemjewish));

            dialog.setClickListener(new DialogClickListener() {
                @Override
                public void onButtonClick(int id) {
                    finish();
                }
            });

            dialog.show();
        } else {
            DialogUtil.showDialog(LongIndustrialActivity.this, "",
                    QuiteRepresent.getAppString(R.string.provincebox), QuiteRepresent.getAppString(R.string.putring),
                    QuiteRepresent.getAppString(R.string.restrictionsubject),
                    new DialogClickListener() {
                        @Override
                        public void onButtonClick(int id) {
                            // Only the positive button id retries; every other id, including any
                            // unexpected one, opens the app.
                            if (id == R.id.action_btn_pos) {
                                submitSignIn();
                            } else {

                                new SettingsDispatcher().enterApp(mContext);
                            }
                        }
                    }).show();
        }
    }


}
