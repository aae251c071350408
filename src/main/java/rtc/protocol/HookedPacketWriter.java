/*
 * Writes the attached InfoPacket's fields into this writer, if one is set, before emitting the
 * length-prefixed bytes.
 */
package rtc.protocol;

public class HookedPacketWriter extends PacketWriter {
   public InfoPacket packet;

   @Override
   public byte[] toBytes() {
      if (this.packet != null) {
         this.packet.writeTo(this);
      }

      return super.toBytes();
   }
}
