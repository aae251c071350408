/*
 * Base activity that creates an ApiClient session in onCreate and starts initOrRefresh with a
 * listener whose onValueRemoved callback calls the subclass hook onLoaded, while onValueSelected
 * does nothing.
 */
package app.base2;

import android.os.Bundle;

import app.api2.ApiClient;
import chart.listener.ChartListener;

public abstract class BaseActivity extends app.search.BaseActivity {

    public ApiClient session;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        session = new ApiClient(this);

        session.initOrRefresh(new ChartListener() {
            @Override
            public void onValueSelected(int entryIndex,String value) {

            }

            @Override
            public void onValueRemoved(int entryIndex) {
                onLoaded();
            }
        });
    }

    /**
     * Called from the session listener, after session has been assigned.
     */
    public abstract void onLoaded();
}
