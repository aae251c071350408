package bean.up.left.fuel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中的转圈控件：使用启动时设置的共用转圈图（sharedDrawable）。
 */
public class ClassroomViolent extends ProgressBar {

    public static Drawable sharedDrawable;

    public ClassroomViolent(Context context) {
        super(context);
        applyShared();
    }

    public ClassroomViolent(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyShared();
    }

    public ClassroomViolent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyShared();
    }

    public final void applyShared() {
        setIndeterminate(true);
        if (sharedDrawable != null && sharedDrawable.getConstantState() != null) {
            setIndeterminateDrawable(sharedDrawable.getConstantState().newDrawable());
        }
    }
}
