/*
 * Draws overlays on a price chart view during each draw pass: cursor labels for highlighted
 * points, a dashed last-price line, order price lines and high/low labels for the visible range.
 * drawMarkers drives everything: it compares the lowest visible x index with the value kept from
 * the previous pass, reports range and scroll changes to chartListener, asks loadListener for more
 * data when the view reaches index 0, then draws each overlay. One of the setMarker overloads must
 * supply the marker views before drawing, and setOrderData supplies the order lines. The static
 * isFetching flag set by startLoading and endLoading is shared by all instances.
 */
package menu.beach.owner.wear;

import alter.fiction.digital.GunPlane;
import alter.joy.supply.agree.VillageAdvanced;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.callback.IndexCallback;

import candle.CandleEntry;

import candleset.CandleSeries;

import app.source2.SourceGroup;

import config.AppConfig;

import dataset.EntryDataSet;

import decoder.StringDecoder;

import entry.ChartEntry;

import everybody.cabinet.shelter.photo.DeclareCell;

import hello.trip.loss.potentially.OpinionEngine;

import app.model.ItemSpec;

import hyh.ph.bn.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.ChartListener;

import app.log.AppLog;

import model.KLinePoint;

import port.process.obvious.commander.SuperPretty;

import app.chart5.ChartData;

import series.DataSeries;

import app.text.TextUtil;

import app.theme2.ColorTheme;

import transform.PointTransformer;

import yaxis.AxisModel;

public class PopReport extends SuperPretty {
	public static String logTag = StringDecoder.decode("", "");
	public Context context;
	/**
	 * Bottom label, drawn along the content bottom at the highlighted x position.
	 */
	public DeclareCell cellMarker;
	/**
	 * Label drawn at the content right edge, vertically centred on the highlighted y value.
	 */
	public GunPlane topMarker; //Marker视图
	/**
	 * Label for the last-price line; only the three-, four- and five-argument setMarker overloads
	 * assign it.
	 */
	public GunPlane priceMarker; //Marker视图
	public SourceGroup chartData;//当前图表所有数据
	/** 当前价格标识显示控制 */
	public boolean nowPrice = false;
	public IndexCallback loadListener; //加载更多监听
	public ChartListener chartListener;	//其他回调监听
	public boolean needsRefresh = false; // 是否需要刷新实时数据
	/**
	 * Evaluated once, after the superclass constructor returns, so it holds the lowest visible
	 * index at that moment; nothing in this class updates it.
	 */
	public int initialLowIndex = this.getLowestVisibleXIndex(); // 初次加载最左边可见x轴索引

	public boolean bShowNowLine = false;//是否显示当前价格线
	/**
	 * Set when the view scrolls back onto index 0, then cleared in the same pass once loadListener
	 * has been told.
	 */
	public boolean atStart = false;
	/**
	 * Static, so one instance's startLoading or endLoading changes the value seen by every
	 * instance.
	 */
	public static boolean isFetching = false;	// 正在下载数据
	public boolean highPriceShown = false;//高开低收开关

	/** 开仓线控制 */
	public boolean openPriceShown = true;
	/** 止损线控制 (止盈价格/止损价格) */
	public boolean lossProfitShown = true;

	/**
	 * Lowest visible index from the previous drawMarkers pass; the four-argument setMarker resets
	 * it to 0.
	 */
	public int lastLowIndex = 0;
	/** 是否禁止显示开仓/止盈止损线 */
	public boolean suppressMarkers = false;
	/** 标记点的数据 */
	public List<HashMap<String, String>> markerData = null;
	/**
	 * The four prices below are drawn as lines only when they are not near zero, so 0 leaves a
	 * line undrawn.
	 */
	public float winPriceA = 0;
	public float profitPriceA = 0;
	public float winPriceB = 0;
	public float profitPriceB = 0;
	/**
	 * Digits used when formatting labels and when comparing highs and lows in drawOpenHighLow.
	 */
	public int decimalPlaces = 0;

