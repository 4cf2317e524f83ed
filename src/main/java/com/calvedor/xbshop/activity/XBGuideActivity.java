/*
 * Presents four guide images in a non-looping JKPageControl with a visible indicator. InitView
 * builds GuideAdapter around guideImages while that list is still empty and attaches it. InitData
 * then adds the drawable ids to that same list object and calls notifyDataSetChanged to tell the
 * adapter the contents changed. Page changes go to a GuidePageChangeListener holding this
 * activity.
 */
package com.calvedor.xbshop.activity;

import android.os.Bundle;

import com.DalbeTo.Control.JKPageControl;
import com.DalbeTo.Control.JKPageControlIndicator;
import com.DalbeTo.app.AppContext;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.adapter.GuideAdapter;

import java.util.ArrayList;

/**
 * 引导页
 */
public class XBGuideActivity extends XBBaseActivity
{
    /**
     * 翻页控件
     */
    private JKPageControl pageControl;
    
    /**
     * 翻页控件的指示器
     */
    private JKPageControlIndicator pageIndicator;
    
    /**
     * 提供分页控件的适配器
     */
    GuideAdapter guideAdapter;
    
    /**
     * 引导页图片的ID集合
     */
    private ArrayList<Integer> guideImages = new ArrayList<Integer>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        if (!AppContext.verify(this)) return;
    }
    
    @Override
    protected void InitView(Bundle savedInstanceState)
    {
        // 加载界面的布局
        this.setContentView(R.layout.xbshop_guide);
        
        pageControl = (JKPageControl)findViewById(R.id.vpTutorial);
        pageIndicator =
            (JKPageControlIndicator)findViewById(R.id.pciTutorialIndicator);
        
        guideAdapter = new GuideAdapter(this, guideImages, pageControl);
        
        // 可见
        pageIndicator.setVisible(true);
        pageControl.setLooping(false);
        pageControl.setAdapter(guideAdapter);
        pageControl.setIndicator(pageIndicator);
    }
    
    @Override
    protected void InitListener()
    {
        pageControl.setPageChangeListener(new GuidePageChangeListener(this));
    }
    
    @Override
    protected void InitData(Bundle savedInstanceState)
    {
        // The ids are added in order from guide1 to guide4. Adding or removing one here changes
        // the list the adapter was given in InitView.
        guideImages.add(R.drawable.guide1);
        guideImages.add(R.drawable.guide2);
        guideImages.add(R.drawable.guide3);
        guideImages.add(R.drawable.guide4);
        guideAdapter.notifyDataSetChanged();
    }
}
