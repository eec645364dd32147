/*
 * Encodes bytes to the standard Base64 alphabet with '=' padding and decodes it back, converting
 * groups of three bytes to four characters. The constructor builds a forward table and a reverse
 * lookup table that the instance reuses for every call. The array methods handle a single group,
 * while the stream and String methods loop over groups, filling fixed buffers through readFully.
 * Encoding pads only the final partial group, and decoding accepts only input whose length is a
 * multiple of four.
 */
package lorvario.util.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;

public class Base64 {

    public static final String BASE_64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    public static final int BYTE_MODULUS = 3;
    public static final int CHAR_MODULUS = 4;

    public static final char SUFFIX = '=';

    private char[] chars = null;

    /**
     * Reverse table indexed directly by character code, mapping an alphabet character to its 6-bit
     * value; entries for characters outside the alphabet stay -1.
     */
    private int[] inversionChars = null;

    public Base64() {
        chars = new char[64];
        for (int i = 0; i < 64; i++) {
            chars[i] = BASE_64.charAt(i);
        }
        // Finds the largest character code in the alphabet so the reverse table can be indexed by
        // char; the +1 below makes that character itself a valid index.
        int maxIntBase64 = 0;
        for (int i = 0; i < 64; i++) {
            if (BASE_64.charAt(i) > maxIntBase64) {
                maxIntBase64 = BASE_64.charAt(i);
            }
        }
        maxIntBase64 += 1;
        inversionChars = new int[maxIntBase64];
        Arrays.fill(inversionChars, -1);
        for (int i = 0; i < 64; i++) {
            inversionChars[(int) BASE_64.charAt(i)] = i;
        }
    }

    private int getValidIndexOfChar(char c) {
        int resultIndex = inversionChars[c];
        if (resultIndex < 0) {
            throw new RuntimeException("invalid base64 character: " + c);
        } else {
            return resultIndex;
        }
    }

    /**
     * Calls read repeatedly because a single read may return fewer bytes than asked; a result
     * below buf.length therefore means the stream ended, and 0 means nothing was left.
     */
    private static int readFully(InputStream in, byte[] buf) throws IOException {
        int total = 0;
        int n;
        while (total < buf.length && (n = in.read(buf, total, buf.length - total)) != -1) {
            total += n;
        }
        return total;
    }

    private static int readFully(Reader in, char[] buf) throws IOException {
        int total = 0;
        int n;
        while (total < buf.length && (n = in.read(buf, total, buf.length - total)) != -1) {
            total += n;
        }
        return total;
    }

    /**
     * @param source byte array
     * @param len    how many bytes to use
     * @param result char target array
     */
    public void encode(byte[] source, int len, char[] result) {
        // Masking before shifting keeps negative bytes from sign-extending into the index. For
        // example, "Man" (0x4D 0x61 0x6E) yields indexes 19, 22, 5 and 46, giving "TWFu", and the
        // single byte 0x4D yields 19 and 16, giving "TQ==". result must hold at least four chars.
        switch (len) {
            case 1: {
                result[0] = chars[(source[0] & 0xfc) >> 2];
                result[1] = chars[(source[0] & 0x03) << 4];
                result[2] = SUFFIX;
                result[3] = SUFFIX;
                break;
            }
            case 2: {
                result[0] = chars[(source[0] & 0xfc) >> 2];
                result[1] = chars[((source[0] & 0x03) << 4) | ((source[1] & 0xf0) >> 4)];
                result[2] = chars[(source[1] & 0x0f) << 2];
                result[3] = SUFFIX;
                break;
            }
            case 3: {
                result[0] = chars[(source[0] & 0xfc) >> 2];
                result[1] = chars[((source[0] & 0x03) << 4) | ((source[1] & 0xf0) >> 4)];
                result[2] = chars[((source[1] & 0x0f) << 2) | ((source[2] & 0xc0) >> 6)];
                result[3] = chars[(source[2] & 0x3f)];
                break;
            }
            default: {
                throw new RuntimeException("Invalid byte array length");
            }
        }
    }

    public long encode(InputStream in, Writer out) throws IOException {
        long count = 0;

        byte[] source = new byte[BYTE_MODULUS];
        char[] result = new char[CHAR_MODULUS];

        int read;

        // readFully fills the buffer until the stream ends, so only the last group can be shorter
        // than three bytes and padding appears only at the end; the returned count is a multiple
        // of four.
        while ((read = readFully(in, source)) > 0) {
            encode(source, read, result);
            out.write(result);
            count += CHAR_MODULUS;
        }

        return count;
    }

    public String encode(byte[] source) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(source);
        StringWriter out = new StringWriter();
        encode(in, out);
        return out.getBuffer().toString();
    }

    /**
     * @param source base64 char array
     * @param result
     * @return byte array length
     */
    public int decode(char[] source, byte[] result) {
        // Starts at three bytes and drops one for each '=' in positions 2 and 3. For example,
        // "TQ==" decodes 19 and 16 to (19<<2)+(16>>4) = 77 (0x4D) and returns 1. '=' in positions
        // 0 or 1 is not in the reverse table, so it throws.
        int len = BYTE_MODULUS;

        byte b1 = (byte) getValidIndexOfChar(source[0]);
        byte b2 = (byte) getValidIndexOfChar(source[1]);
        result[0] = (byte) ((b1 << 2) + (b2 >> 4));

        if (source[2] != SUFFIX) {
            b1 = b2;
            b2 = (byte) getValidIndexOfChar(source[2]);
            result[1] = (byte) ((b1 << 4 & 0xf0) + (b2 >> 2));

            if (source[3] != SUFFIX) {
                b1 = b2;
                b2 = (byte) getValidIndexOfChar(source[3]);
                result[2] = (byte) ((b1 << 6 & 0xc0) + b2);
            } else {
                len--;
            }
        } else {
            len -= 2;
        }

        return len;
    }

    public long decode(Reader in, OutputStream out) throws IOException {
        long count = 0;

        byte[] result = new byte[BYTE_MODULUS];
        char[] source = new char[CHAR_MODULUS];

        int resultLen;

        int read;

        while ((read = readFully(in, source)) > 0) {
            // A trailing group shorter than four characters is rejected rather than decoded, so
            // line breaks or unpadded input fail here or in the character lookup.
            if (read != CHAR_MODULUS) {
                throw new RuntimeException("Invalid source padding");
            }
            resultLen = decode(source, result);

            out.write(result, 0, resultLen);
            count += resultLen;
        }

        return count;
    }

    public byte[] decode(String source) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        decode(new StringReader(source), out);
        return out.toByteArray();
    }

}
