/*
 * Supports a daily sign-in and task screen. It builds a countdown string, sends task reports and
 * claims through ApiClient, and keeps per-day flags in one JSON object stored in GTConfig under
 * dailyRecordKey. updateDailyKey builds that key from the current time and keySuffix, so it has to
 * run before isRecordedFlag, getStoredString, saveRecordedFlag and mergeStoredValue for them to
 * address the current record. The report methods write flags only inside their callbacks, after
 * the server answers. Other methods fill a FrustrationScholarship adapter with a Monday-to-Sunday
 * week row or with arrays from the loaded config, and map task ids to images, icons and titles.
 */
package app.signin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import bean.up.grass.imply.CampaignDistribute;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import expand.market.abuse.owner.QuiteRepresent;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import move.incorporate.ceiling.lab.PerhapsPeak;

import callback.ResultCallback;
import app.api2.ApiClient;
import app.json.JsonUtils;
import app.log2.LogUtil;
import strings.StringDecoder;
import image.assets.AssetBitmaps;
import timeformat.DateConverter;
import util.time.DateFormatHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields of its own besides the key constants; all shared state
 * lives in the GTConfig and ConfigUtil singletons.
 */
public class SignInHelper {

    /**
     * Keys naming task flags inside the daily JSON record; keyTaskOne is the one claimNewUserBonus
     * checks through isRecordedFlag.
     */
    public static final String keyTaskOne = StringDecoder.decode("", "");
    public static final String keyTaskTwo = StringDecoder.decode("", "");
    public static final String keyTaskThree = StringDecoder.decode("", "");
    public static final String keyTaskFour = StringDecoder.decode("", "");
    public static final String keyTaskFive = StringDecoder.decode("", "");
    public static final String keyTaskSix = StringDecoder.decode("", "");
    public static final String keyTaskSeven = StringDecoder.decode("", "");
    public static final String keyTaskEight = StringDecoder.decode("", "");

