/*
 * Builds a thumbnail view: an 80dp square image loaded from a string through Glide, plus a 20dp
 * remove button aligned to the right edge. A click on the button passes this view to the
 * registered OnRemoveListener. reset clears the source, the picture and the listener so the same
 * view can be filled again.
 */
package status.call.controversy.indeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import hyh.ph.bn.R;

public class InterpretGeneration extends RelativeLayout {
    public ImageView image;
    public String resource;

    public void setOnRemoveListener(OnRemoveListener listener) {
        this.removeListener = listener;
    }

    public OnRemoveListener removeListener;

    public InterpretGeneration(Context context) {
        super(context);
        initView();
    }

    public InterpretGeneration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InterpretGeneration(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Scales dp by densityDpi/160 and adds 0.5 before the int cast to round, e.g. 80dp at 420 dpi
     * gives 80 × 2.625 + 0.5 = 210.5, so 210 px.
     */
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().densityDpi;
        return (int) (dp * (density / 160f) + 0.5f);
    }

    public final void initView() {
        image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LayoutParams imageParams = new LayoutParams(
                dpToPx(80),
                dpToPx(80));
        imageParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(image, imageParams);

        ImageView removeBtn = new ImageView(getContext());
        removeBtn.setImageResource(R.mipmap.sanctionrare);
        LayoutParams removeParams = new LayoutParams(
                dpToPx(20),
                dpToPx(20));
        removeParams.addRule(ALIGN_PARENT_RIGHT);
        addView(removeBtn, removeParams);

        // The listener field is read at click time, so a listener set later, or cleared by reset,
        // takes effect without rebinding the button.
        removeBtn.setOnClickListener(v -> {
            if (removeListener != null) {
                removeListener.onRemove(this);
            }
        });
    }

    public void reset() {
        resource = null;
        image.setImageResource(0);
        removeListener = null;
    }

    /**
     * Keeps the string so callers can read back which image is shown, then starts Glide's
     * asynchronous load into the thumbnail.
     */
    public void setResource(String resource) {
        this.resource = resource;
        Glide.with(getContext()).load(resource).into(image);
    }

    public interface OnRemoveListener {
        void onRemove(InterpretGeneration view);
    }
}
