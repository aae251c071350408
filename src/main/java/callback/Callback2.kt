package callback

/**
 * Answer of a two-button dialog: onConfirm for the confirm button, onCancel for the other one.
 */
interface Callback2 {
    fun onConfirm()

    fun onCancel()
}
