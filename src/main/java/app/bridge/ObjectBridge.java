/*
 * Binds the shared list adapter base to plain Object items and adds nothing of its own.
 */
package app.bridge;

import adapter.BaseListAdapter;

public class ObjectBridge extends BaseListAdapter<Object> {
}
