/*
 * Serializable response holding a numeric code, a message and a nested Data with a file path and a
 * version. Both toString methods join the field values with labels built by StringHelper.combine.
 */
package scheme.detailed.note.mask;

import app.text2.StringHelper;

import java.io.Serializable;

public class EvaluateLabor implements Serializable {

    public static final long serialVersionUID = -6858606985434280106L;

    public int code;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    /**
     * Data is an inner, non-static class, so each instance refers to an EvaluateLabor, and
     * serializing it also writes that outer object.
     */
    public class Data implements Serializable {

        public static final long serialVersionUID = -7511787103480805223L;

        public String filePath;
        public String version;

        public String getFilePath() {
            return filePath;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            return StringHelper.combine("", "") + filePath + '\'' + StringHelper.combine("", "") + version + '\'' + '}';
        }
    }

    @Override
    public String toString() {
        // data.toString() is called directly, so data must be set before this is used.
        return StringHelper.combine("", "") + code + '\'' + StringHelper.combine("", "") + msg + '\'' + StringHelper.combine("", "") + data.toString() + '}';
    }


}
