package schedulerimpl;

import reactive.TaskScheduler;

/**
 * Runs tasks on the fixed pool sized to the CPUs (RxJava's scheduler).
 */
public final class ComputationPoolScheduler extends TaskScheduler {

    public ComputationPoolScheduler() {
        super(io.reactivex.schedulers.Schedulers.computation());
    }
}
