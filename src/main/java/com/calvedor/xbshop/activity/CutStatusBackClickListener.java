/*
 * Leaves the cut-status screen through its finishWithResult method instead of a plain finish.
 */
package com.calvedor.xbshop.activity;

import android.view.View;

class CutStatusBackClickListener implements View.OnClickListener
{
	final XBCutStatusActivity activity;
	
	CutStatusBackClickListener(XBCutStatusActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finishWithResult();
	}
}
