/*
 * Turns an Enter key release in the cut-price screen into a click on its rule text.
 */
package com.calvedor.xbshop.activity;

import android.view.KeyEvent;
import android.view.View;

class CutPriceKeyListener implements View.OnKeyListener
{
	final XBCutPriceActivity activity;
	
	CutPriceKeyListener(XBCutPriceActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event)
	{
        // Only ACTION_UP is consumed. The Enter press (ACTION_DOWN) and every other key return
        // false, so they keep their normal handling.
        if((keyCode == KeyEvent.KEYCODE_ENTER)&&(event.getAction() == KeyEvent.ACTION_UP))
        {
        	activity.ruleText.performClick();
            return true;
        }
        return false;
	}
}
