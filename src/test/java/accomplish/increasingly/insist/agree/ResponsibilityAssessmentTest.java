package accomplish.increasingly.insist.agree;

import static org.junit.Assert.assertNull;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hyh.ph.bn.R;

/** The asset panel of the side menu. */
@RunWith(RobolectricTestRunner.class)
public class ResponsibilityAssessmentTest {

    @Test
    public void theForceTitleTappedBeforeTheAccountIsShownDoesNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResponsibilityAssessment panel = LayoutInflater.from(host).inflate(R.layout.transportationaffect, null)
                .findViewById(R.id.real_asset_layout);

        panel.forceTitleView.performClick();

        assertNull(panel.forceDialog);
    }
}
