/*
 * Shows HTML-formatted text received in the "Text" extra, with a close area handled by
 * GoodDetailInfoDialogCloseListener. The extra is read before super.onCreate so that InitData can
 * render it.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;

/**
 * 详情对话框
 */
public class XBGoodDetailInfoDialog extends XBBaseActivity
{
    
    /**
     * 文本信息
     */
    private String infoText;
    
    /**
     * 显示文本的TextView
     */
    private TextView infoTextView;
    
    /**
     * 关闭区域
     */
    private LinearLayout closeArea;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        infoText = getIntent().getStringExtra("Text");
        
        super.onCreate(savedInstanceState);

        if (!AppContext.verify(this)) return;
    }
    
    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.xbshop_goodsdetail_intro_dialog);
        
        infoTextView = (TextView)findViewById(R.id.tvContent);
        closeArea = (LinearLayout)findViewById(R.id.llCloseArea);
    }
    
    @Override
    protected void InitListener()
    {
        closeArea.setOnClickListener(
            new GoodDetailInfoDialogCloseListener(this));
    }
    
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
        // Html.fromHtml turns the markup into styled spans, so tags in the text are rendered
        // rather than shown literally.
        infoTextView.setText(Html.fromHtml(infoText));
    }
}
