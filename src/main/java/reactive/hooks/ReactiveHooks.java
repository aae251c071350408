/*
 * Holds two optional global hooks and applies them. scheduleCallable either calls the given
 * Callable directly or passes it to schedulerHook, and applyFunction passes a ResultCallback
 * through functionHook when one is set. Both methods reject a null input or a null result with
 * NullPointerException. Any throwable from a hook or callable is rethrown through
 * ExceptionHelper.wrap. The hook fields are volatile and each is read once into a local, so
 * replacing a hook from another thread does not affect a call already in progress.
 */
package reactive.hooks;

import app.text2.StringHelper;

import util.ExceptionHelper;

import functional.ThrowingFunction;

import java.util.concurrent.Callable;

import reactive.ResultCallback;

public final class ReactiveHooks {
    public static volatile ThrowingFunction<Callable<ResultCallback>, ResultCallback> schedulerHook;
    public static volatile ThrowingFunction<ResultCallback, ResultCallback>
            functionHook;

    public static <T, R> R applyHook(
            ThrowingFunction<T, R> f, T t) {
        try {
            return f.transform(t);
        } catch (Throwable ex) {
            // Lets ThrowingFunction failures leave methods that declare no checked exceptions.
            throw ExceptionHelper.wrap(ex);
        }
    }

    public static ResultCallback applyScheduler(
            ThrowingFunction<Callable<ResultCallback>, ResultCallback> f, Callable<ResultCallback> t) {
        ResultCallback r =  applyHook(f, t);
        if (r == null) {
            throw new NullPointerException(StringHelper.combine("", ""));
        }
        return r;
    }

    public static ResultCallback callChecked(Callable<ResultCallback> c)  {
        try {
            ResultCallback d = c.call();
            if (d == null) {
                throw new NullPointerException(StringHelper.combine("", ""));
            }
            return d;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrap(ex);
        }
    }

    public static ResultCallback scheduleCallable(Callable<ResultCallback> c) {
        if (c == null) {
            throw new NullPointerException(StringHelper.combine("", ""));
        }
        ThrowingFunction<Callable<ResultCallback>, ResultCallback> f = schedulerHook;
        if (f == null) {
            return callChecked(c);
        }
        return applyScheduler(f, c);
    }

    public static ResultCallback applyFunction(ResultCallback d) {
        if (d == null) {
            throw new NullPointerException(StringHelper.combine("", ""));
        }
        ThrowingFunction<ResultCallback, ResultCallback> f = functionHook;
        if (f == null) {
            // With no hook set, the same instance is returned unchanged.
            return d;
        }
        return applyHook(f, d);
    }
}
