package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.base.common.GTConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import bus.RxBus;
import expand.market.abuse.owner.QuiteRepresent;
import functional.ThrowingConsumer;

/** The account-state sync of the home screens: a guest or a finished account answers at once, else the request goes out. */
@RunWith(RobolectricTestRunner.class)
public class ConfigSyncTaskTest {

    GTConfig config = GTConfig.instance();
    int mode = config.mode;
    boolean hasAuth = config.hasAuth, hasDeposit = config.hasDeposit, hasTrade = config.hasTrade, synced = config.synced;

    @After
    public void restore() {
        config.mode = mode;
        config.hasAuth = hasAuth;
        config.hasDeposit = hasDeposit;
        config.hasTrade = hasTrade;
        config.synced = synced;
    }

    @Test
    public void aGuestOrAFinishedAccountIsPostedAtOnceElseTheRequestGoesOutAndEnds() throws Exception {
        config.initPreferences(QuiteRepresent.getApp());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<Integer> posted = new ArrayList<>();
        m9.b_2 handle = RxBus.getInstance().toObservable("", Integer.class).subscribe(new ThrowingConsumer<Integer>() {
            public void accept(Integer value) { posted.add(value); }
        });
        ConfigSyncTask task = new ConfigSyncTask(host);

        config.mode = 0;
        task.requestConfig(true);
        config.mode = 1;
        config.hasAuth = config.hasDeposit = config.hasTrade = true;
        config.synced = false;
        task.requestConfig(true);
        assertEquals(3, config.mode);
        assertTrue(config.synced);

        config.mode = 1;
        config.hasDeposit = false;
        task.requestConfig(true);
        assertTrue(task.requesting);
        for (int i = 0; i < 100 && task.requesting; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        handle.dispose();
        assertFalse(task.requesting);
        assertEquals(1, config.mode);
        assertEquals(2, posted.size());
        assertEquals(0, (int) posted.get(0));
        assertEquals(3, (int) posted.get(1));
    }
}
