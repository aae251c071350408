package famous.coverage.secretary.instance;

import android.os.Parcel;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the campaigns of a promotion. */
public class CampaignGroup extends app.list.ItemList {

    public CampaignGroup() {
    }

    public CampaignGroup(Parcel in) {
        super(in);
    }

    /** The given list as a CampaignGroup (itself, or one sharing its items); null stays null. */
    public static CampaignGroup of(data.DataList list) {
        if (list instanceof CampaignGroup || list == null) {
            return (CampaignGroup) list;
        }
        CampaignGroup view = new CampaignGroup();
        view.viewOf(list);
        return view;
    }

    @Override
    protected data.DataList newList() {
        return new CampaignGroup();
    }
}
