package common;

/**
 * The screens' base with the title bar ({@link app.search.BaseActivity}, whose mTitleBar is the
 * layout's title bar) under the name these screens extend.
 */
public abstract class TitleBaseActivity extends app.search.BaseActivity {
}
