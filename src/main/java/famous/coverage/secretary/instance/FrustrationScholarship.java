package famous.coverage.secretary.instance;

import android.os.Parcel;
import android.os.Parcelable;

import data.DataList;
import model.ParcelCreators;

/**
 * The app's common list of data beans (CampaignDistribute): the list every screen creates and
 * reads; its members are data.DataList's (the other list names are the same list).
 */
public class FrustrationScholarship extends OrderSummary {

    public FrustrationScholarship() {
    }

    public FrustrationScholarship(Parcel in) {
        super(in);
    }

    /** The given list as a FrustrationScholarship (itself, or one sharing its items); null stays null. */
    public static FrustrationScholarship of(DataList list) {
        if (list instanceof FrustrationScholarship || list == null) {
            return (FrustrationScholarship) list;
        }
        FrustrationScholarship view = new FrustrationScholarship();
        view.viewOf(list);
        return view;
    }

    @Override
    protected DataList newList() {
        return new FrustrationScholarship();
    }

    @Override
    public FrustrationScholarship copy() {
        return (FrustrationScholarship) super.copy();
    }

    @Override
    public FrustrationScholarship reset() {
        super.reset();
        return this;
    }

    public static final Parcelable.Creator<FrustrationScholarship> CREATOR = ParcelCreators.of(FrustrationScholarship::new, FrustrationScholarship[]::new);
}
