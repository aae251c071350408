/*
 * A plain record of six ints and a name that can be passed between Android components as a
 * Parcelable. CREATOR rebuilds it through the Parcel constructor, which reads the fields back in
 * the same order writeToParcel writes them.
 */
package scheme.scared.sky.sky;

import android.os.Parcel;
import android.os.Parcelable;

public class AlmostDig implements Parcelable {

    public static final Parcelable.Creator<AlmostDig> CREATOR = new Parcelable.Creator<AlmostDig>() {
        @Override
        public AlmostDig createFromParcel(Parcel parcel) {
            return new AlmostDig(parcel);
        }

        @Override
        public AlmostDig[] newArray(int size) {
            return new AlmostDig[size];
        }
    };
    public int CodeId;

    public int CreateTime;

    public int Direction;

    public int Id;

    public String Name;
    public int Object;
    public int PipsRatio;

    /**
     * The reads must match writeToParcel field for field; reordering either side would put values
     * into the wrong fields.
     */
    public AlmostDig(Parcel parcel) {
        this.Id = parcel.readInt();
        this.CodeId = parcel.readInt();
        this.Direction = parcel.readInt();
        this.PipsRatio = parcel.readInt();
        this.Object = parcel.readInt();
        this.CreateTime = parcel.readInt();
        this.Name = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.Id);
        parcel.writeInt(this.CodeId);
        parcel.writeInt(this.Direction);
        parcel.writeInt(this.PipsRatio);
        parcel.writeInt(this.Object);
        parcel.writeInt(this.CreateTime);
        // The name is written last, and writeString also accepts null, so the name may arrive null
        // on the other side.
        parcel.writeString(this.Name);
    }
}
