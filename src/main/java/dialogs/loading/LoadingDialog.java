/*
 * Builds the dialog's frame only when it is shown, then routes every button press back through one
 * click handler that always ends in dismiss. show() proceeds only if the host activity is not
 * finishing. inflateContent() then inflates a fixed layout, applies the stored padding and wires
 * the close button, the kf5 text and the two action buttons to this object. It also inflates the
 * subclass's layout into a stub and hands that view to onContentInflated. Padding, button texts
 * and visibility, and contentLayoutRes are read only during that inflation, so they must be set
 * before show().
 */
package dialogs.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogListener;

import app.widgets.DialogClickListener;

import app.settings2.SettingsDispatcher;

import ui.news.ResultCallback;

import famous.coverage.testing.speaker.ActionButton;

import hyh.ph.bn.R;

public abstract class LoadingDialog extends Dialog implements View.OnClickListener {
	/**
	 * Set to null by dismiss; current() returns whatever it holds.
	 */
	public static LoadingDialog current;
	public FragmentActivity activity;
	public int contentLayoutRes = 0;
	public Rect padding = null;
	public boolean showPositive = true;
	public boolean showNegative = true;

	public ViewStub contentStub = null;
	public View dialogLayout = null;
	public View actionBar = null;
	public View tipsTitleView = null;
	public ActionButton positiveButton = null;
	public ActionButton negativeButton = null;
	public View closeLayout;
	public ImageView closeButton;
	public TextView kf5TextView;
	public String positiveText = null;
	public String negativeText = null;
	public DialogClickListener clickListener = null;
	public ResultCallback dismissListener = null;
	public DialogListener closeListener = null;

	public abstract void onContentInflated(View contentView);

	public LoadingDialog(Context context) {
		super(context, R.style.dialog_loading_bar_no_frame);
		// Any context that is not a FragmentActivity makes this cast throw ClassCastException.
		activity = (FragmentActivity) context;
		// init runs while this constructor is still executing, before a subclass's own field
		// initializers, so any subclass field that has an initializer is reset by it after init
		// returns.
		init();
	}

	public abstract void init();

	/**
	 * Called by show() each time it passes its activity check, so the frame is built only once the
	 * caller's configuration fields are in place.
	 */
	public final void inflateContent() {
		LayoutInflater inflater = getLayoutInflater();
		if (inflater != null) {
			View root = inflater.inflate(R.layout.electionclimbstorage, null, false);

			// Padding from setPadding2 is applied to the whole inflated root, not to the dialog
			// window.
			if (padding != null) {
				root.setPadding(padding.left, padding.top, padding.right, padding.bottom);
			}

			dialogLayout = root.findViewById(R.id.dialog_layout);
			actionBar = root.findViewById(R.id.action_btn_bar);
			tipsTitleView = root.findViewById(R.id.tips_title_view);
			positiveButton = (ActionButton) root.findViewById(R.id.action_btn_pos);
			negativeButton = (ActionButton) root.findViewById(R.id.action_btn_neg);

			closeLayout = root.findViewById(R.id.close_layout);
			kf5TextView = root.findViewById(R.id.tv_kf5);
			// setFlags replaces the paint's entire flag set with just the underline flag, so
			// anti-aliasing has to be switched back on in the next step.
			kf5TextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //设置下划线
			kf5TextView.getPaint().setAntiAlias(true);//设置抗锯齿
			closeButton = root.findViewById(R.id.close_btn);
			closeButton.setOnClickListener(this);
			kf5TextView.setOnClickListener(this);

			contentStub = (ViewStub) root.findViewById(R.id.action_content);
			// With contentLayoutRes left at 0, or no stub in the layout, no content is inflated
			// and onContentInflated is never called.
			if (contentLayoutRes != 0 && contentStub != null) {
				contentStub.setLayoutResource(contentLayoutRes);
				View viewTree = contentStub.inflate();
				onContentInflated(viewTree);
			}

			// A hidden button is set to GONE and gets no click listener; a null positiveText keeps
			// the layout's own label.
			if (showPositive) {
				positiveButton.setClickable(true);
				positiveButton.setEnabled(true);
				positiveButton.setOnClickListener(this);

				if (positiveText != null)
					positiveButton.setText(positiveText);
			} else {
				positiveButton.setVisibility(View.GONE);
			}

			if (showNegative) {
				negativeButton.setClickable(true);
				negativeButton.setEnabled(true);
				negativeButton.setOnClickListener(this);

				if (negativeText != null)
					negativeButton.setText(negativeText);
			} else {
				negativeButton.setVisibility(View.GONE);
			}

			// Added full-size on top of any content already set on the dialog.
			addContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void dismiss() {
		// Cleared before the listeners run, so current() already returns null inside them.
		current = null;

		// dismissListener is told before the window closes, closeListener after it has closed.
		if (dismissListener != null)
			dismissListener.onResult(this);

		super.dismiss();
		if (closeListener != null) {
			closeListener.onDialogAction(this);
		}
	}

	public void setNegative(String value, boolean visible) {
		negativeText = value;
		showNegative = visible;
	}

	public void setPositive(String value, boolean visible) {
		positiveText = value;
		showPositive = visible;
	}

	@Override
	public void onClick(View v) {
		if (v == closeButton) {
			dismiss();
		} else if (v == positiveButton) {
			if (clickListener != null)
				clickListener.onButtonClick(R.id.action_btn_pos);
			dismiss();
		} else if (v == kf5TextView) {
			SettingsDispatcher settingsDispatcher = new SettingsDispatcher();
			settingsDispatcher.enterApp(activity);
			dismiss();
		} else {
			if (clickListener != null)
				clickListener.onButtonClick(R.id.action_btn_neg);
			dismiss();
		}
	}

	@Override
	public void show() {
		// When the activity is gone or finishing, nothing is inflated and the dialog stays hidden.
		if (activity != null && !activity.isFinishing()) {
			inflateContent();
			super.show();
		}
	}

	public LoadingDialog setDismissListener(ResultCallback listener) {
		dismissListener = listener;

		return this;
	}

	public LoadingDialog setCloseListener(DialogListener listener) {
		closeListener = listener;

		return this;
	}

	/**
	 * Only one click listener is held; setting it again through any alias replaces the previous
	 * one.
	 */
	public void setClickListener(DialogClickListener listener) {
		clickListener = listener;
	}

	// The same listener, under the names the dialogs' callers set it by.
	public void setButtonClickListener(DialogClickListener listener) {
		setClickListener(listener);
	}

	public void setOnClickListener(DialogClickListener listener) {
		setClickListener(listener);
	}

	public void setOnButtonClickListener(DialogClickListener listener) {
		setClickListener(listener);
	}

	public void setOnViewClickListener(DialogClickListener listener) {
		setClickListener(listener);
	}

	public void setDialogClickListener(DialogClickListener listener) {
		setClickListener(listener);
	}

	public void setOnDialogClickListener(DialogClickListener listener) {
		setClickListener(listener);
	}

	/**
	 * Stores the padding for the next inflation; it has no effect on a dialog that is already
	 * showing.
	 */
	public LoadingDialog setPadding2(int left, int top, int right, int bottom) {
		padding = new Rect(left, top, right, bottom);

		return this;
	}

	public static LoadingDialog current() {
		return current;
	}

	/**
	 * tipsTitleView stays null until inflateContent has run, so this must follow show().
	 */
	public void showTips() {
		tipsTitleView.setVisibility(View.VISIBLE);
	}
}
