package alter.fiction.soul.absolutely;

import java.io.Serializable;

/**
 * K 线应答头（图表页读取的名字）：商品 id、周期、参数、起始时间、条数与是否追加。
 * {@link CoatPop} 是它的实例类型，服务端应答按它投递。
 */
public class ChartPacketHeader implements Serializable {

    private static final long serialVersionUID = 1L;

    public int uiCodeID;        //!< 商品的id
    public int uiInterval;      //!< k线周期
    public int uiParam;
    public int uiStartTime;     //!< 开始时间
    public int nShNum;          //!< k线个数
    public int uiAppend;        //!< 是否追加到已有数据之后
}
