/*
 * Overrides setState of a state-driven view so that each state decides whether the icon is shown
 * and which message string is displayed.
 */
package release.hate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

import poor.constitutional.strength.satellite.CarbonViolate;

public class EventuallyEvolution extends CarbonViolate {

    public EventuallyEvolution(Context context) {
        super(context);
    }

    public EventuallyEvolution(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setState(int state) {
        // Setting the current state again returns early, so the views are not updated.
        if (state == this.state) {
            return;
        }
        if (state == 0 || state == 3) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
        // A value outside 0 to 3 leaves the message unchanged, but the icon is still shown and the
        // value is still stored as the state.
        switch (state) {
            case 0:
                messageView.setEncodeText(R.string.excellentincredible);
                break;
            case 1:
            case 2:
            case 3:
                messageView.setEncodeText(R.string.agriculturaldocument);
                break;
        }
        this.state = state;
    }
}
