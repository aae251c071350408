package home;

import app.search.BaseActivity;

/**
 * The home page ({@link HomeFragment}) with the refreshes the main screen asks of it when its
 * timers, countdowns or the whole page need renewing.
 */
public class HomeFragment2 extends HomeFragment {

    public HomeFragment2() {
    }

    public HomeFragment2(BaseActivity host) {
        super(host);
    }

    /** The timed task lists changed: reload them. */
    public void refreshTimer() {
        loadTaskLists();
    }

    /** A countdown ended: show or hide the task area again. */
    public void refreshCountdown() {
        updateTaskVisibility();
    }

    /** Reloads the whole page. */
    public void refreshPage() {
        requestLoad();
    }
}
