package rxbus;

/** The app's event bus ({@link bus.RxBus}) under the name these screens import. */
public final class RxBus {

    private RxBus() {
    }

    public static bus.RxBus getDefault() {
        return bus.RxBus.getDefault();
    }

    public static bus.RxBus getInstance() {
        return bus.RxBus.getDefault();
    }
}
