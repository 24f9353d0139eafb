/*
 * The pattern allows one optional non-digit, then captures the digits to the end; "a12" captures
 * "12".
 */
package codec;

import java.util.regex.Pattern;

public final class CodecFilter {
    public static final Pattern CODEC_PATTERN = Pattern.compile("^\\D?(\\d+)$");
}
