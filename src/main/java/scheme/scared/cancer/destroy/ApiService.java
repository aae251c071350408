package scheme.scared.cancer.destroy;

import app.api2.ApiClient;
import chart.listener.ChartListener;
import expand.market.abuse.owner.QuiteRepresent;
import remote.ResultCallback;

/**
 * The reward list's requests, sent through the app's client ({@link ApiClient}) to the configured
 * host: a page of the list, and the check made before retrying after a network failure
 * (onValueRemoved(0) when the host answers, onValueSelected(code, message) when it does not).
 */
public class ApiService {

    public static void requestRewardList(int page, String kind, ResultCallback callback) {
        new ApiClient(QuiteRepresent.getApp()).post("requestRewardList", callback, new Object[]{page, kind});
    }

    public static void checkNetwork(ChartListener listener) {
        ApiClient client = new ApiClient(QuiteRepresent.getApp());
        client.post("checkNetwork", client.listenerCallback(listener), new Object[]{});
    }
}
