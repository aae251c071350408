package app.chart.highlight;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.wave.WaveSample;
import ranges.StackRange;

public class BarHighlighterTest {

    private static WaveSample sample(float negativeSum, float... parts) {
        WaveSample sample = new WaveSample() {
        };
        sample.offsetX = negativeSum;
        sample.samples = parts;
        return sample;
    }

    @Test
    public void stackPartsGoDownFromTheNegativeSumAndUpFromZero() {
        StackRange[] ranges = new BarHighlighter(null).buildStackRanges(sample(2f, -2f, 3f, 1f));
        assertEquals(3, ranges.length);
        assertEquals(-2f, ranges[0].from, 0f);
        assertEquals(0f, ranges[0].to, 0f);
        assertEquals(0f, ranges[1].from, 0f);
        assertEquals(3f, ranges[1].to, 0f);
        assertEquals(3f, ranges[2].from, 0f);
        assertEquals(4f, ranges[2].to, 0f);
    }

    @Test
    public void stackIndexIsThePartUnderTheValueOrTheTopOneAboveIt() {
        BarHighlighter highlighter = new BarHighlighter(null);
        StackRange[] ranges = highlighter.buildStackRanges(sample(0f, 1f, 2f));
        assertEquals(1, highlighter.getStackIndex(ranges, 2.5f));
        assertEquals(1, highlighter.getStackIndex(ranges, 10f));
        assertEquals(0, highlighter.getStackIndex(ranges, -1f));
        assertEquals(0, highlighter.getStackIndex(new StackRange[0], 1f));
    }
}
