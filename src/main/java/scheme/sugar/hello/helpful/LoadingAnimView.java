package scheme.sugar.hello.helpful;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

/** The loading animation ({@link ui.widget.loading.anim.LoadingAnimView}) under the name these screens use. */
public class LoadingAnimView extends ui.widget.loading.anim.LoadingAnimView {

    public LoadingAnimView(Context context) {
        super(context);
    }

    public LoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the given picture (one read from the assets) as the animation's frame. */
    public void setImageSrc(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
