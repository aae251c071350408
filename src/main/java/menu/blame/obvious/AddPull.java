/*
 * Plain data holder for a line: type, index range, point values, per-point widths and colors, and
 * a difference count.
 */
package menu.blame.obvious;

import java.util.ArrayList;

public class AddPull
{
	public int mType;
	public int mBeginIdx;
	public int mEndIdx;
	public int mComLineWidth;
	
	public ArrayList<Double> mLines = new ArrayList<Double>();
	public ArrayList<Float> mLineWidths = new ArrayList<Float>();
	public ArrayList<Integer> mLineColors = new ArrayList<Integer>();
	
	// Difference
	public int mDiffNum;
	
}
