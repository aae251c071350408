package axis;

import android.graphics.Color;

/**
 * 图表坐标轴的公共设置：网格线颜色。
 */
public class ChartAxis {

    public int gridColor = Color.GRAY;

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }
}
