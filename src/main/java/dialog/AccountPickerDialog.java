package dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.GTConfig;

import java.util.ArrayList;

import app.text2.StringHelper;
import bean.up.grass.imply.AccountRecord;
import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;
import picker.AccountPickListener;

/** Lists the accounts signed in before on this device; a tap picks one (its account and saved password). */
public class AccountPickerDialog extends LoadingDialog {

    public final AccountPickListener listener;
    public final ArrayList<AccountRecord> records = new ArrayList<>();

    public AccountPickerDialog(Activity activity, AccountPickListener listener) {
        super(activity);
        this.listener = listener;
        for (String account : GTConfig.instance().getHistoryList()) {
            AccountRecord record = new AccountRecord();
            record.put(StringHelper.combine("", ""), account);
            String password = GTConfig.instance().userPrefs == null ? ""
                    : GTConfig.instance().userPrefs.getString(account, "");
            record.put(StringHelper.combine("", ""), password);
            records.add(record);
        }
        setPositive(null, false);
    }

    @Override
    public void init() {
        contentLayoutRes = R.layout.prompt_dialog_content;
    }

    @Override
    public void onContentInflated(View contentView) {
        TextView titleView = contentView.findViewById(R.id.prompt_title_text);
        titleView.setVisibility(View.GONE);
        LinearLayout list = (LinearLayout) contentView;
        ArrayList<String> accounts = GTConfig.instance().getHistoryList();
        for (int i = 0; i < records.size() && i < accounts.size(); i++) {
            final int index = i;
            TextView item = new TextView(getContext());
            item.setText(accounts.get(i));
            item.setTextSize(16);
            int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onPick(index, records.get(index));
                    }
                }
            });
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
