package port.process.highway.enterprise;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One line of a chart indicator: its name, colour and values.
 */
public class KidMail implements Serializable {

    public String mName = "";

    public int mColor;

    /** How the line is drawn (0: a line). */
    public int mType;

    public LineData mLineData = new LineData();

    /** The values of the line, and how many points it lacks against the chart. */
    public static class LineData implements Serializable {

        public ArrayList<Double> mLines = new ArrayList<Double>();

        public int mDiffNum;
    }
}
