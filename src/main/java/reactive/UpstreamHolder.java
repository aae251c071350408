package reactive;

public abstract class UpstreamHolder<T, U> extends stream.Observable<U> {

    public final stream.Task<T> source;

    public UpstreamHolder(stream.Task<T> t) {
        this.source = t;
    }
}
