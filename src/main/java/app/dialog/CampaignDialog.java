/*
 * Shows a campaign prompt dialog whose title, body text and buttons are chosen from a
 * CampaignDistribute record. init supplies the layout and horizontal padding to the base dialog,
 * and onContentInflated, run with the inflated root view, wires the views and then calls
 * bindContent. bindContent reads a status string, a status code and an action type from the record
 * and fills the views. onClick reuses those same three fields to decide where each button leads,
 * so the labels set in bindContent and the navigation in onClick must change together.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import bean.up.grass.imply.CampaignDistribute;
import app.device2.DeviceHelper;
import dialogs.loading.LoadingDialog;
import expand.market.abuse.owner.QuiteRepresent;
import flow.CampaignFlow;
import guard.ClickGuard;
import hyh.ph.bn.R;
import app.settings2.SettingsDispatcher;
import app.text2.StringHelper;
import app.widgets.DialogClickListener;

import com.base.common.ActivityManager;
import com.base.common.ConfigUtil;
import com.base.common.GTConfig;

/**
 * dialog of campaign
 */
public class CampaignDialog extends LoadingDialog {

    /**
     * Record supplying the status string and the two integer codes; bindContent calls prepare on
     * it before reading any of them.
     */
    public CampaignDistribute campaign;
    public TextView titleView, contentText, profitText;
    public TextView firstButton, secondButton;
    public ImageView iconView, closeIcon;
    public View dividerView;

    /**
     * Read only in onContentInflated, so changing either flag after the content is inflated has no
     * effect on the dialog.
     */
    public boolean cancelable = false;
    public boolean canceledOnOutsideTouch = false;
    /**
     * Filled by bindContent from the campaign; onClick compares it again to decide whether the
     * host activity is finished.
     */
    public String currentStatus = StringHelper.combine("", "");
    /**
     * statusCode stays 0 and actionType stays -1 until bindContent runs, so clicks before binding
     * fall through to the listener paths in onClick.
     */
    public int statusCode = 0;
    public int actionType = -1;

    /**
     * The listener goes into the base class's clickListener field and receives the clicked view id
     * for the close icon and for buttons that do not navigate.
     */
    public CampaignDialog(Context context, CampaignDistribute campaign, DialogClickListener listener) {
        super(context);
        this.campaign = campaign;
        this.clickListener = listener;
    }

    @Override
    public void onContentInflated(View rootView) {
        // Hides the base dialog's own action bar and close area, since this layout carries its own
        // close icon.
        actionBar.setVisibility(View.GONE);
        closeLayout.setVisibility(View.GONE);

        firstButton = (TextView) rootView.findViewById(R.id.tv_dialog_btn1);
        secondButton = (TextView) rootView.findViewById(R.id.tv_dialog_btn2);
        dividerView = rootView.findViewById(R.id.btn_divider_view);
        titleView = (TextView) rootView.findViewById(R.id.title_view);
        contentText = (TextView) rootView.findViewById(R.id.tv_content);
        profitText = (TextView) rootView.findViewById(R.id.tv_profit);
        closeIcon = (ImageView) rootView.findViewById(R.id.icon_view_close);
        iconView = (ImageView) rootView.findViewById(R.id.icon_view);

        iconView.setImageResource(R.mipmap.portraydefense);
        // The close icon and both buttons all route their clicks to onClick in this class.
        closeIcon.setOnClickListener(this);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);

        // Divider and second button start hidden; only some status branches in bindContent reveal
        // them again.
        dividerView.setVisibility(View.GONE);
        secondButton.setVisibility(View.GONE);

