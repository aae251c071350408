package famous.coverage.secretary.instance;

/** The app's list of data items (FrustrationScholarship), here the orders a filter dialog offers. */
public class RecordArray extends RecordPage {

    public RecordArray() {
    }

    public RecordArray(android.os.Parcel in) {
        super(in);
    }

}
