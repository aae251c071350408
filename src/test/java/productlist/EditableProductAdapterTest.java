package productlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.callback4.HttpService;
import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import famous.coverage.secretary.instance.FrustrationScholarship;
import run.would.count.himself.PostProfessorActivity;

/** The watchlist editor's rows: each held product is a row; a row's top icon moves it first, its
 *  handle drags it over another, its check box counts it for deletion, and delete takes the checked rows out and reports them. */
@RunWith(RobolectricTestRunner.class)
public class EditableProductAdapterTest {

    final CampaignDistribute gold = product(5), silver = product(6);

    static CampaignDistribute product(int id) {
        CampaignDistribute product = new CampaignDistribute();
        product.putInt("", id); // one value under the hidden key: the product's id
        return product;
    }

    @After
    public void release() {
        OrderManager.getInstance().distributes.remove("5");
        OrderManager.getInstance().distributes.remove("6");
        OrderManager.getInstance().setDisplay(new FrustrationScholarship(), false);
    }

    @Test
    public void rowsMoveToTopAndCheckedRowsAreDeleted() throws Exception {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        OrderManager.getInstance().distributes.put("5", gold);
        OrderManager.getInstance().distributes.put("6", silver);
        FrustrationScholarship held = new FrustrationScholarship();
        held.addItem(gold);
        held.addItem(silver);
        OrderManager.getInstance().setDisplay(held, false);

        PostProfessorActivity activity = Robolectric.buildActivity(PostProfessorActivity.class).setup().visible().get();
        EditableProductAdapter adapter = activity.adapter;
        assertEquals(2, adapter.getItemCount());
        assertEquals(View.VISIBLE, activity.deleteLayout.getVisibility());
        layOut(activity);
        assertEquals(2, activity.recyclerView.getChildCount());

        row(activity, 1).topIcon.performClick();
        assertSame(silver, adapter.getItem(0));
        assertSame(gold, adapter.getItem(1));

        // a drag of the first row's handle over the second swaps them, and the new order is kept
        layOut(activity);
        new touch.SwipeDragCallback(adapter).onMoved(activity.recyclerView, row(activity, 0), 0, row(activity, 1), 1, 0, 0);
        assertSame(gold, adapter.getItem(0));
        assertSame(silver, adapter.getItem(1));
        assertEquals(2, OrderManager.getInstance().getDisplayIds().size());

        // the dragged row, not yet bound again, moves itself first when its top icon is tapped; a drag puts it back
        layOut(activity);
        row(activity, 1).topIcon.performClick();
        assertSame(silver, adapter.getItem(0));
        layOut(activity);
        new touch.SwipeDragCallback(adapter).onMoved(activity.recyclerView, row(activity, 0), 0, row(activity, 1), 1, 0, 0);
        assertSame(gold, adapter.getItem(0));

        layOut(activity);
        assertFalse(activity.deleteButton.isEnabled());
        row(activity, 0).checkbox.performClick();
        assertEquals(1, activity.selectedCount);
        assertTrue(activity.deleteButton.isEnabled());
        assertFalse(activity.selectAllCheckBox.isSelected());

        activity.deleteButton.performClick();
        assertEquals(1, adapter.getItemCount());
        assertSame(silver, adapter.getItem(0));
        assertEquals(1, adapter.removedIds.size());
        assertFalse(activity.deleteButton.isEnabled());
        assertEquals(1, OrderManager.getInstance().getDisplayIds().size());

        // the report of the removed ids goes out and fails here: let it end within the test
        okhttp3.OkHttpClient client = HttpService.getInstance(activity).client;
        for (int i = 0; i < 100 && client != null && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    static void layOut(PostProfessorActivity activity) {
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
    }

    static EditableProductAdapter.ProductViewHolder row(PostProfessorActivity activity, int position) {
        return (EditableProductAdapter.ProductViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }
}
