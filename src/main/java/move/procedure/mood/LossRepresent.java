/*
 * Holds a file's name, path and type, and carries them between components as a Parcelable.
 */
package move.procedure.mood;

import android.os.Parcel;
import android.os.Parcelable;

public class LossRepresent implements Parcelable {
	//文件名
	public String fileName;
	//文件路径
	public String filePath;
	//文件类型
	public String fileType;
	
	public LossRepresent() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the three strings in a fixed order that the Parcel constructor reads back in the same
	 * order; changing one side without the other mixes up the fields.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeString(filePath);
		dest.writeString(fileType);
	}

	public static final Creator<LossRepresent> CREATOR = new Creator<LossRepresent>() {
		@Override
		public LossRepresent createFromParcel(Parcel source) {
			return new LossRepresent(source);
		}

		@Override
		public LossRepresent[] newArray(int size) {
			return new LossRepresent[size];
		}
	};

    public LossRepresent(Parcel in) {
		fileName = in.readString();
		filePath = in.readString();
		fileType = in.readString();
    }
}
