// Stand-in for the Umeng analytics SDK (not served): counts the page views and sessions the app
// reports, on this device only; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL,
        E_UM_GAME
    }

    public static EScenarioType scenarioType = EScenarioType.E_UM_NORMAL;
    public static final List<String> openPages = new ArrayList<>();
    public static int resumedSessions;

    public static void setScenarioType(Context context, EScenarioType type) {
        scenarioType = type;
    }

    public static synchronized void onPageStart(String page) {
        openPages.add(page);
    }

    public static synchronized void onPageEnd(String page) {
        openPages.remove(page);
    }

    public static synchronized void onResume(Context context) {
        resumedSessions++;
    }

    public static synchronized void onPause(Context context) {
        if (resumedSessions > 0) {
            resumedSessions--;
        }
    }
}
