package scheme.sugar.devote.shine;

import app.api2.ApiClient;
import callback.ResultCallback;
import chart.listener.ChartListener;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * The grade screen's requests, sent through the app's client ({@link ApiClient}) to the
 * configured host: the grade of the fields given, the tabs of the list, the upgrade, and the check
 * made before retrying after a network failure (onValueRemoved(0) when the host answers,
 * onValueSelected(code, message) when it does not).
 */
public class GradeApi {

    public static void requestGradeInfo(String fields, ResultCallback callback) {
        client().post("requestGradeInfo", callback, new Object[]{fields});
    }

    public static void requestTabList(String fields, ResultCallback callback) {
        client().post("requestTabList", callback, new Object[]{fields});
    }

    public static void requestUpgrade(ResultCallback callback) {
        client().post("requestUpgrade", callback, new Object[]{});
    }

    public static void checkNetwork(ChartListener listener) {
        ApiClient client = client();
        client.post("checkNetwork", client.listenerCallback(listener), new Object[]{});
    }

    public static ApiClient client() {
        return new ApiClient(QuiteRepresent.getApp());
    }
}
