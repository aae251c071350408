package app.order;

import android.content.Intent;
import android.os.Bundle;

import com.base.common.GTConfig;

import bean.up.grass.imply.CampaignDistribute;
import expand.market.abuse.owner.QuiteRepresent;

/**
 * An order screen opened as the app opens it (after the launcher, preferences reopened) for order 7,
 * which the order store holds. Every field stands under the same hidden key "".
 */
public final class HeldOrder {

    private HeldOrder() {
    }

    public static Intent openerOf(Class<?> screen) {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        CampaignDistribute order = new CampaignDistribute();
        order.putInt("", 7);
        OrderManager.getInstance().orderList.addItem(order);
        OrderManager.getInstance().distributes.put("7", order);
        Bundle bundle = new Bundle();
        bundle.putInt("", 7);
        return new Intent(QuiteRepresent.getApp(), screen).putExtra("", bundle);
    }
}
