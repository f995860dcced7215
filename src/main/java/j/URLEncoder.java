/*
 * Encodes text in application/x-www-form-urlencoded form. Characters flagged in the
 * dontNeedEncoding bit set pass through and a space becomes '+'. Every other run of characters is
 * converted to bytes with the chosen charset and written as uppercase %XX escapes. The static
 * block fills the bit set and reads the platform's file.encoding, which URLDecoder reuses as its
 * default. The overload that takes a charset name resolves a Charset and delegates to
 * encode(String, Charset).
 */
package j$.net;

import java.io.CharArrayWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.BitSet;
import java.util.Objects;

public class URLEncoder {
    /**
     * Indexed by char value. BitSet.get returns false past the set bits, so every character above
     * 255 is encoded.
     */
    static BitSet dontNeedEncoding;
    static String defaultEncoding;

    static {
        //  设置字符数组容量为256
        dontNeedEncoding = new BitSet(256);
        //  数字下标对应的小写字母不用进行编码
        for(int i = 97; i <= 122; ++i) {
            dontNeedEncoding.set(i);
        }

        //  数字下标对应的大写字母不用进行编码
        for(int i = 65; i <= 90; ++i) {
            dontNeedEncoding.set(i);
        }

        //  数字下标对应的0-9的数字不用进行编码
        for(int i = 48; i <= 57; ++i) {
            dontNeedEncoding.set(i);
        }

        //  数字下标对应' '、'-'  '_' '.' '*'字符不用进行编码
        dontNeedEncoding.set(32);
        dontNeedEncoding.set(45);
        dontNeedEncoding.set(95);
        dontNeedEncoding.set(46);
        dontNeedEncoding.set(42);
        // Read through doPrivileged when a security manager is installed, and directly otherwise.
        defaultEncoding = System.getSecurityManager() == null ? System.getProperty("file.encoding") : AccessController.doPrivileged((PrivilegedAction<String>) () -> System.getProperty("file.encoding"));
    }

    public static String encode(String s, String charsetName) throws UnsupportedEncodingException {
        // Unknown or malformed names become UnsupportedEncodingException carrying the name.
        if (charsetName == null) {
            throw new NullPointerException("charsetName");
        } else {
            try {
                return j$.net.URLEncoder.encode(s, Charset.forName(charsetName));
            } catch (UnsupportedCharsetException | IllegalCharsetNameException e) {
                throw new UnsupportedEncodingException(charsetName);
            }
        }
    }

    public static String encode(String s, Charset charset) {
        Objects.requireNonNull(charset, "charset");
        boolean needToChange = false;
        StringBuilder out = new StringBuilder(s.length());
        // Buffers one run of consecutive characters that need encoding, so the whole run is
        // converted to bytes in a single getBytes call.
        CharArrayWriter charArrayWriter = new CharArrayWriter();

        //  循环编码字符串
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (dontNeedEncoding.get(c)) {
                //  不需要编码字符放入到out中
                if (c == ' ') {
                    c = '+';
                    needToChange = true;
                }

                out.append(c);
                i++;
            } else {
                do {
                    //  将需要编码的字符写入到数组中
                    charArrayWriter.write(c);
                    // A high surrogate followed by a low surrogate is written as a pair so the
                    // charset sees a whole code point. A lone surrogate is passed on alone, and
                    // String.getBytes substitutes the charset's replacement bytes.
                    if (c >= '\ud800' && c <= '\udbff' && i + 1 < s.length()) {
                        char low = s.charAt(i + 1);
                        if (low >= '\udc00' && low <= '\udfff') {
                            charArrayWriter.write(low);
                            i++;
                        }
                    }

                    i++;
                    if (i >= s.length()) {
                        break;
                    }

                    c = s.charAt(i);
                } while(!dontNeedEncoding.get(c));

                //  计算编码
                charArrayWriter.flush();
                String str = new String(charArrayWriter.toCharArray());
                byte[] bytes = str.getBytes(charset);

                for(int j = 0; j < bytes.length; ++j) {
                    out.append('%');
                    // The shift keeps the sign bits, so & 15 takes just the high nibble. forDigit
                    // yields 'a' to 'f', and subtracting 32 makes them uppercase. E.g. for UTF-8
                    // byte 0xC3 (-61), -61 >> 4 is -4 and & 15 is 12, giving 'c' and then 'C'. The
                    // low nibble gives '3', so é becomes "%C3%A9".
                    char ch = Character.forDigit(bytes[j] >> 4 & 15, 16);
                    if (Character.isLetter(ch)) {
                        ch = (char) (ch - 32);
                    }

                    out.append(ch);
                    ch = Character.forDigit(bytes[j] & 15, 16);
                    if (Character.isLetter(ch)) {
                        ch = (char) (ch - 32);
                    }

                    out.append(ch);
                }

                // Clears the buffer so the next run is encoded on its own.
                charArrayWriter.reset();
                needToChange = true;
            }
        }

        // Returns the input instance itself when every character passed through unchanged.
        return needToChange ? out.toString() : s;
    }
}
