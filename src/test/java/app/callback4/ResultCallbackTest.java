package app.callback4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResultCallbackTest {

    // Most first-commit callbacks implement onSuccess/onFailure, some name the failure onError;
    // senders deliver through the root's onSuccess / onFail / onFailure.
    @Test
    public void aFailureReachesTheCallbacksOnErrorOrOnFailure() {
        final StringBuilder seen = new StringBuilder();
        ResultCallback<Object> namedOnError = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                seen.append("ok;");
            }

            @Override
            public void onError(String code, String message) {
                seen.append("error ").append(code).append(';');
            }
        };
        ResultCallback<Object> namedOnFailure = new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                seen.append("ok2;");
            }

            @Override
            public void onFailure(String code, String message) {
                seen.append("failure ").append(code).append(';');
            }
        };
        callback.ResultCallback<Object> root = namedOnError;
        root.onFail("1", "x");
        namedOnError.onFailure("2", "y");
        namedOnFailure.onFail("3", "z");
        namedOnFailure.onSuccess("r");
        assertEquals("error 1;error 2;failure 3;ok2;", seen.toString());
    }
}
