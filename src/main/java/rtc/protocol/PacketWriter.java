/*
 * Builds a little-endian binary packet in a fixed 8192-byte buffer whose first two bytes hold the
 * total length. The write methods append ints, shorts, byte arrays with a short length prefix, and
 * string lists. toBytes then fills in the length and copies out everything written so far.
 */
package rtc.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class PacketWriter {
   public ByteBuffer buffer;

   public PacketWriter() {
      this.buffer = ByteBuffer.allocate(8192);
      this.buffer.order(ByteOrder.LITTLE_ENDIAN);
      // the first two bytes are reserved for the total length, written in toBytes()
      this.buffer.position(2);
   }

   public void writeInt(int value) {
      this.buffer.putInt(value);
   }

   public void writeShort(short value) {
      this.buffer.putShort(value);
   }

   public void writeBytes(byte[] value) {
      this.buffer.putShort((short)value.length);
      this.buffer.put(value);
   }

   public void writeStringList(ArrayList<String> list) {
      if (list == null) {
         this.writeInt(0);
      } else {
         int size = list.size();
         this.writeShort((short)size);

         for(int i = 0; i < size; ++i) {
            this.writeBytes(list.get(i).getBytes());
         }

      }
   }

   public byte[] toBytes() {
      // The length includes the two header bytes; for example, one writeInt gives 2+4=6, so the
      // header holds 6 and six bytes are returned.
      short len = (short)this.buffer.position();
      this.buffer.putShort(0, len);
      byte[] b = new byte[len];
      this.buffer.position(0);
      this.buffer.get(b);
      return b;
   }
}
