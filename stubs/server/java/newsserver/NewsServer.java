/*
 * Stand-in for the app's news server. A small HTTP server on 127.0.0.1 (JDK HttpServer, JSON by
 * fastjson, state in memory, start data from newsserver/seed.json) that answers the URLs of
 * com.solroto.weiguan.utils.URLS when the app runs with -Dweiguan.server=<baseUrl()>:
 *   {base}MicroGlobal-api/Server/...        user, channel, news, share, notice, ... (*.do)
 *   {base}wgnews/app/news_info/...          news lists, details, comments, ads, manual, ...
 *   {base}wgnews/html/...                   share, ad and download pages
 *   {base}img/NAME.png, {base}wgqq-img/welcome.jpg, {base}video/NAME.mp4, {base}download/weiguan.apk
 *   {base}oss/upload?key=KEY (POST, raw bytes) and {base}oss/KEY: the picture bucket
 *   {base}game/                             the game tab's page (URLS.URL_GAME)
 * Every API answer is the envelope {"code":0|1|51,"errorMessage":...,"response":...} that
 * http.HttpUtil reads. Each request and each text-message code is logged to System.out.
 * Run alone: java -cp <classes>:stubs/server/resources:<fastjson jar> newsserver.NewsServer [port]
 */
package newsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class NewsServer {

    private static final String API_PREFIX = "/MicroGlobal-api/Server/";
    private static final String NEWS_PREFIX = "/wgnews/app/news_info/";
    private static final String HTML_PREFIX = "/wgnews/html/";

    /** The game tab's page: a small guessing game. */
    private static final String GAME_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
            + "<meta name=\"viewport\" content=\"width=device-width\"/><title>小游戏</title></head><body>"
            + "<h2>猜数字</h2><p>猜一个 1 到 100 之间的数。</p>"
            + "<input id=\"n\" type=\"number\"/> <button onclick=\"guess()\">猜</button><p id=\"r\"></p>"
            + "<script>var x=Math.floor(Math.random()*100)+1;function guess(){var n=+document.getElementById('n').value;"
            + "document.getElementById('r').textContent=n==x?'猜对了！':(n<x?'小了':'大了');}</script>"
            + "</body></html>";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final NewsStore store;

    private NewsServer(HttpServer http, ExecutorService pool, String baseUrl) {
        this.http = http;
        this.pool = pool;
        this.baseUrl = baseUrl;
        this.store = new NewsStore(baseUrl);
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port). */
    public static NewsServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "NewsServer");
                t.setDaemon(true);
                return t;
            });
            final NewsServer server = new NewsServer(http, pool,
                    "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            http.createContext("/", exchange -> server.handle(exchange));
            http.setExecutor(pool);
            http.start();
            System.out.println("[NewsServer] listening on " + server.baseUrl);
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. "http://127.0.0.1:8080/": the value for -Dweiguan.server. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        System.out.println("[NewsServer] stopped " + baseUrl);
    }

    /** The last verification code "sent" to phone (the same one written to the log), or null. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    /** The complaints received so far (AA_PRESS_ID as newsId, title, content, user), oldest first. */
    public List<JSONObject> complaints() {
        return store.complaints();
    }

    /** The feedback received so far (userId, content), oldest first. */
    public List<JSONObject> feedback() {
        return store.feedback();
    }

    /** The tip-off topics received so far (userId, channelId, title, content, imgurls), oldest first. */
    public List<JSONObject> topics() {
        return store.topics();
    }

    /** The gift orders received so far (userId, name, phone, address, giftId), oldest first. */
    public List<JSONObject> giftOrders() {
        return store.giftOrders();
    }

    /** The stored user with that phone (password and push token included), or null. */
    public JSONObject user(String phone) {
        return store.user(phone);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        NewsServer server = start(port);
        System.out.println(server.baseUrl());
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ requests

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            List<NewsStore.FilePart> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            if (!path.startsWith("/oss/upload")) parseBody(contentType, body, params, files);
            log(ex.getRequestMethod() + " " + path + " " + masked(params)
                    + (files.isEmpty() ? "" : " +" + files.size() + " file(s)"));

            if (path.startsWith(API_PREFIX)) {
                api(ex, path.substring(API_PREFIX.length()), params, files);
            } else if (path.startsWith(NEWS_PREFIX)) {
                api(ex, "news_info/" + path.substring(NEWS_PREFIX.length()), params, files);
            } else if (path.equals("/oss/upload")) {
                upload(ex, params.get("key"), contentType, body);
            } else if (path.startsWith("/oss/")) {
                NewsStore.StoredObject o = store.object(path.substring("/oss/".length()));
                if (o == null) notFound(ex);
                else send(ex, 200, o.contentType, o.bytes);
            } else if (path.startsWith("/img/")) {
                image(ex, path.substring("/img/".length()));
            } else if (path.equals("/wgqq-img/welcome.jpg")) {
                image(ex, store.startPicture());
            } else if (path.startsWith("/video/") && path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", emptyMp4());
            } else if (path.equals("/game/")) {
                send(ex, 200, "text/html;charset=UTF-8", GAME_PAGE.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/download/weiguan.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith(HTML_PREFIX)) {
                String html = store.htmlPage(path.substring(HTML_PREFIX.length()), params);
                if (html == null) notFound(ex);
                else send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                notFound(ex);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", ("server error: " + t).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String route, Map<String, String> params, List<NewsStore.FilePart> files)
            throws IOException {
        JSONObject envelope = new JSONObject(true);
        try {
            NewsStore.Reply reply = store.call(route, params, files);
            if (reply == null) {
                notFound(ex);
                return;
            }
            envelope.put("code", 0);
            envelope.put("errorMessage", reply.message);
            envelope.put("response", reply.response);
            envelope.putAll(reply.extra);
        } catch (NewsStore.ApiError e) {
            envelope.put("code", e.code);
            envelope.put("errorMessage", e.getMessage());
            envelope.put("response", null);
        }
        String json = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect);
        log("  -> code=" + envelope.get("code") + " " + envelope.get("errorMessage"));
        send(ex, 200, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** POST {base}oss/upload?key=KEY: the raw body (or the first file of a multipart body). */
    private void upload(HttpExchange ex, String key, String contentType, byte[] body) throws IOException {
        JSONObject envelope = new JSONObject(true);
        try {
            byte[] bytes = body;
            String type = contentType;
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                Map<String, String> fields = new LinkedHashMap<>();
                List<NewsStore.FilePart> files = new ArrayList<>();
                parseBody(contentType, body, fields, files);
                bytes = files.isEmpty() ? null : files.get(0).bytes;
                type = files.isEmpty() ? null : files.get(0).contentType;
                if (key == null) key = fields.get("key");
            }
            if (type == null || type.startsWith("application/x-www-form-urlencoded")
                    || type.startsWith("application/octet-stream")) {
                type = guessType(key);
            }
            String url = store.putObject(key, bytes, type);
            JSONObject r = new JSONObject(true);
            r.put("url", url);
            r.put("key", key);
            envelope.put("code", 0);
            envelope.put("errorMessage", "上传成功");
            envelope.put("response", r);
        } catch (NewsStore.ApiError e) {
            envelope.put("code", e.code);
            envelope.put("errorMessage", e.getMessage());
            envelope.put("response", null);
        }
        log("  -> code=" + envelope.get("code") + " " + envelope.get("errorMessage"));
        // a refused upload is also an HTTP error, for clients that read only the status
        send(ex, envelope.getIntValue("code") == 0 ? 200 : 400, "application/json;charset=UTF-8",
                JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange ex, String name) throws IOException {
        byte[] png = name.matches("[A-Za-z0-9_-]+\\.png") ? NewsStore.resource("img/" + name) : null;
        if (png == null) notFound(ex);
        else send(ex, 200, "image/png", png);
    }

    private static String guessType(String key) {
        String k = key == null ? "" : key.toLowerCase();
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".gif")) return "image/gif";
        return "application/octet-stream";
    }

    private static void notFound(HttpExchange ex) throws IOException {
        log("  -> 404");
        send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    private static void log(String line) {
        System.out.println("[NewsServer] " + line);
    }

    private static String masked(Map<String, String> params) {
        Map<String, String> copy = new LinkedHashMap<>(params);
        for (String key : new String[]{"pwd", "pwd1", "pwd2"}) {
            if (copy.containsKey(key)) copy.put(key, "***");
        }
        return copy.toString();
    }

    // ------------------------------------------------------------------ bodies

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** name=value&... as loopj's RequestParams sends it (UTF-8). */
    private static void parseForm(String raw, Map<String, String> params) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    /** Form, JSON (postBody) or multipart bodies; fields go to params, file parts to files. */
    private static void parseBody(String contentType, byte[] body, Map<String, String> params,
                                  List<NewsStore.FilePart> files) throws UnsupportedEncodingException {
        if (body.length == 0) return;
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) parseMultipart(body, m.group(1), params, files);
        } else if (type.contains("json") || (type.isEmpty() && body[0] == '{')) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (json != null) {
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    params.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
                }
            }
        } else {
            parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       List<NewsStore.FilePart> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = Math.max(start, next - 2);
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd >= 0 && headersEnd < end) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, end));
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                Matcher ct = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(headers);
                if (fileName == null) {
                    if (name != null) params.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    files.add(new NewsStore.FilePart(name, fileName, ct.find() ? ct.group(1).trim() : null, content));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String name) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ generated files

    /** A minimal MP4 container (ftyp + moov/mvhd, no tracks): the video news points here. */
    private static byte[] emptyMp4() {
        ByteBuffer b = ByteBuffer.allocate(28 + 116);
        b.putInt(28).put("ftyp".getBytes(StandardCharsets.ISO_8859_1)).put("isom".getBytes(StandardCharsets.ISO_8859_1))
                .putInt(0x200).put("isomiso2mp41".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(116).put("moov".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(0).putInt(0x00010000).putShort((short) 0x0100);
        b.put(new byte[10]);
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int v : matrix) b.putInt(v);
        b.put(new byte[24]);
        b.putInt(1);
        return b.array();
    }

    /** The update download: a small zip standing in for the new apk. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("README.txt"));
        zip.write("Stand-in update package served by newsserver.NewsServer.".getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }
}
