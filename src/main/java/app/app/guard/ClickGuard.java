package app.app.guard;

/**
 * 防止连续点击（同 app.click.ClickGuard 的判断）。
 */
public final class ClickGuard {

    private ClickGuard() {
    }

    public static boolean isFastClick() {
        return app.click.ClickGuard.isFastClick();
    }
}
