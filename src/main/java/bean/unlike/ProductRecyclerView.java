package bean.unlike;

import android.content.Context;
import android.util.AttributeSet;

/** 产品列表控件（即 {@link GrantThat}，记下滑动与加载状态）。 */
public class ProductRecyclerView extends GrantThat {

    public ProductRecyclerView(Context context) {
        super(context);
    }

    public ProductRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
