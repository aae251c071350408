package run.would.sky;

import android.content.Context;
import android.util.AttributeSet;

/** 输入项的标题及其取值范围（即 {@link MemberSki}）。 */
public class RangeTitleView extends MemberSki {

    public RangeTitleView(Context context) {
        super(context);
    }

    public RangeTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RangeTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
