package famous.coverage.secretary.instance;

import bean.up.grass.imply.ValueBundle;

/** An ItemList whose entries are {@link ValueBundle}s. */
public class BundleList extends ItemList {

    public BundleList() {
    }

    @Override
    public ValueBundle getItem(int offset) {
        return (ValueBundle) super.getItem(offset);
    }
}
