// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose sign-in needs the WeChat app (not here). WeChat itself
// is not here, so sendReq(SendAuth.Req) answers at once as WeChat would after the user agrees: it
// starts <package>.wxapi.WXEntryActivity with a fresh auth code "demo.<n>", errCode ERR_OK and the
// request's state (extras stub_wx_errcode, stub_wx_code, stub_wx_state). The stand-in server in
// stubs/server turns such a code into openid "openid-demo".
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.concurrent.atomic.AtomicInteger;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {
        private static final String KEY_ERR_CODE = "stub_wx_errcode";
        private static final String KEY_CODE = "stub_wx_code";
        private static final String KEY_STATE = "stub_wx_state";
        private static final AtomicInteger CODES = new AtomicInteger();

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            Intent intent = new Intent();
            intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            intent.putExtra(KEY_CODE, "demo." + CODES.incrementAndGet());
            intent.putExtra(KEY_STATE, ((SendAuth.Req) req).state);
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(KEY_ERR_CODE)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            resp.code = intent.getStringExtra(KEY_CODE);
            resp.state = intent.getStringExtra(KEY_STATE);
            handler.onResp(resp);
            return true;
        }
    }
}
