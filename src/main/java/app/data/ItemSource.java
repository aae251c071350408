/*
 * Read-only indexed access: a count plus lookup of an element by int.
 */
package app.data;

public interface ItemSource<T> {

    int getCount();

    T getItem(int id);

}
