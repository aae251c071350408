package model;

/**
 * A server answer read by Gson: its code, its message and its data (of the type the answer names).
 */
public class ApiResponse<D> {

    private String code;
    private String msg;
    private D data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }
}
