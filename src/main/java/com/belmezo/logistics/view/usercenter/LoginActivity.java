/*
 * Shows a screen whose button sends a WeChat authorization request with a fixed scope and state.
 * The reply is not handled here. The activity is added to AppManager in onCreate and passed to
 * finishActivity in onDestroy.
 */
package com.belmezo.logistics.view.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录：向微信发授权请求，结果回到 wxapi.WXEntryActivity。
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppManager.getAppManager().addActivity(this);

        findViewById(R.id.login_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWxAuth();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }

    /** 请求微信授权（snsapi_userinfo）。 */
    private void sendWxAuth() {
        // Each click builds a fresh API object, so registerApp runs every time, just before
        // sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(this, GeneralConfiguration.WX_APP_ID, true);
        api.registerApp(GeneralConfiguration.WX_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns state unchanged in its response along with the authorization code.
        req.state = "logistics_login";
        api.sendReq(req);
    }
}
