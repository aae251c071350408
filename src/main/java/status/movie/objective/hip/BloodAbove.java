/*
 * A plain View whose background comes from a drawable attribute, read only when it is inflated
 * from XML through the two-argument constructor.
 */
package status.movie.objective.hip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import hyh.ph.bn.R;

public class BloodAbove extends View {
    public BloodAbove(Context context) {
        super(context);
    }

    public BloodAbove(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground(attrs);
    }

    public final void applyBackground(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownTimerView);
        Drawable drawable = a.getDrawable(R.styleable.DrawHelpView_drawBackground);
        // When the attribute is absent, getDrawable returns null, and passing null here removes
        // the background.
        setBackground(drawable);
    }
}
