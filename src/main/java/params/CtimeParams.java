package params;

/** A request for what came after a time (ms). */
public class CtimeParams extends BaseParams {

    public void setCtime(long ctime) {
        put("ctime", ctime);
    }
}
