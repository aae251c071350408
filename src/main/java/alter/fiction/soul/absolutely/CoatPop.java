package alter.fiction.soul.absolutely;

/**
 * K 线请求的应答头：商品 id、周期、参数、起始时间、条数与是否追加（字段在 {@link ChartPacketHeader}）。
 */
public class CoatPop extends ChartPacketHeader {

    private static final long serialVersionUID = 1L;
}
