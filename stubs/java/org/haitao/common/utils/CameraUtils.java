// Stand-in for org.haitao.common.utils.CameraUtils of the haitao common-utils library (not served
// by any registry): names for camera pictures.
package org.haitao.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class CameraUtils {

    private static final Random RANDOM = new Random();

    /**
     * A unique base name without extension, e.g. "IMG_20240101_120000_123_4821" (callers add
     * ".png").
     */
    public static String getRandomName() {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        return "IMG_" + time + "_" + (1000 + RANDOM.nextInt(9000));
    }
}
