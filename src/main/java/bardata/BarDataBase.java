package bardata;

/** The data of a chart as its markers read it: how many entries it holds. */
public interface BarDataBase {

    int getEntryCount();
}
