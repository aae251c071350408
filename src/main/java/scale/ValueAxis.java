package scale;

/**
 * 图表的数值轴（右侧价格轴）：刻度文字的颜色即标签颜色。
 */
public abstract class ValueAxis extends app.axis.ValueAxis {

    public ValueAxis() {
    }

    public ValueAxis(AxisDependency dependency) {
        super(dependency);
    }

    public void setLabelColor(int color) {
        setTextColor(color);
    }

    public int getLabelColor() {
        return getTextColor();
    }
}
