// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), which no registry serves: a request
// sent to WeChat. Only what the app's sign-in uses.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
