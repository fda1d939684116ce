// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose sign-in needs the WeChat app (not here): WeChat's
// answer to a request. Only what the app's sign-in uses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /** 结果码，见 {@link ErrCode}。 */
    public int errCode;

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }
}
