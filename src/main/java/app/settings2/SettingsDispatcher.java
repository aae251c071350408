/*
 * Builds the grouped item lists that a settings screen shows, and turns taps on those items into
 * actions. Each build method adds one single-entry item per group to the list passed in, then
 * returns the groups of CampaignDistribute items. Labels come from app string resources, and
 * current values come from fillBooleanItem or fillStringItem reading GTConfig; loadScholarships
 * builds the same shape from the JSON in ConfigUtil. handleAction reads an item's type and
 * forwards it to handleMenuAction, routeActivity, handleExit, handleRestart, handleSettingsAction
 * or startDownload. Login, loading-dialog and host-activity state lives in instance fields that
 * startLogin, showLoading, dismissLoading and their callbacks share, and many branches switch on
 * GTConfig's mode values 0, 1 and 2.
 */
package app.settings2;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import appinfo.AppConstants;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import callback2.ResultCallback;

import com.base.common.ActivityManager;
import com.base.common.BuildConfig_;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;

import crash.report.CrashHandler;

import app.fallback.DeviceIdHelper;

import dialog.DialogUtil;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import flow.CampaignFlow;

import hyh.ph.bn.R;

import java.io.File;
import java.util.ArrayList;

import chart.listener.ChartListener;

import app.log2.LogUtil;

import app.login.LoginPresenter;

import app.logs.LogUploader;

import move.incorporate.approximately.ie.WoundPastActivity;
import move.incorporate.ceiling.lab.PerhapsPeak;
import move.procedure.guideline.EmissionEconomyActivity;

import app.callback4.HttpService;

import network.NetworkUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import ixdano.remainder.FamilyStop;

import registry.ActivityRegistry;

import app.resources.AppSettings;

import app.text2.StringHelper;

import app.theme.TrendTheme;

import util.time.DateFormatHelper;

import tracking.EventLog;

import app.trade.page.TradeUtil;

import app.search.BaseActivity;

import app.update.UpdateManager;

import versioncheck.UpdateChecker;

import app.widgets.LoadingDialog;

public class SettingsDispatcher {
    /**
     * Created by showLoading and set back to null by dismissLoading, so null means no dialog has
     * been made since the last dismissal.
     */
    public LoadingDialog loadingDialog;
    /**
     * Tag passed to LogUtil by startLogin and by its success callback.
     */
    public String logTag = StringHelper.combine("","");
    /**
     * Holds the login presenter from its creation in startLogin until either callback clears it;
     * while it is non-null and reports distributeHandled, startLogin refuses to start another
     * login.
     */
    public LoginPresenter loginTask = null;
    /**
     * Assigned in this class only by handleAction; startLogin casts it to BaseActivity, and the
     * login success callback finishes it, so handleAction must have run before a login is started.
     */
    public FragmentActivity host;
    /**
     * The BaseActivity view of host, taken at the start of startLogin; both login callbacks use it
     * to hide their loading indicator.
     */
    public BaseActivity page;
    public boolean pending = false;

    public void setPending(boolean pending) {
        this.pending = pending;
    }
    
    /**
     * Logs an event, then opens the share page through shareApp. The rapid-click check runs only
     * when isEnterApp is true: enterApp passes true, while handleRestart and routeActivity pass
     * false and always reach the share step. The context is cast to Activity, so a non-Activity
     * context throws ClassCastException at the share call.
     */
    public void checkAndEnter(final Context context, boolean isEnterApp) 
    {
        // Recorded before the debounce check, so a tap that is then dropped as a rapid click is
        // still logged.
        EventLog.record(StringHelper.combine("",""), StringHelper.combine("",""));
        
        // Because && short-circuits, TradeUtil.isRapidClick is not called at all when isEnterApp
        // is false.
        if (isEnterApp && TradeUtil.isRapidClick()) {
            return;
        }
        
        shareApp((Activity)context);
    }
    
