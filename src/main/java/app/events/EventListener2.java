/*
 * Callback that receives an event's domain, id and a byte array with offset and length.
 */
package app.events;

public interface EventListener2 {
    void onEvent(String domain, String id,
                 byte[] data, int offset, int length);
}
