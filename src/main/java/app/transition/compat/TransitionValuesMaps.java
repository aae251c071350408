package app.transition.compat;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;

public class TransitionValuesMaps {
    public final ArrayMap<View, TransitionValues> viewValues = new ArrayMap<>();
    public final SparseArray<View> idValues = new SparseArray<>();
    public final androidx.collection.d_2<View> itemIdValues = new androidx.collection.d_2<>();
    public final ArrayMap<String, View> nameValues = new ArrayMap<>();
}
