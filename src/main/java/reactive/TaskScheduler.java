package reactive;

/**
 * The scheduler type of {@link scheduler.AppSchedulers}: a {@link Scheduler}, passed through the same hooks.
 */
public class TaskScheduler extends ResultCallback {

    public TaskScheduler(io.reactivex.Scheduler rx) {
        super(rx);
    }
}
