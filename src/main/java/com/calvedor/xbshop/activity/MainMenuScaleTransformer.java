package com.calvedor.xbshop.activity;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MainMenuScaleTransformer implements SlidingMenu.CanvasTransformer
{

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen)
	{
		// The scale shrinks from 1.0 at percentOpen=0 to 0.75 at percentOpen=1, anchored at the left
		// edge, mid-height.
		canvas.scale((float) (1.0D - 0.25D * percentOpen), (float) (1.0D - 0.25D * percentOpen),
				0.0F, canvas.getHeight() / 2);
	}

	final XBMainActivity mainActivity;

	MainMenuScaleTransformer(XBMainActivity activity)
	{
		mainActivity = activity;
	}
}
