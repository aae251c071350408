/*
 * Holds session and profile settings and serializes them in a fixed order: four length-prefixed
 * strings, five little-endian ints, two more strings, then a string list. It can write into itself
 * through toBytes or into another PacketWriter such as HookedPacketWriter. A null extraInfo,
 * remark or tags is written as an empty value, so the field layout stays the same.
 */
package rtc.protocol;

import java.util.ArrayList;

public class InfoPacket extends PacketWriter {
   public String name = "";
   public String description = "";
   public String category = "";
   public String source = "";
   public String extraInfo = "";
   public String remark = "";
   public ArrayList<String> tags = null;
   public int sessionType;
   public int channelProfile;
   public int clientRole;
   public int audioProfile;
   public int videoProfile;

   @Override
   public byte[] toBytes() {
      this.writeTo(this);
      return super.toBytes();
   }

   public void writeTo(PacketWriter writer) {
      writer.writeBytes(this.name.getBytes());
      writer.writeBytes(this.description.getBytes());
      writer.writeBytes(this.category.getBytes());
      writer.writeBytes(this.source.getBytes());
      writer.writeInt(this.sessionType);
      writer.writeInt(this.channelProfile);
      writer.writeInt(this.clientRole);
      writer.writeInt(this.audioProfile);
      writer.writeInt(this.videoProfile);
      if (this.extraInfo != null) {
         writer.writeBytes(this.extraInfo.getBytes());
      } else {
         writer.writeBytes("".getBytes());
      }

      if (this.remark != null) {
         writer.writeBytes(this.remark.getBytes());
      } else {
         writer.writeBytes("".getBytes());
      }

      // A null tags list goes out as an empty list, which gives a two-byte zero count instead of
      // the four-byte zero that writeStringList writes for null.
      if (this.tags != null) {
         writer.writeStringList(this.tags);
      } else {
         writer.writeStringList(new ArrayList<>());
      }

   }
}
