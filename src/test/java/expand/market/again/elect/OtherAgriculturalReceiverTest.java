package expand.market.again.elect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.service.JPushMessageReceiver;
import com.libs.base.AppActivities;
import push.PushResultHandler;

/**
 * The push receiver: the results of the tag and alias requests reach the app's push handler, and
 * an opened notification whose extras are not JSON is let go.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherAgriculturalReceiverTest {

    @Test
    public void tagAndAliasResultsReachThePushHandler() {
        Context context = RuntimeEnvironment.getApplication();
        OtherAgriculturalReceiver receiver = new OtherAgriculturalReceiver();

        receiver.onReceive(context, new Intent(JPushMessageReceiver.ACTION_TAG_RESULT)
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, 7)
                .putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 6002));
        assertEquals(7, PushResultHandler.getInstance().lastTagResult.sequence);
        assertEquals(6002, PushResultHandler.getInstance().lastTagResult.errorCode);

        receiver.onReceive(context, new Intent(JPushMessageReceiver.ACTION_ALIAS_RESULT)
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, 8)
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, "user-1"));
        assertEquals("user-1", PushResultHandler.getInstance().lastAliasResult.alias);
    }

    @Test
    public void anOpenedNotificationWithoutJsonExtrasIsLetGo() {
        Context context = RuntimeEnvironment.getApplication();
        new OtherAgriculturalReceiver().onReceive(context, new Intent(JPushMessageReceiver.ACTION_NOTIFY_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_EXTRAS, "not json"));
    }

    @Test
    public void aNotificationArrivingWithNoScreenOpenIsTaken() {
        Context context = RuntimeEnvironment.getApplication();
        AppActivities.getSingleton().activityStack.clear();
        new OtherAgriculturalReceiver().onReceive(context, new Intent(JPushMessageReceiver.ACTION_NOTIFY_ARRIVED)
                .putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_EXTRAS, "{}"));
    }
}
