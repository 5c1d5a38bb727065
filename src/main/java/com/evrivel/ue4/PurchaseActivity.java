/*
 * The purchase page, a React Native screen that shows PurchaseView. GameActivity.openPurchasePage
 * starts it, and it stays listed in ActivityCollector from onCreate until onDestroy.
 */
package com.evrivel.ue4;

import android.os.Bundle;

import com.facebook.react.ReactActivity;

public class PurchaseActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        return "PurchaseView";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, this.getClass());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
