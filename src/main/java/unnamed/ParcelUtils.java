package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Encodes link targets for LinkBuilder.build(String, String), decodes hidden texts through
 * EncodedString, and holds the browser's string ids.
 */
public final class ParcelUtils
{
    public static final int ssl_unknown_host = com.syderia.intellidict.R.string.ssl_unknown_host;
    public static final int ssl_already_accepted = com.syderia.intellidict.R.string.ssl_already_accepted;
    public static final int ssl_already_rejected = com.syderia.intellidict.R.string.ssl_already_rejected;
    public static final int ssl_warning_message = com.syderia.intellidict.R.string.ssl_warning_message;
    public static final int ssl_warning_title = com.syderia.intellidict.R.string.ssl_warning_title;
    public static final int ssl_proceed = com.syderia.intellidict.R.string.ssl_proceed;
    public static final int cancel = com.syderia.intellidict.R.string.cancel;
    public static final int http_auth_title = com.syderia.intellidict.R.string.http_auth_title;
    public static final int http_auth_confirm = com.syderia.intellidict.R.string.http_auth_confirm;
    public static final int form_resubmission_title = com.syderia.intellidict.R.string.form_resubmission_title;
    public static final int form_resubmission_message = com.syderia.intellidict.R.string.form_resubmission_message;
    public static final int form_resubmission_confirm = com.syderia.intellidict.R.string.form_resubmission_confirm;
    public static final int page_processing_error = com.syderia.intellidict.R.string.page_processing_error;

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * XORs the UTF-8 bytes of the text with the key's bytes (repeated) and writes them as lower-case
     * hex, so the result is safe in a URL and in a quoted HTML attribute.
     */
    public static String encode(String key, String s)
    {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        StringBuilder out = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++)
        {
            // XOR of two bytes is a sign-extended int, so & 0xff keeps v in 0..255 for the two
            // table lookups.
            int v = (b[i] ^ (k.length > 0 ? k[i % k.length] : 0)) & 0xff;
            // High nibble first. Example: the byte 0xc3 with key byte 0x61 gives 0xa2, written
            // "a2". The output is twice the UTF-8 byte length.
            out.append(HEX[v >> 4]).append(HEX[v & 0x0f]);
        }
        return out.toString();
    }

    /**
     * Unrelated to encode. It goes through EncodedString instead.
     */
    public static String decode(String s)
    {
        return new EncodedString(s).decode();
    }
}
