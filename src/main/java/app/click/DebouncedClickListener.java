/*
 * Drops repeated taps: a click reaches onSingleClick only when more than 1000 ms of elapsed
 * realtime have passed since the last accepted click.
 */
package app.click;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {

    public long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        // elapsedRealtime ignores wall-clock changes. Clicks at 5000 and 5800 ms pass only the
        // first; a click at 6001 would pass again.
        if ((currentTime - lastClickTime) > 1000) {
            lastClickTime = currentTime;
            onSingleClick(view);
        }
    }

    public abstract void onSingleClick(View view);
}
