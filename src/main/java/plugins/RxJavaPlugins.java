package plugins;

import flowable.Flowable;

/**
 * Hook point every assembled source passes through; no assembly hook is set, so the source goes on as it is.
 */
public final class RxJavaPlugins {

    private RxJavaPlugins() {
    }

    public static <T> Flowable<T> onAssembly(Flowable<T> source) {
        return source;
    }
}
