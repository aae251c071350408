/*
 * Plain data holder exposing two public string fields, each through a getter.
 */
package expand.fast.intend;

public class SpeciesSuccessfully  {
	public String reportDate;
	public String takeProfit;

	public String getReportDate() {
		return reportDate;
	}

	public String getTakeProfit() {
		return takeProfit;
	}
}
