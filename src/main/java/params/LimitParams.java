package params;

/** A page of at most {@code limit} items after a time. */
public class LimitParams extends CtimeParams {

    public void setLimit(int limit) {
        put("limit", limit);
    }
}
