/*
 * Holds a response payload: a nested Data record with a coin type, an address string and a QR code
 * Bitmap, which is the only field with a setter, plus an untyped ext value.
 */
package status.call.controversy.write;

import android.graphics.Bitmap;

import move.incorporate.head.defeat.ScoreViolence;

public class VersusSecure extends ScoreViolence {


    public VersusSecure.Data data;
    public Object ext;

    public VersusSecure.Data getData() {
        return data;
    }

    public static class Data {

        public String coinType;
        public String coinInAddress;
        public Bitmap qrcode;

        public String getCoinInAddress() {
            return coinInAddress;
        }

        public Bitmap getQrcode() {
            return qrcode;
        }

        public void setQrcode(Bitmap qrcode) {
            this.qrcode = qrcode;
        }
    }
}
