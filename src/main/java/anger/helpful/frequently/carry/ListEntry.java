package anger.helpful.frequently.carry;

/**
 * A point of the time-share chart (time, price, average price); same as TremendousEnough.
 */
public class ListEntry extends TremendousEnough {
}
