/*
 * Standard Base64 using the A–Z, a–z, 0–9, + and / alphabet with = padding. encode packs each
 * three bytes into a 24-bit number and emits four 6-bit characters, padding a final one or two
 * bytes. decode reads four-character groups, skipping whitespace and control characters before
 * each group, and stops at the first padding character. Decoding throws a RuntimeException for
 * characters outside the alphabet, and StringIndexOutOfBoundsException for an incomplete final
 * group.
 */
package com.quavotor.quicksdk.utility;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class Base64 {
    private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
        .toCharArray();

    /**
     * Maps a character to its 6-bit value, so a gives 26 and 9 gives 61. The = character counts as
     * 0 so that padded groups combine like full ones.
     */
    private static int decodeChar(char c) {
        int ret = 0;

        if (c >= 'A' && c <= 'Z') {
            ret = c - 'A';
        } else if (c >= 'a' && c <= 'z') {
            ret = c - 'a' + 26;
        } else if (c >= '0' && c <= '9') {
            ret = c - '0' + 26 + 26;
        } else {
            switch (c) {
                case '+':
                    ret = 62;
                    break;
                case '/':
                    ret = 63;
                    break;
                case '=':
                    ret = 0;
                    break;
                default:
                    throw new RuntimeException("unexpected code: " + c);
            }
        }

        return ret;
    }

    public static String encode(byte[] bytes) {
        int i;
        int pos = 0;
        int len = bytes.length;
        // end is the last index at which a full three-byte group can start. For length 5, end is
        // 2, so one group is encoded and two bytes remain.
        int end = len - 3;
        StringBuffer buf = new StringBuffer(bytes.length * 3 / 2);
        for (i = 0; i <= end; i += 3) {
            // Masking with 0xFF turns signed bytes into 0–255 before shifting; without it, a
            // negative byte would set the high bits.
            int byte0 = (bytes[i + pos] & 0xFF) << 16;
            int byte1 = (bytes[i + 1 + pos] & 0xFF) << 8;
            int byte2 = bytes[i + 2 + pos] & 0xFF;
            int byte3 = byte0 | byte1 | byte2;

            // Takes six bits per character, highest first. Bytes 77, 97 and 110 form 5071214 and
            // give TWFu.
            buf.append(ALPHABET[(byte3 >> 18) & 0x3f]);
            buf.append(ALPHABET[(byte3 >> 12) & 0x3f]);
            buf.append(ALPHABET[(byte3 >> 6) & 0x3f]);
            buf.append(ALPHABET[byte3 & 0x3f]);
        }

        // After the loop, i equals len minus the number of leftover bytes, so this branch handles
        // two leftovers, giving three characters plus one =. With no leftovers, including empty
        // input, nothing is added.
        if (i == len - 2 + pos) {
            // 处理末尾的两个字节
            int byte0 = (bytes[i + pos] & 0xFF) << 16;
            int byte1 = (bytes[i + 1 + pos] & 0xFF) << 8;
            int byte3 = byte0 | byte1;

            buf.append(ALPHABET[(byte3 >> 18) & 0x3f]);
            buf.append(ALPHABET[(byte3 >> 12) & 0x3f]);
            buf.append(ALPHABET[(byte3 >> 6) & 0x3f]);
            buf.append("=");

        } else if (i == len - 1 + pos) {
            // 处理末尾的一个字节
            int byte0 = (bytes[i + pos] & 0xFF) << 16;
            // One leftover byte gives two characters plus ==; for example, byte 77 gives TQ==.
            int byte3 = byte0;

            buf.append(ALPHABET[(byte3 >> 18) & 0x3f]);
            buf.append(ALPHABET[(byte3 >> 12) & 0x3f]);
            buf.append("==");
        }
        return buf.toString();
    }

    private static void decodeInto(String base64, OutputStream baos) throws IOException {

        int len = base64.length();
        int i = 0;

        while (true) {
            // skip whitespace and control characters before each group
            while (i < len && base64.charAt(i) <= ' ') {
                i++;
            }

            // The loop ends normally only when trailing whitespace runs out; otherwise it stops at
            // an = in the third or fourth position of a group.
            if (i == len) {
                break;
            }

            // Reads four characters without checking the remaining length.
            int tri = (decodeChar(base64.charAt(i)) << 18)
                + (decodeChar(base64.charAt(i + 1)) << 12) + (decodeChar(base64.charAt(i + 2)) << 6)
                + decodeChar(base64.charAt(i + 3));

            baos.write((tri >> 16) & 255);
            // An = in the third position means the group held one byte, and in the fourth position
            // two bytes. Anything after the padding is ignored.
            if (base64.charAt(i + 2) == '=') {
                break;
            }
            baos.write((tri >> 8) & 255);
            if (base64.charAt(i + 3) == '=') {
                break;
            }
            baos.write(tri & 255);

            i += 4;
        }
    }

    public static byte[] decode(String base64) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            decodeInto(base64, baos);
        } catch (IOException e) {
            // ByteArrayOutputStream writes do not throw IOException, but decodeInto declares it,
            // so it is rethrown here as an unchecked exception.
            throw new RuntimeException();
        }

        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException ex) {
            System.err.println("Error while decoding BASE64: " + ex.toString());
        }
        return bytes;
    }
}
