/*
 * Handles the result of the wallet order that RainLadyActivity's exit dialog submits. On success
 * it dismisses that activity's FeedbackDialog; on failure it shows a fixed localized message
 * followed by the server message.
 */
package status.author.military;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import callback.ResultCallback;

public class DismissCallback implements ResultCallback {
    private final RainLadyActivity activity;

    public DismissCallback(RainLadyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object resultData) {
        try {
            // exitDialog is set to null when it is dismissed, so a second success would throw
            // here; the exception is caught and shown as the same toast used for failures.
            activity.exitDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            activity.showToastPopWindow(QuiteRepresent.getAppString(R.string.confidenceassociate));
        }
    }

    @Override
    public void onFailure(String code, String message) {
        activity.showToastPopWindow( QuiteRepresent.getAppString(R.string.confidenceassociate) + message);
    }
}
