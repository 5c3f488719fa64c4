package net.solroto.applibrary.encryptutils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（DES/ECB/PKCS5Padding）。密钥取 key 的前 8 个字节（调用方传 Constants.TRANSFER_KEY）。
 */
public class DESUtil {

    private static final String ALGORITHM = "DES";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    /**
     * 加密
     *
     * @param data 明文字节
     * @param key  密钥文本，至少 8 个字符
     * @return 密文字节
     */
    public static byte[] encrypt(byte[] data, String key) {
        try {
            DESKeySpec keySpec = new DESKeySpec(key.getBytes(Constants.ENCODE));
            SecretKey secretKey = SecretKeyFactory.getInstance(ALGORITHM).generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | java.io.UnsupportedEncodingException e) {
            // 调用方只捕获编码异常，这里的失败（密钥过短、算法不可用）按程序错误抛出
            throw new IllegalStateException("DES encrypt failed", e);
        }
    }
}
