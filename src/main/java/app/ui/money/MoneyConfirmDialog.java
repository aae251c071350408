/*
 * Shows a full-screen confirmation dialog with two amount lines and cancel/confirm buttons. Its
 * views are inflated and wired in the constructor, so setAmounts can be called right after
 * construction. Both buttons report to one DialogInterface.OnClickListener, passing the button's
 * view id as the which argument.
 */
package app.ui.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.base.common.GTConfig;

import hyh.ph.bn.R;

public class MoneyConfirmDialog extends Dialog {

	public DialogInterface.OnClickListener clickListener;
	public FragmentActivity host;
	public TextView amountView1;
	public TextView amountView2;
	public TextView confirmButton;
	
	public MoneyConfirmDialog(Activity mainActivity, DialogInterface.OnClickListener listener) {
		super(mainActivity, R.style.dialog_loading_bar_no_frame);
		// The cast throws ClassCastException unless the activity is a FragmentActivity.
		host = (FragmentActivity) mainActivity;
		clickListener = listener;
		inflateLayout();
	}

	public final void bindViews(View v) {
		v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick(MoneyConfirmDialog.this, R.id.btn_cancel);
			}
		});
		
		amountView1 = (TextView) v.findViewById(R.id.money_view1);
		amountView2 = (TextView) v.findViewById(R.id.money_view2);
		// Only the first amount gets the shared typeface.
		if (GTConfig.instance().typeface != null)
			amountView1.setTypeface(GTConfig.instance().typeface);
		
		confirmButton = (TextView) v.findViewById(R.id.btn_sure);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clickListener.onClick(MoneyConfirmDialog.this, R.id.btn_sure);
			}
		});
	}

	public final void inflateLayout() {
		LayoutInflater layInflater = getLayoutInflater();
		// If no inflater is available, nothing is bound and the view fields stay null.
		if (layInflater != null) {
			View v = layInflater.inflate(R.layout.properlychange, null, false);
			bindViews(v);
			addContentView(v,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}
	
	public void setAmounts(String amount1, String amount2) {
		amountView1.setText(""+amount1);
		amountView2.setText(""+amount2);
		
		// amount1 must be non-null here. For example, "12345" keeps 48sp, while "123456" drops to
		// 40sp to fit.
		if (amount1.length() > 5)
			amountView1.setTextSize(40);
		else
			amountView1.setTextSize(48);
	}
	
	@Override
	public void onStart() {
		// ARGB 0x4d000000 is black at about 30% opacity (0x4d is 77 of 255), dimming the screen
		// behind the dialog.
		getWindow().setBackgroundDrawable(new ColorDrawable(0x4d000000));
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}
}
