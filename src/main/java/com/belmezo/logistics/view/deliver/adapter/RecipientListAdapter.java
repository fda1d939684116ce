/*
 * Backs an expandable list in which each group is one editable recipient row with no children.
 * getGroupView binds a HisReceiver into a recycled ViewHolder, whose FieldWatchers write edits
 * back into that receiver, and gives the row's four buttons fresh listeners that carry the group
 * position. onSureClick(String, int) parses pasted or scanned text into a new receiver that
 * replaces a row. onSureClick(int) answers the shared PromptDialog by removing a row. The static
 * getters let the click-listener classes in this package reach the adapter's private state.
 */
package com.belmezo.logistics.view.deliver.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;

import com.belmezo.logistics.R;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.ui.FastInsertSenderDialog;
import com.belmezo.logistics.ui.PromptDialog;
import com.belmezo.logistics.utils.WifiAdmin;
import com.belmezo.logistics.view.apguide.BootActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 收件人列表：每个分组是一行收件人（姓名、电话、地址），没有子项。
 * 每行有删除、粘贴、通讯录、扫码四个按钮。
 */
public class RecipientListAdapter extends BaseExpandableListAdapter
        implements FastInsertSenderDialog.OnInsertListener, PromptDialog.OnPromptListener {

    /**
     * 某一行要扫码时的监听器。
     */
    public interface OnScanListener {
        void onScan(int position);
    }

    /** 手机号，其次是带区号的电话。 */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    /**
     * Needs at least seven characters, a digit at each end and digits or hyphens between, so
     * "010-1234567" matches and "12345" does not.
     */
    private static final Pattern PHONE = Pattern.compile("\\d[\\d-]{5,}\\d");
    private static final String SEPARATORS = "[\\s,，;；:：、]+";
    /** 常见的"收件人："、"电话："一类标签，拆分前去掉。 */
    private static final String LABELS = "(收件人|收货人|姓名|联系电话|手机号码|手机|电话|收货地址|详细地址|地址)\\s*[:：]";
    /** 不长于它的一段文字当作姓名。 */
    private static final int NAME_MAX_LENGTH = 5;

    private final Activity activity;
    private final Fragment fragment;
    private final OnScanListener scanListener;
    private final PromptDialog promptDialog;
    private List<HisReceiver> hisReceivers = new ArrayList<HisReceiver>();

    public RecipientListAdapter(Activity activity, Fragment fragment, OnScanListener scanListener) {
        this.activity = activity;
        this.fragment = fragment;
        this.scanListener = scanListener;
        // One dialog per adapter, with this adapter as its listener, so the confirm and cancel
        // buttons come back to onSureClick(int) and onCancelClick.
        promptDialog = new PromptDialog(activity);
        promptDialog.setListener(this);
    }

    /**
     * The list is kept as given, not copied, so the set and remove calls below change the caller's
     * list too.
     */
    public void setHisReceivers(List<HisReceiver> hisReceivers) {
        this.hisReceivers = hisReceivers;
    }

    @Override
    public int getGroupCount() {
        return hisReceivers == null ? 0 : hisReceivers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return hisReceivers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false: after a removal,
        // each later row's id shifts down by one.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the ViewHolder in its tag, so the EditTexts and their watchers are
        // created only once per row view.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_recipient, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.bind(hisReceivers.get(groupPosition));
        // Listeners are replaced on every bind because a recycled view may now show a different
        // position, and an old listener would act on the wrong row.
        convertView.findViewById(R.id.recipient_delete).setOnClickListener(new RecipientListAdapterDeleteClickListener(this, groupPosition));
        convertView.findViewById(R.id.recipient_paste).setOnClickListener(new RecipientListAdapterPasteClickListener(this, groupPosition));
        convertView.findViewById(R.id.recipient_contacts).setOnClickListener(new RecipientListAdapterContactsClickListener(this, groupPosition));
        convertView.findViewById(R.id.recipient_scan).setOnClickListener(new RecipientListAdapterScanClickListener(this, groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 把粘贴（或扫码得到）的文字拆成姓名、电话、地址，填进第 position 行；空文字不改这一行。
     */
    @Override
    public void onSureClick(String text, int position) {
        // Blank text leaves the row unchanged. The position check keeps set() from throwing when
        // the row has already been removed.
        if (text == null || text.trim().length() == 0 || position < 0 || position >= getGroupCount()) {
            return;
        }
        String rest = text.trim().replaceAll(LABELS, " ");
        String telephone = null;
        Matcher matcher = MOBILE.matcher(rest);
        // A mobile number wins over the looser pattern. Only the first match is taken, and any
        // other digits stay in the text for the split below.
        if (!matcher.find()) {
            matcher = PHONE.matcher(rest);
            if (!matcher.find()) {
                matcher = null;
            }
        }
        if (matcher != null) {
            telephone = matcher.group();
            // The number is cut out and replaced by a space, so the words on either side do not
            // join into one part.
            rest = rest.substring(0, matcher.start()) + " " + rest.substring(matcher.end());
        }
        String name = null;
        StringBuilder address = new StringBuilder();
        // Example: "Ann 13800000000 Main Street 12" becomes "Ann", "Main", "Street", "12" after
        // the number is removed. "Ann" is the first part of five characters or fewer, so it is the
        // name. The other parts are appended with no separator, giving the address "MainStreet12".
        for (String part : rest.split(SEPARATORS)) {
            // A text that starts with a separator makes split return an empty first element, which
            // is skipped here.
            if (part.length() == 0) {
                continue;
            }
            // Only the first short part can be the name. Later short parts, and any long part that
            // comes first, go into the address.
            if (name == null && part.length() <= NAME_MAX_LENGTH) {
                name = part;
            } else {
                address.append(part);
            }
        }
        HisReceiver receiver = new HisReceiver();
        receiver.setName(name);
        receiver.setTelephone(telephone);
        receiver.setAddr(address.length() == 0 ? null : address.toString());
        // A new receiver replaces the old object. notifyDataSetChanged makes getGroupView rebind
        // the row, so its holder then points at the new receiver.
        hisReceivers.set(position, receiver);
        notifyDataSetChanged();
    }

    /** 删除提示框确定：删掉第 tag 行。 */
    @Override
    public void onSureClick(int tag) {
        // The dialog closes even when the tag is out of range, in which case no row is removed.
        promptDialog.dismiss();
        if (tag >= 0 && tag < getGroupCount()) {
            hisReceivers.remove(tag);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelClick(int tag) {
        promptDialog.dismiss();
    }

    /** 是否连着网络。 */
    public static boolean checkNetworkAvailable(Context context) {
        return BootActivity.checkNetworkAvailable(context);
    }

    public static PromptDialog getPromptDialog(RecipientListAdapter adapter) {
        return adapter.promptDialog;
    }

    public static Activity getActivity(RecipientListAdapter adapter) {
        return adapter.activity;
    }

    /** 当前 Wi-Fi 的 SSID（系统给的带引号），没有时为 null。 */
    public static String getSSID(RecipientListAdapter adapter) {
        // Builds a new WifiAdmin on each call, and each contacts click calls this up to twice.
        return new WifiAdmin(adapter.activity).getSSID();
    }

    public static Fragment getFragment(RecipientListAdapter adapter) {
        return adapter.fragment;
    }

    public static OnScanListener getScanListener(RecipientListAdapter adapter) {
        return adapter.scanListener;
    }

    /**
     * 一行的三个输入框；输入时写回当前绑定的收件人。
     */
    private static class ViewHolder {
        final EditText name;
        final EditText telephone;
        final EditText address;
        HisReceiver receiver;

        ViewHolder(View view) {
            name = (EditText) view.findViewById(R.id.recipient_name);
            telephone = (EditText) view.findViewById(R.id.recipient_telephone);
            address = (EditText) view.findViewById(R.id.recipient_address);
            name.addTextChangedListener(new FieldWatcher(this, R.id.recipient_name));
            telephone.addTextChangedListener(new FieldWatcher(this, R.id.recipient_telephone));
            address.addTextChangedListener(new FieldWatcher(this, R.id.recipient_address));
        }

        void bind(HisReceiver hisReceiver) {
            // 填字时先解开，免得 setText 写回收件人
            receiver = null;
            name.setText(hisReceiver.getName());
            telephone.setText(hisReceiver.getTelephone());
            address.setText(hisReceiver.getFullAddr());
            // The receiver is set only after all three setText calls. Otherwise, on a recycled
            // view, those calls would write the new row's values into the previous row's receiver.
            receiver = hisReceiver;
        }
    }

    /**
     * 把一个输入框的文字写回收件人。改地址时整段作为详细地址，省市区清空。
     */
    private static class FieldWatcher implements TextWatcher {
        private final ViewHolder holder;
        private final int field;

        FieldWatcher(ViewHolder holder, int field) {
            this.holder = holder;
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            HisReceiver receiver = holder.receiver;
            if (receiver == null) {
                return;
            }
            String text = s.toString();
            // The view id tells the fields apart. Any id other than name or telephone is treated
            // as the address.
            if (field == R.id.recipient_name) {
                receiver.setName(text);
            } else if (field == R.id.recipient_telephone) {
                receiver.setTelephone(text);
            } else {
                receiver.setP_name(null);
                receiver.setC_name(null);
                receiver.setR_name(null);
                receiver.setAddr(text);
            }
        }
    }
}
