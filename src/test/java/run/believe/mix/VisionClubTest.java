package run.believe.mix;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.product.list3.ProductListAdapter;
import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;
import run.tent.solve.ObservationOpponentActivity;

/**
 * The quote list's row holds this product view and hands it the product's prices (its drawing
 * then stops in Color.parseColor of an empty hidden colour).
 */
@RunWith(RobolectricTestRunner.class)
public class VisionClubTest {

    @Test
    public void aQuoteRowShowsItsProduct() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        ObservationOpponentActivity host = Robolectric.buildActivity(ObservationOpponentActivity.class).setup().get();
        ProductListAdapter adapter = new ProductListAdapter("1", host);
        CampaignDistribute product = new CampaignDistribute();
        product.putString("", "1");
        adapter.products.addItem(product);

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 2);
        adapter.onBindViewHolder(holder, 0);
        VisionClub row = ((ProductListAdapter.ProductViewHolder) holder).productView;
        assertEquals("1", row.sellPrice);
        assertEquals("1", row.buyPrice);
    }
}
