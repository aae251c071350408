/*
 * Holds the app's shared TaskScheduler instances. The io, computation, new-thread and single
 * schedulers are each built by a SchedulerHooks init method from a Callable that returns a
 * scheduler from a holder class. The trampoline scheduler is taken straight from InlineScheduler.
 * fromExecutor adapts any Executor, and the wrap methods pass the shared schedulers through
 * SchedulerHooks each time they are called.
 */
package scheduler;

import hooks.SchedulerHooks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import reactive.TaskScheduler;

import schedulerimpl.ComputationPoolScheduler;
import schedulerimpl.ExecutorTaskScheduler;
import schedulerimpl.InlineScheduler;
import schedulerimpl.IoPoolScheduler;
import schedulerimpl.SingleThreadScheduler;
import schedulerimpl.ThreadPerTaskScheduler;

public final class AppSchedulers {

  /**
   * IoCallable returns TrampolineHolder.scheduler, which is an IoPoolScheduler.
   */
  public static final TaskScheduler ioScheduler = SchedulerHooks.initIo(new IoCallable());
  public static final TaskScheduler computationScheduler =
      SchedulerHooks.initComputation(new ComputationCallable());
  public static final TaskScheduler newThreadScheduler =
      SchedulerHooks.initNewThread(new NewThreadCallable());
  /**
   * Takes no hook, unlike the other four.
   */
  public static final TaskScheduler trampolineScheduler = InlineScheduler.getInstance();
  public static final TaskScheduler singleScheduler = SchedulerHooks.initSingle(new SingleCallable());


  /**
   * Each call builds a new ExecutorTaskScheduler, so callers that need one shared scheduler must
   * keep it.
   */
  public static TaskScheduler fromExecutor(Executor executor) {
    return new ExecutorTaskScheduler(executor, false);
  }

  /**
   * The hook runs on every call, so the scheduler returned can differ from newThreadScheduler.
   */
  public static TaskScheduler wrapNewThread() {
    return SchedulerHooks.onNewThread(newThreadScheduler);
  }
  public static TaskScheduler wrapIo() {
    return SchedulerHooks.onIo(ioScheduler);
  }

  public static final class IoCallable implements Callable<TaskScheduler> {
    @Override public TaskScheduler call() throws Exception {
      return TrampolineHolder.scheduler;
    }
  }

  public static final class ComputationCallable implements Callable<TaskScheduler> {
    @Override public TaskScheduler call() throws Exception {
      return ComputationHolder.scheduler;
    }
  }

  public static final class NewThreadCallable implements Callable<TaskScheduler> {
    @Override public TaskScheduler call() throws Exception {
      return NewThreadHolder.scheduler;
    }
  }


  public static final class SingleCallable implements Callable<TaskScheduler> {
    @Override public TaskScheduler call() throws Exception {
      return SingleHolder.scheduler;
    }
  }

  // Holders create each scheduler lazily on first access
  public static final class TrampolineHolder {
    /**
     * A holder's scheduler is built only if its Callable is actually called, which depends on
     * SchedulerHooks; JVM class initialization makes that construction happen once.
     */
    public static final TaskScheduler scheduler = new IoPoolScheduler();
  }

  public static final class ComputationHolder {
    public static final TaskScheduler scheduler = new ComputationPoolScheduler();
  }

  public static final class NewThreadHolder {
    public static final TaskScheduler scheduler = new ThreadPerTaskScheduler();
  }
  public static final class SingleHolder {
    public static final TaskScheduler scheduler = new SingleThreadScheduler();
  }

}
