// Stand-in for org.haitao.common.utils.RegexValidateUtil of the haitao common-utils library (not
// served by any registry): input validation.
package org.haitao.common.utils;

import java.util.regex.Pattern;

public class RegexValidateUtil {

    /** Mainland China mobile number: 11 digits, starting with 13 to 19. */
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkCellphone(String cellphone) {
        return cellphone != null && CELLPHONE.matcher(cellphone).matches();
    }
}
