/*
 * Exposes an array of SourceItem records, a parent DataSource and an item class.
 */
package app.source;

import app.record.SourceItem;

public interface DataSource {
    SourceItem[] getItems();
    DataSource getParent();
    Class<?> getItemClass();
}
