/*
 * An ArrayAdapter of strings that keeps its own array instead of the base class's storage. The
 * constructor loads one string-array resource. applyFilter swaps in either the matching entries of
 * a second array resource or the first array again. getCount, getItem and getView all read that
 * array, and getView puts the prefix from the last applyFilter call before each entry. applyFilter
 * calls notifyDataSetChanged so attached list views redraw.
 */
package app.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import famous.coverage.testing.speaker.CalculateRegime;

import app.text2.StringHelper;

import hyh.ph.bn.R$array;
import hyh.ph.bn.R$id;
import hyh.ph.bn.R$layout;

import java.util.ArrayList;
import java.util.List;

public class FilteredStringAdapter<T> extends ArrayAdapter<String> {

    public Context context;
    public LayoutInflater inflater;
    public String[] items;
    public String prefix = "";
    public String filter = "";
    public boolean enabled = false;

    public FilteredStringAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(StringHelper.combine("", ""));
        this.items = context.getResources().getStringArray(R$array.adventurerevenue);
    }

    @Override
    public String getItem(int position) {
        // Returns null for a negative or too-large position, or when items is null, instead of
        // throwing; getView relies on this null.
        if (null != items && position >= 0 && position <= (items.length - 1)) {
            return items[position];
        }
        return null;
    }

    /**
     * Returns the new item count, or 0 when a non-empty filter matches nothing. In that case items
     * and the view stay as they were, but prefix and filter are already replaced. Example: filter
     * "ab" over ["abc","xyz","cab"] keeps ["abc","cab"] and returns 2.
     */
    public int applyFilter(String prefix, String filter) {
        this.prefix = prefix;
        this.filter = filter;
        // A null or empty filter restores the full first array.
        if (!TextUtils.isEmpty(filter)) {
            String[] datas = context.getResources().getStringArray(R$array.understandattitude);
            List<String> filteredList = new ArrayList<>();
            for (int i = 0; i < datas.length; i++) {
                // Case-sensitive substring match against each entry of the second array.
                if (datas[i].contains(filter)) {
                    filteredList.add(datas[i]);
                }
            }
            if (filteredList.size() < 1) {
                return 0;
            }
            items = new String[filteredList.size()];
            filteredList.toArray(items);
        } else {
            items = context.getResources().getStringArray(R$array.adventurerevenue);
        }
        notifyDataSetChanged();

        return items.length;
    }

    @Override
    public int getCount() {
        if (null == items) {
            return 0;
        }
        return items.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R$layout.aircraftstandard, parent, false);
        }

        // Out-of-range rows are returned as the recycled or freshly inflated view, with their text
        // left unchanged.
        if (null == getItem(position)) {
            return convertView;
        }

        convertView.findViewById(R$id.email_layout);
        CalculateRegime name = (CalculateRegime) convertView.findViewById(R$id.email_text);

        // The prefix is joined as-is with no separator.
        name.setText(this.prefix + getItem(position));

        return convertView;
    }


}
