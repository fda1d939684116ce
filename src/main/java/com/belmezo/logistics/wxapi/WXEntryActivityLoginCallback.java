/*
 * Handles the JSON reply of a login request for a WXEntryActivity. On a result code of 1 it builds
 * the logged-in user, stores it with the sender addresses on the activity's application object and
 * opens SelectClassActivity. onResponse decodes the reply into UserData with fastjson and stamps
 * the constructor's open id and the saved nickname onto the user. onBefore and onAfter defer to
 * JsonCallBack, while onError only logs. When the static $change hook is set, each method is
 * routed through it, and access$super lets the hook reach superclass methods through private
 * super$ wrappers.
 */
package com.belmezo.logistics.wxapi;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.tools.fd.runtime.IncrementalChange;
import com.android.tools.fd.runtime.InstantReloadException;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.bean.UserData;
import com.belmezo.logistics.utils.PreferenceUtils;
import com.belmezo.logistics.view.usercenter.SelectClassActivity;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.JsonCallBack;

public class WXEntryActivityLoginCallback extends JsonCallBack{
    /**
     * Shared by every instance; each method copies it to a local once at entry.
     */
    public static transient   volatile IncrementalChange $change;
    public final WXEntryActivity activity;
    /**
     * Open id written onto the user on a successful response. It comes from the constructor, not
     * from the decoded reply.
     */
    public final String openId;

    public WXEntryActivityLoginCallback(WXEntryActivity activity , String openId){
        // Fields are assigned from the raw arguments before the hook is consulted.
        super();
        this.activity = activity;//外部类的访问权
        this.openId = openId;
        IncrementalChange instantChange = $change;
        WXEntryActivity initActivity = activity;
        // These locals start as the arguments and change only when the hook writes new values into
        // objArray. The fields keep the originals, so only init$body sees any replacement.
        String initOpenId = openId;
        if (instantChange != null)
        {
            Object[] objArray = new Object[3];
            // Slot 0 is the array itself; slots 1 and 2 hold the activity and the open id.
            objArray[0] = objArray;
            objArray[1] = activity;
            objArray[2] = openId;
            instantChange._access$dispatch("init$args.([Ljava/lang/Object;Lcom/belmezo/logistics/wxapi/WXEntryActivity;Ljava/lang/String;)Ljava/lang/Object;", objArray);
            initActivity = (WXEntryActivity) objArray[1];
            initOpenId = (String) objArray[2];
        }
        if (instantChange != null)
        {
            instantChange._access$dispatch("init$body.(Lcom/belmezo/logistics/wxapi/WXEntryActivityLoginCallback;Lcom/belmezo/logistics/wxapi/WXEntryActivity;Ljava/lang/String;)V",
                    new Object[]{this, initActivity, initOpenId});
        }
    }

