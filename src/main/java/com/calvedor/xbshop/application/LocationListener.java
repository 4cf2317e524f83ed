/*
 * Receives location results registered by XBApplication, pushes the current city to whichever
 * screen is in front, then stops locating. Results with an empty city are ignored and locating
 * continues.
 */
package com.calvedor.xbshop.application;

import com.DalbeTo.util.ScreenUtil;
import com.android.locator.client.OnLocationListener;
import com.calvedor.xbshop.activity.XBChangeLocationActivity;
import com.calvedor.xbshop.activity.XBMainActivity;
import com.calvedor.xbshop.config.CityManager;

class LocationListener
  implements OnLocationListener
{
  final XBApplication application;
  
  LocationListener(XBApplication application)
  {
    this.application = application;
  }
  
  @Override
  public void onLocated(int code, int type, float latitude, float longitude, String address, String province, String city)
  {
    if (!city.equals(""))
    {
      // The shown city is read from CityManager, not from the city argument. When setCityText
      // returns false, the method returns before stopLocating, so locating keeps running.
      if (ScreenUtil.getCurrentActivity() instanceof XBMainActivity)
      {
        if (!((XBMainActivity)ScreenUtil.getCurrentActivity()).setCityText(CityManager.getCurrentCity())) {
          return;
        }
      }
      else if (ScreenUtil.getCurrentActivity() instanceof XBChangeLocationActivity)
      {
        ((XBChangeLocationActivity)ScreenUtil.getCurrentActivity()).refreshLocation();
      }
      CityManager.stopLocating();
    }
  }
}
