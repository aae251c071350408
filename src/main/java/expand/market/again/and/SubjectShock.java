package expand.market.again.and;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The thin bar showing how far a web page has loaded: shown while loading, hidden once done. */
public class SubjectShock extends ProgressBar {

    public SubjectShock(Context context) {
        this(context, null);
    }

    public SubjectShock(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /** Loading starts: the bar shows from nothing. */
    public void start() {
        setProgress(0);
        show();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /** The page's progress (0..100); at 100 the bar goes. */
    public void setWebProgress(int progress) {
        setProgress(progress);
        if (progress >= 100) {
            hide();
        } else {
            show();
        }
    }

    /** Loading has ended. */
    public void complete() {
        setProgress(100);
        hide();
    }
}
