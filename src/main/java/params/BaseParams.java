package params;

import java.util.LinkedHashMap;
import java.util.Map;

/** The parameters of a request, by name, in the order they were set. */
public abstract class BaseParams {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    protected void put(String name, Object value) {
        values.put(name, value);
    }

    public Map<String, Object> buildParams() {
        return new LinkedHashMap<>(values);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
