/*
 * Acts as a short trampoline screen: on creation it queues a task on the main thread that, after
 * 100 ms, opens ComWelcomeActivity and finishes this activity, and on destroy it drops that task
 * if it has not yet run.
 */
package expand.market.again.eventually;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.base.act.ComWelcomeActivity;

public class BrickCornActivity extends AppCompatActivity {
    public Handler handler;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Bound to the main looper so the delayed runnable runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(BrickCornActivity.this, ComWelcomeActivity.class));
                finish();
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears pending callbacks so that an activity destroyed within 100 ms does not start
            // the next screen.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
