package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.melnorix.mktapp.ui.activity.ALTETOForgetPwdActivity;
import com.melnorix.mktapp.ui.activity.ALTETOLoginActivity;
import com.ytjsapp.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.common.ActivityNavigator;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * The way in from the sign-in screen on a phone of 360 by 740 dp, by touch: each control must have a
 * size, lie on the screen and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneWalkTest {

    @Test
    public void signInRegisterAndForgetPasswordAreUsableByTouch() {
        QuiteRepresent.getApp().startFlag = false; // a screen opened within the running app, not on a cold start
        Activity login = Robolectric.buildActivity(ALTETOLoginActivity.class).setup().get();
        idle();
        reach(login, R.id.xhsb_login_mobile_input, R.id.xhsb_login_password_input, R.id.xhsb_login_password_show,
                R.id.xhsb_login_agreement_checkbox, R.id.xhsb_login_submit_btn, R.id.login_to_register);
        tap(login.findViewById(R.id.xhsb_login_agreement_checkbox));
        assertTrue("the agreement box takes a tap", ((CheckBox) login.findViewById(R.id.xhsb_login_agreement_checkbox)).isChecked());

        tapLink(login.findViewById(R.id.login_to_register));
        reach(login, R.id.xhsb_register_mobile_input, R.id.xhsb_register_pin_input, R.id.xhsb_register_send_pin,
                R.id.xhsb_register_password_input, R.id.xhsb_register_agreement_checkbox, R.id.xhsb_register_submit_btn);

        ActivityNavigator.toForgetPwd(login);
        Activity forget = Robolectric.buildActivity(ALTETOForgetPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        idle();
        reach(forget, R.id.xhsb_forget_mobile_input, R.id.xhsb_forget_pin_input, R.id.xhsb_forget_send_pin, R.id.modify_password_btn);
    }

    /** Each view has a size, lies wholly on the screen, and a finger at its centre reaches it. */
    private static void reach(Activity activity, int... ids) {
        View root = activity.getWindow().getDecorView();
        for (int id : ids) {
            View control = activity.findViewById(id);
            String name = activity.getResources().getResourceEntryName(id);
            assertTrue(name + " is on the screen", control != null && control.isShown());
            int[] at = new int[2];
            control.getLocationInWindow(at);
            assertTrue(name + " has a size", control.getWidth() > 0 && control.getHeight() > 0);
            assertTrue(name + " lies on the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + control.getWidth() <= root.getWidth() && at[1] + control.getHeight() <= root.getHeight());
            boolean[] reached = {false};
            control.setOnTouchListener((v, event) -> {
                reached[0] = true;
                return false;
            });
            float x = at[0] + control.getWidth() / 2f, y = at[1] + control.getHeight() / 2f;
            root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
            root.dispatchTouchEvent(touch(MotionEvent.ACTION_CANCEL, x, y));
            control.setOnTouchListener(null);
            assertTrue(name + " takes a touch", reached[0]);
        }
    }

    private static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        tapAt(view.getRootView(), at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    /** Taps the first link inside a text where it is drawn. */
    private static void tapLink(TextView text) {
        Spanned spanned = (Spanned) text.getText();
        int start = spanned.getSpanStart(spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0]);
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(start);
        int[] at = new int[2];
        text.getLocationInWindow(at);
        tapAt(text.getRootView(), at[0] + text.getTotalPaddingLeft() + layout.getPrimaryHorizontal(start) + 2,
                at[1] + text.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    private static void tapAt(View root, float x, float y) {
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        root.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x, y));
        idle();
    }

    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
