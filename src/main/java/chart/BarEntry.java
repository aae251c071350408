package chart;

/**
 * A bar data set as a highlighted bar refers to it (see {@code app.style.SizedStyle}).
 */
public interface BarEntry {
}
