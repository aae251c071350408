package event;

/** The app's event bus ({@link bus.RxBus}) under the name these screens import. */
public final class EventHub {

    private EventHub() {
    }

    public static bus.RxBus getInstance() {
        return bus.RxBus.getDefault();
    }
}
