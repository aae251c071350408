package model.data.keyed.bundle;

import android.os.Parcel;

import bean.up.grass.imply.ValueBundle;
import model.DataItem;

/** A keyed bundle of values (a task's fields), as the app's common data bean (see CampaignDistribute). */
public class DataBundle extends ValueBundle {

    public DataBundle() {
    }

    public DataBundle(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public DataBundle(DataItem other) {
        super(other);
    }
}
