package dismiss;

/**
 * Told that a popup was dismissed.
 */
public interface DismissListener extends events.DismissListener {
}
