/*
 * Receives WeChat's response to the login request and drives sign-in from it. Both onCreate and
 * onNewIntent pass the intent to the API, which calls back onResp. A successful authorization
 * sends its code to the token URL with a listener holding this activity. Any other response
 * schedules a task one second later. The static helpers let those listener and callback classes
 * read and write private state: readAccessToken fills accessToken and openId, and
 * signInWithUserInfo stores the profile and posts the login.
 */
package com.belmezo.logistics.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.app.MyApplication;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.belmezo.logistics.utils.HttpUtil;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.JsonOkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/**
 * 微信授权的回调页：code 换 access_token 和 openid（WXEntryActivityTokenListener），取用户信息（WXEntryActivityUserInfoListener），
 * 再用 openid 登录后台（WXEntryActivityLoginCallback）。拒绝或取消时稍后关闭（WXEntryActivityFinishTask）。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so a later callback delivered to the same
     * instance goes through the same object.
     */
    private IWXAPI api;
    /**
     * Stays null until readAccessToken has parsed the token reply.
     */
    private String accessToken;
    private String openId;
    /** 取用户信息的地址。 */
    private String userInfoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(R.string.wx_signing_in);
        setContentView(text);
        AppManager.getAppManager().addActivity(this);

        api = WXAPIFactory.createWXAPI(this, GeneralConfiguration.WX_APP_ID, true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Requests started from WeChat are ignored, since only responses drive the login.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Both checks are needed. ERR_OK alone would let a non-auth response reach the cast, and a
        // denied or cancelled login takes the else branch.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
            String code = ((SendAuth.Resp) resp).code;
            HttpUtil.sendHttpRequest(GeneralConfiguration.wxAccessTokenUrl(code), new WXEntryActivityTokenListener(this));
        } else {
            // A new Timer is created for each failed response, and the task runs on that Timer's
            // thread 1000 ms later.
            new Timer().schedule(new WXEntryActivityFinishTask(this), 1000);
        }
    }

    /** 取用户信息的地址。 */
    public static String getUnionID(String accessToken, String openId) {
        // Only builds a URL from both values and makes no request.
        return GeneralConfiguration.wxUserInfoUrl(accessToken, openId);
    }

    /** 读出 access_token 的回答里的 access_token 和 openid。 */
    static void readAccessToken(WXEntryActivity o, String response) {
        // fastjson's getString returns null for an absent key, so an error reply without
        // access_token leaves both fields null instead of throwing.
        JSONObject json = JSON.parseObject(response);
        o.accessToken = json.getString("access_token");
        o.openId = json.getString("openid");
    }

    static String getUserInfoUrl(WXEntryActivity o) {
        return o.userInfoUrl;
    }

    static String setUserInfoUrl(WXEntryActivity o, String value) {
        // The value is returned so a caller can assign and use it in one expression.
        o.userInfoUrl = value;
        return value;
    }

    static String getAccessToken(WXEntryActivity o) {
        return o.accessToken;
    }

    static String getOpenId(WXEntryActivity o) {
        return o.openId;
    }

    /**
     * 读出用户信息（nickname、openid）存进偏好设置，再用 openid 登录后台，结果由 WXEntryActivityLoginCallback 处理。
     * 在 HttpUtil 的子线程上调用。
     */
    static void signInWithUserInfo(WXEntryActivity o, String response) {
        JSONObject json = JSON.parseObject(response);
        String nickname = json.getString("nickname");
        String openId = json.getString("openid");
        // Both values are saved before the login request, so they stay stored even if the login
        // fails.
        PreferenceUtils.setPrefString(o, "nickname", nickname);
        PreferenceUtils.setPrefString(o, "openid", openId);

        Map<String, Object> params = new HashMap<String, Object>();
        // This openid comes from the user info reply, not from the openId field filled by
        // readAccessToken.
        params.put("openId", openId);
        JsonOkHttpUtils.getInstance().post(GeneralConfiguration.loginByOpenIdUrl(), params)
                .execute(new WXEntryActivityLoginCallback(o, openId));
    }

    static MyApplication getMyApplication(WXEntryActivity o) {
        // The cast throws ClassCastException if the application object is not a MyApplication.
        return (MyApplication) o.getApplication();
    }
}
