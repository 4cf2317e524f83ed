/*
 * Saves launch-logo settings when a request reports result 1. The logo id is always stored. The
 * url, bgcolor and duringtime values are stored only when config has those paths, so missing ones
 * keep their earlier stored values. Any other result stores nothing.
 */
package com.calvedor.xbshop.api;

import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.http.ResponseListener;
import com.DalbeTo.parser.JsonReader;

class LogoConfigListener
  implements ResponseListener
{
  private final JsonReader config;
  private final String logoId;
  
  LogoConfigListener(String logoId, JsonReader config)
  {
    this.logoId = logoId;
    this.config = config;
  }
  
  @Override
  public void onProgress(int current, int total) {}
  
  @Override
  public void onResult(int result)
  {
    if (result == 1)
    {
      PreferenceStore.putString("XBSHOP_LOGO_ID", this.logoId);
      if (this.config.hasPath("result/url")) {
        PreferenceStore.putString("XBSHOP_LOGO_URL", this.config.getString("result/url"));
      }
      if (this.config.hasPath("result/bgcolor")) {
        PreferenceStore.putString("XBSHOP_LOGO_COLOR", this.config.getString("result/bgcolor"));
      }
      if (this.config.hasPath("result/duringtime")) {
        PreferenceStore.putString("XBSHOP_LOGO_TIME", this.config.getString("result/duringtime"));
      }
    }
  }
}
