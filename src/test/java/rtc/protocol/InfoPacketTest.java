package rtc.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The session info packet: little-endian, its total length first, texts as length and bytes, the
 * tags as a count and texts; a hooked writer carries the same packet.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoPacketTest {

    @Test
    public void thePacketIsLaidOutLengthFirst() {
        InfoPacket info = new InfoPacket();
        info.name = "room";
        info.clientRole = 2;
        info.remark = null;
        info.tags = new ArrayList<>(Arrays.asList("a", "bc"));
        byte[] bytes = info.toBytes();

        ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(bytes.length, in.getShort());
        assertEquals(4, in.getShort());
        byte[] name = new byte[4];
        in.get(name);
        assertEquals("room", new String(name));
        for (int i = 0; i < 3; i++) {
            assertEquals(0, in.getShort());
        }
        assertEquals(0, in.getInt());
        assertEquals(0, in.getInt());
        assertEquals(2, in.getInt());
        in.position(in.position() + 8 + 2 + 2);
        assertEquals(2, in.getShort());
        assertEquals(1, in.getShort());
        assertEquals('a', in.get());
        assertEquals(2, in.getShort());
        assertEquals(bytes.length - 2, in.position());

        HookedPacketWriter hooked = new HookedPacketWriter();
        hooked.packet = info;
        assertArrayEquals(bytes, hooked.toBytes());
    }
}
