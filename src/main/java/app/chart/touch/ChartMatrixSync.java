/*
 * Keeps a group of charts panned and zoomed together: every gesture callback from the main chart
 * copies its viewport matrix onto each visible linked chart. All callbacks go to syncMatrices,
 * which reads the main chart's nine matrix values and writes them into each linked chart's
 * viewport handler. When a gesture ends, o(null) is also called on every linked chart and then on
 * the main chart.
 */
package app.chart.touch;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import chart.ChartGestureListener;
import charttouch.ChartTouchHandler;
import tool.car.talent.split.IdentifyCampaign;

/**
 * TouchListener for when the user touches one chart.
 * The listener then synchronizes all other charts with the current scale, x and y values.
 * 
 * 多个图表之间当前手指触摸时，其他的图表都会跟着联动显示
 */
public class ChartMatrixSync implements ChartGestureListener {

	/**
	 * Source of the transform; its viewport matrix is only read here, never written.
	 */
	public IdentifyCampaign mainChart;
	/**
	 * Must not be null or hold null entries, since both syncMatrices and onChartGestureEnd iterate
	 * it directly.
	 */
	public IdentifyCampaign[] linkedCharts;
	
	public ChartMatrixSync(IdentifyCampaign chart, IdentifyCampaign[] linkedCharts) {
		this.mainChart = chart;
		this.linkedCharts = linkedCharts;
	}
	
	@Override
	public void onChartGestureStart(MotionEvent me, ChartTouchHandler.GestureSession lastPerformedGesture) {
		syncMatrices();
	}

	@Override
	public void onChartGestureEnd(MotionEvent me, ChartTouchHandler.GestureSession lastPerformedGesture) {
		syncMatrices();
		// Runs for every linked chart, including invisible ones that syncMatrices skipped.
		for (IdentifyCampaign linkedChart : linkedCharts) {
			linkedChart.o(null);
		}

		this.mainChart.o(null);
	}

	@Override
	public void onChartLongPress(MotionEvent me) {
		syncMatrices();
	}

	@Override
	public void onChartDoubleTap(MotionEvent me) {
		syncMatrices();
	}

	@Override
	public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
		syncMatrices();
	}

	@Override
	public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
		syncMatrices();
	}

	@Override
	public void onChartTranslate(MotionEvent me, float dX, float dY) {
		syncMatrices();
	}
	
	public void syncMatrices() {
		float[] mainChartValues = new float[9];
		float[] tmpChartValues = new float[9];

		// get the matrix and all values from the main chart
		final Matrix mainChartMatrix = this.mainChart.getViewPortHandler()
				.getMatrix();
		mainChartMatrix.getValues(mainChartValues);

		// sync the matrix of the other charts
		for (IdentifyCampaign chart : this.linkedCharts) {
			// A hidden chart keeps its old matrix and only catches up on the first sync after it
			// becomes visible again.
			if (chart.getVisibility() != View.VISIBLE)
				continue;
			final Matrix viewPortHandlerMatrix = chart.getViewPortHandler()
					.getMatrix();
			viewPortHandlerMatrix.getValues(tmpChartValues);

			// All nine entries are overwritten, so the linked chart ends with exactly the main
			// chart's scale, skew, translation and perspective.
			tmpChartValues[Matrix.MSCALE_X] = mainChartValues[Matrix.MSCALE_X];
			tmpChartValues[Matrix.MSKEW_X] = mainChartValues[Matrix.MSKEW_X];
			tmpChartValues[Matrix.MTRANS_X] = mainChartValues[Matrix.MTRANS_X];
			tmpChartValues[Matrix.MSKEW_Y] = mainChartValues[Matrix.MSKEW_Y];
			tmpChartValues[Matrix.MSCALE_Y] = mainChartValues[Matrix.MSCALE_Y];
			tmpChartValues[Matrix.MTRANS_Y] = mainChartValues[Matrix.MTRANS_Y];
			tmpChartValues[Matrix.MPERSP_0] = mainChartValues[Matrix.MPERSP_0];
			tmpChartValues[Matrix.MPERSP_1] = mainChartValues[Matrix.MPERSP_1];
			tmpChartValues[Matrix.MPERSP_2] = mainChartValues[Matrix.MPERSP_2];

			viewPortHandlerMatrix.setValues(tmpChartValues);

			chart.getViewPortHandler().refreshMatrix(
					viewPortHandlerMatrix, chart, true);
		}
	}

}
