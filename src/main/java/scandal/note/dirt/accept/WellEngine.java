package scandal.note.dirt.accept;

import android.content.Context;
import android.util.AttributeSet;

import app.main.view.widget.PriceCardView;

/** 行情列表里的产品价格卡片（即 {@link PriceCardView}）。 */
public class WellEngine extends PriceCardView {

    public WellEngine(Context context) {
        super(context);
    }

    public WellEngine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
