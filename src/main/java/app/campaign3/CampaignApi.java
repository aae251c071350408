package app.campaign3;

import app.api2.ApiClient;

import callback.ResultCallback;

import expand.market.abuse.owner.QuiteRepresent;

/**
 * Requests of the trade history screens, posted through {@link ApiClient} to the configured host.
 */
public final class CampaignApi {

    private CampaignApi() {
    }

    /**
     * One page of the trade history, filtered by category, sub category, brand, date range and
     * status; the callback gets the answer text or the failure.
     */
    public static void queryHistory(int page, String category, String subCategory, String brand,
                                    String startDate, String endDate, String type, ResultCallback callback) {
        new ApiClient(QuiteRepresent.getApp()).post("queryHistory", callback,
                new Object[]{page, category, subCategory, brand, startDate, endDate, type});
    }
}
