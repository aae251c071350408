/*
 * Plain data holder made only of public fields: seven ints and one name string, with no behaviour
 * of its own.
 */
package expand.market.noise.herself;

public class EarnEast {
    public int Id;
    public String Name;
    public int CodeId;
    public int CreateTime;
    public int ModiTime;
    public int Object;
    public int Direction;
    public int PipsRatio;
}
