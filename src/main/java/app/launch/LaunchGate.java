package app.launch;

import android.app.Activity;
import android.content.Intent;

import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

import java.io.File;

import app.log2.LogUtil;

import move.adjustment.picture.TotalSurprisedActivity;
import move.incorporate.approximately.ie.WoundPastActivity;

import org.json.JSONObject;

import app.text2.StringHelper;

/**
 * Reads its config segment and tracks whether the gate is active for this launch.
 *
 * The gate is skipped when the segment is disabled or when the last recorded
 * time lies within the throttle window.
 */
public class LaunchGate {

    public static LaunchGate instance;

    public boolean isPending;
    public boolean isCompleted;

    // === Config values ===

    /** Master switch for this feature */
    public boolean enabled = true;
    public boolean previewEnabled = false;
    /** Interval in milliseconds */
    public long intervalMillis = 3000L;
    /** Minimum minutes between two recorded times (0 = no throttle) */
    public long throttleMinutes = 0;

    public File cacheFile;
    public String title;
    public String subtitle;

    public CompletionListener listener;

    /** Notified when the gate completes. */
    public interface CompletionListener {
        void onCompleted();
    }

    public static final String logTag = StringHelper.combine("", "");

    public LaunchGate() {
        isPending = true;
        isCompleted = false;

        // Load config from JSON segment
        JSONObject segmentJson = ConfigUtil.instance().mConfigObject
                .optJSONObject(StringHelper.combine("", ""));

        if (segmentJson != null) {
            enabled = segmentJson.optBoolean(StringHelper.combine("", ""), true);
            previewEnabled = segmentJson.optBoolean(StringHelper.combine("", ""), false);
            intervalMillis = segmentJson.optLong(StringHelper.combine("", ""), 3000L);
            throttleMinutes = segmentJson.optLong(StringHelper.combine("", ""), 0L);
        }

        // Check if disabled
        if (!enabled) {
            isPending = false;
            LogUtil.infoTag(StringHelper.combine("", ""), StringHelper.combine("", ""));
        }

        // Check if within throttle window
        if (isThrottled()) {
            isPending = false;
        }

        if (isPending) {
            markCompleted();
        }
    }

    public static LaunchGate getInstance() {
        if (instance == null) {
            synchronized (LaunchGate.class) {
                if (instance == null) {
                    instance = new LaunchGate();
                }
            }
        }
        return instance;
    }

    // ====== Throttle check ======

    /**
     * Check if the gate should be skipped because a time was already
     * recorded within the throttle window.
     */
    public final boolean isThrottled() {
        long now = System.currentTimeMillis();
        long lastTime = GTConfig.instance().getLong(StringHelper.combine("", ""), -1);

        if (lastTime > 0 && throttleMinutes > 0) {
            long elapsedMs = Math.abs(now - lastTime);
            long windowMs = throttleMinutes * 60 * 1000;
            if (elapsedMs < windowMs) {
                LogUtil.infoTag(logTag,
                        StringHelper.combine("", "") + throttleMinutes + StringHelper.combine("", ""));
                return true;
            }
        }
        return false;
    }

    /** Open the preview screen when the preview is enabled, the gate has completed and the cache file exists. */
    public void openPreview(Activity activity) {
        if (!previewEnabled) {
            LogUtil.infoTag(logTag, StringHelper.combine("", ""));
            return;
        }
        if (isThrottled()) return;
        if (!(activity instanceof WoundPastActivity)) return;
        if (!isCompleted) return;
        if (cacheFile == null || !cacheFile.exists()) return;
        activity.startActivity(new Intent(activity, TotalSurprisedActivity.class)
                .putExtra(StringHelper.combine("", ""), true));
    }

    // ====== Callback ======

    public final void markCompleted() {
        isCompleted = true;
        if (listener != null) {
            listener.onCompleted();
        }
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void recordShown() {
        GTConfig.instance().setLong(StringHelper.combine("", ""), System.currentTimeMillis());
    }

    public void setListener(CompletionListener listener) {
        this.listener = listener;
    }
}
