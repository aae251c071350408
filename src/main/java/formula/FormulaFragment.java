package formula;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.api2.ApiClient;
import app.ui.base.BaseFragment;
import callback.ResultCallback;
import hyh.ph.bn.R;

/**
 * A page of the records screen: the records of the date range picked, asked of the server, one
 * line each; "nothing" when there are none, the failure's message when the request fails.
 */
public class FormulaFragment extends BaseFragment {

    public RecyclerView listView;
    public TextView emptyView;
    public final List<String> lines = new ArrayList<>();
    public String startDate = "";
    public String endDate = "";

    public static FormulaFragment newInstance() {
        return new FormulaFragment();
    }

    /** The request that fetches this page's records. */
    public String action() {
        return "fetchFormulaRecords";
    }

    @Override
    public int getLayoutId() {
        return R.layout.rss_records_list;
    }

    @Override
    public void initViews() {
        listView = rootView.findViewById(R.id.rv_records);
        emptyView = rootView.findViewById(R.id.tv_records_empty);
        listView.setLayoutManager(new LinearLayoutManager(hostActivity));
        listView.setAdapter(new LinesAdapter());
    }

    @Override
    public void initData() {
        loadRecords();
    }

    public void onSelectTime(String start, String end) {
        startDate = start;
        endDate = end;
        loadRecords();
    }

    public void onFilterClick(View view) {
        loadRecords();
    }

    public final void loadRecords() {
        if (hostActivity == null) {
            return;
        }
        new ApiClient(hostActivity).post(action(), new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                showRecords(String.valueOf(data));
            }

            @Override
            public void onFailure(String code, String message) {
                showLines(new ArrayList<String>(), message);
            }
        }, new Object[]{startDate, endDate});
    }

    public final void showRecords(String answer) {
        List<String> result = new ArrayList<>();
        try {
            JSONArray items = answer.trim().startsWith("[") ? new JSONArray(answer)
                    : new JSONObject(answer).optJSONArray("data");
            for (int i = 0; items != null && i < items.length(); i++) {
                result.add(describe(items.opt(i)));
            }
        } catch (JSONException e) {
            showLines(result, e.getMessage());
            return;
        }
        showLines(result, getString(R.string.rss_records_empty));
    }

    public static String describe(Object item) {
        if (!(item instanceof JSONObject)) {
            return String.valueOf(item);
        }
        JSONObject object = (JSONObject) item;
        StringBuilder text = new StringBuilder();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            if (text.length() > 0) {
                text.append("  ");
            }
            text.append(object.opt(keys.next()));
        }
        return text.toString();
    }

    public final void showLines(List<String> result, String emptyText) {
        lines.clear();
        lines.addAll(result);
        if (listView == null) {
            return;
        }
        listView.getAdapter().notifyDataSetChanged();
        emptyView.setText(emptyText);
        emptyView.setVisibility(lines.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public class LinesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            view.setPadding(pad, pad, pad, pad);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    }
}
