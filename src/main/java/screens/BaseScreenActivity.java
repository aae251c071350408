package screens;

/**
 * The screens' base ({@link app.search.BaseActivity}) under the name these screens extend.
 */
public abstract class BaseScreenActivity extends app.search.BaseActivity {
}
