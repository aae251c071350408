/*
 * Fetches an account's auth, deposit and trade flags from a remote endpoint and turns them into a
 * mode number stored on the shared GTConfig singleton. requestConfig returns early when offline,
 * when a request is already pending, when the current mode is 0, or when all three flags are
 * already true. Otherwise it sends a GET through EndpointRetry, and the callback parses the JSON
 * with Gson, merges the flags, picks mode 1, 2 or 3 and posts that number on RxBus. The requesting
 * field blocks overlapping calls and is cleared on each callback path.
 */
package app.config2;

import accomplish.collection.cause.UniversityNoise;

import android.app.Activity;
import android.text.TextUtils;

import bus.RxBus;
import app.callback4.EndpointRetry;
import callback4.ResultCallback;
import app.lifecycle.LifecycleDispatcher;
import app.log2.LogUtil;
import network.NetworkUtil;
import pi.BasePresenter;
import app.text2.StringHelper;

import com.base.common.GTConfig;
import com.google.gson.Gson;

import java.util.HashMap;

import session.LogBuffer;

public class ConfigSyncTask extends BasePresenter {

    public UniversityNoise response;
    public Gson gson3;

    /**
     * True from just before the GET is sent until its callback finishes; a second requestConfig
     * call during that time returns without doing anything.
     */
    public boolean requesting;

    /**
     * Stores the activity in the inherited field, which is later passed to EndpointRetry as the
     * request context.
     */
    public ConfigSyncTask(Activity acti) {

        gson3 = new Gson();
        activity = acti;

        requesting = false;
    }

    public void requestConfig(boolean autoReLogin) {

        if(!NetworkUtil.isConnected()) {

            return;
        }

        if (requesting) {

            return;
        }

        // Mode 0 ends the work here: it is written back and posted on the bus again, and no
        // request is made.
        if(GTConfig.instance().getMode() == 0) {

            GTConfig.instance().mode = 0;
            RxBus.getInstance().post(StringHelper.combine("", ""), 0);

            return;
        }

        LogUtil.infoTag(StringHelper.combine("", ""),
                StringHelper.combine("", "") + GTConfig.instance().accountId);

        // When all three flags are already true, the server reply could not change them, so mode 3
        // is set and posted without a network call.
        if(GTConfig.instance().hasAuth && GTConfig.instance().hasDeposit && GTConfig.instance().hasTrade) {

            GTConfig.instance().mode = 3;
            GTConfig.instance().synced = true;

            RxBus.getInstance().post(StringHelper.combine("", ""), 3);
            return;
        }

        final String baseUrl = StringHelper.combine("", "");
        HashMap<String, Object> args = new HashMap<>();
        // Set before the GET so that a repeat call made while the request is pending stops at the
        // guard above.
        requesting = true;
        args.put(StringHelper.combine("", ""), GTConfig.instance().accountId);
        args.put(StringHelper.combine("", ""), true);
        new EndpointRetry(StringHelper.combine("", "")).get(activity, baseUrl, args, new ResultCallback() {
            @Override
            public void onSuccess(Object ret) {
                try {
                    LogUtil.debug(StringHelper.combine("", "") + ret.toString());
                    LogBuffer.getInstance().append(StringHelper.combine("", "") + ret.toString(), false, true);

                    response = gson3.fromJson(ret.toString(), UniversityNoise.class);
                    if(response != null) {
                        String code = response.getCode();
                        UniversityNoise.DataBean data = response.getData();
                        if(!TextUtils.isEmpty(code) && code.equals(StringHelper.combine("", ""))) {
                            if(data != null) {

                                // Flags only ever go from false to true: if hasAuth is already
                                // true locally and the server reports false, it stays true.
                                if(!GTConfig.instance().hasAuth) {

                                    GTConfig.instance().hasAuth = data.isHasAuth();
                                }

                                if(!GTConfig.instance().hasDeposit) {

                                    GTConfig.instance().hasDeposit = data.isHasDeposit();
                                }

                                if(!GTConfig.instance().hasTrade) {

                                    GTConfig.instance().hasTrade = data.isHasTrade();
                                }

                                if(GTConfig.instance().hasTrade) {

                                    GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                                }

                                GTConfig.instance().synced = true;

                                // The mode follows the first missing step: no auth gives 1, auth
                                // without deposit gives 2, and both give 3. hasTrade has no effect
                                // on the mode.
                                if(!GTConfig.instance().hasAuth) {

                                    GTConfig.instance().mode = 1;
                                    RxBus.getInstance().post(StringHelper.combine("", ""), 1);
                                }
                                else if(!GTConfig.instance().hasDeposit) {

                                    GTConfig.instance().mode = 2;
                                    RxBus.getInstance().post(StringHelper.combine("", ""), 2);
                                }
                                else {

                                    GTConfig.instance().mode = 3;
                                    RxBus.getInstance().post(StringHelper.combine("", ""), 3);

                                    // notifyStop runs only while this stored boolean is false; the
                                    // first sync that reaches mode 3 fires it and sets the boolean
                                    // true, so later syncs skip it.
                                    if(!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false)) {

                                        LifecycleDispatcher.getInstance().notifyStop();
                                        GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
                                    }
                                }
                            }
                        }
                        else {
                            // When the code differs from the expected value, only a debug line is
                            // logged, and the flags, mode and synced stay as they were.
                            if(data != null) {

                                LogUtil.debug(StringHelper.combine("", ""));
                            }
                        }
                    }

                    requesting = false;
                }
                catch (Exception ignore) {

                    // Any exception while parsing or applying the reply is swallowed, but the
                    // guard is still released so later calls can send a new request.
                    requesting = false;
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

                LogUtil.debug(StringHelper.combine("", "") + errorMsg);
                requesting = false;
            }
        });
    }
}
