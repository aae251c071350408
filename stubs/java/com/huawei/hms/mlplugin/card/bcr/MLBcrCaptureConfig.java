// Stand-in for the Huawei ML Kit bank-card capture plugin (not served): the capture's settings.
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureConfig {

    public final int orientation;

    MLBcrCaptureConfig(int orientation) {
        this.orientation = orientation;
    }

    /** Builds the settings. */
    public static class Factory {

        private int orientation;

        public Factory setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public MLBcrCaptureConfig create() {
            return new MLBcrCaptureConfig(orientation);
        }
    }
}
