package in.dalvino.hpdd.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Wraps data in a zlib stream of uncompressed stored blocks.
 */
final class ZlibStoredEncoder {
  private static void writeStoredBlock(DataOutputStream out, boolean eof, byte[] b, int off, char len)
      throws IOException {
    // A header byte of 1 marks the final block. The block type bits are zero for stored data.
    out.writeByte((byte) (eof ? 0x01 : 0x00));
    out.writeByte((byte) (len & 0xFF)); // len (lsb)
    out.writeByte((byte) ((len & 0xFF00) >> 8)); // len (msb)
    // nlen is the one's complement of len, which readers use to check the length.
    char nlen = (char) ~len;
    out.writeByte((byte) (nlen & 0xFF)); // nlen (lsb)
    out.writeByte((byte) ((nlen & 0xFF00) >> 8)); // nlen (msb)
    out.write(b, off, len);
  }
  public static byte[] encodeZlibStored(byte[] image) throws IOException {
    // This is only the initial capacity: 2 header bytes, 4 checksum bytes and 5 bytes per block
    // header.
    ByteArrayOutputStream bis = new ByteArrayOutputStream(image.length + 6 + (image.length / 32000) * 5);
    DataOutputStream out = new DataOutputStream(bis);

    // write the Zlib header
    out.writeByte(0x08); // CMF (CM=compression method; CMINFO=Compression info)
    // FLG (FCHECK = check bits for CMF and FLG; FDICT = present dictionary; FLEVEL = compression level)
    // Parity for FLG must be chosen such as that CMF*256+FLG % 31 = 0 i.e. the
    // first 16 bits are divisible by 31
    byte flgNow = 0x1D; // 00011101 Binary
    // 0x08 * 256 + 0x1D = 2077 = 31 * 67, so the check passes.
    out.writeByte(flgNow); // FLG

    int bytesRead = 0;
    // write this image down to the output stream using Zlib stored block format.
    while (image.length - bytesRead > 32000) {
      // Blocks of 32000 bytes fit the 16-bit length field.
      writeStoredBlock(out, false, image, bytesRead, (char) 32000);
      bytesRead += 32000;
    }

    // write remaining bytes
    char remaining = (char) (image.length - bytesRead);
    // An empty image still gets one final block of length 0.
    writeStoredBlock(out, true, image, bytesRead, remaining);

    // write Adler Checksum for Zlib format
    int adler32 = adler32(image);
    // The checksum is written big-endian. For an empty image it is 1.
    out.writeInt(adler32);

    return bis.toByteArray();
  }

  private static int adler32(byte[] bytes) {
    int s1 = 1;
    int s2 = 0;
    int len = bytes.length;
    int u = 65521;

    for (int i = 0; i < len; i++) {
      // Adding 256 turns a negative signed byte into its unsigned value, e.g. -1 becomes 255.
      s1 = (s1 + (bytes[i] >= 0 ? (int)bytes[i] : bytes[i] + 16*16)) % u;
      s2 = (s2 + s1) % u;
    }
    return ((s2 << 16) + s1);
  }

}
