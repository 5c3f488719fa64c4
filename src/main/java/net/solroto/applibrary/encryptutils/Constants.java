/*
 * Public static, non-final strings shared as settings: a key string, the ISO-8859-1 encoding name
 * and the JSON field names for a response's code, message and data.
 */
package net.solroto.applibrary.encryptutils;

public class Constants {
    public static String TRANSFER_KEY = "YOUR_16_CHAR_KEY";
    public static String BEFORE = "content";
    public static String ENCODE = "ISO-8859-1";
    public static String RESPONSE_JSON_CODE = "code";
    public static String RESPONSE_JSON_MESSAGE = "message";
    public static String RESPONSE_JSON_DATA = "data";
}
