/*
 * Builds every server endpoint as a static final string when the class loads, starting from a
 * single base address, SERVER. SERVER comes from the system property weiguan.server, with a fixed
 * online address as the fallback. Most endpoints hang off one of two roots: HOSTNAME for the .do
 * actions and HOSTNAME_NEW for the app/news_info and html paths. A few resource prefixes choose
 * between a path under SERVER and a fixed external host, depending on LOCAL_SERVER. Because all
 * values are computed once, the property must be set before anything first touches this class
 * (Constant.GAME_URL included); changing it later has no effect.
 */
package com.solroto.weiguan.utils;

/**
 * 访问服务器的URL
 */

public class URLS {
    /**
     * 服务器地址：系统属性 weiguan.server（如 http://127.0.0.1:8080/，以 / 结尾），不设置时为线上地址
     */
    private static final String SERVER = System.getProperty("weiguan.server", "https://api.newsapp.example/");
    /**
     * This is true whenever the property is present at all, even if it holds the same value as the
     * default. In that case the resource prefixes below still switch to SERVER-based paths.
     */
    private static final boolean LOCAL_SERVER = System.getProperty("weiguan.server") != null;
    /**
     * Plain concatenation adds no separator, so SERVER must end with a slash. For example, a base
     * of host plus ":8080/" gives ".../MicroGlobal-api/", and URL_LOGIN then ends in
     * "MicroGlobal-api/Server/user/login.do". Without the slash, the result reads
     * "8080MicroGlobal-api/".
     */
    private static final String HOSTNAME = SERVER + "MicroGlobal-api/";
    /**
     * URI.create parses SERVER and keeps only the host part. If SERVER is not a valid URI, it
     * throws IllegalArgumentException during static initialization, and the first use of the class
     * then fails with ExceptionInInitializerError.
     */
    private static final String IP_NEW = java.net.URI.create(SERVER).getHost();
    /**
     * getPort returns -1 when the address has no explicit port, and that case maps to "80". For
     * example, a base ending in ":8080/" yields "8080", while the default address, which has no
     * port, yields "80".
     */
    private static final String PORT_NEW = java.net.URI.create(SERVER).getPort() == -1 ? "80" : String.valueOf(java.net.URI.create(SERVER).getPort());
    /**
     * This is the second root, used by the app/news_info endpoints, the html download page and the
     * push-token call. It follows the same trailing-slash rule as HOSTNAME.
     */
    private static final String HOSTNAME_NEW = SERVER + "wgnews/";

    /**
     * 注册
     */
    public static final String URL_REGIST = HOSTNAME + "Server/user/regist.do";
    /**
     * 发送验证码
     */
    public static final String URL_SENDCODE = HOSTNAME + "Server/user/sendCode.do";
    /**
     * 第三方登陆
     */
    public static final String URL_LOGINBYOTHERS = HOSTNAME + "Server/user/loginByOthers.do";
    /**
     * 登陆
     */
    public static final String URL_LOGIN = HOSTNAME + "Server/user/login.do";
    /**
     * 退出登录
     */
    public static final String URL_LOGINOUT = HOSTNAME + "Server/user/loginOut.do";
    /**
     * 修改个人信息
     */
    public static final String URL_EDITMINE = HOSTNAME + "Server/user/editMine.do";
    /**
     * 收藏
     */
    public static final String URL_ADDCOLLECT = HOSTNAME + "Server/user/addCollect.do";
    /**
     * 删除收藏
     */
    public static final String URL_DELCOLLECT = HOSTNAME + "Server/user/delCollect.do";
    /**
     * 获取我的收藏
     */
    public static final String URL_GETCOLLECT = HOSTNAME + "Server/user/getMyCollect.do";
    /**
     * 首页新闻列表
     */
    public static final String URL_GETNEWS_LIST_NEW = HOSTNAME_NEW + "app/news_info/getNewsPressList";

    /**
     * 首页新闻推荐列表
     */
    public static final String URL_GETNEWS_LIST_RECOMMEND = HOSTNAME_NEW + "app/news_info/getRecNewsListByNewsId";

    /**
     * 历史记录
     */
    public static final String URL_GETMYREADED = HOSTNAME + "Server/user/getMyReaded.do";

    /**
     * 视频列表
     */
    public static final String URL_GETVIDEONEWS = HOSTNAME + "Server/news/getVideoNews.do";

    /**
     * 分享数统计
     */
    public static final String URL_ADDSHARENUM = HOSTNAME + "Server/share/addShareNum.do";

    /**
     * 获取用户详情
     */
    public static final String URL_GETUSER = HOSTNAME + "Server/user/getUser.do";

    /**
     * 评论点赞
     */
    public static final String URL_ADDGOODSFORNEWSCOMMENT = HOSTNAME + "Server/news/addGoodsforMessage.do";

    /**
     * 顶
     */
    public static final String URL_ADDGOODSFORNEWS = HOSTNAME + "Server/news/addGoodsforNews.do";

    /**
     * 首页订阅列表
     */
    public static final String URL_GETNEWSBYTYPE = HOSTNAME + "Server/news/getNewsByType.do";

    /**
     * 检测版本更新
     */
    public static final String URL_VERSIONUPDATE = HOSTNAME + "Server/user/versionUpdate.do";

    /**
     * 搜索
     */
    public static final String URL_LISTNEWSBYSEARCH = HOSTNAME + "Server/news/listNewsBySearch.do";

    /**
     * 获取频道
     */
    public static final String URL_LISTCHANNEL = HOSTNAME + "Server/channel/listChannel.do";

