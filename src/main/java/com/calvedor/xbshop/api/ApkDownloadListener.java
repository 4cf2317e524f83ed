/*
 * Reports an update APK download to the user. Progress callbacks rewrite the manager's progress
 * notification. The final result either installs the file at apkPath or replaces that notification
 * with a failure message. It writes the package-private downloading, progress and progressId
 * fields of the UpdateManager that created it. Clearing downloading here is what lets
 * startDownload run again.
 */
package com.calvedor.xbshop.api;

import com.DalbeTo.Control.ToastHelper;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.http.ResponseListener;
import com.DalbeTo.model.NotificationInfo;
import com.DalbeTo.notification.NotificationHelper;
import com.calvedor.xbshop.R;

class ApkDownloadListener
  implements ResponseListener
{
  final UpdateManager manager;
  private final String apkPath;
  
  ApkDownloadListener(UpdateManager manager, String apkPath)
  {
    this.manager = manager;
    this.apkPath = apkPath;
  }
  
  @Override
  public void onProgress(int current, int total)
  {
    // Float division and then a cast: 512 of 2048 gives 25. The notification is rebuilt only when
    // the whole percent changes, so at most about a hundred updates are posted.
    int percent = (int)((float)current / total * 100.0F);
    if (percent != this.manager.progress)
    {
      this.manager.progress = percent;
      NotificationInfo notification = NotificationHelper.getInstance().buildProgressNotification(true, R.drawable.notification_icon, R.drawable.notification_small_icon, "正在下载...", "正在下载示例商城" + PreferenceStore.getString("XBSHOP_UPDATE_VERSIONNAME"), 100, percent, false, false, false);
      // Reusing progressId makes update replace the notification shown by startDownload instead of
      // adding another.
      notification.id = this.manager.progressId;
      NotificationHelper.getInstance().update(notification);
    }
  }
  
  @Override
  public void onResult(int result)
  {
    // 1: finished, install the package; 0: nothing to do; anything else: failed
    if (result == 1)
    {
      // Success closes the progress notification before handing the file to ScreenUtil.install.
      NotificationHelper.getInstance().cancelNotification(this.manager.progressNotification);
      ScreenUtil.install(this.apkPath);
      this.manager.downloading = false;
    }
    else if (result != 0)
    {
      // Failure keeps the same notification id, so the progress bar turns into the retry message.
      // A result of 0 changes nothing and leaves downloading set.
      ToastHelper.showToast("下载程序包失败", 1);
      NotificationInfo notification = NotificationHelper.getInstance().buildTextNotification(true, R.drawable.notification_icon, R.drawable.notification_small_icon, "下载失败", "下载程序包失败", "请检查网络后,进行重试", false, false, true, true);
      notification.id = this.manager.progressId;
      NotificationHelper.getInstance().update(notification);
      this.manager.downloading = false;
    }
  }
}
