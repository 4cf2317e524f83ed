/*
 * Splash screen that sets up app-wide state, checks the signing certificate hash, and schedules
 * the redirect after the window first gains focus. onCreate calls AppContext.initialize before
 * super.onCreate, reads the market from assets config.xml, and sets Defaults.flag from the
 * signature check. InitData may swap in a cached splash image, display time and background colour
 * from preferences. onWindowFocusChanged starts the update and splash-config requests and
 * schedules LoadingRedirectHandler after displayTime ms. It does this once, guarded by the state
 * counter.
 */
package com.calvedor.xbshop.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.Control.DialogHelper;
import com.DalbeTo.Control.JKImageView;
import com.DalbeTo.app.AppContext;
import com.DalbeTo.log.Logger;
import com.DalbeTo.report.RefreshFlag;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.util.ScreenUtil;
import com.DalbeTo.parser.XmlReader;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ApiRequests;
import com.calvedor.xbshop.config.Defaults;
import com.calvedor.xbshop.config.PushInit;
import com.calvedor.xbshop.config.VersionMigrator;

/**
 * 应用程序启动界面
 */
public class XBLoadingActivity extends XBBaseActivity
{
    /**
     * 启动页图片控件
     * */
    private JKImageView logoImage;
    
    /** 背景 */
    private RelativeLayout backgroundLayout;
    
    /** 自定义状态 */
    private int state = 0;
    
    /** 启动画面显示的时长 */
    private int displayTime = 2000;
    
    /** 刷新标记是否存在 */
    private boolean hasRefreshFlag = false;

    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.xbshop_loadingactivity);
        logoImage = (JKImageView)findViewById(R.id.jkivLoading);
        backgroundLayout = (RelativeLayout)findViewById(R.id.vrBg);
    }

    @Override
    protected void InitListener()
    {

    }
    
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
        String logoPath = PreferenceStore.getString("XBSHOP_LOGO_URL");
        if (!PreferenceStore.getString("XBSHOP_LOGO_ID").equals(""))
        {
            // The file name is the part of XBSHOP_LOGO_URL after its last slash. For example, a
            // URL ending in "/img/s1.png" gives the cache path plus "/Loading/s1.png". With no
            // slash, lastIndexOf returns -1 and the whole value is used.
            String filePath =
                JKFile.GetPublicCachePath() + "/Loading/"
                    + logoPath.substring(logoPath.lastIndexOf("/") + 1);
            
            // 判断图片是否存在于闪屏文件夹内
            if (JKFile.IsExists(filePath))
            {
                // 展示时间读取配置
                displayTime = JKConvert.toInt(PreferenceStore.getString("XBSHOP_LOGO_TIME"));
                // displayTime changes only when the cached file exists, so otherwise the 2000 ms
                // default applies.
                logoImage.loadFile(filePath);
                // 更换背景色
                try
                {
                    // 背景色颜色值读取配置
                    backgroundLayout.setBackgroundColor(Color.parseColor("#"
                        + PreferenceStore.getString("XBSHOP_LOGO_COLOR")));
                }
                catch (Exception e)
                {
                    // Color.parseColor throws IllegalArgumentException for a value it cannot
                    // parse. The error is logged and the layout's own background stays.
                    Logger.error("Loading页的图片色值存在异常");
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // 初始化应用程序，保证可以在任意文件中获取到全局的Context
        AppContext.initialize();
        
        super.onCreate(savedInstanceState);
        
        Defaults.debugMode = 0;
        XmlReader reader = new XmlReader();
        String xmlStr =
            JKFile.ReadAssetsFile("config.xml");
        reader.setXml(xmlStr);
        // market is the text at config/market in assets/config.xml, and it is handed on in the
        // matching branch below.
        Defaults.market = reader.getValue("config/market");
        
        ScreenUtil.initialize();
        // 获取签名对应值
        int sign = ScreenUtil.getSignatureHash();
        // The signature hash is compared with one fixed value. On a match, the market goes to the
        // a_2 call and flag becomes true. Otherwise a confirm dialog with an exit button appears
        // and flag is false. PushInit.init runs either way.
        if (sign == 1446057208)
        {
            com.android.b.a.a_2.a().a(Defaults.market);
            Defaults.flag = true;
        }
        else
        {
            DialogHelper.showConfirmDialog(this, "应用签名不合法", "退出",new LoadingDialogClickListener(XBLoadingActivity.this));
            Defaults.flag = false;
        }
        PushInit.init();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {

        super.onWindowFocusChanged(hasFocus);
        if (hasFocus)
        {
            switch (state)
            {
                case 0:
                    // While flag is false, this returns before state++, so every later focus gain
                    // returns here again.
                    if (!Defaults.flag)
                    {
                        return;
                    }
                    // 判断刷新标记是否存在
                    hasRefreshFlag = RefreshFlag.exists();
                    // Migration runs only when a refresh flag exists, and the flag is removed
                    // right after, so each flag triggers it once.
                    if (hasRefreshFlag)
                    {
                        // 版本迁移代码
                        VersionMigrator.migrate();
                        // 刷新标记删除
                        RefreshFlag.remove();
                    }
                    // 获取软件信息
                    ApiRequests.softUpdateRequest(new LoadingUpdateCallback(
                        XBLoadingActivity.this));
                    // 启动页配置更新
                    ApiRequests.sloganRequest(new LoadingLogoCallback(
                        XBLoadingActivity.this));
                    // 启动跳转时间
                    LoadingRedirectHandler myHandler =
                        new LoadingRedirectHandler(
                            XBLoadingActivity.this);
                    // The redirect delay is whatever InitData left in displayTime. The message is
                    // sent without waiting for either request to answer.
                    myHandler.sendEmptyMessageDelayed(0, displayTime);
                    // state becomes 1, so later focus gains fall to the default branch and the
                    // requests are not repeated.
                    state++;
                    break;
                default:
                    break;
            }
        }
    }
}
