/*
 * Sets up the shared app context and native layer when the process starts. It then starts the
 * location client and begins locating, with a LocationListener that reports cities to the visible
 * screen.
 */
package com.calvedor.xbshop.application;

import android.app.Application;

import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.app.AppContext;
import com.android.locator.client.LocationClient;
import com.calvedor.xbshop.config.CityManager;
import com.calvedor.xbshop.config.XBNative;

public class XBApplication
  extends Application
{
  @Override
  public void onCreate()
  {
    super.onCreate();
    AppContext.init(0, getApplicationContext(), "com.calvedor.xbshop.config.XBReflect");
    XBNative.Init(0);
    LocationClient.getInstance().start(ScreenUtil.getContext(), 3000);
    CityManager.startLocating(new LocationListener(this));
  }
}
