package collection.data.keyed.list;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the task list. */
public class DataBundleList extends data.DataRecordList {

    public DataBundleList() {
    }

    public DataBundleList(Parcel in) {
        super(in);
    }
}
