/*
 * Lets the user build rows of recipients and fill them by typing, by scanning or by picking from
 * contacts, then print one bill for each filled row. Printing runs in two steps. connectPrinter
 * checks and joins the printer Wi-Fi on a worker thread and reports the result to wifiHandler.
 * judge prints the rows on another worker thread and reports progress through printHandler. The
 * rows that printed are then offered for upload, which sendPrintData posts. Changes made here to
 * hisReceivers are followed by notifyDataChanged.
 */
package com.belmezo.logistics.view.deliver;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belmezo.logistics.R;
import com.belmezo.logistics.app.MyApplication;
import com.belmezo.logistics.bean.AddrMoare;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.bean.User;
import com.belmezo.logistics.templete.BaseBill;
import com.belmezo.logistics.utils.GeneralConfiguration;
import com.belmezo.logistics.utils.Logger;
import com.belmezo.logistics.utils.WifiAdmin;
import com.belmezo.logistics.utils.print.PrintConnector;
import com.belmezo.logistics.view.MainActivity;
import com.belmezo.logistics.view.deliver.adapter.RecipientListAdapter;
import com.belmezo.logistics.view.usercenter.dialog.UpLoadDialog;
import com.zhy.http.okhttp.JsonOkHttpUtils;
import com.zhy.m.permission.MPermissions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发货：上面是寄件人，下面是一行行收件人。打印时先连上打印机的 Wi-Fi，
 * 确认后用选好的面单逐行打印，打完可以上传这些收件人。
 */
public class DeliverGoodsFragment extends Fragment implements IgoodsFragment, RecipientListAdapter.OnScanListener {

    private static final String TAG = "DeliverGoodsFragment";
    /** 相机权限的请求码，DeliverGoodsFragment$$PermissionProxy 只认它。 */
    private static final int REQUEST_CAMERA = 1;
    /** 扫码的请求码是它加上行号；通讯录的请求码就是行号。 */
    private static final int REQUEST_SCAN = 10000;

    /** 是否已连上打印机。 */
    public boolean printerSuccess;
    public User userBean;
    /** 这次要打印的张数。 */
    public int mNumber;
    /** 打印过的收件人是否已上传。 */
    public boolean isAlredyUpload;
    public List<HisReceiver> hisReceivers = new ArrayList<HisReceiver>();
    public RecipientListAdapter recevierAdapter;

