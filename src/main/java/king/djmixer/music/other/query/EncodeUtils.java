package king.djmixer.music.other.query;

/**
 * The key given to decode is hidden on purpose and stays so: decode hands back its argument as
 * given, and decodes nothing.
 */
public class EncodeUtils {

    public static String decode(String value) {
        return value;
    }
}