    /**
     * Makes a new dialog only when none exists or the existing one is not showing, so repeated
     * calls while one is visible reuse it instead of stacking dialogs.
     */
    public void showLoading(Context context) {
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = LoadingDialog.createWithMessage(context, "", "");
            // Android's setCancelable(false) stops the back key from closing the dialog, which
            // leaves dismissLoading as the way it goes away.
            loadingDialog.setCancelable(false);
        }
    }

    /**
     * The null check makes a second call harmless, and clearing the field lets the next
     * showLoading build a fresh dialog.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    
    /**
     * Delegates straight to sendShare; checkAndEnter reaches the share flow through this method.
     */
    public final void shareApp(final Activity activity) {
        sendShare(activity);
    }

    /**
     * Has two paths that depend on GTConfig's mode. In mode 0 it moves the mode to 1, sets the
     * analytics page string and opens the page through openPrayChristianDefault with false. In any
     * other mode it creates a LoginPresenter, attaches a result callback and calls autoLogin. The
     * callback then either finishes host on success, or opens the same page with true and flags
     * loginFailed.
     */
    public final void startLogin(final Activity activity) {
        // The cast happens before either branch, so host must be a BaseActivity even on the mode 0
        // path. A null host casts to null without error, but both login callbacks then dereference
        // it.
        page = (BaseActivity)host;
        // Mode 0 is changed to 1 before the page opens, so the next call to startLogin takes the
        // presenter branch.
        if (GTConfig.instance().getMode() == 0) {
            GTConfig.instance().setMode(1);
            PerhapsPeak.ANALYTICS_LOGIN_PAGE = StringHelper.combine("","");
            ActivityManager.openPrayChristianDefault(activity, false);
        }
        else {
            // A presenter that already exists but does not report distributeHandled is simply
            // replaced in the field by the new one below.
            if (loginTask != null && loginTask.distributeHandled) {
                LogUtil.errorTag(logTag,StringHelper.combine("",""));
                return;
            }
            loginTask = new LoginPresenter(activity);
            // The callback is attached before autoLogin at the end of this branch, so a result is
            // delivered to it even if autoLogin answers at once.
            loginTask.attachView(new ResultCallback() {
                @Override
                public void onItemData(Object object) {
                    LogUtil.infoTag(logTag, StringHelper.combine("","") + object);
                    // page and host refer to the same activity here, because page was cast from
                    // host when this login started.
                    host.finish();
                    page.hideLoading();
                    // Clean up
                    if (loginTask != null) {
                        loginTask.cancelPendingRequest();
                        loginTask.attachView(null);
                        loginTask = null;
                    }
                }
                
                @Override
                public void onItemAction(int code, String msg) {
                    page.hideLoading();
                    LogUtil.infoTag(logTag, StringHelper.combine("","") + code);
                    GTConfig.instance().loginFailed = true;
                    ActivityManager.openPrayChristianDefault(activity, true);
                    // Clean up
                    if (loginTask != null) {
                        loginTask.cancelPendingRequest();
                        loginTask.attachView(null);
                        loginTask = null;
                    }
                }
            });
            loginTask.autoLogin(activity);
        }
    }
    
    /**
     * Starts a CampaignFlow without a view, passing 1 and the url; the local variable page hides
     * the field of the same name only inside this method.
     */
    public final void openPage(Activity activity, String url) {
        CampaignFlow page = new CampaignFlow(activity);
        page.startFlowNoView(1, url);
    }
    
    /**
     * Uploads logs only when GTConfig has an upload URL. It collects two directory paths under the
     * root path, the crash log path and a user id from the config object, gives them to
     * LogUploader, and shows a toast with the result. The toast goes to whatever activity is in
     * front when the callback runs, not to the context passed in, which may be gone by then.
     */
    public final void downloadPackage(final Context context) {
        // When getUploadUrl returns an empty string the method does nothing, and no dialog is
        // created.
        if (!GTConfig.instance().getUploadUrl().equals("")) {
            String dirPath = GTConfig.instance().getRootPath() + File.separator + StringHelper.combine("","");
            String logDirPath = GTConfig.instance().getRootPath() + File.separator + StringHelper.combine("","");
            String logPath = CrashHandler.logPath;
            String userId = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("",""));
            LogUploader logUploader = new LogUploader(dirPath, logDirPath, logPath, userId);
            
            // This dialog is local rather than the loadingDialog field, so dismissLoading does not
            // touch it; each of the two upload callbacks dismisses it before anything else.
            final LoadingDialog dialog = LoadingDialog.createWithMessage(context, "", "");
            logUploader.uploadToServer(GTConfig.instance().getUploadUrl(), new LogUploader.Callback2() {
                @Override
                public void onSuccess() {
                    dialog.dismiss();
                    // The front activity can be null when no activity is showing, so the toast is
                    // skipped in that case rather than crashing.
                    BaseActivity act = (BaseActivity)AppActivities.getSingleton().currentActivity();
                    if (act != null) act.showToastPopWindow(StringHelper.combine("",""));
                }
    
                @Override
                public void onFailure() {
                    dialog.dismiss();
                    BaseActivity act = (BaseActivity)AppActivities.getSingleton().currentActivity();
                    if (act != null) act.showToastPopWindow(StringHelper.combine("",""));
                }
            });
            
        }
    }

    /**
     * handleAction reaches the log upload through this wrapper; it only forwards the activity as a
     * Context.
     */
    public final void startDownload(Activity activity) {
        downloadPackage(activity);
    }


    /**
     * Builds a share URL from the app name, two config ids, two timestamps, a user id, a user
     * name, a client block and a signature. It then puts the URL into a new item and opens it
     * through openCognitiveSlideDefault.
     */
    public final void sendShare(Activity activity) {
        String appName = QuiteRepresent.getAppString(R.string.permanentpassion);
        // t is in seconds and t2 in milliseconds, taken from two separate clock reads; for
        // example, if currentTimeMillis returned 5250, t would be "5" and t2 "5250".
        String t = String.valueOf(System.currentTimeMillis()/1000);
        String t2 = String.valueOf(System.currentTimeMillis());
        // cid and cId are read from the config object under keys given by StringHelper.combine;
        // cid goes only into block, while cId goes into the share URL itself.
        String cid = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("",""));
        String cId = ConfigUtil.instance().mConfigObject.optString(StringHelper.combine("",""));
        String block = String.format(StringHelper.combine("",""), cid, AppConstants.clientKey, AppConstants.clientVersion, BuildConfig_.getChannel(), AppConstants.clientPlatform);
        String sToken = QuiteRepresent.getAppString(R.string.healthquarterback);
        String uid;
        String usr;
        // Chooses uid and usr by mode. In mode 0, uid is the device id and usr is empty. In other
        // modes, uid is the stored userId, or the device id when userId is empty, and usr is
        // always the stored userId. For example, mode 1 with an empty userId gives the device id
        // as uid and an empty usr.
        if (GTConfig.instance().getMode() == 0) {
            uid = DeviceIdHelper.getDeviceId2(activity);
            usr = "";
        } else {
            if (GTConfig.instance().userId.isEmpty()) {
                uid = DeviceIdHelper.getDeviceId2(activity);
            } else {
                uid = GTConfig.instance().userId;
            }
            usr = GTConfig.instance().userId;
        }
        // The signature hashes a string formatted from t, t2, uid and sToken and is upper-cased;
        // t, t2 and uid are also passed to the share URL format on the next line, while sToken is
        // not.
        String sToken_Final = HttpService.hashString(String.format(StringHelper.combine("",""), t, t2, uid, sToken)).toUpperCase();
        
        String shareUrl = String.format(StringHelper.combine("",""), appName, cId, t, t2, uid, usr, block, sToken_Final);
        
        // The share item gets four string entries, the last of which is the freshly built
        // shareUrl.
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), "");
        item.putString(StringHelper.combine("",""), shareUrl);
        ActivityManager.openCognitiveSlideDefault(activity, item);
        
    }


    /**
     * Returns an item with five string entries: key, name, a fixed string, an empty string and
     * dvalue, in that order.
     */
    public CampaignDistribute createItem(String key, String name, String dvalue) {
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), key);
        item.putString(StringHelper.combine("",""), name);
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), "");
        item.putString(StringHelper.combine("",""), dvalue);
        return item;
    }


    /**
     * Enters through checkAndEnter with isEnterApp true, so a rapid second tap is dropped.
     */
    public void enterApp(Context context) {
        checkAndEnter(context, true);
    }
    
    /**
     * Writes the display string for one of three keys, testing the keys in order so the first
     * match wins. The first key shows one of three language resources and falls back to the third
     * for any other language. The second shows one of two theme resources, and the third shows the
     * NativeBridge count after a prefix. A key that matches none of them leaves the item
     * unchanged.
     */
    public static void fillStringItem(String key, CampaignDistribute item) {
        if (key.equals(StringHelper.combine("",""))) {
            if (GTConfig.instance().getLanguage().equals(StringHelper.combine("",""))) {
                item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.dearfifty));
            }
            else if (GTConfig.instance().getLanguage().equals(StringHelper.combine("",""))) {
                item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.certaincake));
            }
            else {
                item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.motorgeneral));
            }
        }
        else if (key.equals(StringHelper.combine("",""))) {
            if (GTConfig.instance().getThemeMode().equals(StringHelper.combine("",""))) {
                item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.lostunderstanding));
            }
            else {
                item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.investigatorjury));
            }
        }
        else if (key.equals(StringHelper.combine("",""))) {
            // The count is appended after a prefix string, so a count of 3 gives that prefix
            // followed by "3".
            if (NativeBridge.getInstance().getCount() >= 0) {
                item.putString(StringHelper.combine("",""), StringHelper.combine("","") + NativeBridge.getInstance().getCount());
            }
            else {
                item.putString(StringHelper.combine("",""), StringHelper.combine("","") + NativeBridge.getInstance().getCount());
            }
        }
    }

    /**
     * Puts the stored boolean for one of nine keys into the item, testing the keys in order. The
     * first key is read with getBooleanValue; the rest use getBooleanRaw with their own second
     * argument, false for three keys and true for five. A key that matches none leaves the item
     * unchanged.
     */
    public static void fillBooleanItem(String key, CampaignDistribute item) {
        if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanValue(StringHelper.combine("","")));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), true));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), true));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), true));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), true));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), true));
        }
        else if (key.equals(StringHelper.combine("",""))) {
            item.putBoolean(StringHelper.combine("",""), GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false));
        }
    }
    
  /**
   * Walks the JSON array and, for each object whose flag is true, adds an item with its key to
   * list. When that object also has a non-empty child array, it builds a group from the children
   * and appends it to scholarShipList. Elements that are not objects, or whose flag is false or
   * missing, are skipped along with their children.
   */
  public static void parseItems(JSONArray jItem, FrustrationScholarship list, ArrayList<FrustrationScholarship> scholarShipList) {
      for (int i = 0; i < jItem.length(); i++) {
          JSONObject jKey = jItem.optJSONObject(i);
          // org.json's optBoolean returns false for a missing key, so an entry without the flag is
          // skipped like a disabled one.
          if (jKey != null && jKey.optBoolean(StringHelper.combine("",""))) {
              CampaignDistribute item = new CampaignDistribute();
              String key = jKey.optString(StringHelper.combine("",""));
              item.putString(StringHelper.combine("",""), key);
              list.addItem(item);
              JSONArray jScholarship = jKey.optJSONArray(StringHelper.combine("",""));
              // Because only entries with children add a group, list and scholarShipList need not
              // line up. For example, enabled entries A with two children, B with none and C with
              // one put A, B and C into list but only two groups into scholarShipList.
              if (jScholarship != null && jScholarship.length() > 0) {
                  // Next level
                  FrustrationScholarship nextFrustrationScholarship = parseScholarship(jScholarship);
                  scholarShipList.add(nextFrustrationScholarship);
              }
          }
      }
  }

  /**
   * Builds one group from a child array. Each enabled child becomes an item holding its key, a
   * display text chosen by language, a class string and four more copied strings. The class string
   * then decides whether fillBooleanItem or fillStringItem adds the live value. Disabled children
   * are left out.
   */
  public static FrustrationScholarship parseScholarship(JSONArray jScholarship) {
      FrustrationScholarship next = new FrustrationScholarship();
      FrustrationScholarship nextFrustrationScholarship = next;
      for (int j = 0; j < jScholarship.length(); j++) {
          JSONObject jNext = jScholarship.optJSONObject(j);
          String key = jNext.optString(StringHelper.combine("",""));
          if (jNext.optBoolean(StringHelper.combine("",""))) {
              CampaignDistribute nextItem = new CampaignDistribute();
              nextItem.putString(StringHelper.combine("",""), key);
              // The current language decides which JSON field supplies the display text.
              if (GTConfig.instance().getLanguage().equals(StringHelper.combine("",""))) {
                  nextItem.putString(StringHelper.combine("",""), jNext.optString(StringHelper.combine("","")));
              }
              else {
                  nextItem.putString(StringHelper.combine("",""), jNext.optString(StringHelper.combine("","")));
              }
              String classz = jNext.optString(StringHelper.combine("",""));
              nextItem.putString(StringHelper.combine("",""), classz);
              nextItem.putString(StringHelper.combine("",""), jNext.optString(StringHelper.combine("","")));
              nextItem.putString(StringHelper.combine("",""), jNext.optString(StringHelper.combine("","")));
              nextItem.putString(StringHelper.combine("",""), jNext.optString(StringHelper.combine("","")));
              nextItem.putString(StringHelper.combine("",""), jNext.optString(StringHelper.combine("","")));
              // For boolean type
              if (classz.equals(StringHelper.combine("",""))) {
                  fillBooleanItem(key, nextItem);
              } else if (classz.equals(StringHelper.combine("",""))) {
                  fillStringItem(key, nextItem);
              }
              nextFrustrationScholarship.addItem(nextItem);
          }
      }
      return nextFrustrationScholarship;
  }
  
  /**
   * Finds the JSON array for a key in ConfigUtil's config object. For the specially handled keys
   * it reads an object under the key and picks one of its arrays by mode: 0, 2, or anything else.
   * For all other keys it reads an array directly under the key. Top-level items go into list as a
   * side effect, and the returned list holds only the child groups.
   */
  public static ArrayList<FrustrationScholarship> loadScholarships(FrustrationScholarship list, String key) {
      ArrayList<FrustrationScholarship> scholarShipList = new ArrayList<>();
      JSONArray jItem;
      if (key.equals(StringHelper.combine("","")) || StringHelper.combine("","").equals(key)) {
          JSONObject jKey = ConfigUtil.instance().mConfigObject.optJSONObject(key);
          // A missing object returns an empty result before parseItems runs, so list is left
          // untouched.
          if (jKey == null) return scholarShipList;
          if (GTConfig.instance().getMode() == 0) {
              jItem = jKey.optJSONArray(StringHelper.combine("",""));
          }
          else if (GTConfig.instance().getMode() == 2) {
              jItem = jKey.optJSONArray(StringHelper.combine("",""));
          }
          else {
              jItem = jKey.optJSONArray(StringHelper.combine("",""));
          }
      } else if (StringHelper.combine("","").equals(key)) {
          JSONObject jKey = ConfigUtil.instance().mConfigObject.optJSONObject(key);
          if (jKey == null) return scholarShipList;
          if (GTConfig.instance().getMode() == 0) {
              jItem = jKey.optJSONArray(StringHelper.combine("",""));
          }
          else if (GTConfig.instance().getMode() == 2) {
              jItem = jKey.optJSONArray(StringHelper.combine("",""));
          }
          else {
              jItem = jKey.optJSONArray(StringHelper.combine("",""));
          }
      } else {
          jItem = ConfigUtil.instance().mConfigObject.optJSONArray(key);
      }
      // org.json's optJSONArray returns null when the key is absent or not an array; both that and
      // an empty array give an empty result with list unchanged.
      if (jItem == null || jItem.length() <= 0) return scholarShipList;
      parseItems(jItem, list, scholarShipList);
      return scholarShipList;
  }
    
    /**
     * Same result as loadScholarships; it only forwards both arguments.
     */
    public static ArrayList<FrustrationScholarship> loadScholarshipList(FrustrationScholarship mList, String key) {
        return loadScholarships(mList, key);
    }

    /**
     * Adds one item to theme and returns a single group holding two rows. Their labels are the two
     * resources that fillStringItem chooses between for the theme mode.
     */
    public ArrayList<FrustrationScholarship> buildThemeItems(FrustrationScholarship theme) {
        ArrayList<FrustrationScholarship> themeItems = new ArrayList<FrustrationScholarship>();
        FrustrationScholarship frustrationScholarship1 = new FrustrationScholarship();
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        theme.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.lostunderstanding));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.investigatorjury));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        themeItems.add(frustrationScholarship1);
        return themeItems;
    }

    /**
     * Adds one item to help and returns a single group of three rows. Their labels are the same
     * three language resources that fillStringItem picks from.
     */
    public ArrayList<FrustrationScholarship> buildHelpItems(FrustrationScholarship help) {
        ArrayList<FrustrationScholarship> helpItems = new ArrayList<FrustrationScholarship>();
        FrustrationScholarship frustrationScholarship2 = new FrustrationScholarship();
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        help.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.dearfifty));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.certaincake));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.motorgeneral));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        helpItems.add(frustrationScholarship2);
        return helpItems;
    }
    /**
     * Returns three groups and adds one item to settings for each, so entry i of settings matches
     * group i of the result. In mode 0, group one has 2 rows and group three has 5. In mode 1,
     * group one has 5 rows and group three has 8, or 9 when logging is enabled. In any other mode
     * they have 4 and 7. Group two always has 2 rows.
     */
    public ArrayList<FrustrationScholarship> buildSettingsItems(FrustrationScholarship settings) {
        ArrayList<FrustrationScholarship> settingsItems = new ArrayList<FrustrationScholarship>();
        FrustrationScholarship frustrationScholarship1 = new FrustrationScholarship();
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        settings.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.themselvesdead));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        // The stored value is filled in before the row is added, so the switch shows its saved
        // state when the list is rendered.
        fillBooleanItem(StringHelper.combine("",""), item);
        frustrationScholarship1.addItem(item);
        
        // The mode 1 check is nested inside the non-zero check, so the extra row is added only in
        // mode 1, while the two rows after it appear in every non-zero mode.
        if (GTConfig.instance().getMode() != 0) {
            if (GTConfig.instance().getMode() == 1) {
                item = new CampaignDistribute();
                item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
                item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.firstdeserve));
                item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
                frustrationScholarship1.addItem(item);
            }
            
            item = new CampaignDistribute();
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.callshort));
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            fillBooleanItem(StringHelper.combine("",""), item);
            frustrationScholarship1.addItem(item);
            
            item = new CampaignDistribute();
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.beingauthor));
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            frustrationScholarship1.addItem(item);                    
        }
        
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.differentlyalter));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        
        settingsItems.add(frustrationScholarship1);
        FrustrationScholarship frustrationScholarship2 = new FrustrationScholarship();
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        // Each group's item in settings is added at the point where that group starts, which keeps
        // the order of settings matching the order of settingsItems.
        settings.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.soui));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        // The row's value comes from fillStringItem, so it shows the current language, theme or
        // count text when its key matches one of those branches.
        fillStringItem(StringHelper.combine("",""), item);
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.nervecampaign));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        settingsItems.add(frustrationScholarship2);
        FrustrationScholarship frustrationScholarship3 = new FrustrationScholarship();
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        settings.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.tensionsuccessful));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship3.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.switchotherwise));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        fillBooleanItem(StringHelper.combine("",""), item);
        frustrationScholarship3.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.developingstanding));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship3.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.actorhey));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship3.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.basicallystorm));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship3.addItem(item);
        
        // The log-enabled row is checked only inside mode 1, so other modes never show it,
        // whatever ConfigUtil reports.
        if (GTConfig.instance().getMode() == 1) {
            if (ConfigUtil.instance().isLogEnabled()) {
                item = new CampaignDistribute();
                item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
                item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.constantresist));
                item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
                frustrationScholarship3.addItem(item);                        
            }
            item = new CampaignDistribute();
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.composebest));
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            frustrationScholarship3.addItem(item);
        }
        
        // These two rows follow the mode 1 rows, so in mode 1 the mode-specific rows come before
        // them in group three.
        if (GTConfig.instance().getMode() != 0) {                
            item = new CampaignDistribute();
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.personnelbutter));
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            frustrationScholarship3.addItem(item);
            
            item = new CampaignDistribute();
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.ahattention));
            item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            frustrationScholarship3.addItem(item);
        }
        settingsItems.add(frustrationScholarship3);
        return settingsItems;
    }
    /**
     * Adds one item to sound and returns one group of two switch rows, each filled with its stored
     * boolean by fillBooleanItem.
     */
    public ArrayList<FrustrationScholarship> buildSoundItems(FrustrationScholarship sound) {
        ArrayList<FrustrationScholarship> soundItems = new ArrayList<FrustrationScholarship>();
        FrustrationScholarship frustrationScholarship1 = new FrustrationScholarship();
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        sound.addItem(item);
    
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.modestfrom));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        fillBooleanItem(StringHelper.combine("",""), item);
        frustrationScholarship1.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.judgemonitor));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        fillBooleanItem(StringHelper.combine("",""), item);
        frustrationScholarship1.addItem(item);
        soundItems.add(frustrationScholarship1);
        return soundItems;
    }
    /**
     * Adds one item to news and returns one group of two rows that have no live value.
     */
    public ArrayList<FrustrationScholarship> buildNewsItems(FrustrationScholarship news) {
        ArrayList<FrustrationScholarship> newsItems = new ArrayList<FrustrationScholarship>();
        FrustrationScholarship frustrationScholarship1 = new FrustrationScholarship();
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        news.addItem(item);                
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.newspaperpalm));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.retainsort));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        newsItems.add(frustrationScholarship1);
        return newsItems;
    }
    /**
     * Returns one group of two rows. The item added to visitor stores a string from
     * StringHelper.combine where the other builders store an empty string.
     */
    public ArrayList<FrustrationScholarship> buildVisitorItems(FrustrationScholarship visitor) {
        ArrayList<FrustrationScholarship> visitorItems = new ArrayList<FrustrationScholarship>();
        FrustrationScholarship frustrationScholarship1 = new FrustrationScholarship();
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        visitor.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.visitorhundred));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.suggestionseek));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        visitorItems.add(frustrationScholarship1);
        return visitorItems;
    }

    /**
     * Returns two groups, the first with 2 rows and the second with 23, and adds one item to
     * service for each group.
     */
    public ArrayList<FrustrationScholarship> buildServiceItems(FrustrationScholarship service) {
        ArrayList<FrustrationScholarship> serviceItems = new ArrayList<FrustrationScholarship>();
        FrustrationScholarship frustrationScholarship1 = new FrustrationScholarship();
        CampaignDistribute item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        service.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.provetogether));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.otherwiseseries));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship1.addItem(item);
        serviceItems.add(frustrationScholarship1);
        // The second item for service is added after the first group is stored and before the
        // second is built, keeping the item order matched to the group order.
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), "");
        service.addItem(item);
        FrustrationScholarship frustrationScholarship2 = new FrustrationScholarship();
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.effectiveemotional));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.andsuccess));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.assetdecrease));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.absorbbrand));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.etcpassage));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.battleaware));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.authortranslate));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.switchmayor));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.greatspirit));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.declinedevice));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.bikeclinic));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.resemblespecific));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.timesince));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.clinicjustice));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.enhancetall));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.portraysleep));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.winseem));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.detectenable));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.aheadobvious));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.discussmirror));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.athleticvital));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.regionprocedure));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        item = new CampaignDistribute();
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        item.putString(StringHelper.combine("",""), QuiteRepresent.getAppString(R.string.leagueally));
        item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
        frustrationScholarship2.addItem(item);
        serviceItems.add(frustrationScholarship2);
        return serviceItems;
    }
    
    /**
     * Stores the activity in host before anything else, so that startLogin, reached through
     * handleMenuAction, has an activity to cast and finish. It reads the type and class strings
     * from the item and forwards by type; a type that matches no branch does nothing.
     */
    public void handleAction(FragmentActivity activity, CampaignDistribute item, String url) {
        host = activity;
        String type = item.getString(StringHelper.combine("",""));
        String className = item.getString(StringHelper.combine("",""));
        if (type.equals(StringHelper.combine("","")) 
                || type.equals(StringHelper.combine("",""))) {
            String title = item.getString(StringHelper.combine("",""));
            // Both matching types open the same page for a result, passing the class name, the url
            // and the item's title entry.
            ActivityManager.openEmissionEconomyForResult(activity, className, url, title);
        } else if (type.equals(StringHelper.combine("",""))
                || type.equals(StringHelper.combine("",""))) {
            handleMenuAction(activity, className);
        } else if (type.equals(StringHelper.combine("",""))) {
            startDownload(activity);
        } else if (type.equals(StringHelper.combine("",""))) {
            routeActivity(activity, className, url, item);
        } else if (type.equals(StringHelper.combine("",""))) {
            // The value passed on is read from the item under the class name itself as the key,
            // not under a fixed key.
            String dirtyValues = item.getString(className);
            handleExit(activity, className, dirtyValues);
        } else if (type.equals(StringHelper.combine("",""))) {
            handleRestart(activity, item);
        } else if (type.equals(StringHelper.combine("","")) 
                || type.equals(StringHelper.combine("",""))
                || type.equals(StringHelper.combine("",""))) {
            handleSettingsAction(activity, item, url);
        }
    }
    
    /**
     * The class name decides the change. Two values switch to the day or night theme, set the
     * server URL and finish the activity. Three values set the language, push it to the native
     * bridge and locale, reload config, close and reopen the main page, and finish. Any other
     * value is parsed as an integer: "-3", for example, sets the native count to -3 and the time
     * zone offset to -3.
     */
    public final void handleExit(FragmentActivity activity, String className, String dirtyValues) {
        if (className.equals(StringHelper.combine("",""))) {
            TrendTheme.getInstance().applyDayTheme();
            GTConfig.instance().setServerUrl(StringHelper.combine("",""));
            activity.finish();
        } else if (className.equals(StringHelper.combine("",""))) {
            TrendTheme.getInstance().applyNightTheme();
            GTConfig.instance().setServerUrl(StringHelper.combine("",""));
            activity.finish();
        } else if (className.equals(StringHelper.combine("","")) 
                || className.equals(StringHelper.combine("","")) || className.equals(StringHelper.combine("",""))) {
            if (className.equals(StringHelper.combine("",""))) {
                GTConfig.instance().setLanguage(StringHelper.combine("",""));
            } else if (className.equals(StringHelper.combine("",""))) {
                GTConfig.instance().setLanguage(StringHelper.combine("",""));
            } else if (className.equals(StringHelper.combine("",""))) {
                GTConfig.instance().setLanguage(StringHelper.combine("",""));
            }
            // Sent after setLanguage, so the native side receives the new language rather than the
            // old one.
            NativeBridge.getInstance().sendMessage(GTConfig.instance().getLanguage());
            // The locale, cached config, app settings and push alias are refreshed in this order,
            // each after the language has already been stored.
            GTConfig.instance().applyLocale(activity);
            ConfigUtil.instance().loadCacheConfig();
            AppSettings.refresh();
            GTConfig.instance().registerPushAlias(null);
            // Close the open pages so they are recreated with the new language
            WoundPastActivity woundPastActivity = (WoundPastActivity)ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
            if (woundPastActivity != null) woundPastActivity.finish();
            EmissionEconomyActivity instance = EmissionEconomyActivity.instance;
            if (instance != null) instance.finish();
            // The main page is reopened with flags 0x10 before the current activity finishes, so
            // some page stays up during the switch.
            ActivityManager.openWoundPastClearTop(activity, StringHelper.combine("",""), 0x10);
            activity.finish();
        } else {
            // Any other value is taken as a number
            LogUtil.error(StringHelper.combine("","") + Integer.valueOf(className));
            NativeBridge.getInstance().setCount(Integer.valueOf(className));
            DateFormatHelper.getInstance().setTimeZoneOffsetAndLog(Integer.valueOf(className));
            activity.finish();
        }
    }

    /**
     * When the item's entry matches the given string, it runs checkAndEnter on a new
     * SettingsDispatcher with isEnterApp false. That skips the rapid-click check and leaves this
     * instance's fields unused. Any other value does nothing.
     */
    public void handleRestart(FragmentActivity activity, CampaignDistribute item) {
        String configKey = item.getString(StringHelper.combine("",""));
        ConfigUtil.instance().mConfigObject.optString(configKey);
        if (item.getString(StringHelper.combine("","")).equals(StringHelper.combine("",""))) {
            SettingsDispatcher instance = new SettingsDispatcher();
            instance.checkAndEnter(activity, false);
        }
    }

    /**
     * The class name chooses one of five actions: an info dialog, an update check, a notice
     * dialog, a login through startLogin, or a config refresh with a loading dialog. A class name
     * that matches none of them does nothing.
     */
    public final void handleMenuAction(FragmentActivity activity, String className) {
        if (className.equals(StringHelper.combine("",""))) {
            DialogUtil.buildInfoDialog((BaseActivity)activity).show();
        }
        else if (className.equals(StringHelper.combine("",""))) {
            // Without a network connection it returns at once, and the update flag on GTConfig
            // keeps its old value.
            if (!NetworkUtil.isAvailable()) return;
            final UpdateChecker dealer = new UpdateChecker();
            final UpdateManager manager = new UpdateManager();
            // OPTIONAL and MANDATORY both set hasUpdate and show the matching prompt with the
            // returned message and url; any other status clears hasUpdate.
            dealer.check(new UpdateChecker.Listener() {
                @Override
                public void onResult(UpdateChecker.Status status, String msg, String url) {
                    if (status == UpdateChecker.Status.OPTIONAL) {
                        GTConfig.instance().hasUpdate = true;
                        manager.showOptional(msg, url);
                    } else if (status == UpdateChecker.Status.MANDATORY) {
                        GTConfig.instance().hasUpdate = true;
                        manager.showMandatory(msg, url);
                    } else {
                        GTConfig.instance().hasUpdate = false;
                    }
                }
            });
        }
        else if (className.equals(StringHelper.combine("",""))) {
            DialogUtil.buildNoticeDialog(activity).show();
        }
        else if (className.equals(StringHelper.combine("",""))) {
            startLogin(activity);
        }
        else if (!className.equals(StringHelper.combine("","")) 
                && className.equals(StringHelper.combine("",""))) {
            // Without a network connection it returns before showing a loading dialog, so there is
            // nothing to dismiss.
            if (!NetworkUtil.isAvailable()) return;
            // The loading dialog is shown before the request starts, so each of the two callbacks
            // can close it with dismissLoading.
            showLoading(activity);
            QuiteRepresent.getApp().setConfigPresenter(activity, true, new ChartListener() {
                @Override
                public void onValueSelected(int code, String msg) {
                    BaseActivity act = (BaseActivity) AppActivities.getSingleton().currentActivity();
                    if (act != null) {
                        // Code 2 shows one message and any other code shows the other;
                        // onValueRemoved always shows the second message.
                        if (code == 2) act.showToastPopWindow(QuiteRepresent.getAppString(R.string.baseballwealth));
                        else act.showToastPopWindow(QuiteRepresent.getAppString(R.string.vitalhello));
                    }
                    dismissLoading();
                    // Clean up
                    if (QuiteRepresent.getApp().mcPresenter != null) {
                        QuiteRepresent.getApp().mcPresenter.setCallback(null);
                        QuiteRepresent.getApp().mcPresenter = null;
                    }
                }
                
                @Override
                public void onValueRemoved(int code) {
                    BaseActivity act = (BaseActivity) AppActivities.getSingleton().currentActivity();
                    if (act != null) {
                        act.showToastPopWindow(QuiteRepresent.getAppString(R.string.vitalhello));
                    }
                    dismissLoading();
                    // Clean up
                    if (QuiteRepresent.getApp().mcPresenter != null) {
                        QuiteRepresent.getApp().mcPresenter.setCallback(null);
                        QuiteRepresent.getApp().mcPresenter = null;
                    }
                }
            });
        }
    }

    /**
     * Maps the class name to a page opener, reading the item's content entry first for the openers
     * that need it. Several targets are gated: without a valid trade config they open
     * openPrayChristianTimed with 204 or 202 and 2, and in mode 2 some open a CampaignFlow through
     * openPage instead. A class name that matches nothing does nothing.
     */
    public final void routeActivity(FragmentActivity activity, String className, String url, CampaignDistribute item) {
        String content = item.getString(StringHelper.combine("",""));
        if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openConstantFour(activity, url, content);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openVentureConstantly(activity, false, url, content);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openFantasyHonor(activity, url);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            // The privacy page is opened by two class names that differ only in the last argument,
            // 1 here and 2 in the next branch.
            ActivityManager.showPrivacyActivity(activity, url, content, 1);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.showPrivacyActivity(activity, url, content, 2);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openEveningFind(activity);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            // Mode matters here only once the config is valid: mode 2 goes to openPage, and every
            // other mode to the purchase page.
            if (!TradeUtil.hasValidConfig()) {
                ActivityManager.openPrayChristianTimed(activity, 204, 2);
            }
            else {
                if (GTConfig.instance().getMode() == 2) {
                    openPage(activity, StringHelper.combine("",""));
                }
                else {
                    ActivityManager.openPurchaseSurprisingly(activity);
                }
            }
        }
        else if (className.equals(StringHelper.combine("",""))) {
            // A fresh dispatcher is used with isEnterApp false, so the share flow opens without
            // the rapid-click check.
            SettingsDispatcher instance = new SettingsDispatcher();
            instance.checkAndEnter(activity, false);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            if (!TradeUtil.hasValidConfig()) {
                ActivityManager.openPrayChristianTimed(activity, 204, 2);
            }
            else {
                ActivityManager.openCommunicateMotor(activity);
            }
        }
        else if (className.equals(StringHelper.combine("",""))) {
            // Mode 1 opens its page, mode 2 opens the CampaignFlow, and every other mode,
            // including 0, gets openPrayChristianTimed with 202 and 2.
            if (GTConfig.instance().getMode() == 1) {
                ActivityManager.openLimitedWeight(activity);
            }
            else if (GTConfig.instance().getMode() == 2) {
                openPage(activity, StringHelper.combine("",""));
            }
            else {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            }
        }
        else if (className.equals(StringHelper.combine("",""))) {
            if (!TradeUtil.hasValidConfig()) {
                ActivityManager.openPrayChristianTimed(activity, 202, 2);
            }
            else {
                ActivityManager.openDemonstrateBelieve(activity, null);
            }
        }
        else if (className.equals(StringHelper.combine("",""))) {
            if (GTConfig.instance().getMode() == 2) {
                openPage(activity, StringHelper.combine("",""));
            }
            else {
                ActivityManager.openTruthServeForResult(activity);
            }
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openMovieDaily(activity);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            // Mode 2 goes to openPage whether or not the trade config is valid. In other modes a
            // valid config opens openSingerOccur and an invalid one opens openPrayChristianTimed
            // with 202 and 2. So mode 1 with an invalid config takes that last path.
            if (GTConfig.instance().getMode() == 2) {
                openPage(activity, StringHelper.combine("",""));
            }
            else {
                if (TradeUtil.hasValidConfig()) {
                    ActivityManager.openSingerOccur(activity);
                }
                else {
                    ActivityManager.openPrayChristianTimed(activity, 202, 2);
                }
            }
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openNightSit(activity);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openAboutWeDestination(activity);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openManLocal(activity);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openLongIndustrial(activity);
        }
    }

    /**
     * Stores isChecked under the key matched by the item's class name, covering nine class names
     * and ignoring any other. The first branch also adds or clears the window flag.
     */
    public void applySwitch(FragmentActivity activity, CampaignDistribute item, boolean isChecked) {
        String className = item.getString(StringHelper.combine("",""));
        if (className.equals(StringHelper.combine("",""))) {
            // The window flag is set from the value read back through getBooleanRaw after storing,
            // not from isChecked directly, so the screen follows what GTConfig actually holds.
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
            // 128 = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            if (GTConfig.instance().getBooleanRaw(StringHelper.combine("",""), false)) {
                activity.getWindow().addFlags(128);
            }
            else {
                activity.getWindow().clearFlags(128);
            }
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            GTConfig.instance().setBooleanValue(StringHelper.combine("",""), isChecked);
        }
    }

    /**
     * Opens the about page for one class name, and a config message or CampaignFlow for another.
     * Every other class name opens openCognitiveSlideDefault with the item itself. Mode 1 and
     * modes other than 1 and 2 both show the config message with false, while mode 2 opens the
     * CampaignFlow.
     */
    public final void handleSettingsAction(FragmentActivity activity, CampaignDistribute item, String url) {
        String className = item.getString(StringHelper.combine("",""));
        if (className.equals(StringHelper.combine("",""))) {
            ActivityManager.openAboutWeDestination(activity);
        }
        else if (className.equals(StringHelper.combine("",""))) {
            LogUtil.errorTag(StringHelper.combine("",""), StringHelper.combine("",""));
            if (GTConfig.instance().getMode() == 1) {
                ActivityManager.showConfigMessage(activity, false);
            }
            else if (GTConfig.instance().getMode() == 2) {
                openPage(activity, StringHelper.combine("",""));
            }
            else {
                ActivityManager.showConfigMessage(activity, false);
            }
        }
        else {
            // For one class name the caller's item is changed in place before it is opened: two
            // entries are overwritten, one of them with a share URL string.
            if (className.equals(StringHelper.combine("",""))) {
                String shareUrl = StringHelper.combine("","");
                item.putString(StringHelper.combine("",""), shareUrl);
                item.putString(StringHelper.combine("",""), StringHelper.combine("",""));
            }
            ActivityManager.openCognitiveSlideDefault(activity, item);
        }
    }
}
