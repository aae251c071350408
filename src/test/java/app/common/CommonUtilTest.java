package app.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host a failed page names: the last three letters before its first dot are hidden behind stars. */
@RunWith(RobolectricTestRunner.class)
public class CommonUtilTest {

    @Test
    public void masksTheHostsFirstLabelEvenWhenItIsShort() {
        assertEquals("n******.example.com:8080", CommonUtil.maskHostName("http://news.example.com:8080/news/h5/1"));
        assertEquals("******.example.com", CommonUtil.maskHostName("http://ab.example.com/news/h5/1"));
    }
}
