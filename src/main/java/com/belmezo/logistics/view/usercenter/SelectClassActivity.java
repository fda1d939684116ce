/*
 * Lists bill templates by display name and, on a tap, opens MainActivity with the chosen
 * template's class name in EXTRA_BILL. Row labels come from R.array.bill_names, and the class
 * comes from BILLS at the same position. Both arrays must therefore keep the same order, and
 * bill_names may not be longer than BILLS. The activity registers with AppManager on create and
 * passes itself to finishActivity on destroy.
 */
package com.belmezo.logistics.view.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.templete.BestBill;
import com.belmezo.logistics.templete.EMSBill;
import com.belmezo.logistics.templete.FastBill;
import com.belmezo.logistics.templete.QFBill;
import com.belmezo.logistics.templete.SFBill;
import com.belmezo.logistics.templete.SFBill2;
import com.belmezo.logistics.templete.STBill2;
import com.belmezo.logistics.templete.STOBill;
import com.belmezo.logistics.templete.SinforBill;
import com.belmezo.logistics.templete.USBill;
import com.belmezo.logistics.templete.YTBill;
import com.belmezo.logistics.templete.YZBill;
import com.belmezo.logistics.templete.YunDaBill;
import com.belmezo.logistics.templete.ZTOBill;
import com.belmezo.logistics.view.MainActivity;

/**
 * 选择快递面单：点一家快递，带着它的面单进入发货界面。
 */
public class SelectClassActivity extends Activity {

    /** 与 R.array.bill_names 一一对应。 */
    static final Class<?>[] BILLS = {
            SFBill.class, SFBill2.class, STOBill.class, STBill2.class, YTBill.class, ZTOBill.class,
            YunDaBill.class, BestBill.class, EMSBill.class, YZBill.class, QFBill.class, FastBill.class,
            USBill.class, SinforBill.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_select_class);
        ListView listView = (ListView) findViewById(R.id.select_class_list);
        // ArrayAdapter keeps the string array's order, so a row's position is also its index into
        // BILLS.
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.bill_names)));
        // position indexes BILLS directly. A row past the end of BILLS would throw
        // ArrayIndexOutOfBoundsException.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MainActivity.class);
            // getName gives the fully qualified name, e.g. com.belmezo.logistics.templete.SFBill
            // for row 0, so the extra carries a String and not a Class.
            intent.putExtra(MainActivity.EXTRA_BILL, BILLS[position].getName());
            // This activity is not finished, so it stays under MainActivity in the back stack.
            startActivity(intent);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
