package indicator;

import java.io.Serializable;
import java.util.ArrayList;

import param.IndicatorParam;

/** The parameters of one chart indicator. */
public class IndicatorParams implements Serializable {

    public String mName = "";
    public int mParamNum;
    public ArrayList<IndicatorParam> mParamList = new ArrayList<>();

    public void add(IndicatorParam param) {
        mParamList.add(param);
        mParamNum = mParamList.size();
    }
}
