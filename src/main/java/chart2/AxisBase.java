/*
 * Holds the settings that every chart axis shares: widths, colours and on/off switches for labels,
 * grid lines, the axis line and limit lines, plus the list of limit lines. The constructor sets
 * pixel sizes for text and offsets. Each setter only writes its field, and callers read the values
 * back through the getters or the public fields directly.
 */
package chart2;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import component.ChartComponent;
import limits.LimitLine;
import utils.ChartUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐标轴的抽象基类。
 */
public abstract class AxisBase extends ChartComponent {

    // 轴线的宽度
    public float axisLineWidth = 0.0f;
    /**
     * 限制线宽度
     */
    public float limitLineWidth = 0.0f;
    public float labelSpace = 0.0f;

    // 是否绘制标签、绘制栅格，是否绘制轴线，是否绘制限制线
    public boolean drawLabels = true;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLimitLines = false;
    /**
     * These flags turn true once the matching setter runs, so a width deliberately set to 0 can be
     * told apart from the untouched default of 0.
     */
    public boolean limitLineWidthSet = false;
    public boolean axisLineWidthSet = false;
    public int gridColor = Color.GRAY;
    public float gridLineWidth = 1f;
    public int zeroLineColor = Color.GRAY;
    public float zeroLineWidth = 1.0f;
    /**
     * Stays null until enableGridDashedLine is called; nothing in this class sets it back to null.
     */
    public DashPathEffect gridDashPathEffect = null;

    /**
     * 限制线列表
     */
    public List<LimitLine> limitLines;

    public AxisBase() {
        super();
        // Sizes are given in dp and converted to pixels once, here, through ChartUtils; later
        // changes of text size or offsets are expected in pixels.
        textSize = ChartUtils.convertDpToPixel(10f);
        xOffset = ChartUtils.convertDpToPixel(5f);
        yOffset = ChartUtils.convertDpToPixel(5f);
        // The list starts empty, so it is never null after construction; getLimitLines hands out
        // this same list, and callers that change it change the axis.
        limitLines = new ArrayList<>();
    }

    // 设置轴线的宽度
    public void setAxisLineWidth(float width) {
        // The flag marks the width as chosen even when the width passed is 0.
        axisLineWidthSet = true;
        axisLineWidth = width;
    }

    // 设置限制线的宽度
    public void setLimitLineWidth(float width) {
        limitLineWidthSet = true;
        limitLineWidth = width;
    }

    // 是否绘制轴线
    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    // 设置网格颜色
    public void setGridColor(int color) {
        gridColor = color;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The array holds one dash length and one gap length that repeat along the line, and phase
        // shifts where the pattern starts; for example, (10, 5, 0) draws 10 px on and 5 px off,
        // starting with a dash.
        gridDashPathEffect = new DashPathEffect(new float[]{
                lineLength, spaceLength
        }, phase);
    }

    public void setZeroLineColor(int color) {
        zeroLineColor = color;
    }

    public int getZeroLineColor() {
        return zeroLineColor;
    }

    public float getZeroLineWidth() {
        return zeroLineWidth;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public float getLimitLineWidth() {
        return limitLineWidth;
    }

    public int getGridColor() {
        return gridColor;
    }


    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    // 图形栅格是否显示，为true 显示
    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    // 是否绘制标签
    public boolean isDrawLabels() {
        return drawLabels;
    }

    public boolean isDrawAxisLine() {
        return drawAxisLine;
    }

    public boolean isDrawLimitLines() {
        return drawLimitLines;
    }


    /**
     * If this part of the axis is enabled or not.
     */
    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    /**
     * If this part of the axis is enabled or not.
     */
    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }
}
