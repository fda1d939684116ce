/*
 * Holds app-wide settings that can be changed at run time, and builds every server endpoint by
 * appending a path to SERVER_URL at call time. Reassigning SERVER_URL therefore redirects all
 * later requests. The server and printer values come from system properties, with local defaults
 * when those are unset.
 */
package com.belmezo.logistics.utils;

import android.os.Environment;

/**
 * 应用的全局配置：缓存目录、服务器和打印机的地址。
 * 地址可由系统属性 logistics.server、logistics.printer.host、logistics.printer.port 指定。
 */
public class GeneralConfiguration {
    /** 应用缓存目录，崩溃日志在其下的 Log/ 中；MyApplication 启动时改为应用自己的外部缓存目录。 */
    public static String APP_CACHE_PATH = Environment.getExternalStorageDirectory().getPath() + "/logistics";

    /** 后台服务器（含微信授权接口）的地址，以 / 结尾。 */
    public static String SERVER_URL = System.getProperty("logistics.server", "http://localhost:8080/");

    /** Wi-Fi 打印机的地址和端口。 */
    public static String PRINTER_HOST = System.getProperty("logistics.printer.host", "localhost");
    /**
     * Integer.getInteger falls back to 9100 when the property is unset or not a valid integer.
     */
    public static int PRINTER_PORT = Integer.getInteger("logistics.printer.port", 9100);

    /** 打印机自己的 Wi-Fi 网络。 */
    public static final String PRINTER_SSID = "88Print";

    public static final String WX_APP_ID = "wx_logistics";
    public static final String WX_APP_SECRET = "logistics_secret";

    /** 用openId登录。 */
    public static String loginByOpenIdUrl() {
        return SERVER_URL + "user/loginByOpenId";
    }

    /** 用手机号登录。 */
    public static String loginByTelephoneUrl() {
        return SERVER_URL + "user/loginByTelephone";
    }

    /** 历史收件人，一次一页。 */
    public static String hisReceiverUrl() {
        return SERVER_URL + "receiver/history";
    }

    /** 上传已打印的收件人。 */
    public static String uploadReceiverUrl() {
        return SERVER_URL + "receiver/upload";
    }

    /** 最新版本。 */
    public static String versionUrl() {
        return SERVER_URL + "version";
    }

    /** 微信：用code换access_token和openid。 */
    public static String wxAccessTokenUrl(String code) {
        // The app id and secret constants go into the query string together with the caller's
        // code, without encoding.
        return SERVER_URL + "sns/oauth2/access_token?appid=" + WX_APP_ID + "&secret=" + WX_APP_SECRET
                + "&code=" + code + "&grant_type=authorization_code";
    }

    /** 微信：用access_token和openid取用户信息。 */
    public static String wxUserInfoUrl(String accessToken, String openId) {
        // For example, token "t" and id "o" give SERVER_URL +
        // "sns/userinfo?access_token=t&openid=o".
        return SERVER_URL + "sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
    }
}
