/*
 * Draws a trend chart for a FrustrationScholarship data source: a pair of axes, y labels from 90
 * down to 0 and one dot per item with a date label under it, joined by lines. setDataItemResult
 * only stores the data, so refresh must follow it to trigger draw. draw runs three steps on one
 * shared Paint, and each step sets its own color before drawing. Point heights map values of 0 to
 * 100 onto the space above the bottom margin.
 */
package expand.fast.consultant;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.resources.AppSettings;

import app.text2.StringHelper;

import bean.up.grass.imply.CampaignDistribute;

import famous.coverage.secretary.instance.FrustrationScholarship;

import hyh.ph.bn.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import text.StringUtils;

import density.DensityUtil;

/**
 *  绘制走势图
 */
public class BringLip extends View {
    /**
     * Stays null until setDataItemResult is called; while it is null or has no items, draw stops
     * after super.draw.
     */
    public FrustrationScholarship dataSource;
    /**
     * Shared by every drawing step; text size and fake bold are set once in initDimensions, while
     * color and stroke width are reset per step.
     */
    public Paint paint;

    public BringLip(Context context) {
        super(context);
        this.initDimensions();
    }

    public BringLip(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initDimensions();
    }

    public float marginLeft = 0;
    public float marginBottom = 0;
    public float gap = 0;
    public float marginRight = 0;

    public float strokeWidth = 0;
    /**
     * Both constructors call this, so every size is already in pixels before the first draw.
     */
    public final void initDimensions() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(DensityUtil.spToPx(getContext(), 9));
        paint.setColor(getContext().getResources().getColor(R.color.collectdaily));
        paint.setFakeBoldText(true);
        marginLeft = DensityUtil.dipToPx(getContext(), 25);
        marginBottom = DensityUtil.dipToPx(getContext(), 18);
        gap = DensityUtil.dipToPx(getContext(), 15);
        marginRight = DensityUtil.dipToPx(getContext(), 25);
        strokeWidth = DensityUtil.dipToPx(getContext(), 1);
    }

    public void refresh(){
        this.invalidate();
    }

    /**
     * Does not redraw by itself; call refresh afterwards.
     */
    public void setDataItemResult(FrustrationScholarship data){
        this.dataSource = data;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int width = getWidth();
        int height = getHeight();
        if(dataSource == null || dataSource.getItemCount() < 1){
            return;
        }
        //绘制坐标轴
        this.drawAxes(canvas, width, height);
        //绘制y坐标值
        this.drawYAxisLabels(canvas, width, height);
        //绘制趋势图
        this.drawPoints(canvas, width, height);
    }

    /**
     * The y axis runs at x = marginLeft from the top down to the baseline (height - marginBottom),
     * and the x axis runs along that baseline to the right edge.
     */
    public final void drawAxes(Canvas canvas, int width, int height){
        //设置坐标轴颜色
        if(AppSettings.nightMode) {
            paint.setColor(getContext().getResources().getColor(R.color.expertefficient));
        }else{
            paint.setColor(getContext().getResources().getColor(R.color.moviecontribute));
        }
        paint.setStrokeWidth(strokeWidth);
        canvas.drawLine(marginLeft, 0, marginLeft, height - marginBottom, paint);
        canvas.drawLine(marginLeft, height - marginBottom, width, height - marginBottom, paint);
    }

    public final void drawYAxisLabels(Canvas canvas, int width, int height){
        int yAxisSpace = 10;
        // Splits the plot height into ten rows; for example, with height 200 and marginBottom 36,
        // rowSpace is 16.4.
        float rowSpace = (height - marginBottom) / yAxisSpace;
        int j,k;
        //设置y轴值颜色
        if(AppSettings.nightMode) {
            paint.setColor(getContext().getResources().getColor(R.color.salarylake));
        }else{
            paint.setColor(getContext().getResources().getColor(R.color.discussfinance));
        }
        // For i = 1 the label is "90" at y = rowSpace, and for i = 10 it is "0" at the baseline;
        // each label starts at x = 0.
        for(int i = 1; i <= yAxisSpace; i++){
            j = i * 10;
            k = 100 - j;
            canvas.drawText(k + "", 0, i * rowSpace, paint);
        }
    }

    public final void drawPoints(Canvas canvas, int width, int height){
        // size is the last index. Item size sits at the left and item 0 at the right: with
        // marginLeft 50, gap 30, marginRight 50 and width 530, w is 200, so i = 2, 1 and 0 fall at
        // x = 80, 280 and 480.
        int size = dataSource.getItemCount() - 1;
        float left = marginLeft + gap;
        float w = (width - left - marginRight) / size;
        CampaignDistribute dmd;
        float currentDay;
        float cy;
        float s, cx;
        // Dot radius, also used as the clamp margin for cy.
        float ry = DensityUtil.dipToPx(getContext(), 4);
        String date;
        for(int i = size; i >= 0; i--){
            dmd = dataSource.getItem(i);
            if(dmd == null){
                continue;
            }
            date = formatDate(dmd.getString(StringHelper.combine("", "")));
            s = marginLeft + gap + w * (size - i);
            //绘制日期
            //设置日期文字颜色
            if(AppSettings.nightMode) {
                paint.setColor(getContext().getResources().getColor(R.color.salarylake));
            }else{
                paint.setColor(getContext().getResources().getColor(R.color.discussfinance));
            }
            // 获取字符串的边界
            Rect rect = new Rect();
            paint.getTextBounds(date, 0, date.length(),rect);
            // The date is drawn in the bottom margin, just above the view's bottom edge.
            canvas.drawText(date, s, height - strokeWidth, paint);
            //求cx
            cx = s + rect.width() / 2;
            //求cy
            date = dmd.getString(StringHelper.combine("", ""));
            currentDay = StringUtils.toFloat(date);
            // Value 100 maps to the top and 0 to the baseline; with a plot height of 160, a value
            // of 25 gives cy = 160 - 40 = 120.
            cy = height - marginBottom - currentDay * ((height - marginBottom) / 100);
            // Keeps the whole circle inside the plot area.
            if(cy < ry){
                cy = ry;
            }else if(cy > (height - marginBottom - ry)){
                cy = height - marginBottom - ry;
            }
            //绘制当前点
            paint.setColor(getContext().getResources().getColor(R.color.accompanymeaning));
            canvas.drawCircle(cx, cy, ry, paint);
            //绘制前一点
            int preDay = i - 1;
            if(preDay >= 0){
                dmd = dataSource.getItem(preDay);
                if(dmd == null){
                    continue;
                }
                date = dmd.getString(StringHelper.combine("", ""));
                currentDay = StringUtils.toFloat(date);
                float preY = height - marginBottom - currentDay * ((height - marginBottom) / 100);
                float preX = marginLeft + gap + w * (size - preDay) + rect.width() / 2;
                paint.setStrokeWidth(strokeWidth);
                canvas.drawLine(cx, cy, preX, preY, paint);
            }
        }
    }

    /**
     * Parses with one pattern and re-formats with another; if parsing throws, the input comes back
     * unchanged.
     */
    public final String formatDate(String dateStr){
        SimpleDateFormat fmt = new SimpleDateFormat(StringHelper.combine("", ""));
        try {
            Date d = fmt.parse(dateStr);
            dateStr = new SimpleDateFormat(StringHelper.combine("", "")).format(d);
        } catch (Exception e) {
            // keep the text as it came
        }
        return dateStr;
    }
}
