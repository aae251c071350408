package app.ui.select;

import static org.junit.Assert.assertEquals;

import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.order.OrderManager;
import bean.up.grass.imply.CampaignDistribute;
import hyh.ph.bn.R;

/**
 * The history's product filter: it lists the products the order store holds and hands on the
 * one picked; picking it again clears the pick.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductSelectDialogTest {

    @Test
    public void listsTheStoredProductsAndHandsOnThePickedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderManager.getInstance().resultList.reset();
        for (String value : new String[] {"7", "9"}) {
            CampaignDistribute product = new CampaignDistribute();
            product.put("", value);
            OrderManager.getInstance().resultList.addItem(product);
        }
        ProductSelectDialog dialog = new ProductSelectDialog(host);
        final Object[] picked = new Object[3];
        dialog.setListener((code, name, game) -> {
            picked[0] = code;
            picked[1] = name;
            picked[2] = game;
        });
        dialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.findViewById(R.id.rcv_product);
        assertEquals(2, list.getAdapter().getItemCount());

        CheckBox second = list.getChildAt(1).findViewById(R.id.rb_country);
        assertEquals("9", second.getText().toString());
        second.performClick();
        second.performClick();
        assertEquals(-1, dialog.selectedIndex);
        second.performClick();
        click.ClickGuard.lastClickTime = 0L;
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals(9, picked[0]);
        assertEquals("9", picked[1]);
        assertEquals(9, picked[2]);
    }
}
