/*
 * Decodes application/x-www-form-urlencoded text: '+' becomes a space, and each run of %XX escapes
 * is gathered into bytes and turned into characters with one charset. The overloads that take a
 * charset name or use the default resolve a Charset and delegate to decode(String, Charset), which
 * does all the work in one left-to-right pass. The default encoding comes from
 * URLEncoder.defaultEncoding, so loading this class also initializes URLEncoder.
 */
package j$.net;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Objects;

public class URLDecoder {
    static String defaultEncoding = URLEncoder.defaultEncoding;

    /**
     * Returns null instead of throwing when decode(String, String) rejects the default encoding
     * name.
     */
    public static String decode(String s) {
        String result = null;

        try {
            result = j$.net.URLDecoder.decode(s, defaultEncoding);
        } catch (UnsupportedEncodingException e) {
        }

        return result;
    }

    public static String decode(String s, String enc) throws UnsupportedEncodingException {
        // An empty name is rejected here, and a null name throws NullPointerException from
        // isEmpty. Unknown or malformed names are rethrown as UnsupportedEncodingException
        // carrying the name.
        if (enc.isEmpty()) {
            throw new UnsupportedEncodingException("URLDecoder: empty string enc parameter");
        } else {
            try {
                return j$.net.URLDecoder.decode(s, Charset.forName(enc));
            } catch (UnsupportedCharsetException | IllegalCharsetNameException e) {
                throw new UnsupportedEncodingException(enc);
            }
        }
    }

    private static boolean isHexDigit(char c) {
        return '0' <= c && c <= '9' || 'a' <= c && c <= 'f' || 'A' <= c && c <= 'F';
    }

    public static String decode(String s, Charset charset) {
        Objects.requireNonNull(charset, "Charset");
        boolean needToChange = false;
        int numChars = s.length();
        // Output is never longer than the input, so numChars is always enough. Above 500
        // characters only half is reserved, and the StringBuilder grows if needed.
        StringBuilder sb = new StringBuilder(numChars > 500 ? numChars / 2 : numChars);
        byte[] bytes = null;
        int i = 0;

        while (i < numChars) {
            char c = s.charAt(i);
            if (c == '%') {
                try {
                    if (bytes == null) {
                        // Allocated once, at the first '%'. Every escape takes three characters,
                        // so (numChars - i) / 3 bounds the bytes that this run or any later run
                        // can produce.
                        bytes = new byte[(numChars - i) / 3];
                    }

                    // Collect consecutive escapes and decode them together
                    int pos = 0;
                    // With UTF-8, "%C3%A9" needs both bytes in one call to make é. Trace of
                    // "a%41%42+b": bytes gets 0x41 and 0x42, the loop stops at '+', "AB" is
                    // appended, and the result is "aAB b".
                    while (i + 2 < numChars && c == '%') {
                        if (!isHexDigit(s.charAt(i + 1)) || !isHexDigit(s.charAt(i + 2))) {
                            throw new IllegalArgumentException("URLDecoder: Illegal hex characters in escape (%) pattern : " + s.substring(i, i + 3));
                        }

                        int end = i + 3;
                        int value = Integer.parseInt(s.subSequence(i + 1, end).toString(), 16);
                        if (value < 0) {
                            throw new IllegalArgumentException("URLDecoder: Illegal hex characters in escape (%) pattern - negative value : " + s.substring(i, end));
                        }

                        bytes[pos++] = (byte) value;
                        // c advances only when a character follows. At the end of input c stays
                        // '%', but i == numChars lets the check below pass.
                        if (end < numChars) {
                            c = s.charAt(end);
                        }
                        i = end;
                    }

                    // Reached with c still '%' only when fewer than two characters follow it, e.g.
                    // "ab%4" or a trailing '%'.
                    if (i < numChars && c == '%') {
                        throw new IllegalArgumentException("URLDecoder: Incomplete trailing escape (%) pattern");
                    }

                    sb.append(new String(bytes, 0, pos, charset));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("URLDecoder: Illegal hex characters in escape (%) pattern - " + e.getMessage());
                }

                needToChange = true;
            } else if (c == '+') {
                sb.append(' ');
                i++;
                needToChange = true;
            } else {
                sb.append(c);
                i++;
            }
        }

        // Returns the same String instance when no '%' or '+' was seen.
        return needToChange ? sb.toString() : s;
    }
}
