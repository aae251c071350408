/*
 * Extends BaseListAdapter for LineSet items, passing any names (as a list or an array) and items
 * straight to the superclass constructors.
 */
package app.chart.model;

import java.util.List;

import app.base.BaseListAdapter;
import io.LineSet;

public class NamedItemGroup extends BaseListAdapter<LineSet> {
    public NamedItemGroup() {
    }

    public NamedItemGroup(List<String> names, List<LineSet> items) {
        super(names, items);
    }

    public NamedItemGroup(String[] names, List<LineSet> items) {
        super(names, items);
    }
}
