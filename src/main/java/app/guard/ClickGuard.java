package app.guard;

/** The repeated-click guard ({@link click.ClickGuard}) under the name these screens import. */
public class ClickGuard extends click.ClickGuard {

    public static boolean isRapidClick() {
        return isFastClick();
    }
}
