package move.adjustment.similarly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import expand.market.abuse.owner.QuiteRepresent;
import scheme.sugar.devote.shine.ExamineEventActivity;

/**
 * The account grade bars of the grade screen: a bar fills by the current value against the next grade's value and
 * shows their ratio; no value (or no goal) leaves it empty, reaching the goal fills it and marks the overflow.
 */
@RunWith(RobolectricTestRunner.class)
public class ComeDefensiveTest {

    @Test
    public void aBarFillsByTheCurrentValueAgainstTheGoal() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ExamineEventActivity activity = Robolectric.buildActivity(ExamineEventActivity.class).setup().get();
        ComeDefensive bars = activity.account_grade_seek;

        assertEquals("2.5", bars.bindSeekBar(bars.seekBar1, 10, 4));
        assertEquals(40, bars.seekBar1.getProgress());
        assertEquals(2.5, bars.ratio, 0);
        assertFalse(bars.overflow);

        assertEquals("0.0", bars.bindSeekBar(bars.seekBar2, 0, 4));
        assertEquals(0, bars.seekBar2.getProgress());
        assertEquals("8.0", bars.bindSeekBar(bars.seekBar2, 8, 0));
        assertEquals(0, bars.seekBar2.getProgress());

        bars.bindSeekBar(bars.seekBar4, 5, 6);
        assertEquals(100, bars.seekBar4.getProgress());
        assertFalse(bars.overflow);
        bars.bindSeekBar(bars.seekBar3, 5, 5);
        assertEquals(100, bars.seekBar3.getProgress());
        assertTrue(bars.overflow);
    }
}
