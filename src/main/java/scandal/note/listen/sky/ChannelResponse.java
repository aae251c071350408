package scandal.note.listen.sky;

/**
 * The coupon list answer as the pay channel list reads it: a coupon recommends the pay channels
 * (gateways) it can be used with.
 */
public class ChannelResponse extends ThusEngine {

    public static class DataBeanX extends ThusEngine.DataBeanX {

        public static class DataBean extends ThusEngine.DataBeanX.DataBean {

            /** Whether this coupon can be used with the pay channel of the given gateway id. */
            public boolean hasPayId(int payId) {
                return isGatewayIdSupported(payId);
            }
        }
    }
}
