/*
 * Builds and shows message dialogs on top of LoadingDialog. The static factories funnel into
 * build, which stores the title, message, positive button text and an optional click listener,
 * sets side padding and records the dialog in LoadingDialog.current. onContentInflated later
 * copies the stored title and content into the layout, and dismiss clears current before notifying
 * listeners. showConfirm wires the positive button to log the user out and open an activity after
 * a delay.
 */
package app.ui.messagedialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.base3.RequestHelper;

import app.device2.DeviceHelper;

import app.text2.StringHelper;

import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;
import com.base.common.GTConfig;

import dialogs.loading.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import guard.ClickGuard;

import hyh.ph.bn.R;

public class MessageDialog extends LoadingDialog {

	public String title;
	public String content;
	/**
	 * When false, dismiss still clears current and runs both listeners but leaves the dialog on
	 * screen.
	 */
	public boolean autoDismiss = true;
	/**
	 * build replaces this only when a message is given, and the factories in this class always
	 * pass 0 as the alignment.
	 */
	public int gravity = Gravity.CENTER;

	public MessageDialog(Context context) {
		super(context);
	}

	/**
	 * The empty title makes build leave title null, so the title row is hidden; the button text
	 * comes from an app string resource.
	 */
	public static void showMessage(final Activity activity, String content) {
		MessageDialog dialog = MessageDialog.create(activity, "", content);
		dialog.setPositive(QuiteRepresent.getAppString(R.string.suddengame), true);
		current = dialog;
		dialog.show();
	}


	public static MessageDialog showConfirm(final Activity activity, String content) {
		// Only the positive button id triggers the logout, clears the logged-in flag and schedules
		// navigation with the arguments true and 8; setCancelable(false) stops the user from
		// cancelling the dialog.
		MessageDialog dialog = MessageDialog.createWithListener(activity, content, new DialogClickListener(){
			@Override
			public void onClick(int id) {
				if(id==R.id.action_btn_pos){
					RequestHelper.logout(activity, true);
					GTConfig.instance().loggedIn = false;
					ActivityManager.openPrayChristianDelayed(activity, true, 8);
				}
			}
		});
		dialog.setCancelable(false);
		dialog.show();
		current = dialog;
		return dialog;
	}
	
	public static MessageDialog createFromResources(Activity activity, int title, int message, int pos){
		// A resource id of 0 means no text and becomes an empty string, which build then ignores.
		String titleStr = (title!=0)?QuiteRepresent.getAppString(title):"";
		String msgStr = (message!=0)?QuiteRepresent.getAppString(message):"";
		String posStr = pos!=0?QuiteRepresent.getAppString(pos):"";
		MessageDialog md = MessageDialog.createWithButtons(activity, titleStr, msgStr, posStr);
		return md;
	}
	
	public static MessageDialog create(Activity activity, String title, String message){
		// A message that fails ClickGuard.isNotEmpty is replaced by the string built by
		// StringHelper.combine.
		if (!ClickGuard.isNotEmpty(message))
			message = StringHelper.combine("", "");
		MessageDialog md = MessageDialog.createWithButtons(activity, title, message, "");
		return md;
	}

	public static MessageDialog createWithListener(Activity activity, String message, DialogClickListener listener) {
		MessageDialog md = MessageDialog.createWithTitle(activity, "", message, listener);
		return md;
	}
	
	public static MessageDialog createWithTitle(Activity activity, String title, String message, DialogClickListener listener) {
		MessageDialog md = MessageDialog.build(activity, title, message, "", 0, listener);
		return md;
	}

	public static MessageDialog createWithButtons(Activity activity, String title, String message, String pos){
		return MessageDialog.build(activity, title, message, pos, 0, null);
	}
	
	public static MessageDialog build(Activity activity, String title, String message, String pos, int align, DialogClickListener listener){
		MessageDialog md = new MessageDialog(activity);
		if(listener!=null)
			md.setClickListener(listener);
		// A null or empty title, button text or message leaves the matching field untouched, so a
		// missing title keeps the title row hidden.
		if(title != null && !title.equals("")){
			md.title = title;
		}
		if(pos != null && !"".equals(pos)){
			md.setPositive(pos, true);
		}
		if(message != null && !message.equals("")){
			md.content = message;
			md.gravity = align;
		}
		int padding = 0;
		// The side padding centres a 280 dp wide dialog: on a 1080 px screen at density 3 it is
		// (1080 - 840) / 2 = 120 px per side.
		padding = (DeviceHelper.getInstance().getScreenWidth(activity) - (int)(280F * DeviceHelper.getInstance().getDensity(activity))) / 2;
		md.setPadding2(padding, 0, padding, 0);
		// The dialog is recorded as current when it is built, before show is called.
		LoadingDialog.current = md;
		return md;
	}

	@Override
	public void init() {
		contentLayoutRes  = R.layout.neverthelessdebt;
		showPositive = true;
		showNegative = false;
	}

	@Override
	public void onContentInflated(View contentView) {
		TextView contentTextView = (TextView)contentView.findViewById(R.id.dialog_content_text);
		TextView titleTextView = (TextView)contentView.findViewById(R.id.dialog_title);
		View divider = contentView.findViewById(R.id.divider_view);


		if(titleTextView != null){
			if(title != null && title.length() > 0){
				titleTextView.setText(title);
				titleTextView.setVisibility(View.VISIBLE);
				divider.setVisibility(View.VISIBLE);
			}else{
				titleTextView.setVisibility(View.GONE);
				divider.setVisibility(View.GONE);
			}
		}


		if(contentTextView != null){
			contentTextView.setText(content);
		}
		// The divider always ends hidden, overriding the visibility chosen with the title; it is
		// used without a null check, so the layout needs a divider_view.
		divider.setVisibility(View.GONE);
		// The dialog itself receives positive button clicks.
		positiveButton.setOnClickListener(this);
	}

	@Override
	public void dismiss() {
		// The order is: clear current, call dismissListener, close the dialog if autoDismiss is
		// set, then call closeListener.
		current = null;
		if(dismissListener != null)
			dismissListener.onResult(this);
		if(autoDismiss)
			super.dismiss();
		if(closeListener!=null)
		closeListener.onDialogAction(this);
	}
	
}
