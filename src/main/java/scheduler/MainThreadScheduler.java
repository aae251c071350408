package scheduler;

/**
 * The main-thread scheduler ({@link MainScheduler#get()}) under the name these screens use.
 */
public class MainThreadScheduler extends MainScheduler {
}
