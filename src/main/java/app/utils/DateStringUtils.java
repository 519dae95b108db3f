package app.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Request tokens derived from text: the "loginCode" the server checks is made from today's date
 * (yyyyMMdd); keys and signs are hex message digests of the given text.
 */
public class DateStringUtils {

    private static final String SALT = "ppgj-login:";

    /** yyyyMMdd date -> loginCode token. */
    public static String encode(String date) {
        return digest(SALT + date);
    }

    /** Lower-case hex MD5 of the UTF-8 text (32 characters). */
    public static String digest(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
