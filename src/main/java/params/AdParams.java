package params;

/** A request for the ad shown at a position, for an account. */
public class AdParams extends BaseParams {

    public void setAccount(String account) {
        put("account", account);
    }

    public void setAdPosition(String position) {
        put("adPosition", position);
    }
}
