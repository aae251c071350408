package poor.constitutional.strength.satellite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import afraid.most.around.spiritual.EncodedTextView;

/**
 * The state line at the end of a list that loads more (an icon and a message). Subclasses set
 * the icon and message of each state in setState.
 */
public class CarbonViolate extends LinearLayout {

    public int state = -1;
    public ImageView iconView;
    public EncodedTextView messageView;

    public CarbonViolate(Context context) {
        this(context, null);
    }

    public CarbonViolate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        iconView = new ImageView(context);
        iconView.setImageResource(android.R.drawable.ic_popup_sync);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        messageView = new EncodedTextView(context);
        messageView.setPadding(padding / 2, 0, 0, 0);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
