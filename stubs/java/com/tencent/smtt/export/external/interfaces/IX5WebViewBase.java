// Stand-in for the Tencent X5 SDK (not served): the web view base type and the result of a hit test
// (what lies under a long press: its type and its data, e.g. a link or an image address).
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebViewBase {

    class HitTestResult {

        private final int type;
        private final String data;

        public HitTestResult(int type, String data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public String getData() {
            return data;
        }
    }
}
