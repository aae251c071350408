/*
 * Application class that sets up the main process of the app and tracks whether any of its
 * activities are visible. Construction publishes the instance in the static app field, and
 * attachBaseContext sets a per-process WebView data directory. onCreate stops at once in any
 * process that is not the main one; in the main one it schedules periodic background work and
 * counts activities through lifecycle callbacks. When the count of started activities drops to
 * zero, IdleMonitor and NativeBridge are switched into background mode; when the app returns to
 * the foreground they are switched back and an update check may run. Separate entry points
 * (initAppTerminal, initParam, copyFormular) do the heavier setup of the native bridge, the
 * third-party SDKs and the asset file.
 */
package expand.market.abuse.owner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.work.Configuration;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.udesk.UdeskSDKManager;

import com.abc.NativeLoaderTwo;
import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.base.common.SystemSettingConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.libs.base.AppActivities;
import com.networkbench.agent.impl.NBSAppAgent;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.ratelimit.RateLimiter;

import channel.AppConstants;

import work.ExistingTaskPolicy;
import work.NetworkRequirement;
import work.PeriodicTaskRequest;
import work.TaskConstraints;
import work.TaskScheduler;

import hyh.ph.bn.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.update2.UpdateChecker;

import app.text2.StringHelper;

import app.log2.LogUtil;

import app.log.AppLog;

import crash.report.CrashHandler;

import app.launch.LaunchGate;

import app.channel.IdentifierHolder;

import util.time.DateFormatHelper;

import app.callback4.ContextResolver;

import bridge.NativeBridge;

import network.NetworkUtil;

import session.IdleMonitor;

import chart.listener.ChartListener;

import res.ResourceCatalog;

import device.DeviceInfo;

import move.incorporate.ceiling.lab.PerhapsPeak;

import org.json.JSONException;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import run.believe.sentence.PrayChristianActivity;
import run.would.situation.real.ChangeLoadService;

import scandal.negotiation.amazing.late.PourHorror;

@Keep
public class QuiteRepresent extends Application implements Configuration.Provider {

    /**
     * Static handle to the single Application instance, set in the constructor so getApp() works
     * from attachBaseContext onward, before onCreate runs.
     */
    public static QuiteRepresent app = null;
    public UpdateChecker mcPresenter;
    public static String TAG = StringHelper.combine("", "");
    public boolean startFlag = true;
    public boolean isNight = false;
    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so zero means no activity of this
     * process is visible.
     */
    public int foreActivities = 0;
    /**
     * Rises in onActivityCreated and falls in onActivityDestroyed; when it reaches zero, the
     * periodic work and ChangeLoadService are stopped.
     */
    public int liveActivities = 0;
    public Gson gson;
    /**
     * Only read and written through isUseLocalConfig and setUseLocalConfig; this class never reads
     * it itself.
     */
    public boolean useLocalConfig = false;
    /**
     * Stays null when TaskScheduler.getInstance throws in registerConfigWork, and both the
     * register and unregister paths then return early.
     */
    public TaskScheduler workManager;
    /**
     * Created only in onCreate of the main process, so getHandler returns null in other processes
     * and before onCreate.
     */
    public Handler mHandler;
    public SystemSettingConfig mSystemSettingConfig;

    public Handler getHandler() {
        return mHandler;
    }

    public Gson getGson() {
        return gson;
    }

    /**
     * Sets app to this before any lifecycle call, which lets the static helpers and isMainAppRun
     * call getApp() without a null check.
     */
    public QuiteRepresent() {
        workManager = null;
        gson=new GsonBuilder().create();
        mcPresenter=null;
        app = this;
    }



    @Override
    public void attachBaseContext(Context base) {
        // initPieWebView has to run here, before any WebView exists in this process, because the
        // WebView data directory suffix can only be set before the first WebView is created.
        super.attachBaseContext(base);
        initPieWebView();
    }

