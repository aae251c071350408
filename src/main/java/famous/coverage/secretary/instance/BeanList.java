package famous.coverage.secretary.instance;

import android.os.Parcel;

import famous.coverage.secretary.instance.FrustrationScholarship;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here the payment channels. */
public class BeanList extends CampaignGroup {

    public BeanList() {
    }

    public BeanList(Parcel in) {
        super(in);
    }

    @Override
    protected data.DataList newList() {
        return new BeanList();
    }
}
