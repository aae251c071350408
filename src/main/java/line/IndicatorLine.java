package line;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** One line an indicator draws: its name, colour and values (one per bar, from the first bar it covers). */
public class IndicatorLine implements Serializable {

    public String mName = "";
    public int mColor;
    public LineValues mLineData = new LineValues();

    public static class LineValues implements Serializable {
        public List<Double> mLines = new ArrayList<>();
    }
}
