/*
 * Base view for a chart marker. It inflates a layout into itself and measures and lays it out once
 * at its natural size. Subclasses fill the content through refreshContent and choose where it sits
 * through getOffsetX and getOffsetY. drawAt shifts the canvas to the given point plus those
 * offsets, draws the view, then shifts the canvas back.
 */
package yours.leave.asleep;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import entry.ChartEntry;
import app.model.ItemSpec;

/**
 * 标记图标自定义视图的基类。
 */
public abstract class AllyLunch extends RelativeLayout {

    public AllyLunch(Context context, int layoutResource) {
        super(context);

        this.setupLayoutResource(layoutResource);
    }

    /**
     * Sets up the layout resource that is used for the MarkerView.
     */
    private void setupLayoutResource(int layoutResource) {

        // Inflating with this view as root attaches the layout's views to this RelativeLayout.
        View inflated = LayoutInflater.from(getContext()).inflate(layoutResource, this);

        inflated.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        @SuppressWarnings("deprecation")
        int fakeDMS = MeasureSpec.UNSPECIFIED;

        // Measuring with UNSPECIFIED and size 0 lets the content take the size it wants; laying
        // out at that size gives the view a real width and height before any parent lays it out.
        inflated.measure(MeasureSpec.makeMeasureSpec(0, fakeDMS), MeasureSpec.makeMeasureSpec(0, fakeDMS));
        inflated.layout(0, 0, inflated.getMeasuredWidth(), inflated.getMeasuredHeight());
    }

    /**
     * 更新MarkerView的内容。您可以用户此方法在运行时刷新标记视图内容。
     *
     * @param brassica Entry突出显示
     * @param highlight 突出显示的 当前范围
     */
    public abstract void refreshContent(ChartEntry brassica, ItemSpec highlight);

    /**
     * 编辑器在的水平偏移位置，-（getwidth（）/ 2） 则使
     * 所标记视图在其X位置上居中。
     */
    public abstract int getOffsetX(float xpos);

    /**
     * 编辑器在的垂直偏移位置。
     */
    public abstract int getOffsetY(float ypos);

    /**
     * Draws the MarkerView on the given touch-position.
     */
    public void drawAt(Canvas canvas, float posx, float posy) {

        // 得到渲染标记的偏移量
        float xOff = getOffsetX(posx);
        float yOff = getOffsetY(posy);

        // The canvas is shifted back by the same amount after drawing, so later drawing on the
        // shared canvas is not offset; for example, posx 100 with an x offset of -20 draws at x
        // 80.
        canvas.translate(posx + xOff, posy + yOff);
        draw(canvas);
        canvas.translate(-(posx + xOff), -(posy + yOff));
    }

    public void draw(Canvas canvas, float posx, float posy) {
        drawAt(canvas, posx, posy);
    }
}
