package m9;

/** A subscription handle: an RxJava 2 Disposable that the app's own containers and handles ({@link disposable.b_2}) also take. */
public interface b_2 extends disposable.b_2, io.reactivex.disposables.Disposable, disposables.SubscriptionHandle {

    @Override
    void dispose();

    @Override
    boolean isDisposed();
}
