package data.bean.page.result;

import famous.coverage.secretary.instance.FrustrationScholarship;

/** One page of a list read from the server. */
public class PageResult extends model.record.RecordPage {

    public PageResult() {
    }

    public PageResult(android.os.Parcel in) {
        super(in);
    }


    /** Number of items on the page. */
    public int getCount() {
        return getItemCount();
    }
}
