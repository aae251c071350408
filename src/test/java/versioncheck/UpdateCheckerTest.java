package versioncheck;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UpdateCheckerTest {

    @Test
    public void newerVersionIsOfferedOrForced() {
        UpdateChecker checker = new UpdateChecker();
        assertEquals(UpdateChecker.Status.OPTIONAL,
                checker.decide("{\"data\":{\"version\":\"120\",\"filePath\":\"http://localhost/app.apk\",\"description\":\"new\"}}", 100));
        assertEquals("http://localhost/app.apk", checker.downloadUrl);
        assertEquals(UpdateChecker.Status.MANDATORY,
                checker.decide("{\"data\":{\"version\":\"120\",\"force\":true}}", 100));
    }

    @Test
    public void sameVersionOrBadAnswerMeansNoUpdate() {
        UpdateChecker checker = new UpdateChecker();
        assertEquals(UpdateChecker.Status.NONE, checker.decide("{\"data\":{\"version\":\"100\"}}", 100));
        assertEquals(UpdateChecker.Status.NONE, checker.decide("{\"data\":{\"version\":\"x\"}}", 100));
        assertEquals(UpdateChecker.Status.NONE, checker.decide("not json", 100));
    }
}
