package listener;

public class ChartListener {
}
