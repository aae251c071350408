package app.coupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import hyh.ph.bn.R;
import scandal.note.listen.sky.ThusEngine;

/** The coupon rows of the coupon picker (app.coupon2.CouponDialog): rows show each coupon, a tap picks or unpicks it. */
@RunWith(RobolectricTestRunner.class)
public class CouponAdapterTest {

    static ThusEngine.DataBeanX.DataBean coupon(int id, String name, String amount) {
        ThusEngine.DataBeanX.DataBean bean = new ThusEngine.DataBeanX.DataBean();
        bean.couponId = id;
        bean.couponName = name;
        bean.subTitle = "over " + amount;
        bean.couponType = "";
        bean.discountMethod = "";
        bean.discountAmount = amount;
        bean.endDate = "2027-01-01";
        return bean;
    }

    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void rowsShowTheCouponsAndATapPicksOrUnpicksOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<ThusEngine.DataBeanX.DataBean> items = new ArrayList<>();
        items.add(coupon(7, "New user", "50"));
        items.add(coupon(9, "Weekend", "12345"));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        CouponAdapter adapter = new CouponAdapter(host, items, coupon(9, "Weekend", "12345"), "");
        list.setAdapter(adapter);
        host.setContentView(list);
        layout(list);

        assertEquals(1, adapter.getSelectedPosition());
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("New user", ((TextView) first.findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("50", ((TextView) first.findViewById(R.id.tv_price_item)).getText().toString());
        assertEquals("over 50", ((TextView) first.findViewById(R.id.tv_price_hint_item)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_status_item).getVisibility());
        // a long amount gets the smaller type
        TextView longPrice = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_price_item);
        assertEquals(30f * host.getResources().getDisplayMetrics().scaledDensity, longPrice.getTextSize(), 0.01f);

        first.performClick();
        assertEquals(0, adapter.getSelectedPosition());
        layout(list);
        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(-1, adapter.getSelectedPosition());
    }
}
