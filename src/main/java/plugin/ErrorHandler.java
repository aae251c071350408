package plugin;

/**
 * Where errors that no observer can take any more go: RxJava's global error handler.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Throwable error) {
        io.reactivex.plugins.RxJavaPlugins.onError(error);
    }
}
