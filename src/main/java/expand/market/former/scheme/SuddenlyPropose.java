/*
 * Wraps a payment response: SuddenlyPropose extends ScoreViolence with a Data payload and an
 * untyped ext value. Data carries order, merchant, signed and jump fields and is Parcelable so it
 * can be passed between Android components. writeToParcel and the Parcel constructor must write
 * and read the same fields in the same order.
 */
package expand.market.former.scheme;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import move.incorporate.head.defeat.ScoreViolence;

public class SuddenlyPropose extends ScoreViolence {

    /**
     * Stays null until something fills it; getData returns it as is.
     */
    public Data data;
    public Object ext;

    public Data getData() {
        return this.data;
    }

    public static class Data implements Parcelable {
        /**
         * Required by Parcelable; rebuilds each instance through the Parcel constructor.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {

            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        public String encryptedText;

        public String signedText;
        public String merchantId;
        public String submitURL;
        public String paymentOrderNo;
        public String paymentCreateDate;
        public int type;
        public boolean isMatchAmount;
        /** 1: the payment opens at jumpUrl (else on the pay page). */
        public int jumpType;
        public String jumpUrl;

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        /**
         * Sets only the six text fields; type and jumpType start at 0, isMatchAmount at false and
         * jumpUrl at null.
         */
        public Data(
                String encryptedText,
                String signedText,
                String merchantId,
                String submitURL,
                String paymentOrderNo,
                String paymentCreateDate
        ) {
            this.encryptedText = encryptedText;
            this.signedText = signedText;
            this.merchantId = merchantId;
            this.submitURL = submitURL;
            this.paymentOrderNo = paymentOrderNo;
            this.paymentCreateDate = paymentCreateDate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(encryptedText);
            dest.writeString(signedText);
            dest.writeString(merchantId);
            dest.writeString(submitURL);
            dest.writeString(paymentOrderNo);
            dest.writeString(paymentCreateDate);
            dest.writeInt(type);
            // Writing and reading are both gated on Android Q because Parcel.writeBoolean exists
            // only from that level; below it isMatchAmount is skipped and reads back as false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dest.writeBoolean(isMatchAmount);
            }
            dest.writeInt(jumpType);
            dest.writeString(jumpUrl);
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them, so adding a field means
         * changing both places together.
         */
        public Data(Parcel in) {
            this.encryptedText = in.readString();
            this.signedText = in.readString();
            this.merchantId = in.readString();
            this.submitURL = in.readString();
            this.paymentOrderNo = in.readString();
            this.paymentCreateDate = in.readString();
            this.type = in.readInt();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.isMatchAmount = in.readBoolean();
            }
            this.jumpType = in.readInt();
            this.jumpUrl = in.readString();
        }

        public String getEncryptedText() {
            return encryptedText;
        }

        public String getSignedText() {
            return signedText;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getSubmitURL() {
            return submitURL;
        }

        public String getPaymentOrderNo() {
            return paymentOrderNo;
        }

        public String getPaymentCreateDate() {
            return paymentCreateDate;
        }

        public int getType() {
            return type;
        }
    }

}
