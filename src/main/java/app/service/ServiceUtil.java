package app.service;

import app.collection.SelectedItems;

import famous.coverage.secretary.instance.EntityWallet;
import famous.coverage.secretary.instance.MarketEntryList;

/**
 * 滚动列表：用户自选的产品。
 */
public final class ServiceUtil {

    private ServiceUtil() {
    }

    public static EntityWallet getScroll() {
        EntityWallet wallet = new EntityWallet();
        MarketEntryList items = SelectedItems.getInstance().getItems();
        for (int i = 0; i < items.getItemCount(); i++) {
            wallet.addItem(items.getItem(i));
        }
        return wallet;
    }
}
