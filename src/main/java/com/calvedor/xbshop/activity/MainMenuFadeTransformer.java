package com.calvedor.xbshop.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MainMenuFadeTransformer implements SlidingMenu.CanvasTransformer
{

	@Override
	public void transformCanvas(Canvas canvas, float f)
	{
		// The scale grows from 0.75 at f=0 to 1.0 at f=1, and is 0.875 at f=0.5.
		canvas.scale((float) (0.75D + 0.25D * (double) f),
				(float) (0.75D + 0.25D * (double) f),
				-canvas.getWidth() / 2, canvas.getHeight() / 2);
		// The header and notice icon fade in with the same open fraction f.
		mainActivity.layoutHeader.setAlpha(f);
		mainActivity.noticeIcon.setAlpha(f);
	}

	final XBMainActivity mainActivity;

	MainMenuFadeTransformer(XBMainActivity xbmainactivity)
	{
		mainActivity = xbmainactivity;
	}
}