    /**
     * 获取所有频道
     */
    public static final String URL_LISTALLCHANNEL = HOSTNAME + "Server/channel/listAllChannel.do";



    /**
     * 为分享好友获取URL
     */
    public static final String URL_GETNEWSURL = HOSTNAME + "Server/share/getNewsUrl.do";

    /**
     * 获取我的订阅
     */
    public static final String URL_GETMYCHANNEL = HOSTNAME + "Server/user/getMyChannel.do";

    /**
     * 增加频道
     */
    public static final String URL_ADDCHANNEL = HOSTNAME + "Server/user/addChannel.do";

    /**
     * 删除频道
     */
    public static final String URL_DELCHANNEL = HOSTNAME + "Server/user/delChannel.do";

    /**
     * 反馈
     */
    public static final String URL_ADDFEEDBACK = HOSTNAME + "Server/user/addFeedBack.do";

    /**
     * 通过验证码修改密码
     */
    public static final String URL_UPPWDBYCODE = HOSTNAME + "Server/user/upPwdByCode.do";

    /**
     * 用户上传地址
     */
    public static final String URL_ADDADDRESS = HOSTNAME + "Server/user/addAddress.do";

    /**
     * 获取微博信息
     */
    public static final String URL_GETMICROTEXTDETAIL = HOSTNAME + "Server/microText/getMicroTextDetail.do";

    /**
     * 微博列表
     */
    public static final String URL_LISTMICROTEXT = HOSTNAME + "Server/microText/listMicroText.do";

    /**
     * 发布话题
     */
    public static final String URL_ADDTOPIC = HOSTNAME + "Server/topic/addTopic.do";

    /**
     * 获取OSSToken
     */
    public static final String URL_GETOSSURLTOKEN = HOSTNAME + "Server/oss/getOssUrlToken.do";

    /**
     * OSS上传图片
     */
    public static final String URL_ADDIMG = HOSTNAME + "Server/img/addImg.do";

    /**
     * OSS上传（POST ?key=对象名，请求体为文件内容）
     */
    public static final String URL_OSS_UPLOAD = SERVER + "oss/upload";

    /**
     * OSS访问地址前缀：头像 / 爆料图片（其后接对象名）
     */
    public static final String URL_OSS_HEADIMG = LOCAL_SERVER ? SERVER + "oss/" : "http://app-bucket.oss.example/";
    /**
     * With a local server, both image prefixes become the same SERVER + "oss/" path, which matches
     * the base of URL_OSS_UPLOAD, so an object name uploaded there can be read back under either
     * prefix. Without one, head images and tip-off images come from two separate fixed hosts.
     */
    public static final String URL_OSS_TIPOFF = LOCAL_SERVER ? SERVER + "oss/" : "http://oss-bucket.example/";

    /**
     * OSS下载图片
     */
    public static final String URL_DOWNLOAD = HOSTNAME + "Server/download/download.do";

    /**
     * 新闻消息评论
     */
    public static final String URL_ADDNEWSMESSAGE = HOSTNAME_NEW + "app/news_info/doAddNewsMessage";

    /**
     * 获取新闻详情
     */
    public static final String URL_GETNEWS = HOSTNAME_NEW + "app/news_info/getNewsPressAndCommentsById";

    /**
     * 二级评论
     */
    public static final String URL_GETTWOMESSAGE = HOSTNAME_NEW + "app/news_info/getNewsTwoCommentsByParentId";

    /**
     * 跨频道菜单
     */
    public static final String URL_ON_OFF= HOSTNAME + "Server/user/OnOff.do";

    /**
     * 我的消息
     */
    public static final String URL_GETMYNOTICE= HOSTNAME + "Server/notice/getMyNotice.do";

    /**
     * 获取邀请码
     */
    public static final String URL_GETINVITECODE= HOSTNAME + "Server/invite/getInviteCode.do";

    /**
     * 为分享获取微博URL
     */
    public static final String URL_GETMICROTEXTURL= HOSTNAME + "Server/share/getMicroTextUrl.do";

    /**
     * 推送
     */
    public static final String URL_SAVEPUSHTOKEN= HOSTNAME_NEW + "app/news_info/doSavePushToken";

    /**
     * 启动页图片
     */
    public static final String URL_START_PICTURE= LOCAL_SERVER ? SERVER + "wgqq-img/welcome.jpg" : "http://images.newsapp.example/wgqq-img/welcome.jpg";

    /**
     * 游戏页
     */
    public static final String URL_GAME = LOCAL_SERVER ? SERVER + "game/" : "http://open384.open.7724.com/";

    /**
     * 投诉
     */
    public static final String URL_ADDTOUSU = HOSTNAME_NEW + "app/news_info/doAddNewsTousuInfo";


    /**
     * 广告列表
     */
    public static final String URL_GET_AD_INFO_LIST = HOSTNAME_NEW + "app/news_info/getAdInfoList";



    /**
     * 搜索热词
     */
    public static final String URL_SEARCH_KEY_WORDS = HOSTNAME_NEW + "app/news_info/getNewsDicSearchWordsList";


    /**
     * 获取手册单栏
     */
    public static final String URL_GET_SHOUCE_INFO_LIST = HOSTNAME_NEW + "app/news_info/getShouCeInfoList";


    /**
     * 下载统计
     */
    public static final String URL_ADD_DOWNLOAD = HOSTNAME_NEW + "app/news_info/doAddDownLoadInfo";

    /**
     * 获取二维码下载地址
     */
    public static final String URL_GET_DOWNLOAD_URL = HOSTNAME_NEW + "html/user/download.html";



}
