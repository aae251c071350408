/*
 * Reads a channel name hidden in the installed APK and parses a campaign query string into static
 * fields. readChannelFromApk scans the APK as a zip for an entry under META-INF whose name starts
 * with the given key, and returns the text after the first underscore. getChannel wraps it with a
 * fallback. parseUtmData writes into static fields that every instance shares, and toString
 * reports those same values.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {

    /**
     * These are static, so calling parseUtmData on any instance changes the values every instance
     * sees. Each field keeps its default until a parse finds its key.
     */
    public static String utmSource = "";
    public static String utmMedium = "";
    public static String utmCampaign = "";
    public static String utmContent = "";
    public static String utmTerm = "";
    public static String appId = "10";

    /**
     * Returns an empty string when the APK cannot be opened, when no entry matches, or when the
     * matching name has no underscore. IOExceptions are swallowed.
     */
    public static String readChannelFromApk(Context context, String str) {
        String channel = "";
        String sourceApkFile = context.getApplicationInfo().sourceDir;
        Log.d("cztchannel", "sourceDir = " + sourceApkFile);

        // Only the first entry in zip order that starts with this prefix is used. A name that
        // merely begins with the key followed by other letters also matches.
        String metaPrefix = "META-INF/" + str;
        Log.d("cztchannel", "sourceDir key = " + sourceApkFile);

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceApkFile);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(metaPrefix)) {

                    channel = entryName;
                    break;
                }
            }
        } catch (IOException e) {
        } finally {
            // Closing in finally releases the file even when enumeration throws.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                }
            }
        }

        // Example: the entry META-INF/cztchannel_store_a splits on underscores, and its first
        // piece has 19 characters, so substring(20) returns store_a and keeps any later
        // underscores. With no match, channel is empty, split yields one piece, and the method
        // returns an empty string.
        String[] channelSplits = channel.split("_");
        if (channelSplits != null && channelSplits.length >= 2) {
            int length = channelSplits[0].length() + 1;
            return channel.substring(length);
        }
        return "";
    }

    /**
     * Looks up the cztchannel key and returns a fixed default name when nothing is found.
     */
    public String getChannel(Context context) {
        String channel = readChannelFromApk(context, "cztchannel");
        if (!TextUtils.isEmpty(channel))
            return channel;
        return "umeng";
    }


    /**
     * Only input that contains & is parsed; anything else leaves every field as it was. The first
     * segment becomes the campaign before the loop, and a later utm_campaign pair replaces it.
     * Example: abc&utm_source=x&app_id=7 sets campaign abc, source x and app id 7.
     */
    public void parseUtmData(String data) {
        Log.i("ChannelUtil", "ChannelUtil data =" + data);
        try {
            if (data.contains("&")) {
                String[] dataList = data.split("&");
                utmCampaign = dataList[0];
                for (int i = 0; i < dataList.length; i++) {
                    // A segment such as utm_source= with nothing after the sign makes split return
                    // one element, so reading index 1 throws. The outer catch logs the error and
                    // stops parsing, and assignments made earlier stay in place.
                    if (dataList[i].contains("=")) {

                        if (dataList[i].split("=")[0].equals("utm_source")) {
                            if (dataList[i].split("=")[1] != null) {
                                utmSource = dataList[i].split("=")[1];
                            } else {
                                utmSource = "";
                            }
                        }
                        if (dataList[i].split("=")[0].equals("utm_medium")) {
                            if (dataList[i].split("=")[1] != null) {
                                utmMedium = dataList[i].split("=")[1];
                            } else {
                                utmMedium = "";
                            }
                        }
                        if (dataList[i].split("=")[0].equals("utm_campaign")) {
                            if (dataList[i].split("=")[1] != null) {
                                utmCampaign = dataList[i].split("=")[1];
                            } else {
                                utmCampaign = "";
                            }
                        }

                        if (dataList[i].split("=")[0].equals("utm_content")) {
                            if (dataList[i].split("=")[1] != null) {
                                utmContent = dataList[i].split("=")[1];
                            } else {
                                utmContent = "";
                            }
                        }

                        if (dataList[i].split("=")[0].equals("utm_term")) {
                            if (dataList[i].split("=")[1] != null) {
                                utmTerm = dataList[i].split("=")[1];
                            } else {
                                utmTerm = "";
                            }
                        }

                        if (dataList[i].split("=")[0].equals("app_id")) {
                            if (dataList[i].split("=")[1] != null) {
                                appId = dataList[i].split("=")[1];
                            } else {
                                appId = "";
                            }
                        }
                    }
                }
            }

            Log.i("ChannelUtil", "ChannelUtil data2 =" + toString());
        } catch (Exception e) {
            Log.d("cztchannel", "getChannelInfo()==e" + e.getMessage());
        }
    }

    /**
     * Formats the shared static values, so every instance prints the same text.
     */
    @Override
    public String toString() {
        String data = "utm_source = " + utmSource;
        data = data + "  utm_medium = " + utmMedium;
        data = data + "  utm_campaign = " + utmCampaign;
        data = data + "  utm_content = " + utmContent;
        data = data + "  utm_term = " + utmTerm;
        data = data + "  app_id = " + appId;
        return data;
    }
}
