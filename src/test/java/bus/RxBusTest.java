package bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import functional.ThrowingConsumer;

public class RxBusTest {

    @Test
    public void subscriberGetsOnlyItsTagAndType() {
        final List<Boolean> got = new ArrayList<>();
        m9.b_2 handle = RxBus.getDefault().toObservable("login", Boolean.class)
                .subscribe(new ThrowingConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) {
                        got.add(value);
                    }
                });
        RxBus.getInstance().post("login", Boolean.TRUE);
        RxBus.getInstance().post("login", "not a boolean");
        RxBus.getInstance().post("other", Boolean.FALSE);
        assertEquals(1, got.size());
        assertTrue(got.get(0));

        handle.dispose();
        RxBus.getInstance().post("login", Boolean.FALSE);
        assertEquals(1, got.size());
    }

    @Test
    public void stickyValueReachesLateSubscriberOnlyThroughStickyStream() {
        RxBus.getDefault().postSticky("mode", 7);
        final List<Integer> sticky = new ArrayList<>();
        final List<Integer> plain = new ArrayList<>();
        RxBus.getDefault().observeSticky("mode", Integer.class).u(new ThrowingConsumer<Integer>() {
            @Override
            public void accept(Integer value) {
                sticky.add(value);
            }
        });
        RxBus.getDefault().observe("mode", Integer.class).subscribe(new ThrowingConsumer<Integer>() {
            @Override
            public void accept(Integer value) {
                plain.add(value);
            }
        });
        assertEquals(1, sticky.size());
        assertEquals(7, (int) sticky.get(0));
        assertEquals(0, plain.size());
        RxBus.getDefault().removeSticky("mode");
    }
}
