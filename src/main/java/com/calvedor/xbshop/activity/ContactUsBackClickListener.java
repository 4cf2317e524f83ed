/*
 * Finishes the given contact-us activity on any click of the view this listener is attached to.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class ContactUsBackClickListener implements View.OnClickListener
{
    final XBContactUsActivity activity;

    ContactUsBackClickListener(XBContactUsActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
