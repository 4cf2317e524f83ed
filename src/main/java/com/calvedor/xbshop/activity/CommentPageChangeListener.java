/*
 * Keeps the comment screen's tab indicator and tab colours in step with its pager.
 */
package com.calvedor.xbshop.activity;

import android.support.v4.view.ViewPager;

class CommentPageChangeListener implements ViewPager.OnPageChangeListener
{
    final XBCommentActivity activity;

    CommentPageChangeListener(XBCommentActivity act)
    {
        activity = act;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
        // Colours change only once scrolling settles, using the page current at that moment.
        if(state == ViewPager.SCROLL_STATE_IDLE)
            activity.updateTabColors(activity.pager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        // position plus offset is the fractional page. For example, halfway between pages 0 and 1
        // with indicatorWidth 200 puts the indicator at x = 100.
        activity.indicator.setX((position + positionOffset) * activity.indicatorWidth);
    }

    @Override
    public void onPageSelected(int position)
    {

    }
}
