/*
 * Runs again and again on a timer to carry a fling on a WheelView: each run moves the wheel by a
 * hundredth of the current velocity and then brings the speed 20 closer to zero. The first run
 * limits the start velocity to ±2000; once the speed is within 20 the task cancels itself and asks
 * the handler for a smooth scroll. In a wheel that does not loop, reaching either end snaps the
 * wheel there and sets a velocity of 40 back the other way.
 */
package app.wheel.scroll;

import contrarywind.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {
	public float currentVelocity;

	public final WheelView wheelView;
	public final float initialVelocity;


	public WheelFlingTask(WheelView wheelView, float vy) {
		this.initialVelocity = vy;
		this.wheelView = wheelView;
		// Integer.MAX_VALUE marks that run has not yet set the velocity.
		currentVelocity = Integer.MAX_VALUE;
	}

	@Override
	public final void run() {
		if (currentVelocity == Integer.MAX_VALUE) {
			if (Math.abs(initialVelocity) > 2000F){
				currentVelocity = initialVelocity > 0 ? 2000F : -2000F;
			} else {
				currentVelocity = initialVelocity;
			}
		}

		if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
			this.wheelView.cancelFuture();
			this.wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_SMOOTH_SCROLL);
			return;
		}

		// E.g. at velocity 2000 the scroll value drops by 20 on this run and the velocity then
		// falls to 1980.
		int offset = (int) (currentVelocity / 100F);
		this.wheelView.setTotalScrollY(this.wheelView.getTotalScrollY() - offset);

		if (!this.wheelView.isLoop()) {
			float itemHeight = this.wheelView.getItemHeight();
			float top = (-this.wheelView.getInitPosition()) * itemHeight;
			float bottom = (this.wheelView.getItemsCount() - 1 - this.wheelView.getInitPosition()) * itemHeight;
			// Within a quarter item of an end, that bound is moved to where the wheel stood before
			// this step.
			if (this.wheelView.getTotalScrollY() - itemHeight * 0.25 < top)
				top = this.wheelView.getTotalScrollY() + offset;
			else if (this.wheelView.getTotalScrollY() + itemHeight * 0.25 > bottom)
				bottom = this.wheelView.getTotalScrollY() + offset;

			if (this.wheelView.getTotalScrollY() <= top) {
				currentVelocity = 40F;
				this.wheelView.setTotalScrollY((int) top);
			} else if (this.wheelView.getTotalScrollY() >= bottom) {
				this.wheelView.setTotalScrollY((int) bottom);
				currentVelocity = -40F;
			}
		}
		if (currentVelocity < 0.0F) {
			currentVelocity += 20F;
		} else {
			currentVelocity -= 20F;
		}
		this.wheelView.getHandler().sendEmptyMessage(WheelHandler.WHAT_INVALIDATE_LOOP_VIEW);
	}
}
