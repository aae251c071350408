/*
 * Carries messages from the timer tasks onto this handler's thread, where the WheelView is
 * redrawn, smoothly scrolled after a fling, or told its item is selected; the what code picks the
 * action and other codes are ignored.
 */
package app.wheel.scroll;

import android.os.Handler;
import android.os.Message;

import contrarywind.view.WheelView;

public final class WheelHandler extends Handler {
	public static final int WHAT_INVALIDATE_LOOP_VIEW = 1000;
	public static final int WHAT_SMOOTH_SCROLL = 2000;
	public static final int WHAT_ITEM_SELECTED = 3000;

	public final WheelView wheelView;

	public WheelHandler(WheelView loopview) {
		this.wheelView = loopview;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case WHAT_INVALIDATE_LOOP_VIEW:
				wheelView.invalidate();
				break;

			case WHAT_SMOOTH_SCROLL:
				wheelView.smoothScroll(WheelView.ACTION.FLING);
				break;

			case WHAT_ITEM_SELECTED:
				wheelView.onItemSelected();
				break;
		}
	}
}
