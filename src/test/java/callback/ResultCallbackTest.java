package callback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultCallbackTest {

    @Test
    public void successReachesACallbackThatOnlyHandlesResults() {
        final Object[] seen = new Object[1];
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onResult(Object data) {
                seen[0] = data;
            }
        };
        callback.onSuccess("{\"code\":0}");
        assertEquals("{\"code\":0}", seen[0]);
    }

    @Test
    public void failureUnderEitherNameReachesOnError() {
        final StringBuilder seen = new StringBuilder();
        ResultCallback<Object> callback = new ResultCallback<Object>() {
            @Override
            public void onError(String code, String message) {
                seen.append(code).append(':').append(message).append(';');
            }
        };
        callback.onFailure("500", "down");
        callback.onFail("404", "missing");
        assertEquals("500:down;404:missing;", seen.toString());
    }
}
