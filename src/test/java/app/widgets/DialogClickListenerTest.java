package app.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DialogClickListenerTest {

    // CommonDialog2 reports clicks as onItemClick; listeners written for it override onClick.
    @Test
    public void anItemClickReachesTheOverriddenClickOnce() {
        final StringBuilder seen = new StringBuilder();
        DialogClickListener listener = new DialogClickListener() {
            @Override
            public void onClick(int id) {
                seen.append(id).append(';');
            }
        };
        listener.onItemClick(5);
        listener.onButtonClick(7);
        assertEquals("5;7;", seen.toString());
    }
}
