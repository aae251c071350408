package bean.up.grass.imply;

import android.os.Parcel;

import model.DataItem;
import model.ParcelCreators;

/**
 * A saved account: named text values (see DataItem).
 */
public class AccountRecord extends CampaignDistribute {

    public AccountRecord() {
    }

    public AccountRecord(Parcel in) {
        super(in);
    }

    /** An item viewing the same values as the given one. */
    public AccountRecord(DataItem other) {
        super(other);
    }

    /** The given item as a AccountRecord (itself, or a view of the same values); null stays null. */
    public static AccountRecord of(DataItem item) {
        if (item instanceof AccountRecord) {
            return (AccountRecord) item;
        }
        return item == null ? null : new AccountRecord(item);
    }

    /** A separate item with the same values. */
    public AccountRecord copy() {
        AccountRecord copy = new AccountRecord();
        copy.copyFrom(this);
        return copy;
    }

    public static final Creator<AccountRecord> CREATOR = ParcelCreators.of(AccountRecord::new, AccountRecord[]::new);
}
