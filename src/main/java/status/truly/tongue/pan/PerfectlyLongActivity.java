package status.truly.tongue.pan;

import app.search.BaseActivity;

/**
 * The screen the deposit and recharge pages are shown in: they show their messages through it and
 * close it when they are done.
 */
public abstract class PerfectlyLongActivity extends BaseActivity {

    public void showToast(String message) {
        showToastPopWindow(message);
    }

    public void closePage() {
        finish();
    }
}
