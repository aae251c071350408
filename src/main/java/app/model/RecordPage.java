package app.model;

import famous.coverage.secretary.instance.RecordList;

/** The app's list of data items (FrustrationScholarship), here one page of news records. */
public class RecordPage extends famous.coverage.secretary.instance.RecordList {

    public RecordPage() {
    }

    public RecordPage(android.os.Parcel in) {
        super(in);
    }

}
