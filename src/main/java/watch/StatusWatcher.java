package watch;

import versioncheck.UpdateChecker;

/**
 * 版本状态的关注者：设置监听后即查询一次版本，把结论交给监听。
 */
public class StatusWatcher {

    public enum StatusKind {
        NONE,
        OPTIONAL,
        MANDATORY
    }

    public interface StatusListener {
        void onStatus(StatusKind status, String title, String message);
    }

    public final UpdateChecker checker = new UpdateChecker();
    public StatusListener listener;

    public void setListener(final StatusListener listener) {
        this.listener = listener;
        if (listener == null) {
            return;
        }
        checker.check(new UpdateChecker.Listener() {
            @Override
            public void onResult(UpdateChecker.Status status, String msg, String url) {
                StatusKind kind = status == UpdateChecker.Status.MANDATORY ? StatusKind.MANDATORY
                        : status == UpdateChecker.Status.OPTIONAL ? StatusKind.OPTIONAL : StatusKind.NONE;
                if (StatusWatcher.this.listener != null) {
                    StatusWatcher.this.listener.onStatus(kind, msg, url);
                }
            }
        });
    }
}
