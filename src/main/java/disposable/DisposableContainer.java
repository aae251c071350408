/*
 * Holder, guarded by its own monitor, for a group of Disposables that are released together. A
 * volatile disposed flag is checked once without the lock and again inside it. The ActionState set
 * is created lazily on the first add. Members are disposed outside the lock, and once the
 * container is disposed anything added later is disposed at once.
 */
package disposable;

import util.ActionState;
import util.ExceptionHelper;

import exceptions.CompositeException;
import exceptions.ErrorUtil;

import disposables.DisposableCollection;

import functions.ObjectHelper;

import java.util.ArrayList;
import java.util.List;

public final class DisposableContainer implements Disposable, DisposableCollection {

    public ActionState<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean remove(Disposable d) {
        // contains removes d from the set when present, so this call both detaches d and disposes
        // it; an absent d is left alone.
        if (contains(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean add(Disposable d) {
        ObjectHelper.requireNonNull(d, "disposable is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    ActionState<Disposable> set = disposables;
                    if (set == null) {
                        set = new ActionState<Disposable>();
                        disposables = set;
                    }
                    set.add(d);
                    return true;
                }
            }
        }
        // If already disposed, we dispose the Disposable immediately.
        d.dispose();
        return false;
    }

    @Override
    public boolean contains(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "disposables is null");
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }
            ActionState<Disposable> set = disposables;
            // Removes the disposable while checking, so a true result also means it is no longer
            // held.
            return set != null && set.remove(disposable);
        }
    }

    /**
     * Disposes the current members but, unlike dispose, leaves the container open for new adds.
     */
    public void clear() {
        if (disposed) {
            return;
        }
        ActionState<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            set = disposables;
            disposables = null;
        }
        // Runs outside the lock, so a member's dispose does not hold this container's monitor.
        disposeAll(set);
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        ActionState<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            set = disposables;
            disposables = null;
        }
        disposeAll(set);
    }

    public void disposeAll(ActionState<Disposable> set) {
        if (set == null) {
            return;
        }
        List<Throwable> errors = null;
        // keys() yields Objects, so each one is type-checked, and every member is tried even if an
        // earlier one throws. Each failure is reported; a single failure is then rethrown wrapped,
        // and two or more are rethrown together as a CompositeException.
        for (Object o : set.keys()) {
            if (o instanceof Disposable) {
                try {
                    ((Disposable)o).dispose();
                } catch (Throwable ex) {
                    ErrorUtil.report(ex);
                    if (errors == null) {
                        errors = new ArrayList<Throwable>();
                    }
                    errors.add(ex);
                }
            }
        }
        if (errors != null) {
            if (errors.size() == 1) {
                throw ExceptionHelper.wrap(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
