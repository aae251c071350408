package data;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the campaign records. */
public class DataRecordList extends famous.coverage.secretary.instance.MenuList {

    public DataRecordList() {
    }

    public DataRecordList(Parcel in) {
        super(in);
    }
}
