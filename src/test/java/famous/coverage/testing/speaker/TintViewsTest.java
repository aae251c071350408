package famous.coverage.testing.speaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import famous.how.personality.TintImageView;
import hyh.ph.bn.R;

/** The tinted views: click type 0 takes the select colours while pressed, type 1 while selected;
 *  a selected view keeps them when a press ends. */
@RunWith(RobolectricTestRunner.class)
public class TintViewsTest {

    static final int NORMAL = 0xFF333333, SELECT = 0xFFFF0000;

    @Test
    public void pressOrSelectionTakesTheSelectColours() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet pressType = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text_normal_color, "#333333")
                .addAttribute(R.attr.text_select_color, "#ff0000").build();
        TintTextView pressed = new TintTextView(host, pressType);
        assertEquals(NORMAL, pressed.getCurrentTextColor());
        pressed.setSelected(true);
        assertEquals(NORMAL, pressed.getCurrentTextColor());
        pressed.setPressed(true);
        assertEquals(SELECT, pressed.getCurrentTextColor());
        pressed.setPressed(false);
        assertEquals(SELECT, pressed.getCurrentTextColor()); // still selected
        pressed.setSelected(false);
        pressed.setPressed(true);
        pressed.setPressed(false);
        assertEquals(NORMAL, pressed.getCurrentTextColor());

        AttributeSet selectType = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.click_type, "1")
                .addAttribute(R.attr.text_normal_color, "#333333")
                .addAttribute(R.attr.text_select_color, "#ff0000").build();
        TintTextView selected = new TintTextView(host, selectType);
        selected.setPressed(true);
        assertEquals(NORMAL, selected.getCurrentTextColor());
        selected.setSelected(true);
        assertEquals(SELECT, selected.getCurrentTextColor());
        selected.setSelected(false);
        assertEquals(NORMAL, selected.getCurrentTextColor());

        TintImageView icon = new TintImageView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.image_select_color, "#ff0000").build());
        assertNull(icon.getColorFilter());
        icon.setPressed(true);
        assertEquals(new PorterDuffColorFilter(SELECT, PorterDuff.Mode.SRC_ATOP), icon.getColorFilter());
        icon.setPressed(false);
        assertNull(icon.getColorFilter());
    }
}
