package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

/** The CREATOR of a Parcelable class: reads an item with its Parcel constructor, makes arrays of its type. */
public final class ParcelCreators {

    private ParcelCreators() {
    }

    public static <T> Parcelable.Creator<T> of(final Function<Parcel, T> read, final IntFunction<T[]> array) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return read.apply(in);
            }

            @Override
            public T[] newArray(int size) {
                return array.apply(size);
            }
        };
    }
}
