package guide;

import android.content.Context;

/** The guide tip shown beside a view ({@link dialog.LoadingDialog}) under the name the deposit screen uses. */
public class GuidePopup extends dialog.LoadingDialog {

    public GuidePopup(Context context) {
        super(context);
    }
}
