package app.order;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * An order: named text values (see DataItem). As the screen's pending order it also keeps the
 * item the user picked last (holder / getSelection / getResultHolder / getData all give this order).
 */
public class OrderData extends bean.DataRecord {

    public DataItem selected;

    public OrderData() {
    }

    public OrderData(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public OrderData(DataItem other) {
        super(other);
    }

    public OrderData holder() {
        return this;
    }

    public OrderData getSelection() {
        return this;
    }

    public OrderData getResultHolder() {
        return this;
    }

    public OrderData getData() {
        return this;
    }

    public void setOrder(DataItem item) {
        selected = item;
    }

    public void select(DataItem item) {
        selected = item;
    }

    public void setResult(DataItem item) {
        selected = item;
    }

    public void update(DataItem item) {
        selected = item;
    }

    public DataItem getSelected() {
        return selected;
    }

    public static final Creator<OrderData> CREATOR = ParcelCreators.of(OrderData::new, OrderData[]::new);
}
