package chart.listener;

public interface ChartListener {

    void onValueSelected(int x, String tip) ;

    void onValueRemoved(int x) ;
}
