// Stand-in for the Huawei ML Kit bank-card capture plugin (not served): makes captures.
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureFactory {

    private static final MLBcrCaptureFactory INSTANCE = new MLBcrCaptureFactory();

    public static MLBcrCaptureFactory getInstance() {
        return INSTANCE;
    }

    public MLBcrCapture getBcrCapture(MLBcrCaptureConfig config) {
        return new MLBcrCapture(config);
    }
}