    private void clearOnceList() {
        // Each entry in GTConfig's stored list is passed to RateLimiter.forget; an empty list does
        // nothing.
        ArrayList<String> list    = GTConfig.instance().getStoredList();
        if (list.size() > 0) {
            for (int i=0;i<list.size();i++) {
                RateLimiter.forget(list.get(i));
            }
        }
    }

    public void setSystemSettingConfig(SystemSettingConfig SystemSettingConfig) {
        mSystemSettingConfig = SystemSettingConfig;
    }

    /**
     * Loads a string array from the current activity's resources when there is one, otherwise from
     * the application's, and passes each element through ResourceCatalog.resolve into a new array
     * of the same length; an empty array gives an empty result.
     */
    public static String[] getAppArrayString(int id){
        String[] strings = null;
        if(AppActivities.getSingleton().currentActivity() != null)
            strings = AppActivities.getSingleton().currentActivity().getResources().getStringArray(id);
        else {
            strings = QuiteRepresent.getApp().getResources().getStringArray(id);
        }

        String[] new_str = new String[strings.length];
        for(int i=0; i <strings.length; i++){
            new_str[i] = ResourceCatalog.resolve(strings[i]);
        }

        return new_str;
    }



    /**
     * Chooses resources the same way as getAppArrayString, but returns the int array as loaded,
     * with no resolving.
     */
    public static int[] getAppIntString(int id){
        int[] strings = null;
        if(AppActivities.getSingleton().currentActivity() != null)
            strings = AppActivities.getSingleton().currentActivity().getResources().getIntArray(id);
        else {
            strings = QuiteRepresent.getApp().getResources().getIntArray(id);
        }

        return strings;
    }


    /**
     * Returns the resource string after ResourceCatalog.resolve, taking it from the current
     * activity when there is one so that activity-level resources apply.
     */
    @Keep
    public static String getAppString(int id){
        String text = "";

        if(AppActivities.getSingleton().currentActivity() == null)
            text = QuiteRepresent.getApp().getString(id);
        else
            text = AppActivities.getSingleton().currentActivity().getString(id);

        return ResourceCatalog.resolve(text);
    }

    /**
     * Resolves the text first and formats afterwards, so the format specifiers must survive
     * ResourceCatalog.resolve; for example, a resolved "%d items" with argument 3 gives "3 items".
     */
    public static String getAppString(int id, Object... args){
        String new_str = "";
        String text = "";

        if(AppActivities.getSingleton().currentActivity() == null)
            text = QuiteRepresent.getApp().getString(id);
        else
            text = AppActivities.getSingleton().currentActivity().getString(id);
        new_str = ResourceCatalog.resolve(text);

        String res = String.format(new_str, args);
        return res;
    }

