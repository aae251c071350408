package famous.coverage.secretary.instance;

/** The app's list of data items (FrustrationScholarship), here records of one page of a list. */
public class RecordPage extends app.model.RecordPage {

    public RecordPage() {
    }

    public RecordPage(android.os.Parcel in) {
        super(in);
    }

}
