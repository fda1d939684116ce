// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), whose sign-in needs the WeChat app (not here): a request
// sent to WeChat. Only what the app's sign-in uses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
