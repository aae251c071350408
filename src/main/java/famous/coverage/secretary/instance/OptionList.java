package famous.coverage.secretary.instance;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the offered options. */
public class OptionList extends FrustrationScholarship {

    public OptionList() {
    }

    public OptionList(Parcel in) {
        super(in);
    }

    /** The given list as an OptionList (itself, or one sharing its items); null stays null. */
    public static OptionList of(data.DataList list) {
        if (list instanceof OptionList || list == null) {
            return (OptionList) list;
        }
        OptionList view = new OptionList();
        view.viewOf(list);
        return view;
    }

    @Override
    protected data.DataList newList() {
        return new OptionList();
    }
}
