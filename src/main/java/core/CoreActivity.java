package core;

/**
 * The screen base of the pages that look for the current screen as a CoreActivity (the app's
 * screen base, app.search.BaseActivity).
 */
public abstract class CoreActivity extends app.search.BaseActivity {
}