    /**
     * Subtracts the current time from the parsed end time and splits the gap into days, hours,
     * minutes and seconds, padding single digits with a decoded prefix. Any exception, such as a
     * parse failure, returns the empty string.
     */
    public static String getRemainingTime(String inputTime) {
        String str = "";
        // Parsing happens on DateConverter's output, so the decoded pattern below must match that
        // reformatted text, not the raw input.
        String str_dt = DateConverter.reformatDate(inputTime);
        //创建时间对象并通过parse进行格式转换
        SimpleDateFormat simpleFormat = new SimpleDateFormat(StringDecoder.decode("", ""));
        // str is assigned only just before the normal return, so the catch branch always returns
        // the initial empty value.
        try {
            String content = "";
            //结束时间的时间对象
            long endTime = simpleFormat.parse(str_dt).getTime();
            //当前时获取当前系统的时间戳(毫秒级)
            long INow_time = System.currentTimeMillis();
            //结束时间晚于当前时间时才计算剩余时间
            if (endTime > INow_time) {
                //获取当前时间和结束时间的差值(毫秒级)
                long INter_time = endTime - INow_time;
                //毫秒级转换为天/小时/分钟/秒
                long days = INter_time / (1000 * 60 * 60 * 24);
                // Worked example: a gap of 90,061,000 ms gives days = 1, hours = (90,061,000 -
                // 86,400,000) / 3,600,000 = 1, minutes = (3,661,000 - 3,600,000) / 60,000 = 1,
                // seconds = 90,061 - 86,400 - 3,600 - 60 = 1.
                long hours = (INter_time - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (INter_time - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
                // Seconds come from the whole-second quotient, so leftover milliseconds are
                // dropped rather than rounded.
                long seconds = (INter_time / 1000) - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;
                // The days part appears only when at least one full day remains; otherwise the
                // text starts with the hours.
                if (days > 0) {
                    content += days + StringDecoder.decode("", "");
                }
                // Hours of 10 or more are appended bare; smaller ones get a decoded prefix. The
                // minute and second branches below prepend a decoded string in both cases.
                if (hours > 9) {
                    content += hours;
                } else {
                    content += StringDecoder.decode("", "") + hours;
                }
                if (minutes > 9) {
                    content += StringDecoder.decode("", "") + minutes;
                } else {
                    content += StringDecoder.decode("", "") + minutes;
                }
                if (seconds > 9) {
                    content += StringDecoder.decode("", "") + seconds;
                } else {
                    content += StringDecoder.decode("", "") + seconds;
                }
            } else {
                // An end time equal to or earlier than now gives one fixed decoded text instead of
                // a countdown.
                content += StringDecoder.decode("", "");
            }
            // The decoded suffix is added to both the countdown and the expired text.
            str = content + StringDecoder.decode("", "");
            return str;
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * A null activity returns before any request. On success, contentAppend is merged into
     * keyTask's entry in the daily record. Only task 52 can then set a further flag, and only if
     * the merged record passes the marker and split checks.
     */
    public static void reportTaskProgress(final Activity activity, String keyTask, final int taskId, final String contentAppend) {
        if (activity == null)
            return;
        ApiClient apiClient = new ApiClient(activity);
        apiClient.reportStatus(taskId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.error(StringDecoder.decode("", "") + taskId
                        + StringDecoder.decode("", "") + result);
                // mergeStoredValue returns the whole day's JSON text, so the checks below look at
                // every stored value, not only keyTask. On a JSON error it returns the empty
                // string, which goes through the same checks.
                String storeValue = mergeStoredValue(keyTask, contentAppend);
                if (!storeValue.contains(StringDecoder.decode("", ""))) {
                    return;
                }
                String[] arr = storeValue.split(StringDecoder.decode("", ""));
                // Fewer than three pieces stops here, before any flag is written.
                if (arr.length < 3) {
                    return;
                }
                // Other task ids only merge content; they never set a flag here.
                if (taskId == 52)
                    saveRecordedFlag(StringDecoder.decode("", ""));
            }

            @Override
            public void onFailure(String error_code, String error) {
                LogUtil.error(StringDecoder.decode("", "")
                        + error_code + StringDecoder.decode("", "") + error);
                // On failure, task 52 is still flagged when the server returns one particular
                // decoded error code. equals is called on error_code, so a null code throws from
                // this callback.
                if (taskId == 52) {
                    if (error_code.equals(StringDecoder.decode("", "")))
                        saveRecordedFlag(StringDecoder.decode("", ""));
                }
            }
        });
    }

    /**
     * A non-empty storeKey that is already flagged in the daily record skips the request entirely.
     * A null or empty storeKey always sends the request and never records anything.
     */
    public static void claimTaskReward(final Activity activity, final String storeKey, final int taskId) {
        boolean checkFlag = true;
        if (!TextUtils.isEmpty(storeKey))
            checkFlag = !isRecordedFlag(storeKey);
        if (checkFlag) {
            if (activity == null)
                return;
            ApiClient apiClient = new ApiClient(activity);
            apiClient.reportStatus(taskId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The flag is written only after the server confirms, so a second call made
                    // before the reply still sends a request.
                    if (!TextUtils.isEmpty(storeKey))
                        saveRecordedFlag(storeKey);
                    LogUtil.error(StringDecoder.decode("", "") + taskId
                            + StringDecoder.decode("", "") + result);
                }

                @Override
                public void onFailure(String error_code, String error) {
                    // One decoded error code is treated like success and flags the key, so later
                    // calls skip the request.
                    if (error_code.equals(StringDecoder.decode("", "")) && !TextUtils.isEmpty(storeKey))
                        saveRecordedFlag(storeKey);
                }
            });
        }
    }

