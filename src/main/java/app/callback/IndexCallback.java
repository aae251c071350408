/*
 * Callback contract through which a caller is handed a newly selected integer index.
 */
package app.callback;

//当前选中的索引值
public interface IndexCallback {
    void onIndexChanged(int index);
}
