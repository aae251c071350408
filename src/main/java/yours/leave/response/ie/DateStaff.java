/*
 * Serializable parameters for a candlestick query: product id, start time, bar type and count,
 * plus two indicator settings with their names.
 */
package yours.leave.response.ie;

import java.io.Serializable;

import menu.popular.clinic.what.FamilyParticularly;

public class DateStaff implements Serializable {
    public int	uCodeID;				//!< 商品的id
    public int	uStartTime;				//!< 开始时间
    public int	uParam;
    public int	uFromHead;
    public FamilyParticularly superIndic;
    public int	uKLineType;				//!< k线类型
    public FamilyParticularly secondIndic;
    public int	nNum;					//!< k线个数

    public String superName;
    public String secondName;
}
