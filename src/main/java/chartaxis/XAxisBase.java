package chartaxis;

public class XAxisBase {
}
