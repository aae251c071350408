package famous.coverage.secretary.instance;

/** The app's list of data items (FrustrationScholarship), here the details of a lot, shown in the order deposit dialog. */
public class LotDetail extends RecordArray {

    public LotDetail() {
    }

    public LotDetail(android.os.Parcel in) {
        super(in);
    }

}
