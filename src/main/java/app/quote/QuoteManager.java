package app.quote;

import bridge.NativeBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情订阅：把当前页面关心的产品交给行情通道订阅。
 */
public class QuoteManager {

    private static volatile QuoteManager instance;

    public final List<Integer> subscribed = new ArrayList<>();

    public static QuoteManager getInstance() {
        if (instance == null) {
            synchronized (QuoteManager.class) {
                if (instance == null) {
                    instance = new QuoteManager();
                }
            }
        }
        return instance;
    }

    public synchronized void subscribeQuotes(List<Integer> ids) {
        subscribed.clear();
        if (ids != null) {
            subscribed.addAll(ids);
        }
        NativeBridge.getInstance().submitCampaigns(new ArrayList<>(subscribed));
    }
}
