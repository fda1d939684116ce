/*
 * Routes permission results for a DeliverGoodsFragment to its camera callbacks, acting only on
 * request code 1.
 */
package com.belmezo.logistics.view.deliver;

import com.zhy.m.permission.PermissionProxy;

public class DeliverGoodsFragment$$PermissionProxy implements PermissionProxy<DeliverGoodsFragment> {
    @Override
    public void grant(DeliverGoodsFragment source, int requestCode) {
        // Code 1 leaves the switch and reaches the callback below; other codes return first.
        switch (requestCode) {
            default: {
                return;
            }
            case 1: 
        }
        source.requestCameraSuccess();
    }

    @Override
    public void denied(DeliverGoodsFragment source, int requestCode) {
        switch (requestCode) {
            default: {
                return;
            }
            case 1: 
        }
        source.requestCameraFailed();
    }

    @Override
    public void rationale(DeliverGoodsFragment source, int requestCode) {
        // With no case listed, every code returns without action.
        switch (requestCode) {
            default: {
                return;
            }
        }
    }

    /**
     * Always false for every request code.
     */
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
