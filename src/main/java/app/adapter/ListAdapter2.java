/*
 * Binds the shared base list adapter to ShipSlideState items and adds no behavior of its own.
 */
package app.adapter;

import base.BaseListAdapter;
import ship.slide.ShipSlideState;

public class ListAdapter2 extends BaseListAdapter<ShipSlideState> {
}
