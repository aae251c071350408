/*
 * Draws a horizontal bar chart with one row per item of a FrustrationScholarship data set. The
 * caller supplies data with setDataItemResult and then calls refreshChart, which invalidates the
 * view so that draw hands over to drawBars. Both constructors call initPaint, which creates the
 * single Paint and the bar height; drawBars reuses that Paint and changes its colour before each
 * element. Each row has a full-width background track, a value bar scaled as a percentage, a value
 * label, a second label aligned to the right, and a formatted date at the left edge.
 */
package scheme.sugar.calculate.democrat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import bean.up.grass.imply.CampaignDistribute;

import display.DensityUtil;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;

import app.resources.AppSettings;

import app.text2.StringHelper;

import text.StringUtils;

/**
 * Horizontal bar chart, one row per item
 */
public class ChiefValuable extends View {
	public Paint paint;
	/**
	 * Bar thickness in pixels. It stays 0 until initPaint sets it to 20dp, and drawBars uses it
	 * both for each row's height and for the row spacing.
	 */
	public float barHeight = 0;
	
	public FrustrationScholarship data;

	public ChiefValuable(Context context) {
		super(context);
		initPaint();
	}

	public ChiefValuable(Context context, AttributeSet attrs) {
		super(context,attrs);
		initPaint();
	}
	
	// reformat the date text; the input is returned unchanged if it cannot be parsed
	public final String formatDate(String date) {
		SimpleDateFormat sdf1 = new SimpleDateFormat(StringHelper.combine("", ""));
		try {
			date = new SimpleDateFormat(StringHelper.combine("", "")).format(sdf1.parse(date));
		}catch (Exception e) {

		}
		return date;
	}
	
	//draw bar chart
	public final void drawBars(Canvas canvas, int width, int height) {
		int leftPading = DensityUtil.dpToPx(getContext(), 90);
		int rightPading = DensityUtil.dpToPx(getContext(), 45);
		int heightPading = height;

		// Example at density 3: height 600 and barHeight 60 with four items give lineCount 3 and
		// spacing (600-60)/3 = 180. The tops are then 0, 180, 360 and 540, so the last bar ends
		// exactly at the bottom; a single item gives spacing 0 and one bar at the top.
		int lineCount = data.getItemCount() -1;
		// Vertical distance between the tops of two neighbouring bars
		float barSpacing = lineCount > 0 ? (heightPading - barHeight) / lineCount : 0;

		float barLayoutWidth = width - leftPading - rightPading;

		// Width of one percent
		float ratio = (float) (barLayoutWidth / 100);
		
		float radius = DensityUtil.dpToPx(getContext(), 2);

		for (int i = 0; i <= lineCount; i++) {
			CampaignDistribute bar = data.getItem(i);
			if (bar == null) {continue;}
			float top = barSpacing * i;
			String titleText = bar.getString(StringHelper.combine("", ""));
			// The label value is read as a percentage of the track, so 100 ends exactly at width -
			// rightPading. Example: width 1080 at density 3 gives padding 270 and 135, a 675px
			// track and ratio 6.75, so "40" draws a 270px bar.
			float titleWidth = StringUtils.toFloat(titleText) * ratio;
			float bottom = top + barHeight;
			
			//draw background bar
			this.paint.setColor(getContext().getResources().getColor(R.color.kickimply));
			// The track is drawn first so that the value bar painted next overlays it.
			canvas.drawRoundRect(leftPading, top, width - rightPading, bottom, radius, radius, this.paint);
			
			//draw value bar
			this.paint.setColor(getContext().getResources().getColor(R.color.intendperiod));
			canvas.drawRoundRect(leftPading, top, leftPading + titleWidth, bottom, radius, radius, this.paint);
			
			int heightPadings = DensityUtil.dpToPx(getContext(), 50);
			this.paint.setColor(getContext().getResources().getColor(R.color.accompanymeaning));
			Rect rectText = new Rect();
			titleText += StringHelper.combine("", "");
			this.paint.getTextBounds(titleText, 0, titleText.length(), rectText);
			// Centres the text bounds in the bar: with barHeight 60 and text height 30, the
			// baseline is top + 30 + 15.
			float basicText = top + rectText.height() + (barHeight - rectText.height()) / 2;
			canvas.drawText(titleText, heightPadings, basicText, this.paint);
			
			//title2
			String title2Text = bar.getString(StringHelper.combine("", ""));
			if (AppSettings.useAlternateColors) {
				this.paint.setColor(getContext().getResources().getColor(R.color.framenut));
			} else {
				this.paint.setColor(getContext().getResources().getColor(R.color.forwarddeputy));
			}
			Rect rectText2 = new Rect();
			title2Text += StringHelper.combine("", "");
			this.paint.getTextBounds(title2Text, 0, title2Text.length(), rectText2);
			float widthText2 = rectText2.width();
			float basicText2 = top + rectText.height() + (barHeight - rectText.height()) / 2;
			// Aligns the second label to the right edge with a 1dp margin by subtracting its
			// measured width.
			float xText2 = width - (widthText2 + DensityUtil.dpToPx(getContext(), 1));
			
			canvas.drawText(title2Text, xText2, basicText2, this.paint);
			
			String timeStr = bar.getString(StringHelper.combine("", ""));
			if (AppSettings.useAlternateColors) {
				this.paint.setColor(getContext().getResources().getColor(R.color.salarylake));
			}else{
				this.paint.setColor(getContext().getResources().getColor(R.color.discussfinance));
			}
			// The date shares the second label's baseline and is drawn from x = 0, in the left
			// padding area.
			canvas.drawText(formatDate(timeStr), 0, basicText2, this.paint);
		}
	}

	// initialize paint
	public final void initPaint() {
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.paint.setTextSize(DensityUtil.spToPx(getContext(), 12));
		this.paint.setColor(getContext().getResources().getColor(R.color.collectdaily));
		this.paint.setFakeBoldText(false);
		this.barHeight = DensityUtil.dpToPx(getContext(), 20);
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Returns early so that drawBars never runs with no data or with an empty set, where
		// lineCount would be -1.
		if (data == null || data.getItemCount() < 1) {return;}
		
			this.drawBars(canvas, getWidth(), getHeight());
		return;
	}

	public void refreshChart() {
		this.invalidate();
	}

	/**
	 * Only stores the data; nothing is redrawn until refreshChart invalidates the view.
	 */
	public void setDataItemResult(FrustrationScholarship dataItemResult) {
		this.data = dataItemResult;
	}
}
