package expand.market.abuse;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The tab strip of a pager screen: the strip of {@link TobaccoDetailed}, which can also follow the
 * pager's page changes ({@link #syncWithPager}) and tells a {@link ClickChangeListener} which tab
 * was clicked.
 */
public class TabStrip extends TobaccoDetailed {

    public interface ClickChangeListener {
        void onClickChange(int position);
    }

    /** When set before {@link #setViewPager}, the selected tab follows the pager's page. */
    public boolean syncWithPager;

    public TabStrip(Context context) {
        super(context);
    }

    public TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickChangeListener(final ClickChangeListener listener) {
        setClickChangeListener(listener == null ? null : new TobaccoDetailed.ClickChangeListener() {
            @Override
            public void onChange(int position) {
                listener.onClickChange(position);
            }
        });
    }

    @Override
    public void setViewPager(ViewPager pager) {
        super.setViewPager(pager);
        if (syncWithPager && pager != null) {
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
        }
    }
}
