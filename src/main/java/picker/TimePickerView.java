package picker;

/**
 * The date picker ({@link u4.b_2}) with its show / dismiss under their plain names.
 */
public class TimePickerView extends u4.b_2 {

    public TimePickerView(q4.a_2 options) {
        super(options);
    }

    public void show() {
        t();
    }

    public void dismiss() {
        f();
    }
}
