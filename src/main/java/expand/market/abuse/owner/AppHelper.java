package expand.market.abuse.owner;

/** The running Application and its strings ({@link App}) under the name the grade list uses. */
public class AppHelper extends App {
}
