/*
 * Binds a list of contact items to rows built from item_book_contact. Each row shows the name, the
 * phone number and, for HisReceiver items only, the full address, plus a radio button whose
 * visibility is fixed for the whole adapter by showChoice. Callers swap the backing list with
 * setItems and then call notifyDataSetChanged; the page callback does this after it appends each
 * page. Rows reuse their views through a ViewHolder kept in the view tag.
 */
package com.belmezo.logistics.view.books;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.bean.HisReceiver;
import com.belmezo.logistics.view.books.widget.ContactItemInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人列表的适配器：每行显示姓名、电话、地址，可选显示单选按钮（getRbState）。
 */
public class BookAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final boolean showChoice;
    private List<? extends ContactItemInterface> items = new ArrayList<ContactItemInterface>();

    public BookAdapter(Context context, boolean showChoice) {
        this.inflater = LayoutInflater.from(context);
        this.showChoice = showChoice;
    }

    /** 换成要显示的列表（不复制）；之后调用 notifyDataSetChanged。 */
    public void setItems(List<? extends ContactItemInterface> items) {
        // A null list is replaced by an empty one, so getCount and getView never see null.
        this.items = items != null ? items : new ArrayList<ContactItemInterface>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ContactItemInterface getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so a row's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_book_contact, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.contact_name);
            holder.phone = (TextView) convertView.findViewById(R.id.contact_phone);
            holder.address = (TextView) convertView.findViewById(R.id.contact_address);
            holder.check = (RadioButton) convertView.findViewById(R.id.contact_check);
            // Visibility is set only when a row is inflated. showChoice is final, so every
            // recycled view already has the right setting.
            holder.check.setVisibility(showChoice ? View.VISIBLE : View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactItemInterface item = items.get(position);
        holder.name.setText(item.getDisplayInfo());
        holder.phone.setText(item.getDisplayInfo_PhoneNumber());
        holder.address.setText(item instanceof HisReceiver ? ((HisReceiver) item).getFullAddr() : null);
        // The checked state is set on every bind, so a recycled view never keeps the previous
        // row's choice.
        holder.check.setChecked(item.getRbState());
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView address;
        RadioButton check;
    }
}
