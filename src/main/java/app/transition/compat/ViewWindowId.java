package app.transition.compat;

import android.os.IBinder;
import android.view.View;

/** The window of a view, named by the view's window token. */
public class ViewWindowId implements WindowIdImpl {

    private final IBinder token;

    public ViewWindowId(View view) {
        token = view.getWindowToken();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ViewWindowId && ((ViewWindowId) o).token == token;
    }

    @Override
    public int hashCode() {
        return token == null ? 0 : token.hashCode();
    }
}
