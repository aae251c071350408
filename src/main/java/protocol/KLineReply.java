package protocol;

import java.io.Serializable;

/**
 * K 线数据请求的应答头：品种、周期、是否追加以及返回的条数。
 */
public class KLineReply implements Serializable {

    /** 品种编号 */
    public int uiCodeID;
    /** K 线周期 */
    public int uiInterval;
    /** 0 为整批替换，非 0 为追加 */
    public int uiAppend;
    /** 本次返回的条数 */
    public int nShNum;
}
