package reactive;

/**
 * The scheduler type {@link reactive.hooks.ReactiveHooks}' scheduler hooks take and give: a {@link Scheduler}.
 */
public class ResultCallback extends Scheduler {

    public ResultCallback(io.reactivex.Scheduler rx) {
        super(rx);
    }
}
