package picker;

import bean.up.grass.imply.AccountRecord;

/** Told which saved account was picked (its position and record). */
public interface AccountPickListener {

    void onPick(int index, AccountRecord record);
}
