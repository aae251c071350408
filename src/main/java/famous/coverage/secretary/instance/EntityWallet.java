package famous.coverage.secretary.instance;

/** A page of wallet records read from the server: the records, the page and step, or the message of a failure. */
public class EntityWallet extends model.ListResult {

    public EntityWallet() {
    }

    public EntityWallet(android.os.Parcel in) {
        super(in);
    }


    public String msg = "";
    public int page = 0;
    public int step = 0;
}
