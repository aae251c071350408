package status.call.shine.daily;

/**
 * 钱包相关的类型。
 */
public class EnhanceSeek {

    /** 钱包种类 */
    public enum WalletType {
        NONE,
        NORMAL,
        UT
    }
}
