package events;

/**
 * Told that a popup was dismissed.
 */
public interface DismissListener {

    void onDismiss();
}
