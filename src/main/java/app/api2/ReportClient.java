package app.api2;

import android.content.Context;

/**
 * The app's requests to its server ({@link ApiClient}) under the name these screens use.
 */
public class ReportClient extends ApiClient {

    public ReportClient(Context context) {
        super(context);
    }
}
