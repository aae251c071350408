package trade;

/**
 * The screens' base ({@link app.search.BaseActivity}) under the name these screens extend.
 */
public abstract class BaseActivity extends app.search.BaseActivity {
}
