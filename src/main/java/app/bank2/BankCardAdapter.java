/*
 * Binds bank card entries to list rows, each showing a name, a subtitle built from the account
 * number's last four characters, a bank icon and a radio mark for the single selected row. The
 * constructor finds the preselected row by matching bank codes. On each bind, convert draws the
 * radio mark by comparing the row's layout position with selectedPosition. A row click stores the
 * new position, redraws the whole list so both the old and the new radio marks update, then passes
 * the click to the registered listener.
 */
package app.bank2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.BaseAdapter2;

import expand.market.abuse.owner.App;
import expand.market.ensure.IdeaPower;

import holder.ItemViewHolder;

import hyh.ph.bn.R;

import image.assets.AssetBitmaps;

import text.CombineStr;

import java.util.List;

import move.incorporate.ceiling.lab.BankIcons;

/**
 * Rows hold IdeaPower items. The row layout must contain every view id that convert looks up.
 */
public class BankCardAdapter extends BaseAdapter2<IdeaPower, ItemViewHolder> {
    /**
     * Holds -1 while no row is selected; otherwise it is a row position in the list.
     */
    public int selectedPosition = -1;
    public Context context;

    /**
     * A null list or a null selectBank leaves selectedPosition at -1.
     */
    public BankCardAdapter(Context context, List<IdeaPower> data, IdeaPower selectBank) {
        super(R.layout.item_bank_card, data);
        this.context = context;
        if (data != null && selectBank != null) {
            for (int i = 0; i < data.size(); i++) {
                IdeaPower item = data.get(i);
                // There is no break, so if several items share the code, the last one wins. A null
                // code on an item throws here.
                if (item.getCode().equals(selectBank.getCode())) {
                    selectedPosition = i;
                }
            }
        }

    }

    /**
     * Tests the code against each known bank code in turn and returns the asset name of the first
     * match. A null type throws on the first equals call.
     */
    public static String getBankIcon(String type) {
        // Default icon, returned when no branch matches.
        String bankIcon = BankIcons.icon_pay_wy;
        if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_jiaotong_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhongxin_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_ningbo_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_shanghainongshang_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhongguonongye_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_weishang_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_gongshang_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zheshang_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_guangdongfazhan_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_shanghai_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_beijing_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_pingan_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhongguominshang_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_pufa_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_beijingnongshang_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_guangzhou_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_nanjing_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhaoshang_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_hangzhou_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhongguoguangda_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_huaxia_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhongguojianshe_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhongguo_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_xingye_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_zhongguoyouzhengchuxu_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_bohai_bank;
        } else if (type.equals(CombineStr.combine("", ""))) {
            bankIcon = BankIcons.b_dongya_bank;
        }
        return bankIcon;
    }

    /**
     * Uses the holder's current layout position, not the position it had when bound, so the stored
     * index stays right after rows move.
     */
    private void onItemClick(ItemViewHolder viewHolder, ConstraintLayout clMain, View view) {
        selectedPosition = viewHolder.getLayoutPosition();
        // Redraws every row, not just the clicked one, because the row that held the previous
        // selection must also switch to the unchecked image.
        notifyDataSetChanged();

        // The listener receives the row container and the new selected position, not the clicked
        // view.
        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(BankCardAdapter.this, clMain, selectedPosition);
        }
    }

    /**
     * Any exception while binding is swallowed, leaving the row with whatever was set before it.
     */
    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(ItemViewHolder viewHolder, IdeaPower model) {
        try {
            TextView tvTitle = (TextView) viewHolder.getView(R.id.tv_title);
            TextView tvSub = (TextView) viewHolder.getView(R.id.tv_sub);
            ImageView ivIcon = (ImageView) viewHolder.getView(R.id.iv_icon);
            ImageView ivRadio = (ImageView) viewHolder.getView(R.id.iv_radio);
            ConstraintLayout clMain = (ConstraintLayout) viewHolder.getView(R.id.cl_main);

            tvTitle.setText(model.getName());
            // Takes the last four characters of the account number. A number shorter than four
            // characters throws here, so the radio mark, icon and click handler are not set for
            // that row.
            tvSub.setText(String.format(CombineStr.combine("", ""), model.getBankAccountNumber().substring(model.getBankAccountNumber().length() - 4)));
            if (viewHolder.getLayoutPosition() == selectedPosition) {
                ivRadio.setImageResource(R.mipmap.ic_radio_checked);
            } else {
                ivRadio.setImageResource(R.mipmap.ic_radio_unchecked);
            }

            String bankIcon = getBankIcon(model.getCode());
            // Loads the icon from assets with the application context, so a recycled holder does
            // not keep a reference to the adapter's context.
            ivIcon.setImageBitmap(AssetBitmaps.loadBitmap(App.getApp(), bankIcon));
            // Sets a new listener on every bind. Each listener captures the current holder.
            clMain.setOnClickListener(view -> onItemClick(viewHolder, clMain, view));

        } catch (Exception e) {
        }
    }

    /**
     * Returns -1 until something is selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
