package clickguard;

/** click.ClickGuard under the name its callers use. */
public class ClickGuard extends click.ClickGuard {
}
