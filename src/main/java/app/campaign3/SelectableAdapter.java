/*
 * Single-choice list adapter that shows strings with a radio icon and tracks the chosen row in
 * selectedPosition, where -1 means none. convert draws each row's icon by comparing its layout
 * position with selectedPosition and attaches a click handler. A click stores that position,
 * redraws every row and forwards the position to the item click listener if one is set.
 * setSelectedPosition presets the choice the same way, without calling the listener.
 */
package app.campaign3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import adapter.BaseAdapter2;
import holder.BaseViewHolder;

import hyh.ph.bn.R;

import java.util.List;

public class SelectableAdapter extends BaseAdapter2<String, BaseViewHolder> {
    public Context context;
    /**
     * No row has position -1, so every radio starts in the unselected image until a click or
     * setSelectedPosition.
     */
    public int selectedPosition = -1;

    public SelectableAdapter(Context context, List<String> data) {
        super(R.layout.trickbenefit, data);
        this.context = context;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(BaseViewHolder holder, String item) {
        // Any exception while binding is swallowed, so a failing row may stay partly bound with no
        // click handler.
        try {
            TextView tvTitle = holder.getView(R.id.tv_title);
            ImageView ivRadio = holder.getView(R.id.iv_radio);
            ConstraintLayout clMain = holder.getView(R.id.cl_main);
            tvTitle.setText(item);
            if (holder.getLayoutPosition() == selectedPosition) {
                ivRadio.setImageResource(R.drawable.regardtoss);
            } else {
                ivRadio.setImageResource(R.drawable.determinefourth);
            }
            clMain.setOnClickListener(v -> {
                onItemClicked(holder, clMain, v);
            });
        } catch (Exception e) {
        }
    }

    private void onItemClicked(BaseViewHolder holder, ConstraintLayout clMain, View v) {
        selectedPosition = holder.getLayoutPosition();
        // A full refresh is needed so the previously chosen row is redrawn with the unselected
        // image as well as the new one.
        notifyDataSetChanged();
        if (getItemClickListener() != null) {
            getItemClickListener().onItemClick(SelectableAdapter.this, clMain, selectedPosition);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
