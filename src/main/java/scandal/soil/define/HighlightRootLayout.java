package scandal.soil.define;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.widgets.DialogClickListener;

/**
 * The root of a tips dialog: dims the screen but for the view it highlights (a clear hole at the
 * view's place), and reports a click anywhere to its listener.
 */
public class HighlightRootLayout extends RelativeLayout {

    public static final int DIM_COLOR = Color.argb(0x99, 0, 0, 0);

    public DialogClickListener clickListener;
    public View highlightView;
    public final RectF highlightRect = new RectF();
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightRootLayout(Context context) {
        this(context, null);
    }

    public HighlightRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onDialogClick(getId());
                }
            }
        });
    }

    public void setClickListener(DialogClickListener listener) {
        clickListener = listener;
    }

    /** Highlights the view, whose top left is at (x, y) in this layout. */
    public void setView(View view, int x, int y) {
        highlightView = view;
        highlightRect.set(x, y, x + view.getWidth(), y + view.getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(DIM_COLOR);
        if (highlightView != null) {
            canvas.drawRect(highlightRect, clearPaint);
        }
        super.onDraw(canvas);
    }
}
