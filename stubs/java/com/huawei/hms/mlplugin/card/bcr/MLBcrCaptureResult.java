// Stand-in for the Huawei ML Kit bank-card capture plugin (not served): a capture's result.
package com.huawei.hms.mlplugin.card.bcr;

public class MLBcrCaptureResult {
}
