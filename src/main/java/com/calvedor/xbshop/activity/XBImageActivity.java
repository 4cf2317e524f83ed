/*
 * Shows one image, whose path comes from the "ImagePath" extra, in a zoomable JKScaleImage. The
 * path is read before super.onCreate so that InitData can pass it to loadUrl. Load progress is
 * reported to an ImageLoadProgressListener, which receives this activity and can reach the
 * package-private switcher and captionText fields.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.DalbeTo.Control.JKScaleImage;
import com.calvedor.xbshop.R;

/**
 * 浏览大图的框架
 */
public class XBImageActivity extends XBBaseActivity
{
    /**
     * 状态切换器
     */
    ViewSwitcher switcher;
    
    /**
     * 可以缩放的图片控件
     */
    private JKScaleImage scaleImage;
    
    /**
     * 描述图片的文本标题控件
     */
    TextView captionText;
    
    /**
     * 要显示的图片地址
     */
    private String imagePath = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // 获取要显示的图片地址
        this.imagePath = this.getIntent().getStringExtra("ImagePath");
        
        super.onCreate(savedInstanceState);
    }
    
    /**
     * 重写面板初始化
     */
    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.xbshop_showimage);
        
        // 扩展的图片框架
        scaleImage = (JKScaleImage)findViewById(R.id.jkciShowImage);
        
        // 界面的状态切换情况
        switcher =
            (ViewSwitcher)findViewById(R.id.vsLoading);
            
        // 解释文本图片的文本控件
        captionText = (TextView)findViewById(R.id.tvCaption);
    }
    
    /**
     * 重写初始化监听代码
     */
    @Override
    protected void InitListener()
    {
        scaleImage.setListener(new ImageLoadProgressListener(this));
    }
    
    /**
     * 重写初始化数据
     */
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
        // A missing extra makes imagePath null here, replacing the empty-string default set on the
        // field.
        scaleImage.loadUrl(this.imagePath);
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        
        System.exit(0);
    }
}
