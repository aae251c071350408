/*
 * Receives either an item's response data or an action's status code with a message.
 */
package callback2;

public interface ResultCallback {

    void onItemData(Object response);

    void onItemAction(int status, String msg);

}
