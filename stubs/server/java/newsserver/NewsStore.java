/*
 * Stand-in for the app's news server (the "MicroGlobal-api" and "wgnews" services): the state
 * and the endpoint logic of newsserver.NewsServer. Everything is kept in memory; the start data
 * comes from the class-path resource newsserver/seed.json. No text-message gateway exists: a
 * verification code is written to System.out.
 */
package newsserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

final class NewsStore {

    /** A refused call: answered as {"code": code, "errorMessage": message}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A successful call: "response", "errorMessage" and any extra top-level keys. */
    static final class Reply {
        Object response;
        String message = "";
        final JSONObject extra = new JSONObject(true);

        Reply(Object response, String message) {
            this.response = response;
            this.message = message;
        }
    }

    /** A stored object of the picture bucket (avatar and tip-off uploads). */
    static final class StoredObject {
        final byte[] bytes;
        final String contentType;

        StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** A file part of a multipart request. */
    static final class FilePart {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        FilePart(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final int CODE_FAIL = 1;
    static final int CODE_RELOGIN = 51;

    /** The app's key for the sendCode token (net.solroto.applibrary.encryptutils.Constants). */
    private static final String TRANSFER_KEY_COPY = "YOUR_16_CHAR_KEY";
    /** How far ahead a sendCode token may point: the app sends now + 60 s. */
    private static final long TOKEN_MAX_AHEAD_MS = 5 * 60 * 1000L;
    private static final long SMS_CODE_LIFE_MS = 10 * 60 * 1000L;

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private int seq = 100;

    private final int onOff;
    private final String startPicture;
    private final JSONObject update;
    private final List<JSONObject> channels = new ArrayList<>();
    private final Map<String, JSONObject> news = new LinkedHashMap<>();
    private final List<JSONObject> microTexts = new ArrayList<>();
    private final List<JSONObject> hotWords = new ArrayList<>();

    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, JSONObject> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCode = new HashMap<>();
    private final List<JSONObject> comments = new ArrayList<>();
    private final Map<String, Set<String>> commentLikes = new HashMap<>();
    private final Map<String, Set<String>> newsGoods = new HashMap<>();
    private final Map<String, List<JSONObject>> collections = new HashMap<>();
    private final Map<String, List<JSONObject>> readHistory = new HashMap<>();
    private final Map<String, List<String>> userChannels = new HashMap<>();
    /** Index 0 is the newest notice. */
    private final List<JSONObject> notices = new ArrayList<>();
    private final List<JSONObject> feedback = new ArrayList<>();
    private final List<JSONObject> complaints = new ArrayList<>();
    private final List<JSONObject> topics = new ArrayList<>();
    private final List<JSONObject> imageSets = new ArrayList<>();
    private final List<JSONObject> giftOrders = new ArrayList<>();
    private final List<JSONObject> downloads = new ArrayList<>();
    private final List<JSONObject> shares = new ArrayList<>();
    private final Map<String, StoredObject> objects = new HashMap<>();

    NewsStore(String base) {
        this.base = base;
        String text = new String(resource("seed.json"), StandardCharsets.UTF_8).replace("{base}", base);
        JSONObject seed = JSON.parseObject(text, Feature.OrderedField);

        onOff = seed.getIntValue("onOff");
        startPicture = seed.getString("startPicture");
        update = seed.getJSONObject("update");
        for (JSONObject c : objects(seed, "channels")) channels.add(c);
        for (JSONObject n : objects(seed, "news")) addNews(n, "feed");
        for (JSONObject n : objects(seed, "shouCe")) addNews(n, "shouce");
        for (JSONObject n : objects(seed, "ads")) addNews(n, "ad");
        microTexts.addAll(objects(seed, "microTexts"));
        hotWords.addAll(objects(seed, "hotWords"));
        for (JSONObject u : objects(seed, "users")) {
            users.put(u.getString("id"), u);
            userChannels.put(u.getString("id"), defaultChannelIds());
        }
        for (JSONObject c : objects(seed, "comments")) comments.add(c);
        notices.addAll(objects(seed, "notices"));
    }

    // ------------------------------------------------------------------ seed and resources

    static byte[] resource(String name) {
        InputStream in = NewsStore.class.getResourceAsStream("/newsserver/" + name);
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read resource newsserver/" + name, e);
        }
    }

