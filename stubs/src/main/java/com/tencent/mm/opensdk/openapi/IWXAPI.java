// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose sign-in needs the WeChat app (not here): the app's
// handle to WeChat. Only what the app's sign-in uses.
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);

    /**
     * 读出 intent 中微信的回答并交给 handler；intent 里没有回答时返回 false。
     */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