    private CheckBox resetWifiBox;
    private ProgressDialog progressDialog;
    private WifiAdmin wifiAdmin;
    /** 连打印机 Wi-Fi 的结果：1 连上，2 没有打印机网络，其他 Wi-Fi 有问题。 */
    private Handler wifiHandler;
    /** 打印进度：5 显示，6 关闭，7 恢复原来的 Wi-Fi。 */
    private Handler printHandler;
    /** 正在扫码的行。 */
    private int scanPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userBean = ((MyApplication) getActivity().getApplication()).getUser();
        wifiAdmin = new WifiAdmin(getActivity());
        wifiHandler = new DeliverGoodsFragmentWifiHandler(this);
        printHandler = new DeliverGoodsFragmentPrintHandler(this);
        // The list starts with one empty row so there is something to fill in; empty rows are
        // skipped when printing.
        hisReceivers.add(new HisReceiver());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deliver, container, false);
        AddrMoare sender = getSender();
        TextView senderView = (TextView) view.findViewById(R.id.deliver_sender);
        // With no sender a fixed message is shown; otherwise missing sender fields show as empty
        // text.
        if (sender == null) {
            senderView.setText(R.string.deliver_no_sender);
        } else {
            senderView.setText(getString(R.string.deliver_sender, text(sender.getName()),
                    text(sender.getTelephone()), text(sender.getFullAddr())));
        }

        recevierAdapter = new RecipientListAdapter(getActivity(), this, this);
        recevierAdapter.setHisReceivers(hisReceivers);
        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.deliver_list);
        listView.setAdapter(recevierAdapter);
        listView.setOnScrollListener(new DeliverGoodsFragmentScrollListener(this, getActivity()));

        resetWifiBox = (CheckBox) view.findViewById(R.id.deliver_reset_wifi);
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user cannot dismiss the progress dialog while it is up.
        progressDialog.setCancelable(false);

        view.findViewById(R.id.deliver_add).setOnClickListener(v -> {
            hisReceivers.add(new HisReceiver());
            notifyDataChanged();
        });
        view.findViewById(R.id.deliver_print).setOnClickListener(v -> connectPrinter());
        return view;
    }

    @Override
    public void notifyDataChanged() {
        recevierAdapter.setHisReceivers(hisReceivers);
        recevierAdapter.notifyDataSetChanged();
    }

    /**
     * 在后台记下当前 Wi-Fi 并加入打印机的网络，结果交给 DeliverGoodsFragmentWifiHandler。
     */
    private void connectPrinter() {
        // mNumber records how many rows have content. When there are none, no Wi-Fi work is
        // started.
        mNumber = filledRows().size();
        if (mNumber == 0) {
            Toast.makeText(getActivity(), R.string.deliver_no_rows, Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(() -> {
            int what;
            // The checks run in order. Wi-Fi off gives 3, a missing printer SSID gives 2, and
            // otherwise joining the network gives 1 on success or 3 on failure.
            if (!wifiAdmin.isWifiEnabled()) {
                what = 3;
            } else if (!wifiAdmin.hasNetwork(GeneralConfiguration.PRINTER_SSID)) {
                what = 2;
            } else {
                what = wifiAdmin.connect(GeneralConfiguration.PRINTER_SSID) ? 1 : 3;
            }
            // The worker only sends the code; everything done with it happens where wifiHandler
            // handles the message.
            wifiHandler.sendEmptyMessage(what);
        }).start();
    }

    /**
     * 在后台用选好的面单逐行打印填了的收件人，打完询问是否上传。
     */
    public void judge() {
        final Activity activity = getActivity();
        // The rows, bill class, sender and message are read here on the calling thread. The worker
        // therefore uses a fixed list of rows and never calls fragment methods.
        final List<HisReceiver> rows = filledRows();
        final String billClass = ((MainActivity) activity).getBillClass();
        // A missing sender is printed as an empty AddrMoare rather than stopping the print.
        final AddrMoare sender = getSender() == null ? new AddrMoare() : getSender();
        final String message = getString(R.string.deliver_printing);
        // Reset for this print run, so an upload from an earlier run does not carry over.
        isAlredyUpload = false;
        new Thread(() -> {
            printHandler.obtainMessage(5, message).sendToTarget();
            final List<HisReceiver> printed = new ArrayList<HisReceiver>();
            for (HisReceiver row : rows) {
                // A failing row is logged and skipped, and the rest still print. Only the rows
                // that printed are offered for upload.
                if (printRow(activity, billClass, sender, row)) {
                    printed.add(row);
                }
            }
            // Both messages and the post go to the same handler queue in this order. Progress is
            // closed and the Wi-Fi restore is requested before the upload dialog runs.
            printHandler.sendEmptyMessage(6);
            printHandler.sendEmptyMessage(7);
            printHandler.post(() -> showUploadDialog(printed));
        }).start();
    }

    /** 一行一个打印任务：连上打印机，发一张单，断开。 */
    private static boolean printRow(Context context, String billClass, AddrMoare sender, HisReceiver row) {
        // Each row opens its own connection, and the finally block closes it even when printing
        // fails.
        PrintConnector connector = new PrintConnector(context);
        try {
            connector.open();
            // The bill class is looked up by name and must have a public constructor taking a
            // Context and a PrintConnector. Any reflection or print error makes this row return
            // false.
            BaseBill bill = (BaseBill) Class.forName(billClass)
                    .getConstructor(Context.class, PrintConnector.class).newInstance(context, connector);
            bill.print(sender, row);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "print failed", e);
            return false;
        } finally {
            try {
                connector.close();
            } catch (IOException e) {
                Logger.e(TAG, "close printer failed", e);
            }
        }
    }

    private void showUploadDialog(List<HisReceiver> printed) {
        // This runs after the worker finishes, when the fragment may already be detached; in that
        // case nothing is shown.
        if (getActivity() == null) {
            return;
        }
        // When no row printed, a failure toast is shown instead of an empty upload dialog.
        if (printed.isEmpty()) {
            Toast.makeText(getActivity(), R.string.deliver_print_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        new UpLoadDialog(getActivity(), printed, this).show();
    }

    /** 上传打印过的收件人，回复由 UploadCallback 处理。 */
    public void sendPrintData(List<HisReceiver> data) {
        Map<String, Object> params = new HashMap<String, Object>();
        // A user id of 0 is sent when no user is loaded.
        params.put("user_id", userBean == null ? 0 : userBean.getUser_id());
        params.put("hisReceivers", data);
        JsonOkHttpUtils.getInstance().post(GeneralConfiguration.uploadReceiverUrl(), params)
                .executeJson(new UploadCallback(this));
    }

    @Override
    public void onScan(int position) {
        scanPosition = position;
        // The row is saved first because the camera request answers later, and
        // requestCameraSuccess reads it from scanPosition.
        MPermissions.requestPermissions(this, REQUEST_CAMERA, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /** 有了相机权限：请手机上的扫码程序扫一下。 */
    public void requestCameraSuccess() {
        try {
            // The request code is 10000 plus the row, so row 3 gives 10003, which onActivityResult
            // maps back to row 3.
            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN + scanPosition);
        } catch (ActivityNotFoundException e) {
            // When no app handles the scan intent, a toast is shown instead of letting the
            // exception escape.
            Toast.makeText(getActivity(), R.string.deliver_no_scanner, Toast.LENGTH_SHORT).show();
        }
    }

    public void requestCameraFailed() {
        Toast.makeText(getActivity(), R.string.deliver_camera_refused, Toast.LENGTH_SHORT).show();
    }

    /**
     * 扫码结果（SCAN_RESULT）像粘贴的文字一样填进那一行；通讯录选中的收件人（receiver，JSON）替换那一行。
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Codes from 10000 up are scans, and 10003 goes to row 3. Lower codes are contact picks
        // whose code is the row index itself; a code outside the list is ignored.
        if (requestCode >= REQUEST_SCAN) {
            recevierAdapter.onSureClick(data.getStringExtra("SCAN_RESULT"), requestCode - REQUEST_SCAN);
            return;
        }
        String json = data.getStringExtra("receiver");
        if (json != null && requestCode >= 0 && requestCode < hisReceivers.size()) {
            // The picked receiver replaces the whole row object.
            hisReceivers.set(requestCode, JSON.parseObject(json, HisReceiver.class));
            notifyDataChanged();
        }
    }

    /** 填了姓名、电话或地址的行。 */
    private List<HisReceiver> filledRows() {
        List<HisReceiver> rows = new ArrayList<HisReceiver>();
        for (HisReceiver row : hisReceivers) {
            // Fields that hold only whitespace count as empty, so a row with only spaces is not
            // printed.
            if (!isEmpty(row.getName()) || !isEmpty(row.getTelephone()) || !isEmpty(row.getFullAddr())) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** 用户的第一个寄件人，没有时为 null。 */
    private AddrMoare getSender() {
        List<AddrMoare> senders = ((MyApplication) getActivity().getApplication()).getSenders();
        // A null sender list and an empty one both give null.
        return senders == null || senders.isEmpty() ? null : senders.get(0);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    /**
     * These static accessors let other classes reach private fields. They return whatever the
     * field holds, which is null before onCreate or onCreateView has set it.
     */
    public static ProgressDialog getProgressDialog(DeliverGoodsFragment fragment) {
        return fragment.progressDialog;
    }

    public static CheckBox getResetWifiBox(DeliverGoodsFragment fragment) {
        return fragment.resetWifiBox;
    }

    public static WifiAdmin getWifiAdmin(DeliverGoodsFragment fragment) {
        return fragment.wifiAdmin;
    }
}
