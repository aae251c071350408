package pi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.login.LoginPresenter;

import callback2.ResultCallback;

import disposables.SubscriptionHandle;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    @Test
    public void theAttachedViewGetsTheLoginResultsUntilDetached() {
        final List<String> seen = new ArrayList<>();
        LoginPresenter presenter = new LoginPresenter(null);
        presenter.attachView(new ResultCallback() {
            @Override
            public void onItemData(Object response) {
                seen.add("data:" + response);
            }

            @Override
            public void onItemAction(int status, String msg) {
                seen.add("action:" + status + ":" + msg);
            }
        });

        presenter.callback.onSuccess("ok");
        presenter.callback.onFailure(34, "locked");
        assertEquals("[data:ok, action:34:locked]", seen.toString());

        presenter.attachView(null);
        assertNull(presenter.callback);
    }

    @Test
    public void cancellingThePendingRequestDisposesItsSubscription() {
        final boolean[] disposed = {false};
        LoginPresenter presenter = new LoginPresenter(null);
        presenter.subscription = new SubscriptionHandle() {
            @Override
            public void dispose() {
                disposed[0] = true;
            }

            @Override
            public boolean isDisposed() {
                return disposed[0];
            }
        };

        presenter.cancelPendingRequest();
        assertTrue(disposed[0]);
        assertNull(presenter.subscription);
    }
}
