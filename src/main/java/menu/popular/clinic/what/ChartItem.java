package menu.popular.clinic.what;

public class ChartItem {
}
