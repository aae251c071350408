package dialog;

import android.app.Activity;

import app.records.ui.ChoicePopup;
import bean.up.grass.imply.AccountRecord;
import bean.up.grass.imply.CampaignDistribute;
import listener.ItemClickListener;
import picker.AccountPickListener;

/** The account switcher ({@link ChoicePopup}: the accounts signed in before on this device) as the login flow names it. */
public class AccountPickerDialog extends ChoicePopup {

    public AccountPickerDialog(Activity activity, final AccountPickListener listener) {
        super(activity, new ItemClickListener() {
            @Override
            public void onItemClick(int position, CampaignDistribute item) {
                listener.onPick(position, AccountRecord.of(item));
            }
        });
    }
}
