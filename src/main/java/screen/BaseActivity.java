package screen;

/**
 * The screen base with a request session (app.base2.BaseActivity) under the name these screens
 * import; they don't wait for the session's first load.
 */
public abstract class BaseActivity extends app.base2.BaseActivity {

    @Override
    public void onLoaded() {
    }
}
