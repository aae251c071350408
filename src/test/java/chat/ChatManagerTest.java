package chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongCoreClient;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@RunWith(RobolectricTestRunner.class)
public class ChatManagerTest {

    static class Recorder implements ChatManager.ChatListener {
        int connected;
        final List<Integer> connectionErrors = new ArrayList<>();
        final List<Message> sent = new ArrayList<>();
        final List<RongIMClient.ErrorCode> sendErrors = new ArrayList<>();

        @Override public void onConnected() { connected++; }
        @Override public void onOfflineSynced() { }
        @Override public void onConnectionError(int code) { connectionErrors.add(code); }
        @Override public void onMessageReceived(Message message) { }
        @Override public void onMessageSent(Message message) { sent.add(message); }
        @Override public void onSendError(String targetId, RongIMClient.ErrorCode error) { sendErrors.add(error); }
        @Override public void onMessageRecalled2(Message message) { }
    }

    private ChatManager manager;
    private Recorder recorder;

    @Before
    public void setUp() {
        RongCoreClient.getInstance().disconnect();
        manager = new ChatManager();
        recorder = new Recorder();
        manager.setListener(recorder);
        manager.setTargetId("group-9");
        manager.userName = "Ann";
    }

    @Test
    public void connectedChatSendsTextIntoItsConversation() {
        manager.token = "user-1";
        manager.connectRong();
        assertTrue(manager.connected);
        assertEquals(1, recorder.connected);

        manager.sendMessage2(null, "hello");

        assertEquals(1, recorder.sent.size());
        Message message = recorder.sent.get(0);
        assertEquals("group-9", message.getTargetId());
        assertEquals("user-1", message.getSenderUserId());
        assertEquals("hello", ((TextMessage) message.getContent()).getContent());
    }

    @Test
    public void sendingWhileNotConnectedReportsTheError() {
        manager.sendMessage2(null, "hello");

        assertTrue(recorder.sent.isEmpty());
        assertEquals(1, recorder.sendErrors.size());
        assertEquals(RongIMClient.ErrorCode.NOT_CONNECTED, recorder.sendErrors.get(0));
    }

    @Test
    public void connectingWithoutTokenFails() {
        manager.token = "";
        manager.connectRong();

        assertFalse(manager.connected);
        assertEquals(0, recorder.connected);
        assertEquals(1, recorder.connectionErrors.size());
    }
}
