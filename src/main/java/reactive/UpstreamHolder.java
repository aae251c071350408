/*
 * Base Observable that keeps one upstream Task, in source, for subclasses.
 */
package reactive;

public abstract class UpstreamHolder<T, U> extends Observable<U> {

    public final Task<T> source;

    public UpstreamHolder(Task<T> t) {
        this.source = t;
    }
}
