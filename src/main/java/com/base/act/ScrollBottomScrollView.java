/*
 * A ScrollView that calls a listener whenever a scroll change leaves the visible bottom edge at or
 * past the content range.
 */
package com.base.act;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollBottomScrollView extends ScrollView {

    public ScrollBottomScrollView(Context context) {
        super(context);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollBottomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // For example, t = 600, a height of 400 and a range of 1000 reach the bottom; the check
        // runs on every scroll change, so it fires repeatedly while at the bottom.
        if (t + getHeight() >= computeVerticalScrollRange()) {
            if (scrollBottomListener != null) {
                scrollBottomListener.onBottomReached();
            }
        }
    }

    /**
     * While null, reaching the bottom is ignored.
     */
    public OnScrollBottomListener scrollBottomListener;

    public void setScrollBottomListener(OnScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    public interface OnScrollBottomListener {
        void onBottomReached();
    }
}
