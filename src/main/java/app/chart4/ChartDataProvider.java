package app.chart4;

import app.chart.ChartBounds;

import axis.AxisModel;

import chartdata.BaseListAdapter;

public interface ChartDataProvider extends ChartBounds {


    /**
     * 获取是否轴线翻转的显示模式
     */
    boolean isInverted(AxisModel.a_3 axis);

    /**
     * 获取数据转换对象
     */
    xo.a_2 getTransformer(AxisModel.a_3 axis);

    /**
     * 获取图表的数据
     */
    BaseListAdapter getData();

    /**
     * 返回x轴上最高的可见值的指数
     */
    int getHighestVisibleXIndex();

    /**
     * 返回x轴上最低的可见值的索引
     */
    int getLowestVisibleXIndex();

    /**
     * 获取x轴上最大可见值的数量      X轴最大的显示值数量
     */
    int getMaxVisibleCount();

    /** {@link #isInverted(AxisModel.a_3)} for the axis a data set names. */
    default boolean isInverted(AxisModel.AxisDependency axis) {
        return isInverted(axis == AxisModel.AxisDependency.RIGHT ? AxisModel.a_3.RIGHT : AxisModel.a_3.LEFT);
    }

    /** {@link #getTransformer(AxisModel.a_3)} for the axis a data set names. */
    default xo.a_2 getTransformer(AxisModel.AxisDependency axis) {
        return getTransformer(axis == AxisModel.AxisDependency.RIGHT ? AxisModel.a_3.RIGHT : AxisModel.a_3.LEFT);
    }

}
