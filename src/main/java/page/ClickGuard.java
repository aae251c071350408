package page;

/** The repeated-click guard ({@link click.ClickGuard}) under the name these dialogs import. */
public class ClickGuard extends click.ClickGuard {
}
