/*
 * Abstract base for the shop's activities; its only addition is Restore, which makes ScreenUtil
 * treat this activity as the current one.
 */
package com.calvedor.xbshop.activity;

import com.DalbeTo.Control.JKBaseActivity;
import com.DalbeTo.util.ScreenUtil;

/**
 * 所有界面的基类: 布局、监听、数据的加载顺序和启动界面的方法都来自JKBaseActivity
 */
public abstract class XBBaseActivity extends JKBaseActivity
{
    /**
     * 从别的界面返回结果时(onActivityResult里, 早于onResume)先调用: 本界面重新成为当前界面
     */
    protected void Restore()
    {
        ScreenUtil.setCurrentActivity(this);
    }
}