	public PopReport(Context context) {
		super(context);
	}

	/**
	 * Returns a dataset from chartData's line data: index 0 when line or candle data exists,
	 * otherwise the index equal to this view's own line dataset count.
	 */
	private EntryDataSet getSetData() {
		EntryDataSet<CandleEntry> dataSet;
		if (chartData.getLineData() != null) {
			dataSet = (EntryDataSet) chartData.getLineData().getDataSetByIndex(0);
		} else if (chartData.getCandleData() != null) {
			dataSet = (EntryDataSet) chartData.getLineData().getDataSetByIndex(0);
		} else {
			int index = getLineData().getDataSetCount();
			dataSet = (EntryDataSet) chartData.getLineData().getDataSetByIndex(index);
		}
		return dataSet;
	}

	/**
	 * Keeps any priceMarker set earlier and recolours it only if it is present.
	 */
	public void setMarker(GunPlane topMarker, DeclareCell cellMarker, ChartData engineSet) {
		this.topMarker = topMarker;
		this.cellMarker = cellMarker;
		this.engineSet = engineSet;
		this.topMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
		this.cellMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
		if (this.priceMarker != null) {
			this.priceMarker.setTextColor(0, ColorTheme.getInstance().chartPriceColor);
		}
	}

	public void setMarker(GunPlane topMarker, DeclareCell cellMarker, GunPlane priceMarker) {
		this.topMarker = topMarker;
		this.priceMarker = priceMarker;
		this.cellMarker = cellMarker;
		this.topMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
		this.cellMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
		this.priceMarker.setTextColor(0, ColorTheme.getInstance().chartPriceColor);

	}

	/**
	 * Resetting lastLowIndex means that if the next pass starts at a non-zero index, it counts as
	 * a range change and is reported.
	 */
	public void setMarker(GunPlane topMarker, DeclareCell bottomMarker, GunPlane priceMarker, SourceGroup chartData) {
		this.topMarker = topMarker;
		this.priceMarker = priceMarker;
		this.cellMarker = bottomMarker;
 		this.chartData = chartData;
 		lastLowIndex =0;
 		this.topMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
 		this.cellMarker.setTextColor(0, ColorTheme.getInstance().chartCursorColor);
 		this.priceMarker.setTextColor(0, ColorTheme.getInstance().chartPriceColor);
 	}
	/**
	 * engineSet provides the entries that drawMarkers and notifyEngineAt read by x index.
	 */
	public void setMarker(GunPlane topMarker, DeclareCell bottomMarker, GunPlane priceMarker, SourceGroup groupData, ChartData chartdata) {
 		setMarker(topMarker,bottomMarker,priceMarker,groupData);
 		this.engineSet = chartdata;
 	}

	public ChartData engineSet;

	public PopReport(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

	}

