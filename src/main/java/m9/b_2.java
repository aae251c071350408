package m9;

/** A subscription handle: an RxJava 2 Disposable that the app's own containers ({@link disposable.Disposable}) also take. */
public interface b_2 extends disposable.Disposable, io.reactivex.disposables.Disposable, disposables.SubscriptionHandle {

    @Override
    void dispose();

    @Override
    boolean isDisposed();
}
