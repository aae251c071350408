package famous.coverage.secretary.instance;

/** The app's list of data items (FrustrationScholarship), here news items shown in a list. */
public class DataItemList extends LotDetail {

    public DataItemList() {
    }

    public DataItemList(android.os.Parcel in) {
        super(in);
    }

}
