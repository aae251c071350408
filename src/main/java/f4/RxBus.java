package f4;

/** The app's event bus ({@link bus.RxBus}) under the name these callers import. */
public final class RxBus {

    public static bus.RxBus getInstance() {
        return bus.RxBus.getInstance();
    }

    public static bus.RxBus getDefault() {
        return bus.RxBus.getDefault();
    }
}
