/*
 * Turns native server replies into app state and RxBus events, and tracks connectivity for the
 * idle monitor. Each onServerResponse overload switches on a numeric message id. Most cases update
 * OrderManager, OfferManager, IdleMonitor or GTConfig, then post a Bundle; many posts are sticky,
 * so a subscriber that attaches later still gets the last one. The seqList map, filled through
 * addSeqList, is read when 7000 and 7001 replies arrive to choose how they are routed. Dialogs and
 * other UI work run on the current activity's UI thread; subscribe and unsubscribe wrap the
 * connectivity receiver.
 */
package ixdano.remainder;

import accomplish.pregnancy.whereas.NeedSue;

import alter.fiction.soul.absolutely.CoatPop;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import anger.helpful.frequently.carry.TremendousEnough;

import bean.up.grass.imply.CampaignDistribute;

import bridge.NativeBridge;

import bus.RxBus;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;
import com.libs.base.AppActivities;
import com.networkbench.agent.impl.NBSAppAgent;

import config.AppConfig;

import device.DeviceInfo;

import app.ui.messagedialog.MessageDialog;

import everybody.wage.adventure.buck.BlackAsian;

import expand.market.abuse.owner.QuiteRepresent;

import hello.trip.loss.potentially.OpinionEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.json.JsonUtils;

import local.pilot.street.press.CognitiveProspectReceiver;

import app.log2.LogUtil;

import message.MessageCenter;

import move.constitutional.politics.GlassUnitedActivity;
import move.incorporate.expansion.quickly.NightSitActivity;

import network.NetworkUtil;

import offer.OfferManager;

import app.order.OrderManager;

import org.json.JSONArray;
import org.json.JSONObject;

import popup.PopupHelper;

import run.believe.sentence.PrayChristianActivity;
import run.would.increasingly.extra.FantasyHonorActivity;

import session.IdleMonitor;
import session.LogBuffer;

import app.settings.SettingsStore;

import app.stock.list.FileStore;

import strings.StringCipher;

import tips.TipDialog;

import trade.TradeCenter;

import app.search.BaseActivity;

import app.widgets.LoadingDialog;

import yours.leave.response.ie.DateStaff;

/**
 * Overrides both onServerResponse variants of NeedSue; one shared object is reached through
 * instance().
 */
public class FamilyStop extends NeedSue {
   /**
    * Holds the object that instance() creates on its first call; it is public, so other code can
    * also read or replace it directly.
    */
   public static FamilyStop instance = null;
   /**
    * Holds the confirm-dialog text for case 1000. The UI runnable reads it through FamilyStop.this
    * when it runs, not when it is posted.
    */
   public String mContent = "";
   /**
    * Keys are the string form of a reply's param ("" + param); values are tags compared with
    * StringCipher.decode results in cases 7000 and 7001.
    */
   public HashMap<String,String> seqList = new HashMap<>();

   public static int mainNum = 0;
   public static int curSeq = 100 ;
   /**
    * Registered against the application object by subscribe and released by unsubscribe; both
    * calls must use the same QuiteRepresent.getApp() object.
    */
   public CognitiveProspectReceiver mReceiver = new CognitiveProspectReceiver();

   /**
    * Creates the object on the first call and returns that same object on every later call.
    */
   public static FamilyStop instance() {

      if (null == instance) {
         instance = new FamilyStop();
      }
      return instance;
   }

   /**
    * Registers a callback that runs on each connectivity change. The online flag is posted sticky
    * before any other step, so listeners get the state even when no activity is in front.
    */
   public void subscribe() {
      mReceiver.register(QuiteRepresent.getApp(), new CognitiveProspectReceiver.Callback() {
         @Override
         public void onStateChanged(boolean online) {
            RxBus.getDefault().postSticky(StringCipher.decode("", ""),online);

            final Activity activity = AppActivities.getSingleton().currentActivity();
            // Without a current activity, the idle monitor and the native bridge are left as they
            // were.
            if (activity == null) {
               return;
            }

            // Offline: the idle timeout is shown and the monitor disabled, then the native bridge
            // is told network type 0 with the flag false.
            if (!online) {
               IdleMonitor.getInstance().onShowTimeout(true);
               IdleMonitor.getInstance().enabled = false;
               NativeBridge.getInstance().runInBackground(0, false);
               LogUtil.error(StringCipher.decode("", ""));
            } else {
               LogUtil.error(StringCipher.decode("", ""));
               // Online: the monitor is enabled before a show can be scheduled, and the network
               // type read from the current activity is passed to the native bridge with the flag
               // true.
               IdleMonitor.getInstance().enabled = true;
               NativeBridge.getInstance().runInBackground(NetworkUtil.getNetworkType(activity), true);
               // scheduleShow is skipped while a PrayChristianActivity is in front and whenever
               // GTConfig.showEnabled is false.
               if (!(activity instanceof PrayChristianActivity)) {
                  if(GTConfig.instance().showEnabled){
                     IdleMonitor.getInstance().scheduleShow();
                  }
               }

            }
         }
      });
   }

