package threads;

/** The shared background thread pool ({@link thread.ThreadPool}) under the name these screens import. */
public class ThreadPool extends thread.ThreadPool {
}
