/*
 * Empty-state panel holding a title TextView and an error layout with a button, and switching
 * which of the two is shown. All constructors chain to the three-argument one, which inflates
 * getLayoutId() into this frame. An override of getLayoutId runs during the superclass
 * constructor, so it cannot rely on its own subclass fields. Any layout it returns must contain
 * empty_title and net_error_layout.
 */
package scandal.negotiation.amazing.late;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import hyh.ph.bn.R;

import run.feeling.analyst.WonderfulSake;

public class SupposedEven extends FrameLayout {
    public TextView titleView;
    public WonderfulSake errorLayout;
    public View contentView;

    public SupposedEven(Context context) {
        this(context, null);
    }

    public SupposedEven(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getLayoutId() {
        return R.layout.comparecombine;
    }

    public SupposedEven(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // With a non-null root, inflate attaches the layout to this frame and returns the root.
        // contentView is therefore this view itself.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), this);

        titleView = contentView.findViewById(R.id.empty_title);
        errorLayout = contentView.findViewById(R.id.net_error_layout);
    }

    public void setEmptyTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Showing the button hides the title, so the two are never visible together after this call.
     */
    public void setBtn(String btn, View.OnClickListener onClickListener) {
        titleView.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        errorLayout.setTextValue2(btn);
        errorLayout.setClickListener(onClickListener);
    }

    public void setBtnVisibility(int visibility) {
        // Only GONE brings the title back. With INVISIBLE, neither view shows, but the error
        // layout still takes up space.
        if (visibility == GONE) {
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
        errorLayout.setVisibility(visibility);
    }

    public void setImageResource(int resourceId) {
        // Id 0 clears the drawables. Any other id puts that drawable above the title text at its
        // intrinsic size.
        if (resourceId != 0) {
            Drawable drawable = getResources().getDrawable(resourceId);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
