/*
 * Holds a file's name, path and type, and implements Parcelable so instances can be packed into a
 * Parcel and rebuilt through CREATOR.
 */
package run.collective.soil.slave;

import android.os.Parcel;
import android.os.Parcelable;

public class MarkRepresent implements Parcelable {

    public MarkRepresent() {

    }

    public String fileName;
    public String filePath;
    public String fileType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in name, path, type order. The Parcel constructor reads them back in
        // that same order, so the two must change together or values land in the wrong fields.
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(fileType);
    }

    /**
     * Android's Parcelable contract requires this public static field named CREATOR. It rebuilds
     * instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<MarkRepresent> CREATOR = new Parcelable.Creator<MarkRepresent>() {

        @Override
        public MarkRepresent createFromParcel(Parcel source) {
            return new MarkRepresent(source);
        }

        @Override
        public MarkRepresent[] newArray(int size) {
            return new MarkRepresent[size];
        }
    };

    public MarkRepresent(Parcel src) {
        fileName = src.readString();
        filePath = src.readString();
        fileType = src.readString();
    }
}
