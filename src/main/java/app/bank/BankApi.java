/*
 * Wraps a RequestManager to send four requests: each builds a path and a ParamsBuilder of key and
 * value pairs, then passes them to the client along with the caller's callback. The keys, the
 * paths and the first request argument all come from StringHelper.combine calls. The static
 * configValue is read from ConfigReader by the first constructor that finds it empty. It is then
 * shared by every instance, and fetchBanks and fetchSettings send it as a parameter.
 */
package app.bank;

import android.text.TextUtils;

import app.config.ConfigReader;

import app.coupon2.RequestManager;

import app.text2.StringHelper;

import run.would.first.RomanticBirth;
import run.would.increasingly.finding.BenchTurn;

public class BankApi {
    public static String configValue;
    public RequestManager client;

    public BankApi(RequestManager client) {
        this.client = client;
        // TextUtils.isEmpty treats null and "" alike, so a read happens only while no value is
        // stored and later instances reuse it; if ConfigReader returns an empty value, the next
        // constructor reads again.
        if (TextUtils.isEmpty(configValue)) {
            configValue = new ConfigReader().getTextValue();
        }
    }

    /**
     * The page number i goes out as its decimal text, next to value and one fixed pair;
     * BenchTurn.class is the response type handed to request.
     */
    public void loadPage(int i, String value, RequestManager.ResultCallback reqResultCallback) {
        String path = StringHelper.combine("", "");
        RequestManager.ParamsBuilder builder = RequestManager.ParamsBuilder.create().put(StringHelper.combine("", ""), value)
                .put(StringHelper.combine("", ""), String.valueOf(i))
                .put(StringHelper.combine("", ""), StringHelper.combine("", ""));
        this.client.request(StringHelper.combine("", ""), path, builder, BenchTurn.class, reqResultCallback);
    }

    public void fetchBanks(RequestManager.ResultCallback reqResultCallback) {
        String path = StringHelper.combine("", "");
        RequestManager.ParamsBuilder builder = RequestManager.ParamsBuilder.create().put(StringHelper.combine("", ""), configValue);
        this.client.request(StringHelper.combine("", ""), path, builder, RomanticBirth.class, reqResultCallback);
    }

    public void fetchSettings(RequestManager.ResultCallback reqResultCallback) {
        String path = StringHelper.combine("", "");
        RequestManager.ParamsBuilder builder = RequestManager.ParamsBuilder.create().put(StringHelper.combine("", ""), configValue);
        // requestUntyped gets no response class, unlike the request calls in loadPage and
        // fetchBanks.
        this.client.requestUntyped(StringHelper.combine("", ""), path, builder, reqResultCallback);
    }

    public void submitForm(boolean enabled, String str, RequestManager.ResultCallback reqResultCallback) {
        String path = StringHelper.combine("", "");
        RequestManager.ParamsBuilder builder = RequestManager.ParamsBuilder.create().put(StringHelper.combine("", ""), str);
        String flagKey = StringHelper.combine("", "");
        // Both branches call StringHelper.combine; enabled only chooses which of the two results
        // is sent under flagKey.
        String flagValue = enabled ? StringHelper.combine("", "") : StringHelper.combine("", "");
        this.client.requestUntyped(StringHelper.combine("", ""), path, builder.put(flagKey, flagValue), reqResultCallback);
    }
}
