package chartview;

import android.content.Context;
import android.util.AttributeSet;

import app.model.ItemSpec;
import mark.ChartMark;

import menu.beach.owner.wear.PopReport;

/**
 * K 线图（{@link PopReport}）：刷新数据、高亮另一张图同步过来的标记、显示加载状态；
 * 用户的高亮与点击报告给图表监听；touching 记录手指是否按在任一张图上。
 */
public class KLineChart extends PopReport {

    public static boolean touching;

    public ChartMark[] highlighted;

    public KLineChart(Context context) {
        super(context);
    }

    public KLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 数据已更新：重新计算并重画。 */
    public void refreshData() {
        notifyDataSetChanged();
        calculateOffsets();
        postInvalidate();
    }

    /** 高亮另一张图同步过来的标记（null 为清除），取本图在该位置的值。 */
    public void highlightMarks(ChartMark[] marks) {
        highlighted = marks;
        if (marks == null || marks.length == 0) {
            highlightValues(null);
            return;
        }
        ItemSpec[] values = new ItemSpec[marks.length];
        for (int i = 0; i < marks.length; i++) {
            ItemSpec own = getHighlightAtIndex(marks[i].index);
            values[i] = own != null ? own : new ItemSpec(marks[i].index, (float) marks[i].value, 0, 0);
        }
        highlightValues(values);
    }

    public void setHighlight(ChartMark[] marks) {
        highlightMarks(marks);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            startLoading(true);
        } else {
            endLoading();
        }
    }

    /** 本图在该索引的高亮值（没有数据时为 null）。 */
    public ItemSpec getHighlightAtIndex(int index) {
        if (getXValCount() == 0) {
            return null;
        }
        float[] pt = {index, 0f};
        getTransformer(yaxis.AxisModel.AxisDependency.LEFT).pointValuesToPixel(pt);
        ItemSpec h = getHighlightByTouchPoint(pt[0]);
        return h != null && h.getId() == index && !Float.isNaN(h.getScale()) ? h : null;
    }

    @Override
    public void onValuesHighlighted(ItemSpec[] values) {
        if (chartListener != null) {
            chartListener.onHighlightChanged(values);
        }
    }

    @Override
    public void onChartTapped() {
        if (chartListener != null) {
            chartListener.onChartClick();
        }
    }
}
