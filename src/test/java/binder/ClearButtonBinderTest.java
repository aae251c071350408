package binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClearButtonBinderTest {

    @Test
    public void clearButtonShowsWithTextAndClearsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EditText input = new EditText(activity);
        TextView clear = new TextView(activity);
        clear.setId(View.generateViewId());
        root.addView(input);
        root.addView(clear);
        activity.setContentView(root);
        final List<Integer> messages = new ArrayList<>();
        ClearButtonBinder.bind(input, clear.getId(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });

        input.requestFocus();
        input.setText("13800000000");
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", input.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        assertTrue(messages.contains(ClearButtonBinder.MSG_TEXT_CHANGED));
        assertTrue(messages.contains(ClearButtonBinder.MSG_CLEARED));
    }
}
