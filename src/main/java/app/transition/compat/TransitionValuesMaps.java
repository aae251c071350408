package app.transition.compat;

import android.util.SparseArray;
import android.view.View;

public class TransitionValuesMaps {
    public final androidx.collection.a_2<View, TransitionValues> viewValues = new androidx.collection.a_2<>();
    public final SparseArray<View> idValues = new SparseArray<>();
    public final androidx.collection.d_2<View> itemIdValues = new androidx.collection.d_2<>();
    public final androidx.collection.a_2<String, View> nameValues = new androidx.collection.a_2<>();
}
