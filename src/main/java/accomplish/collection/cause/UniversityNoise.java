/*
 * Serializable response model that holds a result code and a nested payload. The payload carries
 * an event title, event content and three boolean flags, and the outer code, the payload and the
 * three flags are exposed through plain getters with no added logic.
 */
package accomplish.collection.cause;

import java.io.Serializable;

public class UniversityNoise implements Serializable {
    public static final long serialVersionUID = 663576039418234998L;
    public String code;
    public DataBean data;
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }
    public static class DataBean{
        public String eventTitle;
        public String eventContent;
        public boolean hasAuth;
        public boolean hasDeposit;
        public boolean hasTrade;

        public boolean isHasAuth() {
            return hasAuth;
        }

        public boolean isHasDeposit() {
            return hasDeposit;
        }

        public boolean isHasTrade() {
            return hasTrade;
        }
    }


}
