/*
 * Hosts DeliverGoodsFragment as the delivery screen. It keeps the bill class name from the launch
 * intent for printing, and stays registered with AppManager from onCreate to onDestroy.
 */
package com.belmezo.logistics.view;

import android.app.Activity;
import android.os.Bundle;

import com.belmezo.logistics.R;
import com.belmezo.logistics.app.AppManager;
import com.belmezo.logistics.utils.AppVersion;
import com.belmezo.logistics.view.deliver.DeliverGoodsFragment;
import com.github.lanvetix.anyversion.NotifyStyle;

/**
 * 发货界面：放着 DeliverGoodsFragment，记着选好的面单。
 */
public class MainActivity extends Activity {

    /** 选好的面单的类名（templete 下 BaseBill 的子类）。 */
    public static final String EXTRA_BILL = "bill";

    private String billClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_main);
        // This is null when the launching intent carries no EXTRA_BILL, and getBillClass then
        // returns null.
        billClass = getIntent().getStringExtra(EXTRA_BILL);
        // The fragment is added only on a fresh start. After recreation the framework restores the
        // existing fragment, so adding it again would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.main_container, new DeliverGoodsFragment())
                    .commit();
        }
        AppVersion.check(this, NotifyStyle.Dialog);
    }

    /** 打印用的面单类名。 */
    public String getBillClass() {
        return billClass;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().finishActivity(this);
    }
}
