package app.list;

import android.os.Parcel;

import famous.coverage.secretary.instance.FrustrationScholarship;

/**
 * 条目列表：即 {@link FrustrationScholarship}（应用的数据列表），以本包的名字供调用方使用。
 */
public class ItemList extends famous.coverage.secretary.instance.OptionList {

    public ItemList() {
    }

    public ItemList(Parcel in) {
        super(in);
    }

    @Override
    protected data.DataList newList() {
        return new ItemList();
    }
}
