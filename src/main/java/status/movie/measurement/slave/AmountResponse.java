package status.movie.measurement.slave;

/**
 * The deposit amounts answer ({@link ConnectLift}) under the name the amount list reads it as.
 */
public class AmountResponse extends ConnectLift {
}
