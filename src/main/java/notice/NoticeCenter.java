package notice;

import expand.market.former.scheme.TradeHomeFragment;
import ixdano.remainder.FamilyStop;
import move.incorporate.approximately.ie.WoundPastActivity;
import registry.ActivityRegistry;

/** Refreshes the notice shown at the head of the main screen's trade page (e.g. after signing in). */
public final class NoticeCenter {

    private NoticeCenter() {
    }

    public static void refresh() {
        Object activity = ActivityRegistry.get(WoundPastActivity.class.getSimpleName() + FamilyStop.mainNum);
        if (activity instanceof WoundPastActivity) {
            TradeHomeFragment page = ((WoundPastActivity) activity).schemeFragment;
            if (page != null) {
                page.refreshNotice();
            }
        }
    }
}