    public static boolean isAppOnForeground() {
        // Reports true only if some running process has this package's name and foreground
        // importance; a null service, a null process list or any exception gives false.
        try {
            // Returns a list of application processes that are running on the device
            ActivityManager activityManager = (ActivityManager) QuiteRepresent.getApp().getApplicationContext().getSystemService(StringHelper.combine("", ""));
            String packageName = QuiteRepresent.getApp().getPackageName();
            if (activityManager == null)
                return false;
            // Get the current information about the foreground application
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null)
                return false;

            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that the call is in
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }catch (Exception e){
            LogUtil.info(StringHelper.combine("", "")+e.getMessage());
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.infoTag(TAG, StringHelper.combine("", ""));
        // In any process whose name differs from the package name, such as a secondary service
        // process, onCreate stops here and nothing below is set up.
        if (!isMainAppRun()) {
            return;
        }
        // Data collection is switched off for JCollectionAuth here; initParam switches it back on
        // only when feature three is enabled.
        JCollectionAuth.setAuth(QuiteRepresent.getApp(), false);
        mHandler = new Handler();

        // Scheduling happens before the lifecycle callbacks are registered, and the destroy
        // callback undoes it once the last activity goes away.
        registerConfigWork();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // For example, two created activities give 2; destroying one gives 1, and
                // destroying the second gives 0, which cancels the work and stops
                // ChangeLoadService.
                liveActivities++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // 程序从后台切换到前台
                foreActivities ++;
                LogUtil.debug(StringHelper.combine("", "")+ foreActivities);

                if (QuiteRepresent.app == null) {
                    QuiteRepresent.app = QuiteRepresent.this;
                }
                // The update check runs only on the first visible activity after a return from the
                // background, when IdleMonitor was marked started by onActivityStopped.
                // Activity.runOnUiThread runs the action at once when called on the UI thread.
                if (foreActivities == 1 && QuiteRepresent.isAppOnForeground() && IdleMonitor.getInstance().started) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            //检测配置是否开启
                            if (ConfigUtil.instance().isFeatureThree()) {
                                LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                                setConfigPresenter(activity, true, null);
                            }
                        }
                    });
                }

                // Everything below is the background-to-foreground step; it is skipped when the
                // app is not in the foreground or IdleMonitor was never marked started.
                if (!QuiteRepresent.isAppOnForeground() || !IdleMonitor.getInstance().started) {
                    return;
                }
                // Clearing started first means a second activity start while the app stays in the
                // foreground does not repeat this block.
                IdleMonitor.getInstance().started = false;
                IdleMonitor.getInstance().cancelCheck();
                NativeBridge.getInstance().setActive(false);
                LogUtil.debug(StringHelper.combine("", "") +
                        NetworkUtil.isAvailable() +
                        !GTConfig.instance().firstLaunch +
                        (!(activity instanceof PrayChristianActivity)) +
                        GTConfig.instance().pushEnabled);

                // The profile check needs all four conditions: a network connection, not the first
                // launch, a starting activity that is not PrayChristianActivity, and push enabled.
                if (NetworkUtil.isAvailable() && !GTConfig.instance().firstLaunch && !(activity instanceof PrayChristianActivity) && GTConfig.instance().pushEnabled) {
                    LogUtil.debug(StringHelper.combine("", ""));
                    IdleMonitor.getInstance().checkProfile();
                }
                LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", "") + activity);
                LaunchGate.getInstance().openPreview(activity);

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d(StringHelper.combine("",""), StringHelper.combine("", "") + activity.toString());

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // For example, when A is stopped after B has started, the count goes 2 to 1 and
                // nothing happens; only the last stop, reaching 0, enters background mode.
                foreActivities--;
                LogUtil.debug(StringHelper.combine("", "")+ foreActivities);
                // Both the counter and the process importance must agree that the app has left the
                // foreground before the idle check is scheduled.
                if (foreActivities == 0 && !QuiteRepresent.isAppOnForeground()) {

                    IdleMonitor.getInstance().started = true;
                    NativeBridge.getInstance().setActive(true);
                    IdleMonitor.getInstance().scheduleCheck();
                    LogUtil.debug(StringHelper.combine("", ""));
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }



            @Override
            public void onActivityDestroyed(Activity activity) {
                // liveActivities must pair with onActivityCreated, or the zero check below fires
                // too early or never.
                liveActivities--;
                if (liveActivities == 0) {
                    unregisterConfigWork();
                    ChangeLoadService.stop(activity);
                }
            }
        });

        // ContextResolver gets the application context, not an activity, so it does not hold on to
        // any one screen.
        ContextResolver.getInstance().attach(getApplicationContext());

        AppConstants appConst = new AppConstants();
        // The channel read from the application is stored back into the same AppConstants
        // instance, and the UMConfigure preInit below reads it again through getChannel.
        appConst.setChannel(appConst.getChannel(QuiteRepresent.this.getApp()));
        // UMConfigure.preInit runs only when feature three is enabled; the full UMConfigure.init
        // is done later in initUMConfig.
        if(ConfigUtil.instance().isFeatureThree()) {
            LogUtil.infoTag(TAG, StringHelper.combine("", ""));
            UMConfigure.preInit(this, BuildConfig_.getUserAgent(), appConst.getChannel(this));
        }
    }

    /**
     * ActivityManager.isUserAMonkey is true while the UI is driven by the monkey test tool;
     * initParam skips the X5 WebView setup in that case.
     */
    public boolean isMonkeyRunning() {
        return ActivityManager.isUserAMonkey();
    }

    /**
     * On Android P and later each process that uses WebView needs its own data directory. The main
     * process, whose name equals the package name, keeps the default; other processes get their
     * process name as the suffix, or a fixed fallback when the name is null or blank.
     */
    public void initPieWebView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            if (!getApp().getPackageName().equals(processName)) {
                try {
                    String processNameSuffix = getString(processName, StringHelper.combine("", ""));
                    WebView.setDataDirectorySuffix(processNameSuffix);
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Subscribes FamilyStop, then hands the native bridge the raw config, the storage directory,
     * the AssetManager and a JSON map from keys to PerhapsPeak constants. After that it attaches
     * the listener, passes the remote config to getIntByKey and sends the locale setting, in that
     * order.
     */
    public void initAppTerminal() {
        FamilyStop.instance().subscribe();

        // A JSONException from put is only printed, so the map may be incomplete but is still
        // serialised and passed on.
        JSONObject embedded_call_map = new JSONObject();
        try {
            embedded_call_map.put(StringHelper.combine("", ""), PerhapsPeak.k_data_listener);
            embedded_call_map.put(StringHelper.combine("", ""), PerhapsPeak.k_data_time_model);
            embedded_call_map.put(StringHelper.combine("", ""),PerhapsPeak.k_data_model);
            embedded_call_map.put(StringHelper.combine("", ""), PerhapsPeak.k_data_indic_model);
            embedded_call_map.put(StringHelper.combine("", ""), PerhapsPeak.k_data_line_model);
            embedded_call_map.put(StringHelper.combine("", ""), PerhapsPeak.k_data_linedata_model);
            embedded_call_map.put(StringHelper.combine("", ""), PerhapsPeak.k_data_formular_content);
            embedded_call_map.put(StringHelper.combine("", ""),PerhapsPeak.k_data_formular_param);
            embedded_call_map.put(StringHelper.combine("", ""),PerhapsPeak.k_data_request);
            embedded_call_map.put(StringHelper.combine("", ""),PerhapsPeak.k_data_notify_model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.debugTag(TAG, StringHelper.combine("", "") + embedded_call_map.toString());
        NativeBridge.getInstance().initAssets(ConfigUtil.instance().rawConfig, GTConfig.instance().getStorageDir(), getAssets(),embedded_call_map.toString());
        NativeBridge.getInstance().attachListener();
        NativeBridge.getInstance().getIntByKey(ConfigUtil.instance().remoteConfig);
        NativeBridge.getInstance().sendMessage(GTConfig.instance().getLocaleSetting());
    }

    /**
     * Applies the time zone from NativeBridge.getCount and initialises RateLimiter, GTConfig
     * preferences, Umeng and the crash handler. When feature three is on it also sets up Udesk,
     * NBSAppAgent and JPush. In release builds it turns logging off, and unless the monkey tool is
     * running it starts the Tencent X5 WebView core.
     */
    public void initParam() {
        DateFormatHelper.getInstance().applyTimeZone(NativeBridge.getInstance().getCount());
        RateLimiter.init(this);
        GTConfig.instance().initPreferences(this);
        initUMConfig();
        CrashHandler.install(GTConfig.instance().getStorageFilePath());
        if (ConfigUtil.instance().isFeatureThree()) {
            //初始化第三方客服服务
            UdeskSDKManager.getInstance().initApiKey(this.getApplicationContext(), getAppString(R.string.averagetourist),
                    getAppString(R.string.healthquarterback), getAppString(R.string.bankfrom));
            //初始化听云sdk
            String key = "";
            // Only a release build that talks to the production server uses the first license key
            // and redirect host; every other combination uses the second pair.
            if (DeviceInfo.isRelease() && DeviceInfo.isProductionServer()) {
                key = getAppString(R.string.sliceevaluate);
                NBSAppAgent.setLicenseKey(key).setStartOption(16383).setRedirectHost(getAppString(R.string.tostir)).start(this.getApplicationContext());
            } else {
                key = getAppString(R.string.maleconvince);
                NBSAppAgent.setLicenseKey(key).setStartOption(16383).setRedirectHost(getAppString(R.string.welfareselection)).start(this.getApplicationContext());
            }
            NBSAppAgent.setOaidData(IdentifierHolder.getIdentifier());
            // 调试模式
            if (!DeviceInfo.isRelease()) JPushInterface.setDebugMode(true);
            LogUtil.infoTag(TAG, StringHelper.combine("", ""));
            // Turns back on the collection that onCreate switched off, and does so before
            // JPushInterface.init, together with the smart-push, link-merge, auto-wakeup and
            // app-terminate options set to false.
            JCollectionAuth.setAuth(QuiteRepresent.getApp(), true);
            JPushInterface.setSmartPushEnable(this.getApplicationContext(),false);

            JPushInterface.setLinkMergeEnable(this.getApplicationContext(),false);
            JCollectionAuth.enableAutoWakeup(this.getApplicationContext(),false);
            JCollectionAuth.enableAppTerminate(this.getApplicationContext(),false);

            JPushInterface.init(this);
        }

        // LogUtil and AppLog are disabled only in release builds, so the LogUtil.debug calls later
        // in this method write nothing there.
        if (DeviceInfo.isRelease()) {
            LogUtil.disable();
            AppLog.disable();
        }
        if(!isMonkeyRunning()) {
            QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                @Override
                public void onViewInitFinished(boolean arg0) {
                    Log.e(StringHelper.combine("", ""),StringHelper.combine("", "") + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                }
            };
            QbSdk.setTbsListener(new TbsListener() {

                @Override
                public void onDownloadFinish(int i) {
                    Log.d(StringHelper.combine("", ""), StringHelper.combine("", ""));
                }

                @Override
                public void onInstallFinish(int i) {
                    Log.d(StringHelper.combine("", ""), StringHelper.combine("", ""));
                }

                @Override
                public void onDownloadProgress(int i) {
                    Log.d(StringHelper.combine("", ""), StringHelper.combine("", "") + i);
                }
            });


            String manufacturer = Build.MANUFACTURER;
            String romVersion = getSystemProperty(StringHelper.combine("", ""));
            LogUtil.debug(StringHelper.combine("", "") + romVersion + StringHelper.combine("", "") + manufacturer);

            // Devices whose Build.MANUFACTURER matches the combined string get only QbSdk.preInit;
            // all others get the full initX5Environment, and both report to the same callback.
            if (manufacturer.equals(StringHelper.combine("", ""))) {
                QbSdk.preInit(getApplicationContext(), cb);
            } else {
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }


        }
    }

    /**
     * 解决webView 多进程问题
     */
    public String getProcessName(Context context) {
        // Finds this process's name by matching its pid in the running-process list; a null
        // context or no match gives null.
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(StringHelper.combine("", ""));
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Copies the PerhapsPeak.ASSETS_DB asset into the GTConfig storage directory. The copy happens
     * only when the target file is empty, so a file created a moment ago is filled while an
     * existing non-empty file is left as it is. Any exception is caught and the method returns
     * quietly.
     */
    public void copyFormular() {
        // 第一部分，把assets目录下我们需要的文件读取到输入流。
        InputStream in = null;
        String fileName = PerhapsPeak.ASSETS_DB;
        String storeFile = GTConfig.instance().getStorageDir();

        try {
            File file0 = new File(storeFile);
            File file = new File(storeFile + StringHelper.combine("", "") + fileName);
            LogUtil.debug(StringHelper.combine("", "") + file.getPath());

            //判断文件夹是否存在
            if (!file0.exists()) {
                file0.mkdirs();
            }
            if (!file.exists()) {
                LogUtil.debug(StringHelper.combine("", ""));
                //创建文件
                file.createNewFile();
            }

            if( file.length() < 1) {

                in = NativeLoaderTwo.openAsset(getAssets(), fileName);
                LogUtil.debug(StringHelper.combine("", "") + file.getPath() + file.exists());

                FileOutputStream out = new FileOutputStream(file);
                // The asset is streamed in 1024-byte chunks, and each write uses only the len
                // bytes that read returned.
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = in.read(buff)) != -1) {
                    out.write(buff, 0, len);
                }

                out.flush();
                in.close();
                out.close();
            }
        } catch(Exception e) {
        }
    }

    /**
     * Returns other when value is null or only whitespace; for example, getString("  ", "x") gives
     * "x".
     */
    public String getString(String value, String other) {
        return this.isEmpty(value) ? other : value;
    }

    public boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * Sets up Umeng with the phone device type and the normal scenario type, using the channel
     * from a new AppConstants, and then turns Umeng logging off.
     */
    private void initUMConfig() {
        AppConstants appConst = new AppConstants();
        UMConfigure.init(this, BuildConfig_.getUserAgent(), appConst.getChannel(QuiteRepresent.this), UMConfigure.DEVICE_TYPE_PHONE, null);
        LogUtil.infoTag(TAG, StringHelper.combine("", ""));
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        UMConfigure.setLogEnabled(false);
    }

    public static QuiteRepresent getApp() {
        return app;
    }

    /**
     * Any style other than R.style.DayTheme counts as night, so passing NightTheme or an unrelated
     * style sets isNight to true; the style is applied to the given context at once.
     */
    public void changedThemeMode(Context context, int nightModel) {
        // 从界面取出夜黑主题保存
        if (nightModel != R.style.DayTheme) {
            isNight = true;
        }else {
            isNight = false;
        }
        context.setTheme(nightModel);

    }

    /**
     * Applies the theme stored by changedThemeMode; before any call isNight is false, so DayTheme
     * is used.
     */
    public void setThemeMode(Context context) {
        if (isNight) {
            context.setTheme(R.style.NightTheme);
        }
        else {
            context.setTheme(R.style.DayTheme);
        }
    }

    /**
     * Keeps text at its default size whatever the user's system font setting: for example, a
     * fontScale of 1.3 is reset to 1.0 and the resources are updated before they are returned.
     */
    @Override
    public Resources getResources() {
        //非默认值
        Resources resources  = super.getResources();
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = resources.getConfiguration();
            configuration.fontScale=1.0f;//设置默认
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    public boolean isUseLocalConfig() {
        return useLocalConfig;
    }

    public void setUseLocalConfig(boolean useLocalConfig) {
        this.useLocalConfig = useLocalConfig;
    }

    /**
     * Schedules PourHorror to repeat every 900000 ms, which is 15 minutes, only while a network is
     * connected. The REPLACE policy makes each call replace the earlier request of the same unique
     * name instead of adding another one.
     */
    public void registerConfigWork() {
        try {
            workManager = TaskScheduler.getInstance(this);
            NBSAppAgent.infoLog(StringHelper.combine("", ""), StringHelper.combine("", ""));
        } catch (Exception e) {
            Map<String, Object> settings = new HashMap<String, Object>();
            settings.put(StringHelper.combine("", ""), true);
            settings.put(StringHelper.combine("", ""), false);
            NBSAppAgent.reportError(e.getMessage(), e, settings);
        }

        // getInstance threw and the failure was reported through NBSAppAgent.reportError, so there
        // is nothing to schedule with.
        if (workManager == null) {
            return;
        }

        String NAME = StringHelper.combine("", "");
        TaskConstraints constraints = new TaskConstraints.Builder()
                .setRequiredNetwork(NetworkRequirement.CONNECTED)
                .build();

        PeriodicTaskRequest request = new PeriodicTaskRequest.Builder(PourHorror.class, 900000L, TimeUnit.MILLISECONDS)
                .setConstraints(constraints)
                .addTag(NAME)
                .build();

        workManager.enqueueUniquePeriodic(NAME, ExistingTaskPolicy.REPLACE, request);
        Log.d(StringHelper.combine("", ""), StringHelper.combine("", ""));

    }

    /**
     * Calls cancelAll on the scheduler, not only on the named request; it does nothing when
     * registerConfigWork never got a scheduler.
     */
    public void unregisterConfigWork() {
        if (workManager == null) {
            return;
        }
        workManager.cancelAll();
        Log.d(StringHelper.combine("", ""), StringHelper.combine("", ""));
    }

    /**
     * Implementing Configuration.Provider lets WorkManager use this configuration; the logging
     * level 4 equals android.util.Log.INFO.
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setMinimumLoggingLevel( 4)
                .build();
    }

    /**
     * Same as the four-argument form with loginChecked set to false, so requestUpdate is called.
     */
    public void setConfigPresenter(Activity activity, boolean force, final ChartListener mUpdateCallback) {
        setConfigPresenter(activity, force, false, mUpdateCallback);
    }

    /**
     * Creates the UpdateChecker only when none exists. With no callback given, the built-in
     * listener detaches the view and clears mcPresenter on either callback, so the next call
     * creates a new checker. A given callback is passed on instead, and then this class never
     * clears mcPresenter itself.
     */
    public void setConfigPresenter(Activity activity, boolean force, boolean loginChecked, final ChartListener mUpdateCallback) {
        if (mcPresenter == null) {
            LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
            if (mUpdateCallback == null) {
                LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                mcPresenter = new UpdateChecker(new ChartListener() {
                    @Override
                    public void onValueSelected(int position, String mUpdateUrl) {
                        if (mcPresenter != null) {
                            mcPresenter.attachView(null);
                            mcPresenter = null;
                        }
                    }

                    @Override
                    public void onValueRemoved(int position) {
                        if (mcPresenter != null) {
                            mcPresenter.attachView(null);
                            mcPresenter = null;
                        }
                    }
                });
            }
            else {
                LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
                mcPresenter = new UpdateChecker(mUpdateCallback);
            }
        }
        // loginChecked chooses between checkUpdate and requestUpdate; force is passed through
        // unchanged.
        if (loginChecked) {
            mcPresenter.checkUpdate(activity, force);
        }
        else {
            mcPresenter.requestUpdate(activity, force);
        }

    }

    /**
     * True only when this process's name equals the package name. A missing service, a null
     * process list, a pid with no match (the name stays empty) or any exception all give false.
     */
    public static boolean isMainAppRun() {

        try {

            int myPid = android.os.Process.myPid();
            ActivityManager activityManager = (ActivityManager) QuiteRepresent.getApp().getApplicationContext().getSystemService(StringHelper.combine("", ""));
            if (activityManager == null)
                return false;
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null)
                return false;
            String processName = "";
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == myPid) {
                    processName = appProcess.processName;
                    break;
                }
            }
            return processName.equals(QuiteRepresent.getApp().getPackageName());
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Meant to be called by the last live activity, when liveActivities is 1, to stop the periodic
     * work and ChangeLoadService before onActivityDestroyed brings the count to zero.
     */
    public void shotDownBackground(Activity act) {
        if (liveActivities == 1) {
            unregisterConfigWork();
            ChangeLoadService.stop(act);
        }

    }

    /**
     * Runs a command built from a prefix and propName and returns the first line of its output.
     * That is null when there is no output, and null is also returned on an IOException.
     */
    public String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime()
                    .exec(StringHelper.combine("", "") + propName);
            input = new BufferedReader(
                    new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
        return line;
    }
}