   /**
    * Undoes subscribe; calling it without an earlier subscribe depends on how the receiver's
    * unregister handles that.
    */
   public void unsubscribe() {
      mReceiver.unregister(QuiteRepresent.getApp());
   }

   /**
    * Logs and stores a tag for a sequence key; since seqList is a HashMap, a second call with the
    * same key replaces the earlier tag.
    */
   public void addSeqList(String key,String value)
   {
      LogUtil.error(StringCipher.decode("", "")+key+StringCipher.decode("", "")+value);
      seqList.put(key,value);
   }

   /**
    * Drops the tag for a key; a key that is absent leaves the map unchanged.
    */
   public void removeSeqList(String key)
   {
      seqList.remove(key);
   }

   /**
    * Packs the three reply values under three keys from StringCipher.decode and returns a new
    * Bundle on each call. Most callers pass param as msgID. For example, a failed 8000 reply with
    * param 3 and errCode 12 yields ints 3 and 12 plus the msg string.
    */
   private synchronized Bundle bundleRxBus(int msgID, int errCode, String msg) {
      Bundle bundle = new Bundle();
      String Rxkey1 = StringCipher.decode("", "");
      String Rxkey2 = StringCipher.decode("", "");
      String Rxkey3 = StringCipher.decode("", "");
      bundle.putInt(Rxkey1, msgID);
      bundle.putInt(Rxkey2, errCode);
      bundle.putString(Rxkey3, msg);

      return bundle;
   }

