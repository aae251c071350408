/*
 * Builds a two-button prompt on top of LoadingDialog from values gathered by a Builder. After the
 * base class inflates the layout chosen in init, onContentInflated hides the inherited action bar
 * and close layout, binds the four views and fills them through applyTexts. A click on either
 * button goes to the inherited clickListener with the view id, and the second button also
 * dismisses the dialog.
 */
package app.ui.prompt;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device2.DeviceHelper;
import dialogs.loading.LoadingDialog;

import hyh.ph.bn.R;

public class PromptDialog extends LoadingDialog {
	public TextView button1;
	public TextView button2;
	public TextView titleView;
	public TextView contentView;
	public int kind = 0;
	public String title = "";
	public String content = "";
	public String button1Text = "";
	public String button2Text = "";

	/**
	 * Values are copied once, so Builder setters called after build do not change this dialog.
	 */
	public PromptDialog(Builder builder, Context context) {
		super(context);
		this.kind = builder.kind;
		this.title = builder.title;
		this.content = builder.content;
		this.button1Text = builder.button1Text;
		this.button2Text = builder.button2Text;
	}

	@Override
	public void onContentInflated(View v) {
		actionBar.setVisibility(View.GONE);
		closeLayout.setVisibility(View.GONE);
		button1 = (TextView) v.findViewById(R.id.tv_dialog_btn1);
		button2 = (TextView) v.findViewById(R.id.tv_dialog_btn2);
		titleView = (TextView) v.findViewById(R.id.title_view);
		contentView = (TextView) v.findViewById(R.id.tv_content);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		applyTexts();
	}

	@Override
	public void init() {
		contentLayoutRes = R.layout.giftpack;
		// Horizontal padding of 15dp converted to pixels, e.g. 30px at density 2.0.
		int padding = (int) (DeviceHelper.getInstance().getDensity(activity) * 15);
		setPadding2(padding, 0, padding, 0);
	}

	public final void applyTexts() {
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(content)) {
			contentView.setText(content);
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}
		// Buttons are only ever shown here, never hidden. With empty text they keep the layout's
		// own visibility, and the Builder has no setter for button1Text.
		if (!TextUtils.isEmpty(button1Text)) {
			button1.setText(button1Text);
			button1.setVisibility(View.VISIBLE);
		}
		if (!TextUtils.isEmpty(button2Text)) {
			button2.setText(button2Text);
			button2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// Dismisses before notifying, so the listener runs with the dialog already closing; the
		// first button leaves the dialog open.
		if (v.getId() == R.id.tv_dialog_btn2) {
			this.dismiss();
			if (this.clickListener != null) {
				this.clickListener.onClick(v.getId());
			}
		} else if (this.clickListener != null) {
			this.clickListener.onClick(v.getId());
		}
	}

	public static class Builder {
		public int kind;
		public String title;
		/**
		 * title and content default to null, which TextUtils.isEmpty treats as empty, so those
		 * views are hidden.
		 */
		public String content;
		public String button1Text = "";
		public String button2Text = "";

		public Builder() {
		}

		public Builder setButton2Text(String title) {
			this.button2Text = title;
			return this;
		}

		public PromptDialog build(Context mainActivity) {
			return new PromptDialog(this, mainActivity);
		}

		public Builder setContent(String content) {
			this.content = content;
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
	}
}