	public PopReport(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
 
	/**
	 * 重置图表
	 */
	public void resetChart() {
		// With an empty data group, the next drawMarkers returns at once because the x value count
		// is 0.
		this.getAxisRight().setAxisMaxValue(0);
		this.setData(new SourceGroup());//新的图表数据始终为空
		notifyDataSetChanged();
		this.invalidate();
	}
	
	@Override
	public void drawMarkers(Canvas canvas) {

		int count = ((SourceGroup) getData()).getXValCount();
		if (count == 0) {
			return;
		}

		final int axisMaximum = (int) getXValCount();
		
		// Bounds are calculated just to read the lowest visible index; resetXBounds follows
		// straight after.
		getRendererXAxis().calcXBounds();
		int lowIndex = getLowestVisibleXIndex();
		getRendererXAxis().resetXBounds();
		// If engineSet is null or has no entry at the highest visible index, this throws; the
		// trace is printed and the pass continues.
		try {
			int  pricetime = ((OpinionEngine) engineSet.getOpinions().get(getHighestVisibleXIndex())).priceTime;
			int span = getHighestVisibleXIndex() - getLowestVisibleXIndex();
			// Reports only when the lowest index moved since the last pass, passing the rightmost
			// entry's priceTime and the visible span; for indices 40 to 99 the span is 59.
			if (lastLowIndex != lowIndex) {
				if (chartListener != null) {
					chartListener.onTimeRangeChanged(pricetime, span);
				}
			}
 		} catch (Exception e) {
 			e.printStackTrace();
		}

		// 滑到最左边时通知加载更多
		if (lastLowIndex > lowIndex && lowIndex == 0) {
			atStart = true;
		}
		if (axisMaximum != 0 && loadListener != null && atStart) {
			atStart = false;
			loadListener.onIndexChanged(0);
		}
		if (chartListener != null) {
			// The start and end labels come from the bar data's x values at the visible edges.
			String startTime = (String) barData.getBarData().getXVals().get(lowIndex);
			String endTime = (String) barData.getBarData().getXVals().get(getHighestVisibleXIndex());
			chartListener.onVisibleRangeChanged(startTime, endTime);
		}
		// Runs before the overlays so nowPrice reflects this pass's scroll position.
		updateScrollState();
		// 判断是否滑动
		if (chartListener != null && lastLowIndex != lowIndex) {
			// 加载数据
			requestLoad(axisMaximum + 1);
		}
		
		
		
		// 绘制标记
		try {
			// Failures while drawing are swallowed, so one broken overlay does not stop the ones
			// after it.
			drawOrderMarkers(canvas);
		} catch (Exception e) {
		}
		// Stored before the highlight loop, which can return early, so the next pass always
		// compares against this one.
		lastLowIndex = lowIndex;
		if (nowPrice && bShowNowLine && hasValidData()) {
			try {
				drawLastPriceMarker(canvas);
			} catch (Exception e) {
			}
		}
		// 绘制开高低收
		if (highPriceShown && hasValidData()) {
			try {
				drawOpenHighLow(canvas);
			} catch (Exception e) {
			}
		}
		// 绘制选中点的标记视图
		if (drawMarkerViews && valuesToHighlight()) {
			for (int i = 0; i < this.indicesToHighlight.length; i++) {

				ItemSpec highlight = this.indicesToHighlight[i];
				int xIndex = (int) this.indicesToHighlight[i].getId();
				// 判断是否滑出分时图的屏幕
				if (xIndex < lowIndex && chartListener != null&& highlight.getScale() != Float.MAX_VALUE) {

					ItemSpec mVal = new ItemSpec(lowIndex, Float.MAX_VALUE, highlight.getX(), highlight.getY());
					chartListener.onHighlightChanged(new ItemSpec[] { mVal });

 					ItemSpec val = new ItemSpec(lowIndex, highlight.getScale(), highlight.getX(), highlight.getY());
					 super.highlightValues(new ItemSpec[] { val });
					return;
				}

				// Each drawn highlight starts a load and reports the selected entry; needsRefresh
				// is cleared only on a later pass with no highlights, because this branch returns
				// below.
				if (chartListener != null) {
					needsRefresh = true;
					startLoading(true);
					requestLoad(xIndex);// 加载数据
					notifyEngineAt(xIndex);
				}

				indicesToHighlight[i].getY();
				// With no x axis and no data the limit is -1; with 100 x values it is 99. Indices
				// past the limit, or past the part revealed by the animation phase (for example
				// above 49.5 at phase 0.5), are skipped.
				float deltaX = xAxis != null ? xAxis.axisRange
						: (barData == null ? 0 : ((SourceGroup) barData).getXValCount()) - 1;
				if (xIndex > deltaX || xIndex > deltaX * (animator.getPhaseX()))
					continue;
				// The entry takes the highlight's scale as its value, and that value is what
				// topMarker shows.
				ChartEntry e = new ChartEntry(indicesToHighlight[i].getScale(), xIndex);
				if (e.getXIndex() != xIndex)
					continue;
				float[] pts = getMarkerPosition(e, highlight);
				// 绘制边缘显示

				if (!viewPortHandler.isInBoundsLeft(pts[0]))
					pts[0] = viewPortHandler.getContentRect().left;
				if (!viewPortHandler.isInBoundsRight(pts[0]))
					pts[0] = viewPortHandler.getContentRect().right;

				topMarker.setData(indicesToHighlight[i].getScale());
				if (this.barData.getBarData() != null) {
					// The x label comes from bar data when present, otherwise from line data.
					cellMarker.setData((String) barData.getBarData().getXVals().get(indicesToHighlight[i].getId()));
				} else {
					cellMarker.setData((String) barData.getLineData().getXVals().get(indicesToHighlight[i].getId()));
				}
				topMarker.refreshContent(e, indicesToHighlight[i]);
				cellMarker.refreshContent(e, indicesToHighlight[i]);
				// Measuring with no constraint and laying out at the origin gives the widths and
				// heights used for placement below.
				topMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				topMarker.layout(0, 0, topMarker.getMeasuredWidth(), topMarker.getMeasuredHeight());
				cellMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				cellMarker.layout(0, 0, cellMarker.getMeasuredWidth(), cellMarker.getMeasuredHeight());

				// 绘制X轴底部显示
				if (this.getXAxis().isEnabled()) {
					// Example with an 80-pixel label: at x 30 it is drawn at 0, near the right
					// edge it is right-aligned to contentRight, otherwise it is centred on x.
					if (pts[0] < (cellMarker.getWidth() / 2)) {
						cellMarker.draw(canvas, 0, viewPortHandler.contentBottom());
					} else if (pts[0] + (cellMarker.getWidth() / 2) > viewPortHandler.contentRight()) {
						cellMarker.draw(canvas, viewPortHandler.contentRight() - cellMarker.getWidth(), viewPortHandler.contentBottom());
					} else {
						cellMarker.draw(canvas, pts[0] - cellMarker.getWidth() / 2, viewPortHandler.contentBottom());
					}
				}
 				// 绘制顶部显示
				if (pts[1] < topMarker.getHeight() / 2 && pts[1] >= 0) {

					topMarker.draw(canvas, viewPortHandler.contentRight(), 0);

				} else {
					topMarker.draw(canvas, viewPortHandler.contentRight(), pts[1] - topMarker.getHeight() / 2);

				}
			}
			return;
		}

		// Reached only when no highlights were drawn, so loading ends once the selection is gone.
		if (chartListener != null && needsRefresh) {
			endLoading();
			needsRefresh = false;
		}
	}

	/**
	 * Scrolls to the last x index on the left axis over 500 ms.
	 */
	public void animateToLatest() {

		// 动画滚动到最新数据处
		moveViewToAnimated(getXValCount() - 1, 0, AxisModel.AxisDependency.LEFT, 500);
	}
 
	/**
	 * 设置自定义格式器
	 */
	public void setFormat(DecimalFormat format) {
		// Both topMarker and priceMarker must already be set.
		topMarker.setmFormat(format);
		priceMarker.setmFormat(format);
	}

	/**
	 * Requires a non-null chartListener; drawMarkers checks it before calling.
	 */
	public final void endLoading() {
		isFetching = false;
		chartListener.onRefreshStop();
	}

	public final void startLoading(boolean isRightAway) {
		isFetching = true;
		chartListener.onRefreshStart(isRightAway);
	}

	/**
	 * updateScrollState:更新滚动状态
	 */
	public final void updateScrollState() {
		// Example with 100 values: last visible 99 means not scrolling and nowPrice true; last
		// visible 80 means scrolling and nowPrice false. Without a listener, nowPrice is left
		// unchanged.
		int total = getXValCount();
		int last = getHighestVisibleXIndex();
		if (last < total - 1) {
			if (chartListener != null) {
				chartListener.onScrollStateChanged(true);
				nowPrice = false;
			}
		} else if (last == total - 1) {
			if (chartListener != null) {
				chartListener.onScrollStateChanged(false);
				nowPrice = true;
			}
		}
	}

	/**
	 * 通知接收器暂停
	 */
	public void notifyStop() {
		if (chartListener != null) {
			chartListener.onPause();
		}

	}

	/**
	 * 委托单：开仓与止损线
	 */
	public final void drawOrderMarkers(Canvas canvas) {
		// suppressMarkers overrides both line switches.
		if (suppressMarkers) {
			return;
		}

		if (nowPrice && getOpenPriceState() && hasValidData()) {
			if (markerData != null) {
				if(markerData.size() == 0){
					return;
				}
				for (int i = 0; i < markerData.size(); i++) {
					// A type field equal to 1 draws the buy label, any other number draws the sell
					// label; a non-numeric field throws, and drawMarkers swallows it.
					if (Integer.valueOf(markerData.get(i).get(StringDecoder.decode("", ""))) == 1) {
						drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.open_buy)),
								TextUtil.parseFloatSafe(markerData.get(i).get(StringDecoder.decode("", ""))), decimalPlaces, canvas);
					} else {
						drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.open_sell)),
								TextUtil.parseFloatSafe(markerData.get(i).get(StringDecoder.decode("", ""))), decimalPlaces, canvas);
					}
				}
			}
		}
		if (nowPrice && getLossProfitPriceState() && hasValidData()) {
			// Each price is tested on its own, so any subset of the four lines can appear.
			if (!TextUtil.isNearZero(winPriceA)) {
				drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.win)), winPriceA, decimalPlaces, canvas);
			}
			if (!TextUtil.isNearZero(profitPriceA)) {
				drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.profit)), profitPriceA, decimalPlaces, canvas);
			}
			if (!TextUtil.isNearZero(winPriceB)) {
				drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.win)), winPriceB, decimalPlaces, canvas);
			}
			if (!TextUtil.isNearZero(profitPriceB)) {
				drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.profit)), profitPriceB, decimalPlaces, canvas);
			}
		}
	}

	/**
	 * 设置委托单信息
	 */
	public void setOrderData(List<HashMap<String, String>> markerData, float winPriceA, float profitPriceA, float winPriceB, float profitPriceB) {
		AppLog.info(logTag, StringDecoder.decode("", ""));
		this.markerData = markerData;
		if (markerData != null) {
			// A null list keeps the previous decimalPlaces; an empty list throws at get(0) before
			// the four prices are stored.
			decimalPlaces = Integer.valueOf(markerData.get(0).get(StringDecoder.decode("", "")));
		}
		this.winPriceA = winPriceA;
		this.profitPriceA = profitPriceA;
		this.winPriceB = winPriceB;
		this.profitPriceB = profitPriceB;

	}

	public void drawLastPriceMarker(Canvas canvas) throws Exception {
		// Uses the last entry of the dataset found by label: its close for a candle series,
		// otherwise its value.
		int count = ((DataSeries) barData.getDataSetByLabel(StringDecoder.decode("", ""), true)).getEntryCount() - 1;

		float val = 0;
		if (((SourceGroup) barData).getDataSetByLabel(StringDecoder.decode("", ""), true) instanceof CandleSeries) {
			val = ((CandleEntry) ((DataSeries) barData.getDataSetByLabel(StringDecoder.decode("", ""), true)).getEntryForXIndex(count)).getClose();
		} else {
			val = ((DataSeries) barData.getDataSetByLabel(StringDecoder.decode("", ""), true)).getEntryForXIndex(count).getVal();
		}

		// Only the y value is converted to pixels, using the transformer for the dataset's axis.
		PointTransformer trans = getTransformer(((DataSeries) barData.getDataSetByLabel(StringDecoder.decode("", ""), true)).getAxisDependency());

		float[] pts = new float[2];
		pts[1] = val;
		trans.pointValuesToPixel(pts);

		priceMarker.setData(val);

		ChartEntry e = new ChartEntry(val, barData.getXValCount() - 1);
		priceMarker.refreshContent(e, null);
		priceMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		priceMarker.layout(0, 0, priceMarker.getMeasuredWidth(), priceMarker.getMeasuredHeight());

		// Same rule as the highlight label: centred on the line unless that would cross the top
		// edge.
		if (pts[1] < (priceMarker.getHeight() / 2) && pts[1] >= 0) {
			priceMarker.draw(canvas, viewPortHandler.contentRight(), 0);
		} else {
			priceMarker.draw(canvas, viewPortHandler.contentRight(), pts[1] - priceMarker.getHeight() / 2);
		}
		Paint paint = dataRenderer.getPaintRender();
		paint.setColor(ColorTheme.getInstance().chartPriceColor);

		// Dashes of 15 pixels on and 15 off; the colour and effect stay set on the renderer's
		// shared paint afterwards.
		paint.setPathEffect(new DashPathEffect(new float[] { 15, 15, 15, 15 }, 1));
		Path path = new Path();
		path.moveTo(viewPortHandler.contentLeft(), pts[1]);
		path.lineTo(viewPortHandler.contentRight(), pts[1]);
		canvas.drawPath(path, paint);
	}

	public boolean getHighPrice() {
		return highPriceShown;
	}

	/**
	 * 画出开高低收数
	 */
	public void drawOpenHighLow(Canvas canvas) {
		// 先取出第一个可见的Xcount 和最后一个可见Xcount
		int maxCount = getHighestVisibleXIndex();
		int minCount = getLowestVisibleXIndex();
		AppConfig.getInstance().getEngine(maxCount);

		int nextIndex = minCount;
		OpinionEngine enginemin = AppConfig.getInstance().getEngine(nextIndex);
		float maxPrice = (float) enginemin.highPrice;
		float minPrice = (float) enginemin.lowPrice;
		ArrayList<OpinionEngine> mValues = AppConfig.getInstance().engines;
		for (int i = nextIndex; i <= maxCount; i++) {
			// 取最高价和最低价
			if (mValues.size() > 0 && i >= 0 && i < mValues.size()) {
				OpinionEngine engine = mValues.get(i);

 				if (engine != null) {
					double high = engine.highPrice;
					double low = engine.lowPrice;
					if (TextUtil.isGreaterAtPrecision(high, maxPrice, decimalPlaces)) {
						maxPrice = (float) high;
					}
					if (TextUtil.isLessAtPrecision(low, minPrice, decimalPlaces)) {
						minPrice = (float) low;
					}
				}

			}
		}
		// Both labels are placed at the y value of the range's extreme price.
		drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.open_high)), maxPrice, decimalPlaces, canvas);
		drawPriceLabel(TextUtil.getProcessedText(context.getString(R.string.open_low)), minPrice, decimalPlaces, canvas);

	}

	public boolean getNowPrice() {
		return nowPrice;
	}

	/**
	 * 通知侦听器当前选中的数据
	 */
	public final void notifyEngineAt(int xIndex) {
		// The reference price is the preceding entry's lastPrice, for example entry 4 when xIndex
		// is 5; index 0 uses its own. Indices past the list are ignored, and chartListener must be
		// set.
		if (engineSet != null) {
			if (engineSet.getOpinions().size() > xIndex) {
				double yclose = 0;
				if (xIndex == 0) {
					yclose = ((OpinionEngine) engineSet.getOpinions().get(xIndex)).lastPrice;
				} else {
					yclose = ((OpinionEngine) engineSet.getOpinions().get(xIndex - 1)).lastPrice;
				}
				OpinionEngine currentEngine = (OpinionEngine) engineSet.getOpinions().get(xIndex);
				chartListener.onEngineSelected(yclose, currentEngine);
			}
		}
	}

	/**
	 * 更改开高低收的显示状态
	 * 
	 * @param bEnable true - 显示，false - 隐藏
	 */
	public void setHighPriceShown(boolean bEnable) {
		highPriceShown = bEnable;
	}

	public boolean getLossProfitPriceState() {
		return lossProfitShown;
	}

	public void setLossProfitShown(boolean bEnable) {
		lossProfitShown = bEnable;
	}

	public void setShowNowLine(boolean bShow) {
		bShowNowLine = bShow;
	}

	public void setOpenPriceShown(boolean bEnable) {
		openPriceShown = bEnable;
	}

	public boolean getOpenPriceState() {
		return openPriceShown;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The listener sees every touch before default chart handling.
		if (chartListener != null) {
			chartListener.onTouch(ev);
		}
		return super.onTouchEvent(ev);

	}

	/**
	 * 绘制水平虚线和价格
	 */
	public void drawPriceLabel(String title, float val, int decimalPlaces, Canvas canvas) {
		// A new label view is inflated on each call and drawn at the content left edge.
		VillageAdvanced topMarker = new VillageAdvanced(context, R.layout.theaterlate);
		PointTransformer trans = getTransformer(((DataSeries) barData.getDataSetByLabel(StringDecoder.decode("", ""), true)).getAxisDependency());

		float[] pts = new float[2];
		pts[1] = val;
		trans.pointValuesToPixel(pts);

		topMarker.setData(title, TextUtil.formatDecimal(val, decimalPlaces) + " ");
		topMarker.setTextColor(ColorTheme.getInstance().chartLine8Color, 0);
		ChartEntry e = new ChartEntry(val, barData.getXValCount() - 1);
		topMarker.refreshContent(e, null);
		topMarker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		topMarker.layout(0, 0, topMarker.getMeasuredWidth(), topMarker.getMeasuredHeight());
		if (pts[1] < (topMarker.getHeight() / 2) && pts[1] >= 0) {
			topMarker.draw(canvas, viewPortHandler.contentLeft(), 0);
		} else {
			topMarker.draw(canvas, viewPortHandler.contentLeft(), pts[1] - topMarker.getHeight() / 2);
		}

		Paint paint = dataRenderer.getPaintRender();
		paint.setColor(ColorTheme.getInstance().chartLine8Color);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 10, 10, 10 }, 1));
		Path path = new Path();
		// The dashed line runs from the label's width to the right edge, so it does not overlap
		// the label.
		path.moveTo(topMarker.getWidth(), pts[1]);
		path.lineTo(viewPortHandler.contentRight(), pts[1]);
		canvas.drawPath(path, paint);
	}

	public void setXAxisVisible(boolean bVisible) {
		// Only the axis line is toggled; the x labels are not changed.
		getXAxis().setDrawAxisLine(bVisible);
		invalidate();
	}

	public void setListener(IndexCallback listener) {
		this.loadListener = listener;
	}

	public void requestLoad(int index) {
		// Requires chartListener; calling it with no listener throws.
		this.chartListener.onLoadMore(index);
	}

	@Override
	public void calculateOffsets() {
		super.calculateOffsets();
	}

	public void setSuppressMarkers(boolean b) {
		this.suppressMarkers = b;
	}

	/**
	 * 图表各种回调listener,提供监听设置
	 */
	public void setOnChartStateListenner(ChartListener listener) {
		// One object receives both load-more index changes and every chart callback.
		this.chartListener = listener;
		this.loadListener = listener;
	}

	public void replaceLastEngine(KLinePoint point) {

		// point.name must parse as an int; the values are passed in the order open, low, close,
		// high, then amount and change, and the entry replaces the last one, so an empty list
		// throws.
		OpinionEngine nextEngine = new OpinionEngine(Integer.parseInt(point.name), point.open, point.low, point.close, point.high, point.amount, point.change, 0.0);

		engineSet.getOpinions().set(engineSet.getOpinions().size() - 1, nextEngine);

	}

	public void addEngine(KLinePoint point) {

		// Appends to engineSet's list, so the new entry takes the next x index.
		OpinionEngine preEngine = new OpinionEngine(Integer.parseInt(point.name), point.open, point.low, point.close, point.high, point.amount, point.change, 0.0);

		engineSet.getOpinions().add(preEngine);

	}

}
