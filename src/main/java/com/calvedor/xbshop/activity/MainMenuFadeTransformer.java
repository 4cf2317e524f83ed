package com.calvedor.xbshop.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MainMenuFadeTransformer implements SlidingMenu.CanvasTransformer
{

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen)
	{
		// The scale grows from 0.75 at percentOpen=0 to 1.0 at percentOpen=1, and is 0.875 at
		// percentOpen=0.5.
		canvas.scale((float) (0.75D + 0.25D * percentOpen),
				(float) (0.75D + 0.25D * percentOpen),
				-canvas.getWidth() / 2, canvas.getHeight() / 2);
		// The header and notice icon fade in with the same open fraction percentOpen.
		mainActivity.layoutHeader.setAlpha(percentOpen);
		mainActivity.noticeIcon.setAlpha(percentOpen);
	}

	final XBMainActivity mainActivity;

	MainMenuFadeTransformer(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