    /**
     * Same flow as claimTaskReward, but the guard flag is a GTConfig suffixed boolean stored
     * outside the daily JSON record, and the request goes through reportCount instead of
     * reportStatus.
     */
    public static void claimFlaggedReward(final Activity activity, final String storeKey, final int taskId) {
        boolean checkFlag = true;
        if (!TextUtils.isEmpty(storeKey))
            checkFlag = !GTConfig.instance().getBooleanWithSuffix(storeKey, false);
        if (checkFlag) {
            if (activity == null)
                return;
            ApiClient apiClient = new ApiClient(activity);
            apiClient.reportCount(taskId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (!TextUtils.isEmpty(storeKey))
                        GTConfig.instance().setBooleanWithSuffix(storeKey, true);
                    LogUtil.error(StringDecoder.decode("", "") + taskId
                            + StringDecoder.decode("", "") + result);
                }

                @Override
                public void onFailure(String error_code, String error) {
                    if (error_code.equals(StringDecoder.decode("", "")) && !TextUtils.isEmpty(storeKey))
                        GTConfig.instance().setBooleanWithSuffix(storeKey, true);
                }
            });
        }
    }

    /**
     * Sends the token query when either the suffixed boolean or keyTaskOne's daily flag is
     * missing. Success sets the boolean and a decoded daily flag; failure records nothing, so the
     * next call tries again.
     */
    public static void claimNewUserBonus(final Activity activity) {
        boolean hasSignIn = GTConfig.instance().getBooleanWithSuffix(StringDecoder.decode("", ""), false);
        boolean isSign = isRecordedFlag(keyTaskOne);
        // Modes other than 2 do nothing.
        if (GTConfig.instance().getMode() == 2) {
            if (!hasSignIn || !isSign) {
                if (activity == null)
                    return;
                ApiClient apiClient = new ApiClient(activity);
                apiClient.queryByToken(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        GTConfig.instance().setBooleanWithSuffix(StringDecoder.decode("", ""), true);
                        saveRecordedFlag(StringDecoder.decode("", ""));
                        LogUtil.error(StringDecoder.decode("", "") + data);
                    }

                    @Override
                    public void onFailure(String error_code, String error) {
                    }
                });
            }
        }
    }

    /**
     * Returns false when the daily record is empty, fails the JsonUtils wrapper check, cannot be
     * parsed, or lacks the key.
     */
    public static boolean isRecordedFlag(String keyNeed) {
        String result = GTConfig.instance().getRawString(GTConfig.instance().dailyRecordKey);
        boolean isSign = false;
        try {
            if (!TextUtils.isEmpty(result) && JsonUtils.isJsonWrapped(result)) {
                JSONObject obj = new JSONObject(result);
                isSign = obj.optBoolean(keyNeed);
            }
        } catch (JSONException e) {
            return isSign;
        }
        return isSign;
    }

    /**
     * Reads the same record as isRecordedFlag but returns the key's value as text, for example the
     * accumulated string built by mergeStoredValue. All failure cases give an empty string.
     */
    public static String getStoredString(String keyNeed) {
        String result = GTConfig.instance().getRawString(GTConfig.instance().dailyRecordKey);
        String canCount = "";
        try {
            if (!TextUtils.isEmpty(result) && JsonUtils.isJsonWrapped(result)) {
                JSONObject obj = new JSONObject(result);
                canCount = obj.optString(keyNeed);
            }
        } catch (JSONException e) {
            return canCount;
        }
        return canCount;
    }

    /**
     * Builds a fixed item with two ints (0 and 1) and two decoded strings, all under decoded keys.
     */
    public static CampaignDistribute createTodayDistribute() {
        CampaignDistribute itemData = new CampaignDistribute();
        itemData.putInt(StringDecoder.decode("", ""), 0);
        itemData.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        itemData.putInt(StringDecoder.decode("", ""), 1);
        itemData.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return itemData;
    }

    /**
     * Builds a fixed item with three decoded strings and one int set to 1.
     */
    public static CampaignDistribute createDefaultDistribute() {
        CampaignDistribute itemData;
        itemData = new CampaignDistribute();
        itemData.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        itemData.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        itemData.putInt(StringDecoder.decode("", ""), 1);
        itemData.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        return itemData;
    }

    /**
     * Adds seven items, Monday to Sunday of the current week. Each holds the day of month and a
     * weekday index from 0 (Sunday) to 6 (Saturday). Today's item gets a mode-dependent value, and
     * any day whose day of month matches an activity date is marked.
     */
    public static void fillWeekCalendar(final FrustrationScholarship adapter, JSONArray activityData) {
        Calendar cal = Calendar.getInstance();
        int num = cal.get(Calendar.DAY_OF_WEEK);
        long startTime = cal.getTimeInMillis();
        LogUtil.error(StringDecoder.decode("", "") + num);
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this gives the days elapsed since
        // Monday: Monday (2) gives 0, Wednesday (4) gives 2. Sunday (1) would give -1 and is reset
        // to 6 below.
        int weekFirstIndex = num - 2;
        if (num == 1) {
            weekFirstIndex = 6;
        }
        // Days are counted as fixed 24-hour spans from the current instant, so every item keeps
        // the current time of day. The int product peaks at 6 × 86,400,000 = 518,400,000 and fits
        // in an int.
        long dayFirstTime = startTime - (weekFirstIndex * 1000 * 60 * 60 * 24);
        for (int i = 0; i < 7; i++) {
            long curTime = dayFirstTime + (i * 1000 * 60 * 60 * 24);
            Calendar curCal = Calendar.getInstance();
            curCal.setTimeInMillis(curTime);
            int dayNum = curCal.get(Calendar.DAY_OF_MONTH);
            CampaignDistribute itemData = new CampaignDistribute();
            itemData.putInt(StringDecoder.decode("", ""), dayNum);
            itemData.putInt(StringDecoder.decode("", ""), curCal.get(Calendar.DAY_OF_WEEK) - 1);
            itemData.putInt(StringDecoder.decode("", ""), 0);
            // Comparing only the weekday is enough, because the seven items cover one
            // Monday-to-Sunday span in which each weekday appears once.
            if (curCal.get(Calendar.DAY_OF_WEEK) == num) {
                // In mode 0 today's item keeps 0 like the other days; any other mode sets 1.
                if (GTConfig.instance().getMode() == 0)
                    itemData.putInt(StringDecoder.decode("", ""), 0);
                else
                    itemData.putInt(StringDecoder.decode("", ""), 1);
            } else {
                itemData.putInt(StringDecoder.decode("", ""), 0);
            }
            // Only the day of month is compared, not month or year, so an activity on the 5th of
            // another month also marks this week's 5th.
            if (activityData != null && activityData.length() > 0) {
                for (int j = 0; j < activityData.length(); ++j) {
                    JSONObject activity = activityData.optJSONObject(j);
                    if (activity != null && !activity.isNull(StringDecoder.decode("", ""))) {
                        String swipe_dt = DateConverter.reformatDate(activity.optString(StringDecoder.decode("", "")));
                        LogUtil.error(StringDecoder.decode("", "") + swipe_dt);
                        //创建时间对象并通过parse进行格式转换
                        SimpleDateFormat simpleFormat = new SimpleDateFormat(StringDecoder.decode("", ""));
                        Date date;
                        try {
                            date = simpleFormat.parse(swipe_dt);
                            Calendar acCal = Calendar.getInstance();
                            acCal.setTime(date);
                            int acDayNum = acCal.get(Calendar.DAY_OF_MONTH);
                            if (dayNum == acDayNum) {
                                itemData.putInt(StringDecoder.decode("", ""), 1);
                                // The first matching entry ends the scan; entries that fail to
                                // parse are skipped silently.
                                break;
                            }
                        } catch (ParseException e) {

                        }
                    }
                }
            }
            // Items are appended in Monday-to-Sunday order, so the adapter's positions follow the
            // week.
            adapter.addItem(itemData);
        }
    }

    /**
     * Covers ids 1–27, 50–62 and 72. Any other id, such as 0, 28–49, 63–71 or above 72, leaves
     * name empty, and that empty name is what gets passed to the loader.
     */
    public static Bitmap getTaskBitmap(int id) {
        String name = "";
        switch (id) {
            case 1:
                name = PerhapsPeak.fdj_activity_task_item1;
                break;
            case 2:
                name = PerhapsPeak.fdj_activity_task_item2;
                break;
            case 3:
                name = PerhapsPeak.fdj_activity_task_item3;
                break;
            case 4:
                name = PerhapsPeak.fdj_activity_task_item4;
                break;
            case 5:
                name = PerhapsPeak.fdj_activity_task_item5;
                break;
            case 6:
                name = PerhapsPeak.fdj_activity_task_item6;
                break;
            case 7:
                name = PerhapsPeak.fdj_activity_task_item7;
                break;
            case 8:
                name = PerhapsPeak.fdj_activity_task_item8;
                break;
            case 9:
                name = PerhapsPeak.fdj_activity_task_item9;
                break;
            case 10:
                name = PerhapsPeak.fdj_activity_task_item10;
                break;
            case 11:
                name = PerhapsPeak.gtg_activity_task_item11;
                break;
            case 12:
                name = PerhapsPeak.gtg_activity_task_item12;
                break;
            case 13:
                name = PerhapsPeak.gtg_activity_task_item13;
                break;
            case 14:
                name = PerhapsPeak.gtg_activity_task_item14;
                break;
            case 15:
                name = PerhapsPeak.gtg_activity_task_item15;
                break;
            case 16:
                name = PerhapsPeak.gtg_activity_task_item16;
                break;
            case 17:
                name = PerhapsPeak.gtg_activity_task_item17;
                break;
            case 18:
                name = PerhapsPeak.gtg_activity_task_item18;
                break;
            case 19:
                name = PerhapsPeak.gtg_activity_task_item19;
                break;
            case 20:
                name = PerhapsPeak.gtg_activity_task_item20;
                break;
            case 21:
                name = PerhapsPeak.gtg_activity_task_item21;
                break;
            case 22:
                name = PerhapsPeak.gtg_activity_task_item22;
                break;
            case 23:
                name = PerhapsPeak.gtg_activity_task_item23;
                break;
            case 24:
                name = PerhapsPeak.gtg_activity_task_item24;
                break;
            case 25:
                name = PerhapsPeak.gtg_activity_task_item25;
                break;
            case 26:
                name = PerhapsPeak.gtg_activity_task_item26;
                break;
            case 27:
                name = PerhapsPeak.gtg_activity_task_item27;
                break;
            case 50:
                name = PerhapsPeak.gtg_activity_task_item50;
                break;
            case 51:
                name = PerhapsPeak.gtg_activity_task_item51;
                break;
            case 52:
                name = PerhapsPeak.gtg_activity_task_item52;
                break;
            case 53:
                name = PerhapsPeak.ouj_activity_task_item53;
                break;
            case 54:
                name = PerhapsPeak.ouj_activity_task_item54;
                break;
            case 55:
                name = PerhapsPeak.ouj_activity_task_item55;
                break;
            case 56:
                name = PerhapsPeak.ouj_activity_task_item56;
                break;
            case 57:
                name = PerhapsPeak.ouj_activity_task_item57;
                break;
            case 58:
                name = PerhapsPeak.ouj_activity_task_item58;
                break;
            case 59:
                name = PerhapsPeak.ouj_activity_task_item59;
                break;
            case 60:
                name = PerhapsPeak.ouj_activity_task_item60;
                break;
            case 61:
                name = PerhapsPeak.edf_activity_task_item61;
                break;
            case 62:
                name = PerhapsPeak.edf_activity_task_item62;
                break;
            case 72:
                name = PerhapsPeak.edf_activity_task_item72;
                break;
        }
        // Loads through the application object from QuiteRepresent.getApp, so no activity is
        // needed.
        return AssetBitmaps.loadBitmap(QuiteRepresent.getApp(), name);
    }

    /**
     * Only ids 1–5 have icons. Any other id returns 0, which is not a valid Android resource id,
     * so callers must check for 0 before using it.
     */
    public static int getTaskIconResId(int id) {
        int imgId = 0;
        switch (id) {
            case 1:
                imgId = R.mipmap.teachingaudience;
                break;
            case 2:
                imgId = R.mipmap.illnessinspire;
                break;
            case 3:
                imgId = R.mipmap.mountainrespect;
                break;
            case 4:
                imgId = R.mipmap.squeezecomponent;
                break;
            case 5:
                imgId = R.mipmap.feelingodds;
                break;
        }
        return imgId;
    }

    /**
     * Unlike getTaskIconResId, unknown ids fall back to id 1's title instead of an empty value.
     */
    public static String getTaskTitle(int id) {
        String text;
        switch (id) {
            case 1:
                text = QuiteRepresent.getAppString(R.string.hereday);
                break;
            case 2:
                text = QuiteRepresent.getAppString(R.string.immigrationget);
                break;
            case 3:
                text = QuiteRepresent.getAppString(R.string.whosewhom);
                break;
            case 4:
                text = QuiteRepresent.getAppString(R.string.beltliving);
                break;
            case 5:
                text = QuiteRepresent.getAppString(R.string.narrowstraight);
                break;
            default:
                text = QuiteRepresent.getAppString(R.string.hereday);
                break;
        }
        return text;
    }

    /**
     * Reads a JSON array from the global config object under a decoded key and appends its strings
     * to the adapter. A missing or empty array leaves the adapter untouched.
     */
    public static void fillRewardList(final FrustrationScholarship adapter) {
        JSONArray activityData = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (activityData != null && activityData.length() > 0)
            JsonUtils.addScholarshipStrings(adapter, activityData);
    }

    /**
     * Same steps as fillRewardList, using the decoded key written here.
     */
    public static void fillRewardListSecond(final FrustrationScholarship adapter) {
        JSONArray activityData = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (activityData != null && activityData.length() > 0)
            JsonUtils.addScholarshipStrings(adapter, activityData);
    }

    /**
     * Same steps as fillRewardList, using the decoded key written here.
     */
    public static void fillRewardListThird(final FrustrationScholarship adapter) {
        JSONArray activityData = ConfigUtil.instance().mConfigObject.optJSONArray(StringDecoder.decode("", ""));
        if (activityData != null && activityData.length() > 0)
            JsonUtils.addScholarshipStrings(adapter, activityData);
    }

    /**
     * Every daily flag method reads and writes under this key. When formatDateTime's output
     * changes, the next call switches them to a new, empty record, and earlier records stay in
     * GTConfig under their old keys.
     */
    public static void updateDailyKey() {
        long time = System.currentTimeMillis();
        String dayStr = DateFormatHelper
                .getInstance().formatDateTime(time);
        GTConfig.instance().dailyRecordKey = dayStr + StringDecoder.decode("", "") + GTConfig.instance().keySuffix;
        LogUtil.error(StringDecoder.decode("", "")
                + GTConfig.instance().dailyRecordKey);
    }

    /**
     * Reads the whole record, sets the key to true and writes the whole object back; setting a key
     * that is already true changes nothing. A stored record that cannot be parsed throws
     * JSONException, which is swallowed, so nothing is saved.
     */
    public static void saveRecordedFlag(String keyNeed) {
        String result = GTConfig.instance().getRawString(GTConfig.instance().dailyRecordKey);
        JSONObject obj;
        try {
            if (TextUtils.isEmpty(result)) {
                obj = new JSONObject();
            } else {
                obj = new JSONObject(result);
            }
            obj.put(keyNeed, true);
            GTConfig.instance().setRawString(GTConfig.instance().dailyRecordKey,
                    obj.toString());
        } catch (JSONException e) {
        }
    }

    /**
     * Appends todayContent to the key's stored text with a decoded joiner; for example, a stored
     * "a" merged with "b" becomes "a", then the joiner, then "b". A key not yet present simply
     * gets todayContent.
     */
    public static String mergeStoredValue(String keyNeed, String todayContent) {
        String result = GTConfig.instance().getRawString(GTConfig.instance().dailyRecordKey);
        JSONObject obj;
        try {
            if (TextUtils.isEmpty(result)) {
                obj = new JSONObject();
                obj.put(keyNeed, todayContent);
            } else {
                obj = new JSONObject(result);
                if (obj.has(keyNeed)) {
                    String canCount = obj.optString(keyNeed);
                    obj.put(keyNeed, canCount + StringDecoder.decode("", "") + todayContent);
                } else {
                    obj.put(keyNeed, todayContent);
                }
            }
            GTConfig.instance().setRawString(GTConfig.instance().dailyRecordKey,
                    obj.toString());
            // Returns the full record text, not just the merged value; callers such as
            // reportTaskProgress scan this whole string.
            return obj.toString();
        } catch (JSONException e) {
        }
        // Reached only when parsing or putting fails, in which case nothing has been written back.
        return "";
    }
}
