package app.base.adapter;

import java.util.List;

/** The list adapter ({@link adapter.BaseAdapter2}) under this package's name. */
public abstract class BaseAdapter2<T, VH extends w7.a_2> extends adapter.BaseAdapter2<T, VH> {

    public BaseAdapter2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
