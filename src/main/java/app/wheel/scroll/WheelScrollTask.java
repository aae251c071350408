/*
 * Runs again and again on a timer to scroll a WheelView by a set distance, moving a tenth of what
 * remains on each run and never less than one unit; e.g. for 50 it moves 5, then 4 of the
 * remaining 45. When at most 1 is left, or a wheel that does not loop would reach an end, the task
 * cancels itself and asks the handler to report the selected item.
 */
package app.wheel.scroll;

import contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelScrollTask extends TimerTask {
	public int initialDistance;
	public int remainingDistance;
	public int stepSize;

	public final WheelView wheelView;


	public WheelScrollTask(WheelView wheelView, int offset) {
		this.wheelView = wheelView;
		this.initialDistance = offset;
		// Integer.MAX_VALUE marks the first run, which then takes initialDistance.
		this.remainingDistance = Integer.MAX_VALUE;
		stepSize = 0;
	}

	@Override
	public final void run() {
		if (remainingDistance == Integer.MAX_VALUE) {
			remainingDistance = initialDistance;
		}
		stepSize = (int) (remainingDistance * 0.1F);

		if (stepSize == 0) {
			if (remainingDistance < 0) {
				stepSize = -1;
			} else {
				stepSize = 1;
			}
		}

		if (Math.abs(remainingDistance) <= 1) {
			wheelView.cancelFuture();
			wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_ITEM_SELECTED);
		} else {
			wheelView.setTotalScrollY(wheelView.getTotalScrollY() + stepSize);
			if (!wheelView.isLoop()) {
				float itemHeight = wheelView.getItemHeight();
				float top = -wheelView.getInitPosition() * itemHeight;
				float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
				if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
					// The step is undone so the wheel stays inside the end it touched.
					wheelView.setTotalScrollY(wheelView.getTotalScrollY() - stepSize);
					wheelView.cancelFuture();
					wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_ITEM_SELECTED);
					return;
				}
			}
			wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_INVALIDATE_LOOP_VIEW);
			remainingDistance -= stepSize;
		}
	}
}
