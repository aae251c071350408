package product.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import scheme.guy.reader.BasePerformActivity;
import com.base.common.ActivityManager;
import com.base.common.GTConfig;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import no.ClickGuard;

/**
 * The account sheet of the order screen (hosted here by another screen: the order screen needs a
 * loaded product): the one-key box keeps its choice in the settings, and confirming closes the sheet
 * and opens the order form.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletSelectDialogTest {

    @Test
    public void confirmOpensTheOrderFormForTheProduct() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        BasePerformActivity host = Robolectric.buildActivity(BasePerformActivity.class).setup().get();
        WalletSelectDialog sheet = new WalletSelectDialog(host, 7, 3);
        sheet.show();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        CheckBox oneKey = sheet.findViewById(R.id.onekey_checkbox);
        oneKey.setChecked(true);
        assertTrue(GTConfig.instance().getBooleanRaw("", false));
        oneKey.setChecked(false);
        assertFalse(GTConfig.instance().getBooleanRaw("", true));

        ClickGuard.lastClickTime = 0L;
        sheet.findViewById(R.id.btn_confirm).performClick();
        assertFalse(sheet.isShowing());
        Intent opened = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(ActivityManager.ADMINISTRATOR_VARY, opened.getComponent().getClassName());
    }
}
