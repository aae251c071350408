package famous.coverage.secretary.instance;

import bean.up.grass.imply.DataBundle;

/** An ItemList whose entries are {@link DataBundle}s. */
public class DataBundleList extends ItemList {

    public DataBundleList() {
    }

    @Override
    public DataBundle getItem(int offset) {
        return (DataBundle) super.getItem(offset);
    }
}
