// Stand-in for Decoder.BASE64Encoder (a copy of sun.misc.BASE64Encoder shipped in its own jar,
// not served by any registry): real Base64 through java.util.Base64.
package Decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class BASE64Encoder {

    public BASE64Encoder() {
    }

    /**
     * Base64 text of the bytes, broken into lines of 76 characters with "\n" as
     * sun.misc.BASE64Encoder does.
     */
    public String encode(byte[] bytes) {
        byte[] out = Base64.getMimeEncoder(76, new byte[]{'\n'}).encode(bytes);
        return new String(out, StandardCharsets.US_ASCII);
    }
}