        // Cancel flags are applied before binding, so with the default false values a back press
        // or outside touch does not close the dialog.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnOutsideTouch);
        bindContent();
    }

    @Override
    public void init(){
        contentLayoutRes = R.layout.sportconstitute;
        // 15 dp converted to pixels for the left and right padding: at density 3.0 this gives 45
        // px each side, with no vertical padding.
        int padding = (int)(DeviceHelper.getInstance().getDensity(activity)*15);
        setPadding2(padding, 0, padding, 0);
    }

    public final void bindContent(){
        // prepare has to run before the getters below read the status fields.
        campaign.prepare();
        currentStatus = campaign.getString(StringHelper.combine("", ""));
        statusCode = campaign.getInt(StringHelper.combine("", ""));
        actionType = campaign.getInt(StringHelper.combine("", ""));

        // Each status key picks a title variant (one format string filled with a second string),
        // the first button label and whether the divider or second button shows; a status matching
        // no key keeps the layout's defaults.
        if(currentStatus.equals(StringHelper.combine("", ""))){
            titleView.setText(QuiteRepresent.getAppString(R.string.teacherconfusion, QuiteRepresent.getAppString(R.string.electjacket)));
            firstButton.setText(QuiteRepresent.getAppString(R.string.heritageie));
            dividerView.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.GONE);
        }
        else if(currentStatus.equals(StringHelper.combine("", ""))){
            titleView.setText(QuiteRepresent.getAppString(R.string.teacherconfusion, QuiteRepresent.getAppString(R.string.attributeoverlook)));
            firstButton.setText(QuiteRepresent.getAppString(R.string.heritageie));
            dividerView.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.GONE);
        }
        else if(currentStatus.equals(StringHelper.combine("", ""))){
            titleView.setText(QuiteRepresent.getAppString(R.string.teacherconfusion, QuiteRepresent.getAppString(R.string.peoplemouth)));

            firstButton.setText(QuiteRepresent.getAppString(R.string.heritageie));
            // Only this branch shows the second button; what its click does is decided in onClick
            // by actionType.
            secondButton.setText(QuiteRepresent.getAppString(R.string.yourselfand));
            secondButton.setVisibility(View.VISIBLE);

        }
        else if(currentStatus.equals(StringHelper.combine("", ""))){
            titleView.setText(QuiteRepresent.getAppString(R.string.teacherconfusion, QuiteRepresent.getAppString(R.string.attributeoverlook)));
            firstButton.setText(QuiteRepresent.getAppString(R.string.heritageie));
            dividerView.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.GONE);
        }
        else if(currentStatus.equals(StringHelper.combine("", ""))){
            titleView.setText(QuiteRepresent.getAppString(R.string.teacherconfusion, QuiteRepresent.getAppString(R.string.ableinfant)));
            firstButton.setText(QuiteRepresent.getAppString(R.string.heritageie));
            dividerView.setVisibility(View.VISIBLE);
            secondButton.setVisibility(View.GONE);
        }
        else if(currentStatus.equals(StringHelper.combine("", ""))){
            // This branch sets only the title, keeping the button labels and visibility from the
            // layout.
            titleView.setText(QuiteRepresent.getAppString(R.string.teacherconfusion, QuiteRepresent.getAppString(R.string.electjacket)));
        }

        // Code 89 takes its body text from the cached config entry keyed by the code's decimal
        // string and runs one text substitution on it.
        if(statusCode == 89){
            String status = ConfigUtil.instance().getCacheConfig().optString(""+statusCode);
            String content = status.replace(StringHelper.combine("", ""), StringHelper.combine("", ""));
            contentText.setText(content);
        }
        else if(statusCode == 39){
            secondButton.setVisibility(View.GONE);
            String content = QuiteRepresent.getAppString(R.string.jewishoffer);
            if(GTConfig.instance().getMode() == 1 && actionType == 2){
                content = QuiteRepresent.getAppString(R.string.siteshe);
            }
            else if(GTConfig.instance().getMode() == 1 && actionType == 3) {
                content = QuiteRepresent.getAppString(R.string.siteshe);
            }

            if(GTConfig.instance().getMode() == 1) {
                if (actionType == 1) {
                    firstButton.setText(QuiteRepresent.getAppString(R.string.starwound));
                } else if (actionType == 2 || actionType == 3) {
                    firstButton.setText(QuiteRepresent.getAppString(R.string.prisonerquote));
                }
            }
            else{
                if (actionType == 3) {
                    firstButton.setText(QuiteRepresent.getAppString(R.string.restrictionsubject));
                } else if (actionType == 1 || actionType == 2) {
                    firstButton.setText(QuiteRepresent.getAppString(R.string.ultimatelymember));
                }
            }
            contentText.setText(content);
        }
        else{
            // Any other code looks up cached config text by its decimal string, e.g. statusCode 0
            // reads the entry "0".
            String status = ConfigUtil.instance().getCacheConfig().optString(""+statusCode);
            contentText.setText(status);
        }

    }

    @Override
    public void onClick(View view){
        // Returns early when ClickGuard.isFastClick reports true, so that tap causes no
        // navigation, notification or dismiss.
        if (ClickGuard.isFastClick()) {
            return;
        }

        if(view.getId() == R.id.icon_view_close){
            if (clickListener != null) {
                clickListener.onButtonClick(view.getId());
            }
            dismiss();
        }
        else if(view.getId() == R.id.tv_dialog_btn2){
            // Action type 1 opens the action page directly instead of notifying the listener, and
            // also finishes the host activity unless the status matches the key; every path then
            // dismisses.
            if(actionType == 1){
                ActivityManager.openActionPage(activity);
                if(!currentStatus.equals(StringHelper.combine("", ""))){
                    activity.finish();
                }
            }
            else {
                if (clickListener != null) {
                    clickListener.onButtonClick(view.getId());
                }
            }
            dismiss();
        }
        else if(view.getId() == R.id.tv_dialog_btn1){
            // With code 39 the first button navigates by mode and actionType, matching the labels
            // set in bindContent, and the listener is not notified; other codes only notify the
            // listener.
            if(statusCode == 39) {
                if (GTConfig.instance().getMode() == 1) {
                    if (actionType == 1) {
                        ActivityManager.openCampaignPage(activity);
                    } else if (actionType == 2 || actionType == 3) {
                        ActivityManager.openAmountPage(activity, 0);
                    }
                } else {
                    if (actionType == 3) {
                        new SettingsDispatcher().enterApp(activity);
                    } else if (actionType == 1 || actionType == 2) {
                        new CampaignFlow(activity).startFlowNoView(1, StringHelper.combine("", ""));
                    }
                }
            }
            else{
                if (clickListener != null) {
                    clickListener.onButtonClick(view.getId());
                }
            }
            dismiss();
        }
    }

    @Override
    public void show() {
        // Skips super.show when the dialog is already visible, so repeated calls do not show it
        // again.
        if(isShowing()){
            return;
        }
        super.show();
    }
}
