package accomplish.brain.flesh.poetry;

/**
 * The recharge configuration answer as the pay channel list reads it: the same answer as
 * {@link MetalKilling}, so {@code PayMapResponse.Data.PayMap} is its pay channel.
 */
public class PayMapResponse extends MetalKilling {
}
