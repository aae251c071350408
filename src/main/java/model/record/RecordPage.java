package model.record;

import android.os.Parcel;

import famous.coverage.secretary.instance.FrustrationScholarship;

/** The app's list of data beans (see data.DataList; FrustrationScholarship is one), here one page of article records. */
public class RecordPage extends bean.result.PageResult {

    public RecordPage() {
    }

    public RecordPage(Parcel in) {
        super(in);
    }

    @Override
    protected data.DataList newList() {
        return new RecordPage();
    }

    /** Number of records on the page. */
    public int getCount() {
        return getItemCount();
    }
}