   /**
    * Hands a reply bundle and a type to the current BaseActivity's getNoticWran on the UI thread.
    * Case 9001 passes type 1 and case 40004 passes type 2. If there is no activity, or it is
    * finishing, nothing happens. An exception from the activity is logged and goes no further.
    */
   public void getNoticWran(Bundle bundle, int type) {

      // Final copies let the anonymous Runnable capture the arguments.
      final Bundle bundleb = bundle;
      final int typeNum = type;

      final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
      if (activity == null || activity.isFinishing()) {
         return;
      }

      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            try {
               activity.getNoticWran(activity, bundleb, typeNum);
            } catch (Exception ex) {
               LogUtil.info(StringCipher.decode("", "") + ex.getMessage());
            }
         }
      });


   }
   /**
    * Schedules a config upload through setConfigPresenter(activity, true, null) after a random
    * delay. It returns early when the current activity is missing or finishing. The delay is set
    * up on that activity's UI thread.
    */
   private void UploadConfigFile()
   {
      final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
      if (activity == null || activity.isFinishing()) {
         return;
      }
      activity.runOnUiThread(new Runnable() {
         @Override
         public void run() {
            try{
               // A Handler built with no Looper binds to the current thread's looper; because this
               // runs inside runOnUiThread, that is the main looper.
               Handler handler = new Handler();
               Random rand = new Random(); // 生成随机数

               // nextInt(60000) gives 0 to 59999 ms; for example, a draw of 41250 fires the upload
               // about 41 seconds later.
               int time = rand.nextInt(60000); // 延迟 0-60000 毫秒
               handler.postDelayed(new Runnable() {
                  public void run() {
                     // 上传配置文件
                     QuiteRepresent.getApp().setConfigPresenter(activity,true,null);
                  }
               }, time);
            }catch (Exception e)
            {

            }
         }
      });

   }

   // 按消息号分发服务端应答
   @Override
   public void onServerResponse(int MsgID, int param, int errCode, int seq, String msg) {
      // What param, errCode and msg mean depends on the message id; in most cases param is passed
      // on as the first int of the posted bundle. Ids with no case fall to default and are
      // ignored.
      switch (MsgID) {
         // Here param is a sub-message id and errCode an action code. A JSON array reply is loaded
         // into OrderManager. The first element with a non-zero value in a field named by
         // StringCipher.decode sets the flag for that id; for msgID 7 and [{f:0},{f:2}], flag "7"
         // is set.
         case 5001: {

            int msgID = param;
            int actCode = errCode;
            LogUtil.info(StringCipher.decode("", "") + msgID + StringCipher.decode("", ""));

            if (msg != null && JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().loadSub(msgID, msg);
               try {
                  JSONArray jsonAr = new JSONArray(msg);
                  if (jsonAr.length() > 0) {
                     for (int i = 0; i < jsonAr.length(); i++) {
                        // A non-object element or a missing field throws here; the catch below
                        // ends the scan, so later elements are not checked.
                        if (jsonAr.optJSONObject(i).getInt(StringCipher.decode("", "")) != 0) {
                           OrderManager.getInstance().putFlag("" + msgID, true);
                           break;
                        }
                     }
                  }
               } catch (Exception ex) {
               }
            }

            // Only sub-id 14 posts an event, and only when a flag named by StringCipher.decode is
            // already set.
            if (msgID == 14) {
               if (OrderManager.getInstance().isFlagged(StringCipher.decode("", ""))) {
                  RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(msgID, actCode, msg));
               }
            }
            break;
         }
         // Upserts the first array element under an int id read from it. rusult stays null for an
         // empty array or a parse error, and that null is still posted. Nothing is posted when msg
         // is not JSON-wrapped.
         case 5002: {
            LogUtil.info(StringCipher.decode("", "") + param + StringCipher.decode("", "") + errCode + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               Object rusult = null;
               try {
                  JSONArray jsonAr = new JSONArray(msg);
                  if (jsonAr.length() > 0) {
                     JSONObject jsonN = jsonAr.getJSONObject(0);
                     rusult = OrderManager.getInstance().upsert(jsonN.optInt(StringCipher.decode("", "")), jsonN);
                  }
               } catch (Exception ex) {
               }
               RxBus.getDefault().post(StringCipher.decode("", ""), rusult);
            }
            break;
         }
         // Loads the JSON, sets the flag for param and a second named flag, and only then calls
         // refreshIfReady. The isFlagged check only guards a set to true, so the param flag ends
         // up true either way.
         case 5005:
            LogUtil.info(StringCipher.decode("", "") + param + StringCipher.decode("", "") + errCode + StringCipher.decode("", ""));
            if(JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().loadFromJson(msg);
            }
            if (!OrderManager.getInstance().isFlagged("" + param)) {
               OrderManager.getInstance().putFlag("" + param, true);
            }
            OrderManager.getInstance().putFlag(StringCipher.decode("", ""),true);
            OrderManager.getInstance().refreshIfReady();
            RxBus.getDefault().postSticky(StringCipher.decode("", ""),bundleRxBus(param, errCode, msg));
            break;
         // Works like 5002 but goes through updateDistribute and posts rusult.copy() rather than
         // the stored object. The event is posted even when msg is not JSON; it carries null when
         // nothing was returned or parsing failed.
         case 5006: {
            Object tmpResult = null;
            if (JsonUtils.isJsonWrapped(msg)) {
               try {
                  JSONArray jsonAr = new JSONArray(msg);
                  if (jsonAr.length() > 0) {
                     JSONObject jsonN = jsonAr.getJSONObject(0);
                     CampaignDistribute rusult = OrderManager.getInstance().updateDistribute(jsonN.optInt(StringCipher.decode("", "")), jsonN);

                     if (rusult != null) {
                        tmpResult = rusult.copy();
                     }
                  }
               } catch (Exception ex) {
               }
            }
            RxBus.getDefault().post(StringCipher.decode("", ""), tmpResult);
            break;
         }
         // Both ids share this path. The profile is posted sticky even when msg is not JSON, so
         // subscribers then get the profile as it already was.
         case 6002:
         case 6003:
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().loadProfile(msg);
            }
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), OrderManager.getInstance().profile);
            break;
         // The tag stored for param decides the route. For the first compared tag, a plain bundle
         // with errCode 0 is posted and the seqList entry is kept. Otherwise a CampaignDistribute
         // is built from the reply JSON. If none is built, or it is not valid, a local lookup
         // chosen by the tag replaces it, using errCode as the id.
         case 7000: {
            LogUtil.info(StringCipher.decode("", "") + MsgID + StringCipher.decode("", "")
                    + param + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "")
                    + seqList.get("" + param) + StringCipher.decode("", "") + msg);
            if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
               RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, 0, msg));
            } else {
               CampaignDistribute distribute = null;
               Object result = null;
               if (JsonUtils.isJsonWrapped(msg)) {
                  try {
                     // If fillFromJsonFlat throws, the partly filled object is still kept as the
                     // result; only a JSONObject parse error leaves result null.
                     JSONObject jsonN = new JSONObject(msg);
                     distribute = new CampaignDistribute();
                     try {
                        JsonUtils.fillFromJsonFlat(distribute, jsonN);
                     } catch (Exception ex) {
                     }
                     result = distribute;
                  } catch (Exception ex) {
                  }
               }
               // 本地查找未从应答解析出的有效订单
               if (result == null || !distribute.isValid()) {
                  if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
                     distribute = OrderManager.getInstance().findInPending(errCode);
                     result = distribute;
                  } else if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
                     distribute = OrderManager.getInstance().findInList(errCode);
                     result = distribute;
                  } else if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
                     distribute = OrderManager.getInstance().findTempById(errCode);
                     result = distribute;
                  } else if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
                     distribute = OrderManager.getInstance().findInPending(errCode);
                     result = distribute;
                  } else if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
                     distribute = OrderManager.getInstance().findInList(errCode);
                     result = distribute;
                  } else {
                     LogUtil.error(StringCipher.decode("", "") + seqList.get("" + param));
                  }
               }
               // order starts as an empty CampaignDistribute, so a parcelable is posted even when
               // nothing was found; normalize runs on either the copy or the empty object.
               CampaignDistribute order = new CampaignDistribute();
               if (result != null) {
                  order = distribute.copy();
               } else {
                  LogUtil.error(StringCipher.decode("", ""));
               }
               order.normalize();
               // Only this path removes the entry. A second reply with the same param then finds
               // no tag and reaches the error log in the lookup chain.
               removeSeqList("" + param);
               Bundle bundle = new Bundle();
               bundle.putInt(StringCipher.decode("", ""), param);
               bundle.putInt(StringCipher.decode("", ""), errCode);
               bundle.putParcelable(StringCipher.decode("", ""), order);
               RxBus.getDefault().post(StringCipher.decode("", ""), bundle);
            }
            break;
         }
         // Two independent blocks act on one reply. The first three tag matches each post sticky
         // to their own channel. After that, the containsKey block posts a non-sticky event. A
         // matched tag implies the key is present, so such a reply yields two events. The seqList
         // entry is not removed here.
         case 7001: {
            LogUtil.info(StringCipher.decode("", "") + MsgID
                    + StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "")
                    + seqList.get("" + param)
                    + StringCipher.decode("", "") + seq
                    + StringCipher.decode("", "") + msg);
            if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
               RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            } else if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
               RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            } else if (StringCipher.decode("", "").equals(seqList.get("" + param))) {
               RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            }
            // Tag equal to the first compared value posts a plain bundle. A tag equal to neither
            // of the next two values posts a plain bundle on another channel. The remaining tags
            // get a bundle that also carries seq.
            if (seqList.containsKey("" + param)) {
               if (seqList.get("" + param).equals(StringCipher.decode("", ""))) {
                  RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
               } else if (!seqList.get("" + param).equals(StringCipher.decode("", ""))
                       && !seqList.get("" + param).equals(StringCipher.decode("", ""))) {
                  RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
               } else {
                  Bundle bundle = new Bundle();
                  bundle.putInt(StringCipher.decode("", ""), param);
                  bundle.putInt(StringCipher.decode("", ""), errCode);
                  bundle.putInt(StringCipher.decode("", ""), seq);
                  RxBus.getDefault().post(StringCipher.decode("", ""), bundle);
               }
            } else if (errCode == 39) {
               final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
               if (activity != null) {
                  LogUtil.info(StringCipher.decode("", "") + activity.isMainThread());
                  if (!activity.isFinishing() && activity.isResumed) {
                     activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                           try {
                              activity.showOrderFailDialog();
                           } catch (Exception ex) {
                              LogUtil.info(StringCipher.decode("", "") + ex.getMessage());
                           }
                        }
                     });
                  }
               }
            }
            break;
         }
         // param 0 means success: the selection is cleared, TRUE is posted and the account is
         // marked ready. Any other param posts FALSE, clears readiness, and also posts the reply
         // bundle.
         case 8000:
            LogUtil.error(StringCipher.decode("", "") + param + StringCipher.decode("", "") + errCode);
            if (param == 0) {
               OrderManager.getInstance().clearSelected();

               RxBus.getDefault().post(StringCipher.decode("", ""), Boolean.TRUE);
               IdleMonitor.getInstance().setAccountReady(true);
            } else {
               RxBus.getDefault().post(StringCipher.decode("", ""), Boolean.FALSE);

               IdleMonitor.getInstance().setAccountReady(false);
               RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            }
            break;
         // Same pattern for profile readiness. getMode's result is dropped, and the return acts
         // like break because nothing follows the switch.
         case 8001:
            LogUtil.error(StringCipher.decode("", "") + param + StringCipher.decode("", "") + errCode);
            if (param == 0) {
               RxBus.getDefault().post(StringCipher.decode("", ""), Boolean.TRUE);
               IdleMonitor.getInstance().setProfileReady(true);
            } else {
               RxBus.getDefault().post(StringCipher.decode("", ""), Boolean.FALSE);
               IdleMonitor.getInstance().setProfileReady(false);
            }
            GTConfig.instance().getMode();
            return;
         // Passes the reply on unchanged as a non-sticky bundle.
         case 10003:
            LogUtil.info(StringCipher.decode("", "") + MsgID + StringCipher.decode("", "") + param);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Same forwarding as 10003; only the log text order differs.
         case 10004:
            LogUtil.info(MsgID + StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Handles param 6 apart from the rest. Readiness is cleared, then the dialog is skipped
         // for errCode 1004 on FantasyHonorActivity or GlassUnitedActivity, and for errCode 1002
         // on NightSitActivity or when userIdentifier is empty. Every param 6 path ends with break
         // or return, so the generic post at the bottom is never reached for param 6.
         case 1000: {
            LogUtil.infoTag(StringCipher.decode("", ""),
                    MsgID + StringCipher.decode("", "") + errCode + StringCipher.decode("", "") + seq + msg);
            if (param == 6) {
               IdleMonitor.getInstance().setAccountReady(false);
               IdleMonitor.getInstance().setProfileReady(false);
               final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
               if (errCode == 1004 && (activity instanceof FantasyHonorActivity
                       || activity instanceof GlassUnitedActivity)) {
                  return;
               }
               if (errCode == 1002 && (activity instanceof NightSitActivity
                       || TextUtils.isEmpty(GTConfig.instance().userIdentifier))) {
                  return;
               }
               // The text comes from the cached config under the errCode string; for errCode 1002
               // the key is "1002". An absent key gives optString's empty default.
               mContent = ConfigUtil.instance().getCacheConfig().optString("" + errCode);
               // dialogShowing is set before the activity checks; with a null activity it stays
               // true and the code returns.
               GTConfig.instance().dialogShowing = true;
               if (activity != null && !activity.isFinishing()
                       && !(activity instanceof PrayChristianActivity)) {
                  activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        // 先关闭当前弹窗再提示
                        if (LoadingDialog.getInstance() != null
                                && LoadingDialog.getInstance().getOwnerActivity() != null
                                && !LoadingDialog.getInstance().getOwnerActivity().isFinishing()) {
                           LoadingDialog.getInstance().dismiss();
                        }
                        if (TipDialog.current() != null
                                && TipDialog.current().getOwnerActivity() != null
                                && !TipDialog.current().getOwnerActivity().isFinishing()) {
                           TipDialog.current().dismiss();
                        }
                        if (PopupHelper.getInstance() != null && PopupHelper.getInstance().activity != null
                                && !PopupHelper.getInstance().activity.isFinishing()) {
                           PopupHelper.getInstance().dismissPopup();
                        }
                        MessageDialog.showConfirm(activity, FamilyStop.this.mContent);
                        RxBus.getDefault().post(StringCipher.decode("", ""), Boolean.TRUE);
                     }
                  });
                  break;
               }
               // On PrayChristianActivity no dialog is shown: dialogShowing is reset and a bundle
               // with errCode 1100 is posted instead.
               if (activity != null && activity instanceof PrayChristianActivity) {
                  GTConfig.instance().dialogShowing = false;
                  RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, 1100, msg));
               }
               return;
            }
            // For errCode 34, with a current activity that is not PrayChristianActivity, the same
            // cached-text confirm dialog is shown and readiness cleared. The code then falls
            // through to the generic post below.
            if (errCode != 1 && errCode == 34) {
               final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
               if (activity != null && !(activity instanceof PrayChristianActivity)) {
                  GTConfig.instance().dialogShowing = true;
                  IdleMonitor.getInstance().setAccountReady(false);
                  IdleMonitor.getInstance().setProfileReady(false);
                  mContent = ConfigUtil.instance().getCacheConfig().optString("" + errCode);
                  activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        MessageDialog.showConfirm(activity, FamilyStop.this.mContent);
                     }
                  });
               }
            }
            LogUtil.info(StringCipher.decode("", ""));
            RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         }
         // Forwards the reply sticky with no state change.
         case 1100:
            LogUtil.error(StringCipher.decode("", "") + param + StringCipher.decode("", "") + errCode);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // A JSON reply loads the pending list; any other reply resets sellerList. Either way a
         // named flag is set and the bundle is posted sticky. Cases 2006, 3001, 3004 and 4001
         // repeat this pattern for other lists.
         case 2001:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", ""));
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().loadPending(msg);
            } else {
               OrderManager.getInstance().sellerList.reset();
            }
            OrderManager.getInstance().putFlag(StringCipher.decode("", ""), true);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Updates one entry from JSON and posts non-sticky; a reply that is not JSON is still
         // forwarded.
         case 2002:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().updateEntry(msg);
            }
            RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Bulk counterpart of 2002, posted sticky instead.
         case 2003:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().updateEntries(msg);
            }
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Removes entries matching param without reading msg, then posts sticky.
         case 2004:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            OrderManager.getInstance().removeByType(param);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // list stays null when msg is not JSON, and putIntegerArrayList stores that null, so
         // subscribers must allow for a missing list.
         case 2005: {
            ArrayList<Integer> list = null;
            if (JsonUtils.isJsonWrapped(msg)) {
               list = OrderManager.getInstance().applyAndCollect(param, msg);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(StringCipher.decode("", ""), param);
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putIntegerArrayList(StringCipher.decode("", ""), list);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundle);
            break;
         }
         // Same pattern as 2001, but it fills or clears OfferManager's offers while setting a flag
         // in OrderManager.
         case 2006:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               OfferManager.getInstance().loadOffers(msg);
            } else {
               OfferManager.getInstance().offers.clear();
            }
            OrderManager.getInstance().putFlag(StringCipher.decode("", ""), true);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Same as 2005, with ids collected by OfferManager.
         case 2007: {
            ArrayList<Integer> list = null;
            if (JsonUtils.isJsonWrapped(msg)) {
               list = OfferManager.getInstance().collectIds(param, msg);
            }
            Bundle bundle = new Bundle();
            bundle.putInt(StringCipher.decode("", ""), param);
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putIntegerArrayList(StringCipher.decode("", ""), list);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundle);
            break;
         }
         // Same pattern as 2001 for the local list.
         case 3001:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", ""));
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().loadLocal(msg);
            } else {
               OrderManager.getInstance().localList.reset();
            }
            OrderManager.getInstance().putFlag(StringCipher.decode("", ""), true);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Parses one order, adds it to the local list, and shows order tips when an int field
         // named by StringCipher.decode is one of 2, 4, 16, 32, 64 or 160. For example, 16 shows
         // tips and 8 does not. A parse error skips both the add and the tips, but the sticky post
         // below still runs.
         case 3003:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               try {
                  JSONObject jsonN = new JSONObject(msg);
                  CampaignDistribute rusult = new CampaignDistribute();
                  JsonUtils.fillFromJsonFlat(rusult, jsonN);
                  OrderManager.getInstance().addLocal(rusult);

                  LogUtil.info(StringCipher.decode("", "") + rusult.getInt(StringCipher.decode("", "")));
                  if (rusult.getInt(StringCipher.decode("", "")) == 2
                          || rusult.getInt(StringCipher.decode("", "")) == 4
                          || rusult.getInt(StringCipher.decode("", "")) == 16
                          || rusult.getInt(StringCipher.decode("", "")) == 32
                          || rusult.getInt(StringCipher.decode("", "")) == 64
                          || rusult.getInt(StringCipher.decode("", "")) == 160) {

                     final BaseActivity activity = (BaseActivity) AppActivities.getSingleton().currentActivity();
                     if (activity != null && !activity.isFinishing()) {

                        // Final copy so the Runnable can capture the parsed order.
                        final CampaignDistribute order = rusult;

                        activity.runOnUiThread(new Runnable() {
                           @Override
                           public void run() {
                              activity.showOrderTips(activity, order);
                              GTConfig.instance().orderTipsShown = true;
                              // The tip state is stored twice: in memory on GTConfig and as a
                              // suffixed boolean setting.
                              GTConfig.instance().setBooleanWithSuffix(StringCipher.decode("", ""), true);
                           }
                        });
                     }
                  }

               } catch (Exception ex) {
               }
            }
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Same pattern as 2001 for the temp list.
         case 3004:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", ""));
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().replaceTemp(msg);
            } else {
               OrderManager.getInstance().tempList.reset();
            }
            OrderManager.getInstance().putFlag(StringCipher.decode("", ""), true);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // A JSON reply adds a temp entry and posts it sticky on its own channel before the
         // generic bundle; any other reply posts only the bundle.
         case 3005:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               CampaignDistribute distribute = OrderManager.getInstance().addTemp(msg);
               RxBus.getDefault().postSticky(StringCipher.decode("", ""), distribute);
            }
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Same pattern as 2001 for the order list.
         case 4001:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", ""));
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().loadOrders(msg);
            } else {
               OrderManager.getInstance().orderList.reset();
            }
            OrderManager.getInstance().putFlag(StringCipher.decode("", ""), true);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Applies an order update from JSON and posts sticky; cases 4003 and 4005 run these same
         // steps.
         case 4002:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().updateOrder(msg);
            }
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         case 4003:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().updateOrder(msg);
            }
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Both ids remove completed entries matching param without reading msg.
         case 4004:
         case 4006:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", ""));
            OrderManager.getInstance().removeCompleted(param);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         case 4005:
            if (JsonUtils.isJsonWrapped(msg)) {
               OrderManager.getInstance().updateOrder(msg);
            }
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // The level changes only when errCode is 0; nothing is posted.
         case 8005:
            if (errCode == 0) {
               IdleMonitor.getInstance().setLevel(param);
            }
            break;
         case 9001:
            getNoticWran(bundleRxBus(param, errCode, msg), 1);
            break;
         // The upload runs only when param equals this device's uid and uploading is enabled in
         // ConfigUtil.
         case 9002:
            LogUtil.info(MsgID + StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode);
            if (param == DeviceInfo.getUid() && ConfigUtil.instance().isUploadEnabled()) {
               UploadConfigFile();
            }
            break;
         case 9003:
            // The null check comes first so length() cannot throw. A reply passing the checks is
            // written as is to configPath.
            if (msg != null && msg.length() > 1 && JsonUtils.isJsonWrapped(msg)) {
               FileStore.save(ConfigUtil.instance().configPath, msg);
            }
            break;
         case 9004:
            LogUtil.info(MsgID + StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode);
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // host and ipscrip are filled by NativeBridge from the host and URL settings.
         // host.release() is called after the first track, before the bundle is built. The staff
         // offset is the negated baseOffset, so a baseOffset of 30 becomes -30.
         case 12000: {
            BlackAsian host = new BlackAsian();
            BlackAsian ipscrip = new BlackAsian();
            NativeBridge.getInstance().trackWithAsian(SettingsStore.getInstance().getHost(), host, 0);
            host.release();
            NativeBridge.getInstance().trackWithAsian(SettingsStore.getInstance().getUrl(), ipscrip, 0);
            DateStaff staff = TradeCenter.getInstance().newStaff(param, -AppConfig.getInstance().baseOffset, 0, 0);
            LogUtil.info(StringCipher.decode("", "") + MsgID + StringCipher.decode("", "") + param);
            Bundle bundle = new Bundle();
            bundle.putInt(StringCipher.decode("", ""), param);
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putString(StringCipher.decode("", ""), msg);
            bundle.putSerializable(StringCipher.decode("", ""), host);
            bundle.putSerializable(StringCipher.decode("", ""), ipscrip);
            bundle.putSerializable(StringCipher.decode("", ""), staff);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundle);
            break;
         }
         // engine is filled by evaluating param with the active type's code; the staff uses the
         // negated currentOffset().
         case 12001: {
            OpinionEngine engine = new OpinionEngine();
            NativeBridge.getInstance().evaluate(param, SettingsStore.getInstance().getActiveType().getCode(), 0, engine);
            DateStaff staff = TradeCenter.getInstance().newStaff(param, -AppConfig.getInstance().currentOffset(), 0, 0);
            Bundle bundle = new Bundle();
            bundle.putInt(StringCipher.decode("", ""), param);
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putSerializable(StringCipher.decode("", ""), engine);
            bundle.putSerializable(StringCipher.decode("", ""), staff);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundle);
            break;
         }
         // NativeBridge fills the details object for param, which is then serialized into the
         // bundle.
         case 12002: {
            TremendousEnough enough = new TremendousEnough();
            NativeBridge.getInstance().loadDetails(param, enough);
            Bundle bundle = new Bundle();
            bundle.putInt(StringCipher.decode("", ""), param);
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putSerializable(StringCipher.decode("", ""), enough);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundle);
            break;
         }
         // Marks the flag named by param's string, so param 5 sets flag "5", then forwards the
         // reply.
         case 13000:
            LogUtil.info(StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode
                    + StringCipher.decode("", "") + msg);
            OrderManager.getInstance().putFlag("" + param, true);
            RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Each reply is logged and appended to LogBuffer. With errCode 1 and a JSON msg it goes
         // to MessageCenter with true, and the break skips the bus post. Any other reply is posted
         // as a bundle.
         case 20014:
            LogUtil.info(StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "")
                    + param + StringCipher.decode("", "") + errCode);
            LogBuffer.getInstance().append(StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode, false, true);
            if (errCode == 1 && JsonUtils.isJsonWrapped(msg)) {
               MessageCenter.getInstance().handle("" + param, msg, true);
               break;
            }
            RxBus.getDefault().post(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Passes non-empty JSON replies to MessageCenter with false; nothing is posted on the
         // bus.
         case 20015:
            LogUtil.info(StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "")
                    + param + StringCipher.decode("", "") + errCode);
            LogBuffer.getInstance().append(StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "") + param
                    + StringCipher.decode("", "") + errCode, false, true);
            if (!TextUtils.isEmpty(msg) && JsonUtils.isJsonWrapped(msg)) {
               MessageCenter.getInstance().handle("" + param, msg, false);
            }
            break;
         // Only logged.
         case 20016:
            LogUtil.info(StringCipher.decode("", "") + msg
                    + StringCipher.decode("", "")
                    + param + StringCipher.decode("", "") + errCode);
            break;
         // Cases 40000 to 40005 forward the reply sticky, except 40004, which goes to getNoticWran
         // with type 2.
         case 40000:
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         case 40001:
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         case 40002:
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         case 40003:
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         case 40004:
            getNoticWran(bundleRxBus(param, errCode, msg), 2);
            break;
         case 40005:
            RxBus.getDefault().postSticky(StringCipher.decode("", ""), bundleRxBus(param, errCode, msg));
            break;
         // Reads an info string from NativeBridge instead of using msg, and loads it as the
         // profile when it is JSON. In mode 1 a profile field becomes userIdentifier and TRUE is
         // posted sticky. In other modes the current userIdentifier is kept. Either way it is
         // passed to NBSAppAgent and written to LogBuffer.
         case 40006: {
            String info = NativeBridge.getInstance().getVersion();
            if (JsonUtils.isJsonWrapped(info)) {
               OrderManager.getInstance().loadProfile(info);
            }

            int mode = GTConfig.instance().getMode();
            GTConfig.instance();
            if(mode == 1) {
               GTConfig.instance().userIdentifier = OrderManager.getInstance().profile.getString(StringCipher.decode("", ""));
               RxBus.getDefault().postSticky(StringCipher.decode("", ""),Boolean.TRUE);
            }
            LogUtil.info(StringCipher.decode("", "")+GTConfig.instance().userIdentifier);

            NBSAppAgent.setUserIdentifier(GTConfig.instance().userIdentifier);

            LogBuffer.getInstance().append(StringCipher.decode("", "")+GTConfig.instance().getMode()+StringCipher.decode("", "")+GTConfig.instance().userIdentifier,false,true);

            break;
         }

         default:
            break;


      }
   }


   /**
    * The bundle is created once before the switch. Each case adds errCode and wParam whatever
    * lParam is. Fields from a CoatPop are added only when lParam is one. Unknown ids leave the
    * bundle unposted.
    */
   @Override
   public void onServerResponse(int MsgID, int errCode, Object lParam, int wParam, int wParamH) {
      Bundle bundle = new Bundle();
      switch (MsgID) {
         // NativeBridge fills entris for the command's code, interval and time range. A DateStaff
         // is added only when nShNum is non-zero, wParam or uiAppend is 0, and entris is not
         // empty; with 25 entries it is newStaff(code, -25, startTime, 1). Otherwise host and
         // ipscrip are serialized as constructed.
         case 10001:
           if(lParam instanceof CoatPop) {
              CoatPop tmpCmd = (CoatPop) lParam;

              BlackAsian host = new BlackAsian();
              BlackAsian ipscrip = new BlackAsian();

              LogUtil.info(StringCipher.decode("", "") + MsgID
                      + StringCipher.decode("", "") + tmpCmd.uiCodeID
                      + StringCipher.decode("", "") + tmpCmd.uiInterval
                      + StringCipher.decode("", "") + tmpCmd.uiParam
                      + StringCipher.decode("", "") + tmpCmd.uiStartTime
                      + StringCipher.decode("", "") + tmpCmd.nShNum
                      + StringCipher.decode("", "") + wParam
                      + StringCipher.decode("", "") + wParamH);

              // Raw list filled by the native call and serialized into the bundle as is.
              ArrayList entris = new ArrayList<>();

              NativeBridge.getInstance().evaluateAll(tmpCmd.uiCodeID,tmpCmd.uiInterval,tmpCmd.uiParam,tmpCmd.uiStartTime,tmpCmd.nShNum,entris);
              if (tmpCmd.nShNum != 0) {
                 if(wParam == 0 || tmpCmd.uiAppend == 0) {
                    LogUtil.info(StringCipher.decode("", "") + entris.size());
                    if (entris.size() > 0) {
                       DateStaff btunhelper = TradeCenter.getInstance().newStaff(tmpCmd.uiCodeID, -entris.size(), tmpCmd.uiStartTime, 1);

                       NativeBridge.getInstance().trackWithAsian(SettingsStore.getInstance().getHost(),host,0);
                       host.release();

                       NativeBridge.getInstance().trackWithAsian(SettingsStore.getInstance().getUrl(),ipscrip,0);

                       bundle.putSerializable(StringCipher.decode("", ""), btunhelper);
                    }
                 }
              }


              bundle.putSerializable(StringCipher.decode("", ""), tmpCmd);
              bundle.putSerializable(StringCipher.decode("", ""), host);
              bundle.putSerializable(StringCipher.decode("", ""), ipscrip);
              bundle.putSerializable(StringCipher.decode("", ""), entris);
           } else {
              LogUtil.info(StringCipher.decode("", "") + MsgID
                      + StringCipher.decode("", "") + errCode
                      + StringCipher.decode("", "") + wParam);
           }
            // Added on both branches, so subscribers always get errCode and wParam, even without a
            // command.
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putInt(StringCipher.decode("", ""), wParam);

            RxBus.getDefault().post(StringCipher.decode("", ""),bundle);

            break;
         // The scores list is filled by NativeBridge for the command's code and start time, then
         // serialized with the command.
         case 10002:
            if(lParam instanceof CoatPop) {
               CoatPop tmpCmd = (CoatPop) lParam;

               ArrayList scores = new ArrayList<>();

               NativeBridge.getInstance().computeScores(tmpCmd.uiCodeID, tmpCmd.uiStartTime, scores);
               LogUtil.info(StringCipher.decode("", "") + scores.size());

               bundle.putSerializable(StringCipher.decode("", ""), tmpCmd);
               bundle.putSerializable(StringCipher.decode("", ""), scores);
            }else{
               LogUtil.info(StringCipher.decode("", "") + MsgID
                       + StringCipher.decode("", "") + errCode
                       + StringCipher.decode("", "") + wParam);
            }
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putInt(StringCipher.decode("", ""), wParam);

            RxBus.getDefault().post(StringCipher.decode("", ""),bundle);
            break;
         // Only logs the command fields; the posted bundle carries just errCode and wParam.
         case 10005:
            LogUtil.info(StringCipher.decode("", "") + MsgID
                    + StringCipher.decode("", "") + wParam
                    + StringCipher.decode("", "") + wParamH);
            if (lParam instanceof CoatPop) {
               CoatPop tmpCmd = (CoatPop) lParam;

               LogUtil.info(StringCipher.decode("", "") + MsgID
                       + StringCipher.decode("", "") + tmpCmd.uiCodeID
                       + StringCipher.decode("", "") + tmpCmd.uiInterval
                       + StringCipher.decode("", "") + tmpCmd.uiParam
                       + StringCipher.decode("", "") + tmpCmd.uiStartTime
                       + StringCipher.decode("", "") + tmpCmd.nShNum
                       + StringCipher.decode("", "") + wParam
                       + StringCipher.decode("", "") + wParamH);
            } else {
               LogUtil.info(StringCipher.decode("", "") + MsgID
                       + StringCipher.decode("", "") + errCode
                       + StringCipher.decode("", "") + wParam);
            }
            bundle.putInt(StringCipher.decode("", ""), errCode);
            bundle.putInt(StringCipher.decode("", ""), wParam);

            RxBus.getDefault().post(StringCipher.decode("", ""),bundle);
            break;

         default:
            break;


      }
   }
}
