package famous.coverage.secretary.instance;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here records shown in a list. */
public class RecordList extends data.DataList {

    public RecordList() {
    }

    public RecordList(Parcel in) {
        super(in);
    }
}
