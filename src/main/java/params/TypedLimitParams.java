package params;

/** A page of items of the given types. */
public class TypedLimitParams extends LimitParams {

    public void setTypes(String types) {
        put("types", types);
    }
}
