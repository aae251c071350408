/*
 * Trigger record with public mutable fields. Prices and trigger time are kept as strings, and
 * direction and code id as ints.
 */
package expand.market.ensure.situation;

//扳机类型
public class EveryJustice {
    public String uuid;
    public String price;
    public int Direction;
    public String cmp;    //比较符号
    public int CodeId;
    public String command;
    public String trggerbuyprice; //买价
    public String trggersellprice; //卖价
    public String triggertime; //触发时间
}
