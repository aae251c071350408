/*
 * Response model extending ScoreViolence whose Data pairs a QR code bitmap with a coin type and
 * inbound address.
 */
package status.movie.back.objective;

import android.graphics.Bitmap;

import move.incorporate.head.defeat.ScoreViolence;

/**
 * 收款地址
 */
public class DegreeFramework extends ScoreViolence {

    public Data data;
    public Object ext;

    public static class Data {
        public Bitmap qrcode;
        public String coinType;
        public String coinInAddress;
    }
}
