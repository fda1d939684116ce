// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose sign-in needs the WeChat app (not here): the sign-in
// (OAuth) request and its answer carrying the auth code.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    /** 授权请求。 */
    public static class Req extends BaseReq {
        /** 例如 "snsapi_userinfo"。 */
        public String scope;
        /** 原样带回到 Resp.state。 */
        public String state;
    }

    /** 授权结果：成功时 errCode 为 ERR_OK，code 用来换 access_token。 */
    public static class Resp extends BaseResp {
        public String code;
        public String state;
    }
}
