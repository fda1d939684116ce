/*
 * Handles the JSON reply to an upload request made for a DeliverGoodsFragment by writing straight
 * into that fragment's fields. On a resultCode of 1 it marks the fragment as uploaded, calls
 * isClear on each stored receiver and redraws the receiver adapter. Any other reply, or a request
 * error, only shows a toast.
 */
package com.belmezo.logistics.view.deliver;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.callback.JsonCallBack;

public class UploadCallback extends JsonCallBack {


    /**
     * Fragment whose public fields are updated and whose activity hosts every toast.
     */
    private final DeliverGoodsFragment fragment;

    public UploadCallback(DeliverGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBefore(Request request) {
        super.onBefore(request);
    }

    @Override
    public void onError(Request request, Exception e) {
        Toast.makeText(fragment.getActivity(), "请先查看是否联网，如联网则服务器出小问题了", Toast.LENGTH_LONG).show();
        if (e != null) {
            Log.e("qzj", "onError:" + e.getMessage());
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        if (response != null) {
            // Only resultCode 1 counts as success; any other value, including a missing key read
            // as 0, takes the failure branch.
            if (response != null && response.getIntValue("resultCode") == 1) {
                fragment.isAlredyUpload = true;
                if (fragment.hisReceivers != null) {
                    for (int i = 0; i < fragment.hisReceivers.size(); i++) {
                        fragment.hisReceivers.get(i).isClear();
                    }
                }
                // The adapter is handed the list even when it is null, then redrawn.
                fragment.recevierAdapter.setHisReceivers(fragment.hisReceivers);
                fragment.recevierAdapter.notifyDataSetChanged();
                Toast.makeText(fragment.getActivity(), "上传成功", Toast.LENGTH_LONG).show();
            } else {
                String msg = response.getString("resultMsg");
                // A missing resultMsg shows an empty toast rather than passing null.
                Toast.makeText(fragment.getActivity(), msg == null ? "" : msg, Toast.LENGTH_LONG).show();
            }
            Log.e("qzj", "onResponse:" + response.toString());
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
    }
}
