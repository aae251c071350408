package scheme.sugar.organize.unit;

import app.api2.ApiClient;
import chart.listener.ChartListener;
import expand.market.abuse.owner.QuiteRepresent;
import remote.ResultCallback;

/**
 * The summary list's requests, sent through the app's client ({@link ApiClient}) to the
 * configured host: a page of the list, and the check made before retrying after a network failure
 * (onValueRemoved(0) when the host answers, onValueSelected(code, message) when it does not).
 */
public class RequestClient {

    public static void requestSummaryList(int page, int pageSize, ResultCallback callback) {
        client().post("requestSummaryList", callback, new Object[]{page, pageSize});
    }

    public static void retryConnection(ChartListener listener) {
        ApiClient client = client();
        client.post("checkNetwork", client.listenerCallback(listener), new Object[]{});
    }

    public static ApiClient client() {
        return new ApiClient(QuiteRepresent.getApp());
    }
}
