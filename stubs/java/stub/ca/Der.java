/*
 * Builds DER bytes by nesting tag-length-value elements, and reads back an element's children or
 * contents through a shared header parser that finds where the value starts and how long it is.
 */
package stub.ca;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/** ASN.1 DER, as much as the CA stand-in's certificates and the SDK stand-in's certificate requests need (JDK only). */
public final class Der {
    public static final byte[] SHA256_WITH_RSA = seq(oid("1.2.840.113549.1.1.11"), tlv(0x05));
    private static final Map<String, String> NAME_OIDS = new HashMap<String, String>();

    static {
        NAME_OIDS.put("C", "2.5.4.6");
        NAME_OIDS.put("CN", "2.5.4.3");
        NAME_OIDS.put("O", "2.5.4.10");
        NAME_OIDS.put("UID", "0.9.2342.19200300.100.1.1");
    }

    /** One element: the tag, the length and the parts one after another. */
    public static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = body.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            byte[] bytes = BigInteger.valueOf(length).toByteArray();
            int skip = bytes[0] == 0 ? 1 : 0;
            out.write(0x80 | bytes.length - skip);
            out.write(bytes, skip, bytes.length - skip);
        }
        out.write(body.toByteArray(), 0, length);
        return out.toByteArray();
    }

    public static byte[] seq(byte[]... parts) {
        return tlv(0x30, parts);
    }

    public static byte[] integer(BigInteger value) {
        return tlv(0x02, value.toByteArray());
    }

    public static byte[] bits(byte[] value) {
        return tlv(0x03, new byte[1], value);
    }

    public static byte[] utf8(String value) {
        return tlv(0x0c, value.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] oid(String dotted) {
        String[] arcs = dotted.split("\\.");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 1; i < arcs.length; i++) {
            long arc = Long.parseLong(arcs[i]) + (i == 1 ? 40 * Long.parseLong(arcs[0]) : 0);
            int shift = 63 - Long.numberOfLeadingZeros(arc | 1);
            for (shift -= shift % 7; shift > 0; shift -= 7) {
                out.write((int) (arc >>> shift) & 0x7f | 0x80);
            }
            out.write((int) arc & 0x7f);
        }
        return tlv(0x06, out.toByteArray());
    }

    /** A UTCTime, as X.509 validity takes it. */
    public static byte[] time(Date date) {
        // The two-digit year is written for every date, unlike X.509, which requires
        // GeneralizedTime for dates in 2050 or later.
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return tlv(0x17, format.format(date).getBytes(StandardCharsets.US_ASCII));
    }

    /** A distinguished name from "C=CN;CN=name;UID=id" (keys C, CN, O, UID). */
    public static byte[] name(String dn) {
        List<byte[]> rdns = new ArrayList<byte[]>();
        for (String part : dn.split(";")) {
            String[] pair = part.split("=", 2);
            String key = pair[0].trim();
            byte[] value = "C".equals(key) ? tlv(0x13, pair[1].getBytes(StandardCharsets.US_ASCII)) : utf8(pair[1]);
            rdns.add(tlv(0x31, seq(oid(NAME_OIDS.get(key)), value)));
        }
        return seq(rdns.toArray(new byte[0][]));
    }

    /** The elements inside a constructed element, each whole. */
    public static List<byte[]> children(byte[] element) {
        List<byte[]> out = new ArrayList<byte[]>();
        int[] outer = header(element, 0);
        for (int at = outer[0]; at < outer[0] + outer[1]; ) {
            int[] inner = header(element, at);
            out.add(Arrays.copyOfRange(element, at, inner[0] + inner[1]));
            at = inner[0] + inner[1];
        }
        return out;
    }

    /** The value of an element, without its tag and length. */
    public static byte[] content(byte[] element) {
        int[] h = header(element, 0);
        return Arrays.copyOfRange(element, h[0], h[0] + h[1]);
    }

    /** Where the value of the element at at starts, and its length. */
    private static int[] header(byte[] data, int at) {
        // The tag is taken as exactly one byte, unlike DER, which also allows multi-byte tag
        // numbers.
        int length = data[at + 1] & 0xff;
        int position = at + 2;
        if (length > 0x7f) {
            int count = length & 0x7f;
            for (length = 0; count > 0; count--) {
                length = length << 8 | data[position++] & 0xff;
            }
        }
        return new int[]{position, length};
    }
}
