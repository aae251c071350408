package famous.coverage.secretary.instance;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the menu entries. */
public class MenuList extends DataItemList {

    public MenuList() {
    }

    public MenuList(Parcel in) {
        super(in);
    }
}
