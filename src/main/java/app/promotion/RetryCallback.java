/*
 * Passes a list reply back to PromotionManager.handleResponse together with the item, payload,
 * code, tag and index saved in the wrapped PromotionCallback; errors are ignored.
 */
package app.promotion;

import callback.ResultCallback;

class RetryCallback implements ResultCallback {

    RetryCallback(PromotionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        this.callback.manager.handleResponse(this.callback.distribute, this.callback.key, this.callback.type,
                this.callback.tag, response.toString(), this.callback.index);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
    }

    private final PromotionCallback callback;

}
