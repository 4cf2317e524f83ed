/*
 * Starts at most one update download at a time and owns the progress notification that
 * ApkDownloadListener updates. The download URL, version name and version code are read from
 * PreferenceStore, so those keys must be set before startDownload.
 */
package com.calvedor.xbshop.api;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.http.Downloader;
import com.DalbeTo.model.NotificationInfo;
import com.DalbeTo.notification.NotificationHelper;
import com.calvedor.xbshop.R;

public class UpdateManager
{
  /**
   * Created on the first getInstance call. The package-private fields below are shared with
   * ApkDownloadListener.
   */
  private static UpdateManager instance = null;
  boolean downloading = false;
  int progress = 0;
  NotificationInfo progressNotification = null;
  int progressId;
  
  public static UpdateManager getInstance()
  {
    if (instance == null) {
      instance = new UpdateManager();
    }
    return instance;
  }
  
  public void startDownload()
  {
    // The flag stays set until ApkDownloadListener sees a final result, so repeated calls during a
    // download do nothing.
    if (!this.downloading)
    {
      this.downloading = true;
      // For version code 42, the file is the public cache path followed by /JKCache/APK/42.apk.
      String apkPath = JKFile.GetPublicCachePath() + "/JKCache/APK/" + PreferenceStore.getString("XBSHOP_UPDATE_VERSIONCODE") + ".apk";
      // Cancels the notification left by an earlier attempt, so only one download notification
      // remains.
      if (this.progressNotification != null) {
        NotificationHelper.getInstance().cancelNotification(this.progressNotification);
      }
      this.progressNotification = NotificationHelper.getInstance().buildProgressNotification(false, R.drawable.notification_icon, R.drawable.notification_small_icon, "正在下载...", "正在下载示例商城" + PreferenceStore.getString("XBSHOP_UPDATE_VERSIONNAME"), 100, 0, false, false, false);
      this.progressId = NotificationHelper.getInstance().showNotification(this.progressNotification);
      Downloader downloader = new Downloader();
      downloader.open(PreferenceStore.getString("XBSHOP_UPDATE_URL"));
      downloader.download(new ApkDownloadListener(this, apkPath), apkPath, false);
    }
  }
}
