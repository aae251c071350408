/*
 * Holds a named set of chart lines with a value range, and copies or merges line data from another
 * instance. Lines taken over from the other instance get a color from a six-entry palette by
 * index, wrapping around. copyFrom also records how many points each line lacks against the
 * configured point count.
 */
package menu.popular.clinic.what;

import config.AppConfig;

import java.util.ArrayList;

import app.log.AppLog;

import port.process.highway.enterprise.KidMail;

import app.text2.StringHelper;

public class FamilyParticularly
{
    public String mName;

    public int mNumOfLines;

    public double mMax;
    public double mMin;
    public int mMinMaxValid;
    public int length;

	public ArrayList<KidMail> mLineList = new ArrayList<KidMail>();

	public static int[] DEFAULT_LINE_COLORS = new int[] 
	    {
			-95202,
			-15486746,
			-1478436,
			-16744193,
			-40864,
			-14024449
		};

	public FamilyParticularly()
	{					
		// Palette size used as the modulus, so the seventh line (index 6) reuses color index 0.
		length = DEFAULT_LINE_COLORS.length;
	}
	/*从目标拷贝内容*/
	public void copyFrom(FamilyParticularly inFamilyParticularly) {
		this.mName = inFamilyParticularly.mName;
		this.mNumOfLines = inFamilyParticularly.mNumOfLines;
		this.mMax = inFamilyParticularly.mMax;
		this.mMin = inFamilyParticularly.mMin;
		this.mMinMaxValid = inFamilyParticularly.mMinMaxValid;
		// The source must hold at least mNumOfLines lines; existing lines get the source points
		// prepended, while missing ones take the source's own line object, recolored, not a copy.
		for(int i=0;i<mNumOfLines;i++){
			KidMail tempLine = inFamilyParticularly.mLineList.get(i);
			if(tempLine != null){
				if(this.mLineList.size() > i){
					KidMail mTempLine = this.mLineList.get(i);
					if(mTempLine != null)
						mTempLine.mLineData.mLines.addAll(0, tempLine.mLineData.mLines);
				}else{				
					int index = i % length;
					tempLine.mColor = DEFAULT_LINE_COLORS[index];	
					this.mLineList.add(tempLine);									
				}
			}
			KidMail mTempLine = this.mLineList.get(i);
			if(mTempLine != null){
				int lineSize = AppConfig.getInstance().pointCount;
				// The shortfall against the configured count: 100 configured and 80 held gives 20,
				// and more points than configured gives a negative value.
				mTempLine.mLineData.mDiffNum = lineSize - mTempLine.mLineData.mLines.size();
				AppLog.logError(StringHelper.combine("", "") + mTempLine.mName
						+ StringHelper.combine("", "") + AppConfig.getInstance().pointCount
						+ StringHelper.combine("", "") + mTempLine.mLineData.mLines.size()
						+ StringHelper.combine("", "") + mTempLine.mLineData.mDiffNum);
			}			
		}		
	}
	
	/**
	 * 合并目标图表数据到当前数据
	 * @param isMerge true 时整体替换各条线的数据，否则只更新最后一个元素
	 * @param TargetFamilyParticularly 目标数据
	 */
	public void mergeFrom(boolean isMerge, FamilyParticularly TargetFamilyParticularly)
	{
		// Merging only happens between non-empty instances with the same name; mNumOfLines is then
		// clamped to this list's size.
		if((mName == null) || (false == mName.equals(TargetFamilyParticularly.mName)) 
		|| (mNumOfLines < 1) 
		|| (mLineList.size() < 1) || (TargetFamilyParticularly.mLineList.size() < 1))
		{
			return;
		}

		if(mNumOfLines >= mLineList.size())
		{
			mNumOfLines = mLineList.size();
		}
		
		for(int idx = 0; idx < mNumOfLines; idx++)
		{
			KidMail targetLine = TargetFamilyParticularly.mLineList.get(idx);
			if(targetLine == null)
			{
				continue;
			}

			if(mLineList.size() > idx)
	        {
				KidMail thisLine = mLineList.get(idx);
				int lastIdx = (thisLine.mLineData.mLines.size());
				if(targetLine.mLineData.mLines.size() > 0)
				{
					// isMerge replaces the whole line; otherwise only the last point is
					// overwritten with the target's last, so [1, 2, 3] merged with [7, 8] becomes
					// [1, 2, 8].
					if(isMerge == true)
					{
						thisLine.mLineData.mLines.clear();
						thisLine.mLineData.mLines.addAll(targetLine.mLineData.mLines);
					}
					else
					{
						if(lastIdx > 0)
						{
							thisLine.mLineData.mLines.set(lastIdx - 1, (targetLine.mLineData.mLines.get(targetLine.mLineData.mLines.size() - 1)));
						}
					}
				}
	        }

	        //添加线
	        else
	        {
				int index = idx % length;
				targetLine.mColor = DEFAULT_LINE_COLORS[index];	
	        	mLineList.add(targetLine);
	        }
		}			
	}
	
	
}
