package detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dialogs.loading.LoadingDialog;
import hyh.ph.bn.R;
import run.container.shadow.sit.IncidentSpecifically;

/** Shows a titled list of entries (each a heading and its text), closed by its close button. */
public class ListDialog extends LoadingDialog {

    public String title;
    public List<IncidentSpecifically.Data> items;

    public ListDialog(Activity activity, String title, List<IncidentSpecifically.Data> items) {
        super(activity);
        this.title = title;
        this.items = items;
        setPositive(null, false);
        setNegative(null, false);
    }

    @Override
    public void init() {
        this.contentLayoutRes = R.layout.detail_list_dialog;
    }

    @Override
    public void onContentInflated(View contentView) {
        ((TextView) contentView.findViewById(R.id.detail_title)).setText(title);
        LinearLayout itemsLayout = (LinearLayout) contentView.findViewById(R.id.detail_items);
        if (items == null) {
            return;
        }
        LayoutInflater inflater = getLayoutInflater();
        for (IncidentSpecifically.Data item : items) {
            View row = inflater.inflate(R.layout.detail_list_item, itemsLayout, false);
            ((TextView) row.findViewById(R.id.detail_item_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.detail_item_content)).setText(item.getContent());
            itemsLayout.addView(row);
        }
    }
}
