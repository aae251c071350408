package app.callback4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EndpointRetryTest {

    @Test
    public void urlGivenAsKeyIsTheOnlyHost() {
        EndpointRetry retry = new EndpointRetry("http://localhost:8080/h5/");
        assertEquals("http://localhost:8080/h5/", retry.getUrl());
        assertEquals("http://localhost:8080/h5/page", retry.urlOf("/page"));
        assertEquals("http://localhost:9/x", retry.urlOf("http://localhost:9/x"));
        assertFalse(retry.hasNext());
    }

    @Test
    public void failureOnTheLastHostReachesTheCaller() {
        EndpointRetry retry = new EndpointRetry("http://localhost:1/");
        final String[] failure = new String[1];
        retry.fetchForm(RuntimeEnvironment.getApplication(), "login", new HashMap<String, Object>(),
                new callback.ResultCallback<Object>() {
                    @Override
                    public void onFailure(String code, String message) {
                        failure[0] = "failed";
                    }

                    @Override
                    public void onSuccess(Object data) {
                        failure[0] = "succeeded";
                    }
                });
        long end = System.currentTimeMillis() + 10000;
        while (failure[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertTrue("failed".equals(failure[0]));
    }
}
