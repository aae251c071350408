package disposables;

import disposable.Disposable;

/**
 * A collection of disposables that disposes them together.
 */
public interface DisposableCollection {

    boolean add(Disposable d);

    boolean remove(Disposable d);

    boolean contains(Disposable d);
}
