/*
 * Opens the search screen from the main activity with custom enter and exit animations.
 */
package com.calvedor.xbshop.activity;

import android.content.Intent;
import android.view.View;

import com.calvedor.xbshop.R;

class MainSearchClickListener implements View.OnClickListener {
    final XBMainActivity activity;

    MainSearchClickListener(XBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent search = new Intent(this.activity, XBSearchActivity.class);
        this.activity.StartActivity(search);
        // Set straight after the start call so Android applies these animations to this launch
        // rather than the default transition.
        this.activity.overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }
}
