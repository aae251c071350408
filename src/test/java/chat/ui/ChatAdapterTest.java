package chat.ui;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.GTConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.search.BaseActivity;
import expand.market.abuse.owner.QuiteRepresent;
import hyh.ph.bn.R;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The customer-service chat (LiftWesternActivity): a new message is inserted as the last row. */
@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    @Test
    public void aNewMessageIsTheLastRow() {
        QuiteRepresent.getApp().startFlag = false;
        GTConfig.instance().initPreferences(QuiteRepresent.getApp());
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ChatAdapter adapter = new ChatAdapter(host, new RecyclerView(host));
        final List<Integer> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { inserted.add(start); }
        });

        adapter.addMessage(Message.obtain("service", Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hello")));
        adapter.addMessage(Message.obtain("service", Conversation.ConversationType.PRIVATE, TextMessage.obtain("Gold?")));
        assertEquals(Arrays.asList(0, 1), inserted);
    }

    /** A screen to hold the chat. */
    public static class Host extends BaseActivity {
        @Override public int getLayoutView() { return R.layout.topicknee; }
        @Override public void initLayoutView() { }
        @Override public void initViewData() { }
    }
}
