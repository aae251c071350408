/*
 * Shows a bottom dialog that splits coupons into a usable list and an unusable list, each in a
 * vertical RecyclerView with its own CouponAdapter. The constructor only stores the lists, the
 * preselected item and the listener. Views are bound in bindViews and filled in initViews, which
 * onCreate calls. On dismissal the listener gets the item at the usable adapter's selected
 * position, or null when nothing is selected, so only the usable list can yield a choice.
 */
package app.coupon2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.CouponAdapter;
import app.text2.StringHelper;
import app.ui.bottomsheet.BottomAnimDialog;

import expand.market.abuse.owner.QuiteRepresent;

import hyh.ph.bn.R;

import java.util.List;

import scandal.note.listen.sky.ThusEngine;

public class CouponDialog extends BottomAnimDialog {

    /**
     * Receives the chosen usable coupon, or null when the dialog closes with nothing selected.
     */
    public interface SelectionListener {
        void onSelected(ThusEngine.DataBeanX.DataBean dataBean);
    }
    
    public TextView canUseLabel;
    public TextView cannotUseLabel;
    public RecyclerView canUseList;
    public RecyclerView cannotUseList;
    public ImageView closeButton;
    
    /**
     * Given to the usable-list adapter as its starting selection; the unusable-list adapter is
     * built without one.
     */
    public ThusEngine.DataBeanX.DataBean selectedItem;
    public List<ThusEngine.DataBeanX.DataBean> canUseItems;
    public List<ThusEngine.DataBeanX.DataBean> cannotUseItems;
    public SelectionListener listener;
    public CouponAdapter canUseAdapter;
    public CouponAdapter cannotUseAdapter;
    public Context context;

    @Override
    public void bindViews(View root) {
        // The layout set in setupContent must contain these ids. The close button routes to
        // dismiss, so closing also reports the selection.
        closeButton = root.findViewById(R.id.iv_close);
        canUseLabel = root.findViewById(R.id.tv_can_use);
        cannotUseLabel = root.findViewById(R.id.tv_cannot_use);
        canUseList = root.findViewById(R.id.rv_can_use);
        cannotUseList = root.findViewById(R.id.rv_cannot_use);
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    public CouponDialog(Context context, List<ThusEngine.DataBeanX.DataBean> canUseItems, List<ThusEngine.DataBeanX.DataBean> cannotUseItems, ThusEngine.DataBeanX.DataBean selectedItem, SelectionListener listener) {
        super(context);
        this.context = context;
        this.canUseItems = canUseItems;
        this.cannotUseItems = cannotUseItems;
        this.listener = listener;
        this.selectedItem = selectedItem;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The choice is read back from the adapter rather than from selectedItem, so a pick made
        // in the list wins. The position indexes canUseItems, the same list the adapter was built
        // from, and a negative position means no selection.
        if (canUseAdapter.getSelectedPosition() >= 0) {
            listener.onSelected(canUseItems.get(canUseAdapter.getSelectedPosition()));
        } else {
            listener.onSelected(null);
        }
    }

    public final void initViews() {
        // An empty list hides its header. Otherwise the count fills the format string: three
        // usable coupons pass 3 as its argument.
        if (canUseItems.size() <= 0) {
            canUseLabel.setVisibility(View.GONE);
        } else {
            canUseLabel.setVisibility(View.VISIBLE);
            canUseLabel.setText(String.format(QuiteRepresent.getAppString(R.string.fatherbusy), canUseItems.size()));
        }

        if (cannotUseItems.size() <= 0) {
            cannotUseLabel.setVisibility(View.GONE);
        } else {
            cannotUseLabel.setVisibility(View.VISIBLE);
            cannotUseLabel.setText(String.format(QuiteRepresent.getAppString(R.string.stairwriter), cannotUseItems.size()));
        }

        // Both lists scroll vertically from the top down.
        canUseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        canUseAdapter = new CouponAdapter(context, canUseItems, selectedItem, StringHelper.combine("", ""));
        canUseList.setAdapter(canUseAdapter);

        cannotUseList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // This adapter constructor takes no selected item.
        cannotUseAdapter = new CouponAdapter(context, cannotUseItems, StringHelper.combine("", ""));
        cannotUseList.setAdapter(cannotUseAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tapping outside or pressing back cancels the dialog, and Dialog.cancel goes through
        // dismiss, so the listener is still told.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Needs the labels and lists that bindViews assigns, since it writes to them directly.
        initViews();
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void setupContent() {
        // The layout inflated for this dialog; it must hold the ids looked up in bindViews.
        layoutRes = R.layout.commercialbirthday;
    }
}
