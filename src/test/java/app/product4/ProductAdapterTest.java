package app.product4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.order.OrderManager;
import app.search.BaseActivity;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import session.IdleMonitor;

/**
 * The home page's product strip (held products): each held product shows its name; a guest's tap
 * asks to sign in, a member's tap opens the product page.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductAdapterTest {

    @Test
    public void showsHeldProductsAndOpensOneForAMember() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute product = new CampaignDistribute();
        product.putString("", "9");
        OrderManager orders = OrderManager.getInstance();
        orders.distributes.clear();
        orders.distributes.put("9", product);
        orders.getDisplayIds().clear();
        orders.getDisplayIds().add(9);
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView strip = new RecyclerView(host);
        strip.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        host.setContentView(strip);
        ProductAdapter adapter = new ProductAdapter("", host);
        strip.setAdapter(adapter);
        strip.measure(0, 0);
        strip.layout(0, 0, 2000, 1000);

        assertEquals(1, adapter.getItemCount());
        View card = strip.getChildAt(0);
        assertEquals(orders.getName(product), ((TextView) card.findViewById(R.id.product_name)).getText().toString());

        IdleMonitor.getInstance().hasProfile = false;
        click.ClickGuard.lastClickTime = 0L;
        card.findViewById(R.id.item_layout).performClick();
        android.app.Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(signIn.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        signIn.dismiss();

        IdleMonitor.getInstance().hasProfile = true;
        IdleMonitor.getInstance().hasAccount = true;
        click.ClickGuard.lastClickTime = 0L;
        card.findViewById(R.id.item_layout).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.COMEDY_UNDERSTANDING, detail.getComponent().getClassName());
        IdleMonitor.getInstance().hasProfile = false;
        IdleMonitor.getInstance().hasAccount = false;
        orders.getDisplayIds().clear();
        orders.distributes.clear();
    }

    /** A screen to hold the strip. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
