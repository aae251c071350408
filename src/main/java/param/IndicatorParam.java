package param;

import java.io.Serializable;

/** One parameter of a chart indicator (e.g. a period length) and its value. */
public class IndicatorParam implements Serializable {

    public String mName = "";
    public double mDefaultVal;

    public IndicatorParam() {
    }

    public IndicatorParam(String name, double defaultVal) {
        this.mName = name;
        this.mDefaultVal = defaultVal;
    }
}
