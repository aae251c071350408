package rx;

/**
 * 事件总线：即 {@link bus.RxBus}，以本包的名字供调用方使用。
 */
public final class RxBus {

    private RxBus() {
    }

    public static bus.RxBus getInstance() {
        return bus.RxBus.getDefault();
    }

    public static bus.RxBus getDefault() {
        return bus.RxBus.getDefault();
    }
}
