package com.alteto.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.alteto.app.ui.hflvio14.StairFrequently;
import com.alteto.app.ui.hflvio14.TongueHonest;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Date;

/** The rules the alteto classes' methods share (each class repeats the same few bodies). */
public class AltetoRulesTest {
    @Test
    public void failingMethodWrapsCheckedFailedException() {
        try {
            new StairFrequently().campuslong();
            fail();
        } catch (RuntimeException e) {
            assertEquals(Exception.class, e.getCause().getClass());
            assertEquals("Failed", e.getCause().getMessage());
        }
    }

    @Test
    public void clockBranchAndHelloPrint() {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            new TongueHonest().showsummer();
            TongueHonest.existingthese(null);
        } finally {
            System.setOut(out);
        }
        String[] lines = buffer.toString().split("\\R");
        // the clock is not set back during the test: same millisecond or later
        assertTrue(lines[0], lines[0].equals("Time stood still!")
                || lines[0].equals("Ok, time still moving forward"));
        assertEquals("Hello", lines[1]);
    }

    @Test
    public void dateIsFreshOnEachCall() {
        StairFrequently stair = new StairFrequently();
        Date first = stair.brandlesson();
        first.setTime(0);
        assertNotEquals(0, stair.brandlesson().getTime());
    }
}
