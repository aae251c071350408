package status.nor.finding.restore;

/**
 * The trade history answer as the history screen reads it: the same answer as {@link EmployDanger}.
 */
public class HistoryRecordBean extends EmployDanger {
}
