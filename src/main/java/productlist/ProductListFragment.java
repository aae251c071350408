package productlist;

/** The product list page ({@link app.ui.fragment.ProductListFragment}) under the name its screens open. */
public class ProductListFragment extends app.ui.fragment.ProductListFragment {

    public static ProductListFragment newInstance(String quoteType, boolean autoRefresh) {
        ProductListFragment fragment = new ProductListFragment();
        fragment.setArguments(app.ui.fragment.ProductListFragment.newInstance(quoteType, autoRefresh).getArguments());
        return fragment;
    }
}
