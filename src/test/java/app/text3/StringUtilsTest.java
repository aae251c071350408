package app.text3;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host a failed web page names in its error (web.page.WebPageFragment): a short host gives a name too. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void aShortHostGivesAName() {
        assertNotNull(StringUtils.extractHost("http://ab/page"));
    }
}
