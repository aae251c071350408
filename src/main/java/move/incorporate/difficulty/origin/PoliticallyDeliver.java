package move.incorporate.difficulty.origin;

import bean.up.grass.imply.CampaignDistribute;
import bridge.NativeBridge;
import app.order.OrderManager;
import app.text2.StringHelper;

/**
 * The pending-order form ({@link PendingOrderFragment}) under the name the order screens use, with
 * the calls they make on it: the trade side, the product the form is for, and its updates.
 */
public class PoliticallyDeliver extends PendingOrderFragment {

    /** Switches the form to buying (1) or selling (2). */
    public void applyTradeMode(int mode) {
        selectMode(mode);
    }

    /** Shows the form for the given product. */
    public void setCampaign(CampaignDistribute distribute) {
        if (distribute != null) {
            this.selectedItem = distribute;
            refreshProduct();
            NativeBridge.getInstance().subscribe(OrderManager.getInstance().getSymbol(this.selectedItem.getInt(StringHelper.combine("", ""))));
            loadCampaignState();
            if (this.profitCalculator != null) {
                this.profitCalculator.load(this.questionId, this.resultItem);
                refreshMargin();
            }
            initData();
        }
    }

    /** The product's quote or state changed. */
    public void onCampaignUpdated(CampaignDistribute distribute) {
        onAnswerChanged(distribute);
    }
}