    private static List<JSONObject> objects(JSONObject seed, String key) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = seed.getJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) list.add(array.getJSONObject(i));
        }
        return list;
    }

    private void addNews(JSONObject n, String kind) {
        n.put("kind", kind);
        news.put(n.getString("id"), n);
    }

    private List<String> defaultChannelIds() {
        List<String> ids = new ArrayList<>();
        for (JSONObject c : channels) {
            if (c.getIntValue("flag") == 1) ids.add(c.getString("id"));
        }
        return ids;
    }

    String startPicture() {
        return startPicture;
    }

    synchronized StoredObject object(String key) {
        return objects.get(key);
    }

    synchronized String smsCode(String phone) {
        return lastSmsCode.get(phone);
    }

    synchronized List<JSONObject> complaints() {
        return copies(complaints);
    }

    synchronized List<JSONObject> feedback() {
        return copies(feedback);
    }

    synchronized List<JSONObject> topics() {
        return copies(topics);
    }

    synchronized List<JSONObject> giftOrders() {
        return copies(giftOrders);
    }

    private static List<JSONObject> copies(List<JSONObject> items) {
        List<JSONObject> copy = new ArrayList<>();
        for (JSONObject c : items) copy.add((JSONObject) c.clone());
        return copy;
    }

    /** A copy of the stored user with that phone (password and push token included), or null. */
    synchronized JSONObject user(String phone) {
        JSONObject u = userByPhone(phone);
        return u == null ? null : (JSONObject) u.clone();
    }

    // ------------------------------------------------------------------ dispatch

    /**
     * One API call. route is the path after "MicroGlobal-api/Server/" (e.g. "user/login.do") or
     * "news_info/" + the name after "wgnews/app/news_info/".
     * Returns null for an unknown route.
     */
    synchronized Reply call(String route, Map<String, String> p, List<FilePart> files) {
        switch (route) {
            // users
            case "user/sendCode.do": return sendCode(p);
            case "user/regist.do": return regist(p);
            case "user/login.do": return login(p);
            case "user/loginByOthers.do": return loginByOthers(p);
            case "user/loginOut.do": return loginOut(p);
            case "user/getUser.do": return getUser(p);
            case "user/editMine.do": return editMine(p);
            case "user/upPwdByCode.do": return upPwdByCode(p);
            case "user/addAddress.do": return addAddress(p);
            case "user/addFeedBack.do": return addFeedBack(p);
            case "user/OnOff.do": return onOff();
            case "user/versionUpdate.do": return new Reply(update, "");
            case "invite/getInviteCode.do": return getInviteCode(p);
            case "news_info/doSavePushToken": return savePushToken(p);
            // news
            case "news_info/getNewsPressList": return getNewsPressList(p);
            case "news/getNewsByType.do": return getNewsPressList(p);
            case "news/getVideoNews.do": return list(filterNews("feed", null, true), p, 10);
            case "news_info/getRecNewsListByNewsId": return getRecNews(p);
            case "news_info/getNewsPressAndCommentsById": return getNewsDetail(p);
            case "news_info/getNewsTwoCommentsByParentId": return getReplies(p);
            case "news_info/doAddNewsMessage": return addComment(p);
            case "news/addGoodsforMessage.do": return likeComment(p);
            case "news/addGoodsforNews.do": return likeNews(p);
            case "news/listNewsBySearch.do": return search(p);
            case "news_info/getNewsDicSearchWordsList": return getHotWords(p);
            case "news_info/getAdInfoList": return list(filterNews("ad", null, false), p, 1);
            case "news_info/getShouCeInfoList": return list(filterNews("shouce", null, false), p, 10);
            case "news_info/doAddNewsTousuInfo": return addComplaint(p);
            case "news_info/doAddDownLoadInfo": return addDownloadInfo(p);
            // channels
            case "channel/listAllChannel.do": return new Reply(channelViews(null, false), "");
            case "channel/listChannel.do": return new Reply(channelViews(optionalUser(p), false), "");
            case "user/getMyChannel.do": return new Reply(channelViews(requireUser(p), true), "");
            case "user/addChannel.do": return addChannel(p);
            case "user/delChannel.do": return delChannel(p);
            case "download/download.do": return download(p);
            // user lists
            case "user/addCollect.do": return addCollect(p);
            case "user/delCollect.do": return delCollect(p);
            case "user/getMyCollect.do": return userList(collections, p);
            case "user/getMyReaded.do": return userList(readHistory, p);
            case "notice/getMyNotice.do": return getMyNotice(p);
            // micro-texts
            case "microText/listMicroText.do": return listMicroText(p);
            case "microText/getMicroTextDetail.do": return getMicroTextDetail(p);
            // share
            case "share/getNewsUrl.do": return getNewsUrl(p);
            case "share/getMicroTextUrl.do": return getMicroTextUrl(p);
            case "share/addShareNum.do": return addShareNum(p);
            // uploads
            case "img/addImg.do": return addImg(p, files);
            case "topic/addTopic.do": return addTopic(p);
            case "oss/getOssUrlToken.do": return ossUrlToken();
            default: return null;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static int intParam(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(str(p, key).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p, int defaultSize) {
        int pageNum = Math.max(0, intParam(p, "pageNum", 0));
        int pageSize = intParam(p, "pageSize", defaultSize);
        if (pageSize <= 0) pageSize = defaultSize;
        long from = (long) pageNum * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private String nextId(String prefix) {
        return prefix + (++seq);
    }

    private static ApiError fail(String message) {
        return new ApiError(CODE_FAIL, message);
    }

    /** The user of a userToken; "" means not logged in, an unknown token means log in again. */
    private JSONObject requireUser(Map<String, String> p) {
        String token = str(p, "userToken");
        if (token.isEmpty()) throw fail("请先登录");
        String userId = tokens.get(token);
        if (userId == null) throw new ApiError(CODE_RELOGIN, "登录已失效，请重新登录");
        return users.get(userId);
    }

    private JSONObject optionalUser(Map<String, String> p) {
        String userId = tokens.get(str(p, "userToken"));
        return userId == null ? null : users.get(userId);
    }

    private JSONObject requireNews(String id) {
        JSONObject n = news.get(id);
        if (n == null) throw fail("该新闻不存在或已删除");
        return n;
    }

    private JSONObject userByPhone(String phone) {
        if (phone.isEmpty()) return null;
        for (JSONObject u : users.values()) {
            if (phone.equals(u.getString("phone"))) return u;
        }
        return null;
    }

    private JSONObject userByInviteCode(String code) {
        for (JSONObject u : users.values()) {
            if (code.equalsIgnoreCase(u.getString("inviteCode"))) return u;
        }
        return null;
    }

    private JSONObject channel(String idOrChannelId) {
        for (JSONObject c : channels) {
            if (idOrChannelId.equals(c.getString("id"))) return c;
        }
        for (JSONObject c : channels) {
            if (idOrChannelId.equals(c.getString("channelId"))) return c;
        }
        return null;
    }

    /** The public view of a user (UserBean): never the password. */
    private static JSONObject userView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.put("id", u.getString("id"));
        v.put("phone", u.getString("phone"));
        v.put("nickName", u.getString("nickName"));
        v.put("headImgUrl", u.getString("headImgUrl") == null ? "" : u.getString("headImgUrl"));
        v.put("signature", u.getString("signature") == null ? "" : u.getString("signature"));
        v.put("openid", u.getString("openid") == null ? "" : u.getString("openid"));
        v.put("sumInvitecode", u.getIntValue("sumInvitecode"));
        v.put("inviteCode", u.getString("inviteCode"));
        return v;
    }

    /** What others see of a comment's author. */
    private static JSONObject authorView(JSONObject u) {
        JSONObject v = new JSONObject(true);
        v.put("id", u.getString("id"));
        v.put("nickName", u.getString("nickName"));
        v.put("headImgUrl", u.getString("headImgUrl") == null ? "" : u.getString("headImgUrl"));
        return v;
    }

    private int commentCount(String newsId) {
        int n = 0;
        for (JSONObject c : comments) {
            if (newsId.equals(c.getString("newsId"))) n++;
        }
        return n;
    }

    /** The list view of a news item (NewsBean). */
    private JSONObject newsView(JSONObject n) {
        String id = n.getString("id");
        JSONObject v = new JSONObject(true);
        v.put("id", id);
        v.put("title", n.getString("title"));
        v.put("timecr", n.getString("timecr"));
        v.put("cradle", n.getString("cradle"));
        v.put("urls", n.getString("urls") == null ? "" : n.getString("urls"));
        v.put("type", n.getIntValue("type"));
        v.put("newsFlag", n.getIntValue("newsFlag"));
        v.put("adUrls", n.getString("adUrls") == null ? "" : n.getString("adUrls"));
        v.put("channelId", n.getString("channelId") == null ? "" : n.getString("channelId"));
        v.put("commentNum", n.getBooleanValue("commentsOff") ? -1 : commentCount(id));
        v.put("videoNum", n.getIntValue("videoNum"));
        v.put("shareNum", n.getIntValue("shareNum"));
        Set<String> goods = newsGoods.get(id);
        v.put("goodsNum", goods == null ? 0 : goods.size());
        return v;
    }

    private List<JSONObject> newsViews(List<JSONObject> list) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject n : list) views.add(newsView(n));
        return views;
    }

    private JSONObject commentView(JSONObject c) {
        String id = c.getString("id");
        int replies = 0;
        for (JSONObject r : comments) {
            if (id.equals(r.getString("parentId"))) replies++;
        }
        Set<String> likes = commentLikes.get(id);
        JSONObject v = new JSONObject(true);
        v.put("id", id);
        v.put("newsId", c.getString("newsId"));
        v.put("parentId", c.getString("parentId"));
        v.put("content", c.getString("content"));
        v.put("timecr", c.getString("timecr"));
        v.put("number", c.getIntValue("number") + (likes == null ? 0 : likes.size()));
        v.put("messageNum", String.valueOf(replies));
        JSONObject author = users.get(c.getString("userId"));
        v.put("userpo", author == null ? null : authorView(author));
        return v;
    }

    /** Comments whose parent is parentId ("" = top level) of one news item, newest first. */
    private List<JSONObject> commentViews(String newsId, String parentId) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JSONObject c = comments.get(i);
            if ((newsId == null || newsId.equals(c.getString("newsId")))
                    && parentId.equals(c.getString("parentId") == null ? "" : c.getString("parentId"))) {
                list.add(commentView(c));
            }
        }
        return list;
    }

    /** News of one kind (feed, shouce, ad); channel null = every channel; videos only if asked. */
    private List<JSONObject> filterNews(String kind, JSONObject channel, boolean videosOnly) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject n : news.values()) {
            if (!kind.equals(n.getString("kind"))) continue;
            if (channel != null && !channel.getString("id").equals(n.getString("channelId"))) continue;
            if (videosOnly && n.getIntValue("newsFlag") != 2) continue;
            list.add(n);
        }
        return list;
    }

    private Reply list(List<JSONObject> all, Map<String, String> p, int defaultSize) {
        return new Reply(newsViews(page(all, p, defaultSize)), "");
    }

    private void addNotice(JSONObject to, JSONObject from, String firstMessage, String content, int isGoods) {
        if (to == null || from == null || to.getString("id").equals(from.getString("id"))) return;
        JSONObject n = new JSONObject(true);
        n.put("toUser", to.getString("id"));
        n.put("headImgUrl", from.getString("headImgUrl") == null ? "" : from.getString("headImgUrl"));
        n.put("nickName", from.getString("nickName"));
        n.put("firstMessage", firstMessage);
        n.put("content", content);
        n.put("timecr", now());
        n.put("isGoods", isGoods);
        notices.add(0, n);
    }

    // ------------------------------------------------------------------ users

    /** The app's own key, read from its class when it is on the class path. */
    private static String transferKey() {
        try {
            Object v = Class.forName("net.solroto.applibrary.encryptutils.Constants")
                    .getField("TRANSFER_KEY").get(null);
            if (v instanceof String) return (String) v;
        } catch (Throwable ignored) {
            // run alone: the copy below
        }
        return TRANSFER_KEY_COPY;
    }

    /** keyWord = Base64(DES(expiry millis as text)); returns the expiry or throws. */
    private static long decryptKeyWord(String keyWord) {
        try {
            byte[] raw = Base64.getDecoder().decode(keyWord.replace("\r", "").replace("\n", "").trim());
            SecretKey key = SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(transferKey().getBytes(StandardCharsets.UTF_8)));
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String text = new String(cipher.doFinal(raw), StandardCharsets.UTF_8).trim();
            return Long.parseLong(text);
        } catch (Exception e) {
            throw fail("验证信息无效，请重试");
        }
    }

    private Reply sendCode(Map<String, String> p) {
        String phone = str(p, "phone").trim();
        String doType = str(p, "doType").trim();
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (str(p, "keyWord").isEmpty()) throw fail("验证信息无效，请重试");
        long expiry = decryptKeyWord(str(p, "keyWord"));
        long now = System.currentTimeMillis();
        if (expiry < now) throw fail("验证信息已过期，请重新获取验证码");
        if (expiry > now + TOKEN_MAX_AHEAD_MS) throw fail("验证信息无效，请重试");
        boolean registered = userByPhone(phone) != null;
        if ("0".equals(doType) && registered) throw fail("该手机号已注册");
        if ("1".equals(doType) && !registered) throw fail("该手机号尚未注册");
        if (!"0".equals(doType) && !"1".equals(doType)) throw fail("未知的验证码类型");

        String code = String.format("%06d", random.nextInt(1000000));
        String jobName = "job" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        JSONObject sms = new JSONObject(true);
        sms.put("code", code);
        sms.put("jobName", jobName);
        sms.put("doType", doType);
        sms.put("expires", now + SMS_CODE_LIFE_MS);
        sms.put("ipAddress", str(p, "ipAddress"));
        smsCodes.put(phone, sms);
        lastSmsCode.put(phone, code);
        System.out.println("[NewsServer] SMS to " + phone + ": verification code " + code
                + " (doType=" + doType + ", jobName=" + jobName + ")");

        JSONObject r = new JSONObject(true);
        r.put("jobName", jobName);
        return new Reply(r, "验证码已发送");
    }

    /** Checks and uses up the code sent to phone for doType. */
    private void useCode(String phone, String doType, String codeNum, String jobName) {
        JSONObject sms = smsCodes.get(phone);
        if (sms == null || !doType.equals(sms.getString("doType"))) throw fail("请先获取验证码");
        if (sms.getLongValue("expires") < System.currentTimeMillis()) {
            smsCodes.remove(phone);
            throw fail("验证码已过期，请重新获取");
        }
        if (!sms.getString("code").equals(codeNum.trim())) throw fail("验证码错误");
        if (!jobName.isEmpty() && !jobName.equals(sms.getString("jobName"))) throw fail("验证码错误");
        smsCodes.remove(phone);
    }

    private JSONObject newUser(String phone, String pwd, String nickName, String headImgUrl) {
        String id = nextId("u");
        String inviteCode;
        do {
            inviteCode = "WG" + (2000 + random.nextInt(8000));
        } while (userByInviteCode(inviteCode) != null);
        JSONObject u = new JSONObject(true);
        u.put("id", id);
        u.put("phone", phone);
        u.put("pwd", pwd);
        u.put("nickName", nickName);
        u.put("signature", "");
        u.put("headImgUrl", headImgUrl);
        u.put("inviteCode", inviteCode);
        u.put("sumInvitecode", 0);
        users.put(id, u);
        userChannels.put(id, defaultChannelIds());
        return u;
    }

    /** RegistBean: {userToken: {userToken, userId}, user: UserBean}, with a fresh token. */
    private Reply session(JSONObject u, String message) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("id"));
        JSONObject t = new JSONObject(true);
        t.put("userToken", token);
        t.put("userId", u.getString("id"));
        JSONObject r = new JSONObject(true);
        r.put("userToken", t);
        r.put("user", userView(u));
        return new Reply(r, message);
    }

    private Reply regist(Map<String, String> p) {
        String phone = str(p, "phone").trim();
        String pwd = str(p, "pwd");
        String inviteCode = str(p, "invitecode").trim();
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (userByPhone(phone) != null) throw fail("该手机号已注册");
        if (pwd.length() < 6) throw fail("密码长度要不小于6位");
        JSONObject inviter = null;
        if (!inviteCode.isEmpty()) {
            inviter = userByInviteCode(inviteCode);
            if (inviter == null) throw fail("邀请码不存在");
        }
        useCode(phone, "0", str(p, "codeNum"), str(p, "jobName"));
        JSONObject u = newUser(phone, pwd, "用户" + phone.substring(7), base + "img/avatar.png");
        if (inviter != null) inviter.put("sumInvitecode", inviter.getIntValue("sumInvitecode") + 1);
        return session(u, "注册成功");
    }

    private Reply login(Map<String, String> p) {
        String account = str(p, "account").trim();
        if (account.isEmpty() || str(p, "pwd").isEmpty()) throw fail("请输入账号和密码");
        JSONObject u = userByPhone(account);
        if (u == null) throw fail("该账号尚未注册");
        if (!str(p, "pwd").equals(u.getString("pwd"))) throw fail("账号或密码错误");
        return session(u, "登录成功");
    }

    private Reply loginByOthers(Map<String, String> p) {
        String openId = str(p, "openId").trim();
        String type = str(p, "type").trim();
        if (openId.isEmpty()) throw fail("授权信息不完整");
        JSONObject found = null;
        for (JSONObject u : users.values()) {
            if (openId.equals(u.getString("openid")) && type.equals(u.getString("loginType"))) found = u;
        }
        if (found == null) {
            String name = str(p, "name").trim();
            found = newUser("", "", name.isEmpty() ? "网友" : name, str(p, "headImgUrl"));
            found.put("openid", openId);
            found.put("loginType", type);
        }
        return session(found, "登录成功");
    }

    private Reply loginOut(Map<String, String> p) {
        tokens.remove(str(p, "userToken"));
        return new Reply(null, "退出成功");
    }

    private Reply getUser(Map<String, String> p) {
        return new Reply(userView(requireUser(p)), "");
    }

    private Reply editMine(Map<String, String> p) {
        JSONObject u = requireUser(p);
        if (p.containsKey("name")) {
            String name = str(p, "name").trim();
            if (name.isEmpty()) throw fail("昵称不能为空");
            u.put("nickName", name);
        }
        if (p.containsKey("signature")) u.put("signature", str(p, "signature"));
        if (!str(p, "headImgUrl").isEmpty()) u.put("headImgUrl", str(p, "headImgUrl"));
        return new Reply(userView(u), "修改成功");
    }

    private Reply upPwdByCode(Map<String, String> p) {
        String phone = str(p, "phone").trim();
        String pwd1 = str(p, "pwd1");
        JSONObject u = userByPhone(phone);
        if (u == null) throw fail("该手机号尚未注册");
        if (pwd1.length() < 6) throw fail("密码长度要不小于6位");
        if (!pwd1.equals(str(p, "pwd2"))) throw fail("两次输入不一致");
        useCode(phone, "1", str(p, "codeNum"), str(p, "jobName"));
        u.put("pwd", pwd1);
        return new Reply(userView(u), "密码修改成功");
    }

    private Reply addAddress(Map<String, String> p) {
        JSONObject u = requireUser(p);
        if (str(p, "name").trim().isEmpty() || str(p, "phone").trim().isEmpty()
                || str(p, "address").trim().isEmpty()) {
            throw fail("请填写完整的收货信息");
        }
        if (u.getIntValue("sumInvitecode") < 100) throw fail("您的好友下载量没有达到100");
        JSONObject order = new JSONObject(true);
        order.put("id", nextId("g"));
        order.put("userId", u.getString("id"));
        order.put("name", str(p, "name"));
        order.put("phone", str(p, "phone"));
        order.put("address", str(p, "address"));
        order.put("giftId", str(p, "giftId"));
        order.put("timecr", now());
        giftOrders.add(order);
        JSONObject r = new JSONObject(true);
        r.put("id", order.getString("id"));
        return new Reply(r, "请等待礼物到达");
    }

    private Reply addFeedBack(Map<String, String> p) {
        JSONObject u = requireUser(p);
        String content = str(p, "content").trim();
        if (content.isEmpty()) throw fail("请填写反馈内容");
        JSONObject f = new JSONObject(true);
        f.put("id", nextId("f"));
        f.put("userId", u.getString("id"));
        f.put("content", content);
        f.put("timecr", now());
        feedback.add(f);
        return new Reply(null, "反馈成功");
    }

    private Reply onOff() {
        JSONObject r = new JSONObject(true);
        r.put("onOff", onOff);
        Reply reply = new Reply(r, "");
        reply.extra.put("onOff", onOff);
        return reply;
    }

    private Reply getInviteCode(Map<String, String> p) {
        JSONObject u = requireUser(p);
        JSONObject r = new JSONObject(true);
        r.put("inviteCode", u.getString("inviteCode"));
        r.put("sumInvitecode", u.getIntValue("sumInvitecode"));
        return new Reply(r, "");
    }

    private Reply savePushToken(Map<String, String> p) {
        JSONObject u = requireUser(p);
        u.put("pushToken", str(p, "pushToken"));
        u.put("deviceType", str(p, "deviceType"));
        return new Reply(null, "");
    }

    // ------------------------------------------------------------------ news

    private Reply getNewsPressList(Map<String, String> p) {
        List<JSONObject> all;
        if ("1".equals(str(p, "isVideo"))) {
            all = filterNews("feed", null, true);
        } else {
            String channelParam = str(p, "channelId").trim();
            if (channelParam.isEmpty()) {
                // "热门": every channel, the pinned items (type 1) first
                all = filterNews("feed", null, false);
                List<JSONObject> pinned = new ArrayList<>();
                List<JSONObject> rest = new ArrayList<>();
                for (JSONObject n : all) (n.getIntValue("type") == 1 ? pinned : rest).add(n);
                all = pinned;
                all.addAll(rest);
            } else {
                JSONObject c = channel(channelParam);
                if (c == null) throw fail("频道不存在");
                all = filterNews("feed", c, false);
            }
        }
        List<JSONObject> views = newsViews(page(all, p, 10));
        String hint = "";
        if (intParam(p, "pageNum", 0) == 0) {
            hint = views.isEmpty() ? "暂无新内容" : "为您推荐了" + views.size() + "条新闻";
        }
        return new Reply(views, hint);
    }

    private Reply getRecNews(Map<String, String> p) {
        JSONObject current = requireNews(str(p, "newsId"));
        String channelId = current.getString("channelId");
        List<JSONObject> same = new ArrayList<>();
        List<JSONObject> other = new ArrayList<>();
        for (JSONObject n : filterNews("feed", null, false)) {
            if (n == current || n.getIntValue("type") == 4) continue;
            (channelId != null && channelId.equals(n.getString("channelId")) ? same : other).add(n);
        }
        same.addAll(other);
        return list(same, p, 3);
    }

    private Reply getNewsDetail(Map<String, String> p) {
        JSONObject n = requireNews(str(p, "newsId"));
        String id = n.getString("id");
        if (intParam(p, "pageNum", 0) == 0) {
            n.put("readNum", n.getIntValue("readNum") + 1);
            if (n.getIntValue("newsFlag") == 2) n.put("videoNum", n.getIntValue("videoNum") + 1);
        }
        JSONObject reader = optionalUser(p);
        if (reader != null) {
            List<JSONObject> history = userItems(readHistory, reader);
            removeByNewsId(history, id);
            JSONObject h = new JSONObject(true);
            h.put("id", id);
            h.put("newsId", id);
            h.put("timecr", now());
            history.add(0, h);
        }
        JSONObject r = new JSONObject(true);
        r.put("news", newsView(n));
        r.put("content", n.getString("content"));
        r.put("newsMessage", page(commentViews(id, ""), p, 10));
        return new Reply(r, "");
    }

    private Reply getReplies(Map<String, String> p) {
        String parentId = str(p, "messageId");
        if (findComment(parentId) == null) throw fail("评论不存在");
        return new Reply(page(commentViews(null, parentId), p, 10), "");
    }

    private JSONObject findComment(String id) {
        for (JSONObject c : comments) {
            if (c.getString("id").equals(id)) return c;
        }
        return null;
    }

    private Reply addComment(Map<String, String> p) {
        JSONObject u = requireUser(p);
        String message = str(p, "message").trim();
        String parentId = str(p, "parentId").trim();
        if (message.isEmpty()) throw fail("请说点什么吧");
        JSONObject n = requireNews(str(p, "newsId"));
        if (n.getBooleanValue("commentsOff")) throw fail("该内容已关闭评论");
        JSONObject parent = null;
        if (!parentId.isEmpty()) {
            parent = findComment(parentId);
            if (parent == null || !n.getString("id").equals(parent.getString("newsId"))) throw fail("评论不存在");
        }
        JSONObject c = new JSONObject(true);
        c.put("id", nextId("m"));
        c.put("newsId", n.getString("id"));
        c.put("parentId", parentId);
        c.put("userId", u.getString("id"));
        c.put("content", message);
        c.put("timecr", now());
        c.put("number", 0);
        comments.add(c);
        if (parent != null) {
            addNotice(users.get(parent.getString("userId")), u, "回复了你：" + message, parent.getString("content"), 0);
        }
        return new Reply(commentView(c), "评论成功");
    }

    private Reply likeComment(Map<String, String> p) {
        JSONObject u = requireUser(p);
        JSONObject c = findComment(str(p, "messageId"));
        if (c == null) throw fail("评论不存在");
        Set<String> likes = commentLikes.get(c.getString("id"));
        if (likes == null) {
            likes = new HashSet<>();
            commentLikes.put(c.getString("id"), likes);
        }
        if (!likes.add(u.getString("id"))) throw fail("您已经赞过了");
        addNotice(users.get(c.getString("userId")), u, "赞了你的评论", c.getString("content"), 1);
        JSONObject r = new JSONObject(true);
        r.put("number", commentView(c).getIntValue("number"));
        return new Reply(r, "点赞成功");
    }

    private Reply likeNews(Map<String, String> p) {
        JSONObject u = requireUser(p);
        JSONObject n = requireNews(str(p, "newsId"));
        Set<String> goods = newsGoods.get(n.getString("id"));
        if (goods == null) {
            goods = new HashSet<>();
            newsGoods.put(n.getString("id"), goods);
        }
        if (!goods.add(u.getString("id"))) throw fail("您已经顶过了");
        JSONObject r = new JSONObject(true);
        r.put("goodsNum", goods.size());
        return new Reply(r, "顶成功");
    }

    private Reply search(Map<String, String> p) {
        String keyWord = str(p, "keyWord").trim();
        if (keyWord.isEmpty()) throw fail("请输入搜索内容");
        String lower = keyWord.toLowerCase();
        boolean counted = false;
        for (JSONObject w : hotWords) {
            if (w.getString("name").equalsIgnoreCase(keyWord)) {
                w.put("count", w.getIntValue("count") + 1);
                counted = true;
            }
        }
        if (!counted) {
            JSONObject w = new JSONObject(true);
            w.put("id", nextId("h"));
            w.put("name", keyWord);
            w.put("count", 1);
            hotWords.add(w);
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject n : news.values()) {
            if ("ad".equals(n.getString("kind"))) continue;
            String text = (n.getString("title") + " " + n.getString("cradle")).toLowerCase();
            if (text.contains(lower)) found.add(n);
        }
        return list(found, p, 10);
    }

    private Reply getHotWords(Map<String, String> p) {
        List<JSONObject> sorted = new ArrayList<>(hotWords);
        Collections.sort(sorted, (a, b) -> b.getIntValue("count") - a.getIntValue("count"));
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject w : page(sorted, p, 10)) {
            JSONObject v = new JSONObject(true);
            v.put("id", w.getString("id"));
            v.put("name", w.getString("name"));
            views.add(v);
        }
        return new Reply(views, "");
    }

    private Reply addComplaint(Map<String, String> p) {
        String newsId = str(p, "AA_PRESS_ID").trim();
        String content = str(p, "AA_TOUSU_CONTENT").trim();
        if (newsId.isEmpty()) throw fail("投诉的内容不存在");
        if (content.isEmpty()) throw fail("请选择或填写投诉原因");
        JSONObject c = new JSONObject(true);
        c.put("id", nextId("t"));
        c.put("user", str(p, "AA_TOUSU_USER"));
        c.put("newsId", newsId);
        c.put("title", str(p, "AA_PEESS_TITLE"));
        c.put("content", content);
        c.put("timecr", now());
        complaints.add(c);
        return new Reply(null, "投诉已提交");
    }

    private Reply addDownloadInfo(Map<String, String> p) {
        String recommender = str(p, "userToken").trim();
        String current = str(p, "current_user").trim();
        if (recommender.isEmpty() || current.isEmpty()) throw fail("参数不完整");
        for (JSONObject d : downloads) {
            if (current.equals(d.getString("current_user"))) return new Reply(null, "已统计");
        }
        JSONObject d = new JSONObject(true);
        d.put("userToken", recommender);
        d.put("current_user", current);
        d.put("md5", str(p, "md5"));
        d.put("timecr", now());
        downloads.add(d);
        // the recommender is named by invite code, user id or a login token
        JSONObject inviter = userByInviteCode(recommender);
        if (inviter == null) inviter = users.get(recommender);
        if (inviter == null && tokens.containsKey(recommender)) inviter = users.get(tokens.get(recommender));
        if (inviter != null) inviter.put("sumInvitecode", inviter.getIntValue("sumInvitecode") + 1);
        return new Reply(null, "统计成功");
    }

    // ------------------------------------------------------------------ channels

    /** ChannelItem list: flag 1 = the user's channel; mineOnly gives the user's list in order. */
    private List<JSONObject> channelViews(JSONObject user, boolean mineOnly) {
        List<String> mine = user == null ? null : userChannels.get(user.getString("id"));
        List<JSONObject> views = new ArrayList<>();
        if (mineOnly) {
            for (String id : mine) views.add(channelView(channel(id), 1));
            return views;
        }
        for (JSONObject c : channels) {
            int flag = mine == null ? c.getIntValue("flag") : (mine.contains(c.getString("id")) ? 1 : 0);
            views.add(channelView(c, flag));
        }
        return views;
    }

    private static JSONObject channelView(JSONObject c, int flag) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.getString("id"));
        v.put("name", c.getString("name"));
        v.put("channelId", c.getString("channelId"));
        v.put("flag", flag);
        return v;
    }

    private Reply addChannel(Map<String, String> p) {
        JSONObject u = requireUser(p);
        JSONObject c = channel(str(p, "channelId").trim());
        if (c == null) throw fail("频道不存在");
        List<String> mine = userChannels.get(u.getString("id"));
        if (mine.contains(c.getString("id"))) throw fail("已订阅该频道");
        mine.add(c.getString("id"));
        return new Reply(null, "订阅成功");
    }

    private Reply delChannel(Map<String, String> p) {
        JSONObject u = requireUser(p);
        JSONObject c = channel(str(p, "channelId").trim());
        if (c == null) throw fail("频道不存在");
        if (!userChannels.get(u.getString("id")).remove(c.getString("id"))) throw fail("未订阅该频道");
        return new Reply(null, "取消订阅成功");
    }

    /** The picture URLs of the news in the chosen channels (comma-joined channel ids). */
    private Reply download(Map<String, String> p) {
        requireUser(p);
        String ids = "";
        for (String key : new String[]{"channelIds", "channels", "channelId", "ids", "type", "state"}) {
            if (!str(p, key).trim().isEmpty()) {
                ids = str(p, key).trim();
                break;
            }
        }
        if (ids.isEmpty()) throw fail("请选择频道");
        Set<String> urls = new LinkedHashSet<>();
        for (String id : ids.split(",")) {
            JSONObject c = channel(id.trim());
            if (c == null) continue;
            for (JSONObject n : filterNews("feed", c, false)) {
                for (String url : (n.getString("urls") == null ? "" : n.getString("urls")).split(",")) {
                    if (!url.trim().isEmpty()) urls.add(url.trim());
                }
            }
        }
        return new Reply(new ArrayList<>(urls), "");
    }

    // ------------------------------------------------------------------ user lists

    private static List<JSONObject> userItems(Map<String, List<JSONObject>> map, JSONObject u) {
        List<JSONObject> items = map.get(u.getString("id"));
        if (items == null) {
            items = new ArrayList<>();
            map.put(u.getString("id"), items);
        }
        return items;
    }

    private static boolean removeByNewsId(List<JSONObject> items, String id) {
        for (int i = 0; i < items.size(); i++) {
            if (id.equals(items.get(i).getString("id")) || id.equals(items.get(i).getString("newsId"))) {
                items.remove(i);
                return true;
            }
        }
        return false;
    }

    private Reply addCollect(Map<String, String> p) {
        JSONObject u = requireUser(p);
        JSONObject n = requireNews(str(p, "newsId"));
        List<JSONObject> items = userItems(collections, u);
        for (JSONObject item : items) {
            if (n.getString("id").equals(item.getString("newsId"))) throw fail("您已经收藏过了");
        }
        JSONObject item = new JSONObject(true);
        item.put("id", n.getString("id"));
        item.put("newsId", n.getString("id"));
        item.put("timecr", now());
        items.add(0, item);
        return new Reply(null, "收藏成功");
    }

    private Reply delCollect(Map<String, String> p) {
        JSONObject u = requireUser(p);
        if (!removeByNewsId(userItems(collections, u), str(p, "newsId"))) throw fail("该收藏不存在");
        return new Reply(null, "删除成功");
    }

    /** CollectionBean / RecentlyReadBean pages: {id, news: NewsBean, timecr}, newest first. */
    private Reply userList(Map<String, List<JSONObject>> map, Map<String, String> p) {
        JSONObject u = requireUser(p);
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject item : page(userItems(map, u), p, 10)) {
            JSONObject n = news.get(item.getString("newsId"));
            JSONObject v = new JSONObject(true);
            v.put("id", item.getString("id"));
            v.put("timecr", item.getString("timecr"));
            v.put("news", n == null ? null : newsView(n));
            views.add(v);
        }
        return new Reply(views, "");
    }

    private Reply getMyNotice(Map<String, String> p) {
        JSONObject u = requireUser(p);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject n : notices) {
            String to = n.getString("toUser");
            if ("*".equals(to) || u.getString("id").equals(to)) {
                JSONObject v = new JSONObject(true);
                for (String key : new String[]{"headImgUrl", "nickName", "firstMessage", "content", "timecr"}) {
                    v.put(key, n.getString(key) == null ? "" : n.getString(key));
                }
                v.put("isGoods", n.getIntValue("isGoods"));
                mine.add(v);
            }
        }
        return new Reply(page(mine, p, 10), "");
    }

    // ------------------------------------------------------------------ micro-texts and sharing

    private JSONObject microText(String id) {
        for (JSONObject m : microTexts) {
            if (m.getString("id").equals(id)) return m;
        }
        return null;
    }

    private Reply listMicroText(Map<String, String> p) {
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject m : page(microTexts, p, 10)) {
            JSONObject v = new JSONObject(true);
            v.put("id", m.getString("id"));
            v.put("microTitle", m.getString("microTitle"));
            v.put("imgurl", m.getString("imgurl") == null ? "" : m.getString("imgurl"));
            views.add(v);
        }
        return new Reply(views, "");
    }

    private Reply getMicroTextDetail(Map<String, String> p) {
        JSONObject m = microText(str(p, "microTextId"));
        if (m == null) throw fail("该微文不存在");
        JSONObject v = new JSONObject(true);
        v.put("id", m.getString("id"));
        v.put("title", m.getString("title"));
        v.put("content", m.getString("content"));
        return new Reply(v, "");
    }

    private Reply getNewsUrl(Map<String, String> p) {
        JSONObject n = requireNews(str(p, "newsId"));
        return new Reply(base + "wgnews/html/news.html?id=" + n.getString("id"), "");
    }

    private Reply getMicroTextUrl(Map<String, String> p) {
        JSONObject m = microText(str(p, "microTextId"));
        if (m == null) throw fail("该微文不存在");
        return new Reply(base + "wgnews/html/microtext.html?id=" + m.getString("id"), "");
    }

    private Reply addShareNum(Map<String, String> p) {
        JSONObject n = requireNews(str(p, "newsId"));
        n.put("shareNum", n.getIntValue("shareNum") + 1);
        JSONObject s = new JSONObject(true);
        JSONObject u = optionalUser(p);
        s.put("userId", u == null ? "" : u.getString("id"));
        s.put("newsId", n.getString("id"));
        s.put("timecr", now());
        shares.add(s);
        JSONObject r = new JSONObject(true);
        r.put("shareNum", n.getIntValue("shareNum"));
        return new Reply(r, "");
    }

    // ------------------------------------------------------------------ uploads

    /** Stores an object of the picture bucket; returns its URL. */
    synchronized String putObject(String key, byte[] bytes, String contentType) {
        if (key == null || key.trim().isEmpty() || key.contains("..") || key.startsWith("/")) {
            throw fail("无效的文件名");
        }
        if (bytes == null || bytes.length == 0) throw fail("文件内容为空");
        objects.put(key, new StoredObject(bytes, contentType));
        System.out.println("[NewsServer] stored object " + key + " (" + bytes.length + " bytes)");
        return base + "oss/" + key;
    }

    private Reply addImg(Map<String, String> p, List<FilePart> files) {
        JSONObject u = requireUser(p);
        List<String> urls = new ArrayList<>();
        for (String url : str(p, "imgurls").split(",")) {
            if (!url.trim().isEmpty()) urls.add(url.trim());
        }
        for (FilePart f : files) {
            String name = f.fileName == null || f.fileName.isEmpty() ? "image.png" : f.fileName;
            urls.add(putObject("lingdaokexue-audit/" + nextId("i") + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_"),
                    f.bytes, f.contentType));
        }
        if (urls.isEmpty()) throw fail("请选择图片");
        JSONObject set = new JSONObject(true);
        set.put("id", nextId("s"));
        set.put("userId", u.getString("id"));
        set.put("urls", String.join(",", urls));
        imageSets.add(set);
        return new Reply(String.join(",", urls), "上传成功");
    }

    private Reply addTopic(Map<String, String> p) {
        JSONObject u = requireUser(p);
        JSONObject c = channel(str(p, "channelId").trim());
        if (c == null) throw fail("请选择爆料类型");
        if (str(p, "title").trim().isEmpty()) throw fail("请填写标题");
        if (str(p, "content").trim().isEmpty()) throw fail("请填写内容");
        JSONObject t = new JSONObject(true);
        t.put("id", nextId("p"));
        t.put("userId", u.getString("id"));
        t.put("channelId", c.getString("id"));
        t.put("title", str(p, "title"));
        t.put("content", str(p, "content"));
        t.put("imgurls", str(p, "imgurls"));
        t.put("timecr", now());
        topics.add(t);
        JSONObject r = new JSONObject(true);
        r.put("id", t.getString("id"));
        return new Reply(r, "提交成功");
    }

    private Reply ossUrlToken() {
        JSONObject r = new JSONObject(true);
        r.put("uploadUrl", base + "oss/upload");
        r.put("bucketUrl", base + "oss/");
        return new Reply(r, "");
    }

    // ------------------------------------------------------------------ pages

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** HTML pages: news.html, microtext.html, ad.html (?id=), user/download.html; null if unknown. */
    synchronized String htmlPage(String name, Map<String, String> p) {
        String id = str(p, "id");
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width\"/></head><body>");
        if ("news.html".equals(name) || "ad.html".equals(name)) {
            JSONObject n = news.get(id);
            if (n == null) return null;
            b.append("<h2>").append(esc(n.getString("title"))).append("</h2><p>")
                    .append(esc(n.getString("cradle"))).append(" ").append(esc(n.getString("timecr"))).append("</p>");
            int flag = n.getIntValue("newsFlag");
            if (flag == 2) {
                b.append("<video controls src=\"").append(esc(n.getString("content"))).append("\"></video>");
            } else if (flag == 1) {
                for (String url : n.getString("urls").split(",")) {
                    b.append("<p><img src=\"").append(esc(url)).append("\"/></p>");
                }
                b.append("<p>").append(esc(n.getString("content"))).append("</p>");
            } else {
                b.append(n.getString("content"));
            }
        } else if ("microtext.html".equals(name)) {
            JSONObject m = microText(id);
            if (m == null) return null;
            b.append("<h2>").append(esc(m.getString("title"))).append("</h2>").append(m.getString("content"));
        } else if ("user/download.html".equals(name)) {
            b.append("<h2>下载客户端</h2><p><a href=\"").append(base).append("download/weiguan.apk\">")
                    .append("点击下载</a></p>");
        } else {
            return null;
        }
        return b.append("</body></html>").toString();
    }
}
