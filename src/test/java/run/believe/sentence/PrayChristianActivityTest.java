package run.believe.sentence;

import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import hyh.ph.bn.R;

@RunWith(RobolectricTestRunner.class)
public class PrayChristianActivityTest {

    @Test
    public void passwordEyeShowsThenHidesThePassword() {
        // GTConfig outlives a test: open the preferences afresh, as the cold start (initParam) does
        com.base.common.GTConfig.instance().initPreferences(expand.market.abuse.owner.QuiteRepresent.getApp());
        expand.market.abuse.owner.QuiteRepresent.getApp().startFlag = false;
        PrayChristianActivity activity = Robolectric.buildActivity(PrayChristianActivity.class).setup().get();
        EditText password = activity.findViewById(R.id.password);

        activity.findViewById(R.id.lpassword_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);

        activity.findViewById(R.id.lpassword_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
