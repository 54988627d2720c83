package ralbero.utils;

import java.util.Collection;

/**
 * 常用判断
 */
public class Lang {

    /**
     * True for null, an empty string and an empty collection.
     */
    public static boolean isEmpty(Object obj) {
        // A blank string such as " " is not empty. A map or an array is never empty here, even
        // with no elements.
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        return obj == null;
    }
}
