// Stand-in for org.haitao.common.utils.StringUtils of the haitao common-utils library (not served
// by any registry).
package org.haitao.common.utils;

public class StringUtils {

    /**
     * True for null or "" only; whitespace is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
