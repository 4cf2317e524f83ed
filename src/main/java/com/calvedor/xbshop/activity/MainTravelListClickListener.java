/*
 * Click handler on the main screen that starts the goods list activity through the activity's
 * StartActivity. It sends only the Type extra and makes no login or state check first.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens the good list screen, always with Type 1.
 */
class MainTravelListClickListener implements View.OnClickListener {
    final XBMainActivity activity;

    MainTravelListClickListener(XBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, XBGoodListActivity.class);
        // Fixed extra; the tapped view does not change it.
        intent.putExtra("Type", 1);
        this.activity.StartActivity(intent);
    }
}
