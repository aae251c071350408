package com.base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import scandal.negotiation.thanks.regulate.DevelopWoodenActivity;

/** The ID card page's confirm dialog (CriticismPartnership.showConfirmDialog): its texts show, and its close ends the page. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void theConfirmDialogShowsItsTextsAndCloseEndsThePage() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        DevelopWoodenActivity activity = Robolectric.buildActivity(DevelopWoodenActivity.class).setup().get();

        activity.userCardFragment.showConfirmDialog();
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());
        assertEquals(View.VISIBLE, dialog.titleView.getVisibility());
        assertEquals(activity.getString(R.string.hardlysorry), dialog.titleView.getText().toString());
        assertEquals(activity.getString(R.string.fatpresent), dialog.contentView.getText().toString());
        assertEquals(activity.getString(R.string.filmfourth), dialog.confirmButton.getText().toString());
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
        assertEquals(View.VISIBLE, dialog.iconView.getVisibility());

        click.ClickGuard.lastClickTime = 0L;
        dialog.closeButton.performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertEquals(12, org.robolectric.Shadows.shadowOf((Activity) activity).getResultCode());
    }
}
