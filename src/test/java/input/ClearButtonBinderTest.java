package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClearButtonBinderTest {

    @Test
    public void clearButtonShowsForFocusedTextAndEmptiesTheInput() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout row = new LinearLayout(context);
        EditText input = new EditText(context);
        ImageView clear = new ImageView(context);
        clear.setId(View.generateViewId());
        row.addView(input);
        row.addView(clear);
        context.setContentView(row);
        final List<Integer> codes = new ArrayList<>();
        ClearButtonBinder.bind(input, clear.getId(), new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        });
        assertEquals(View.GONE, clear.getVisibility());

        input.requestFocus();
        input.setText("abc");
        assertEquals(View.VISIBLE, clear.getVisibility());

        clear.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertTrue(codes.contains(ClearButtonBinder.MSG_TEXT_CHANGED));
        assertTrue(codes.contains(ClearButtonBinder.MSG_CLEARED));
        assertTrue(codes.contains(ClearButtonBinder.MSG_EMPTIED));
    }
}
