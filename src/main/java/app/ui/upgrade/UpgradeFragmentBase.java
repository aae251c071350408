/*
 * Base fragment that can show a one-time prompt bubble and an on-demand tip bubble, both anchored
 * below and to the left of a view. newInstance always returns a HomeFragment with empty arguments.
 * showOnce reads and writes boolean flags through GTConfig, so the prompt appears only until the
 * flag has been stored.
 */
package app.ui.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.search.BaseActivity;
import app.text2.StringHelper;
import app.ui.base.BaseFragment;
import app.widgets.DialogClickListener;
import com.base.common.GTConfig;
import dialog.LoadingDialog;

import expand.market.abuse.owner.QuiteRepresent;

import home.HomeFragment;

import hyh.ph.bn.R;

import scandal.negotiation.thanks.communication.ComplicatedTruly;

public abstract class UpgradeFragmentBase extends BaseFragment {
    public LoadingDialog promptBubble;
    public LoadingDialog tipBubble;

    public static UpgradeFragmentBase newInstance(BaseActivity baseActivity) {
        UpgradeFragmentBase fragment;
        Bundle args = new Bundle();
        fragment = new HomeFragment(baseActivity);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Returns early when the first flag is already true. Otherwise it shows the prompt and stores
     * true, so later calls skip it.
     */
    public void showOnce(Context context, ComplicatedTruly truly) {
        if (GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false)) {
            return;
        }

        if (!GTConfig.instance().getBooleanWithSuffix(StringHelper.combine("", ""), false)) {
            showPrompt(context, truly);
            GTConfig.instance().setBooleanWithSuffix(StringHelper.combine("", ""), true);
        }
    }

    public void showHint(View view) {
        // Does nothing until tipBubble has been assigned, because this class never creates it.
        if (tipBubble != null) {
            tipBubble.showAtPosition(view, QuiteRepresent.getAppString(R.string.painterreinforce), LoadingDialog.POSITION_BOTTOM_LEFT);
        }
    }

    /**
     * A bubble is created only when none exists yet. Its click listener dismisses it and clears
     * the field, so the next call can create a new one.
     */
    public void showPrompt(Context context, View view) {
        if (promptBubble == null) {
            promptBubble = new LoadingDialog(context);

            promptBubble.showAtPosition(view, QuiteRepresent.getAppString(R.string.detectignore), LoadingDialog.POSITION_BOTTOM_LEFT);
            promptBubble.setListener(new DialogClickListener() {
                @Override
                public void onClick(int at) {
                    promptBubble.dismiss();
                    promptBubble = null;
                }
            });
            promptBubble.show();
        }
    }
}
