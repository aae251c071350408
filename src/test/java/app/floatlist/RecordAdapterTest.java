package app.floatlist;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;

/** The distribution records list: a record taken out of the list is announced at its own row. */
@RunWith(RobolectricTestRunner.class)
public class RecordAdapterTest {

    static CampaignDistribute record(String id) {
        CampaignDistribute record = new CampaignDistribute();
        record.put("", id);
        return record;
    }

    @Test
    public void removingARecordAnnouncesItsOwnRow() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecordAdapter adapter = new RecordAdapter(host, "", new RecyclerView(host), new View(host));
        adapter.records.addItem(record("a"));
        adapter.records.addItem(record("b"));
        final List<Integer> removed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                removed.add(positionStart);
            }
        });

        adapter.removeItemById("a");
        assertEquals(1, adapter.getItemCount());
        assertEquals("[0]", removed.toString());
    }

    /** A screen to hold the list. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