    @Override
    public void onBefore(Request request) {
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            instantChange._access$dispatch("onBefore.(Lcom/squareup/okhttp/Request;)V", new Object[]{this, request});
        }
        else
        {
            // Without the hook, request setup is left entirely to JsonCallBack.
            super.onBefore(request);
        }
    }

    @Override
    public void onError(Request request, Exception e){
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            instantChange._access$dispatch("onError.(Lcom/squareup/okhttp/Request;Ljava/lang/Exception;)V",
                    new Object[]{this, request, e});
        }
        else
        {
            // Only the exception message is logged. No screen change or user feedback follows, so
            // a failed request leaves the activity as it was.
            Log.e("qzj", "onError:" + e.getMessage());
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            instantChange._access$dispatch("onResponse.(Lcom/alibaba/fastjson/JSONObject;)V", new Object[]{this, jsonObject});
        }
        else
        {
            // The whole reply is logged at error level before it is decoded.
            Log.e("qzj", "onResponse:" + jsonObject.toString());
            // fastjson maps the reply's fields onto UserData. The result code, the user and the
            // address list are all read from this one object.
            UserData userData = JSON.toJavaObject(jsonObject, UserData.class);
            int resultCode = userData.getResultCode();
            // Only a result code of 1 leads anywhere. A reply with 0, or any other value, is
            // logged and then dropped without navigation.
            if (resultCode == 1) {
                Intent intent = new Intent(this.activity, SelectClassActivity.class);
                // The user object is used without a null check, so a reply with result code 1 must
                // carry user data.
                User user = userData.getUserData();
                // Reads the "nickname" preference, passing null as the last argument. Whatever it
                // returns, null included, is written to user_name.
                String nickname = PreferenceUtils.getPrefString(this.activity,"nickname",null);
                // The constructor's open id overwrites any open id the reply decoded into the
                // user.
                user.setOpenId(this.openId);
                user.setUser_name(nickname);
                // The user and the sender addresses are both set on the object returned by
                // getMyApplication before startActivity, so they are in place when the new screen is
                // launched.
                WXEntryActivity.getMyApplication(this.activity).setUser(user);
                WXEntryActivity.getMyApplication(this.activity).setSenders(userData.getAddrMores());
                // The intent carries no extras, so the user and senders stored above are the only
                // data this callback leaves for the new screen.
                this.activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onAfter() {
        IncrementalChange instantChange = $change;
        if (instantChange != null)
        {
            instantChange._access$dispatch("onAfter.()V", new Object[]{this});
        }
        else
        {
            // Completion handling stays with JsonCallBack when no hook is set.
            super.onAfter();
        }
    }

    // Lets Instant Run call superclass methods on an instance
    public static Object access$super(WXEntryActivityLoginCallback target, String methodId, Object... args) {
        // Every Throwable, including the InstantReloadException from the default branch, is
        // rethrown unchanged through rethrow$.
        try {
            Object result;
            // Cases match on methodId.hashCode() alone. Besides the Object methods, they cover the
            // JsonCallBack methods onBefore, onResponse, onError, onAfter, inProgress and
            // parseNetworkResponse.
            switch (methodId.hashCode()) {
                case -2128160755:
                    result = target.super$toString();
                    break;
                case -2076838903:
                    // Arguments arrive as Object and are cast to the parameter types. A wrong type
                    // fails with ClassCastException, which propagates out of access$super.
                    target.super$onResponse((JSONObject) args[0]);
                    result = null;
                    break;
                case -1600833221:
                    target.super$wait(((Number) args[0]).longValue(), ((Number) args[1]).intValue());
                    result = null;
                    break;
                case -1554832987:
                    target.super$finalize();
                    result = null;
                    break;
                case -1166127280:
                    target.super$notify();
                    result = null;
                    break;
                case -1137433649:
                    target.super$onBefore((Request) args[0]);
                    result = null;
                    break;
                case -1021472056:
                    target.super$wait(((Number) args[0]).longValue());
                    result = null;
                    break;
                case -712101345:
                    target.super$notifyAll();
                    result = null;
                    break;
                case -415875473:
                    result = target.super$parseNetworkResponse((Response) args[0]);
                    break;
                case 201261558:
                    result = target.super$getClass();
                    break;
                case 244142972:
                    target.super$wait();
                    result = null;
                    break;
                case 942650626:
                    target.super$onError((Request) args[0], (Exception) args[1]);
                    result = null;
                    break;
                case 987265348:
                    target.super$onAfter();
                    result = null;
                    break;
                case 1134849255:
                    // The progress value is unboxed through Number, so any boxed numeric type
                    // works; for example, a Double of 0.5 becomes 0.5f.
                    target.super$inProgress(((Number) args[0]).floatValue());
                    result = null;
                    break;
                case 1403628309:
                    {
                        int hashCode = target.super$hashCode();
                        result = new Integer(hashCode);
                        break;
                    }
                case 1814730534:
                    {
                        boolean equals = target.super$equals(args[0]);
                        result = new Boolean(equals);
                        break;
                    }
                case 2025021518:
                    result = target.super$clone();
                    break;
                default:
                    // The message names the requested id, its hash and this class path.
                    throw new InstantReloadException(String.format("String switch could not find '%s' with hashcode %s in %s",
                            methodId, Integer.valueOf(methodId.hashCode()), "com/belmezo/logistics/wxapi/WXEntryActivityLoginCallback"));
            }
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased generic cast throws the original throwable without declaring it. The
     * RuntimeException return type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Each private super$ wrapper invokes the inherited implementation, which the static
     * access$super could not call with super on another instance.
     */
    private String super$toString() {
        return super.toString();
    }

    private void super$onResponse(JSONObject response) {
        super.onResponse(response);
    }

    private void super$wait(long timeout, int nanos) throws InterruptedException {
        super.wait(timeout, nanos);
    }

    private void super$finalize() throws Throwable {
        super.finalize();
    }

    private void super$notify() {
        super.notify();
    }

    private void super$onBefore(Request request) {
        super.onBefore(request);
    }

    private void super$wait(long timeout) throws InterruptedException {
        super.wait(timeout);
    }

    private void super$notifyAll() {
        super.notifyAll();
    }

    /**
     * This is the only wrapper that declares Exception. access$super returns the JSONObject it
     * produces as its own result.
     */
    private JSONObject super$parseNetworkResponse(Response response) throws Exception {
        return super.parseNetworkResponse(response);
    }

    private Class super$getClass() {
        return super.getClass();
    }

    private void super$wait() throws InterruptedException {
        super.wait();
    }

    private void super$onError(Request request, Exception e) {
        super.onError(request, e);
    }

    private void super$onAfter() {
        super.onAfter();
    }

    private void super$inProgress(float progress) {
        super.inProgress(progress);
    }

    private int super$hashCode() {
        return super.hashCode();
    }

    private boolean super$equals(Object other) {
        return super.equals(other);
    }

    private Object super$clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
