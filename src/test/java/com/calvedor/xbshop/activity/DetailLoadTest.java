/*
 * Checks what the detail screen shows for a loaded line, and which switcher child it shows when
 * the line is off sale or the server is down. The children are 0 content, 1 network error, 2 empty
 * and 3 loading, as MyAreaTest's shown() lists them.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import static com.calvedor.xbshop.activity.DetailRun.text;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailLoadTest {
    @Test
    public void lineLoadsFromTheMainScreen() {
        XBGoodDetailActivity d = DetailRun.open("三亚5日自由行", false);

        assertEquals(View.VISIBLE, d.contentSwitcher.getChildAt(0).getVisibility());
        assertEquals(3, d.pageItems.size());
        assertEquals("三亚5日自由行", text(d, R.id.subtitle_text));
        assertEquals("2999", text(d, R.id.title_text));
        assertEquals("3599", text(d, R.id.market_price_text));
        assertEquals("广州出发:海天旅行社", text(d, R.id.sales_text));
        assertEquals("25", text(d, R.id.remain_text));
        // The score 93 is shown with a percent sign appended.
        assertEquals("93%", text(d, R.id.rating_text));
        assertEquals("累计128人出游，共3条评论", text(d, R.id.comment_count_text));
        ViewGroup options = d.findViewById(R.id.option_container);
        // There are two price options. The first is marked selected after loading, and the second
        // carries the price 3999.
        assertEquals(2, options.getChildCount());
        assertEquals("3999", text(options.getChildAt(1), R.id.price_text));
        assertEquals(View.VISIBLE, options.getChildAt(0).findViewById(R.id.selected_image).getVisibility());
        assertEquals("行程安排", text(d, R.id.section_text));
    }

    @Test
    public void failuresShowTheirStates() {
        AppRun.start();
        XBGoodDetailActivity off = AppRun.open(XBGoodDetailActivity.class, new android.content.Intent().putExtra("ID", "106"));
        AppRun.settle(() -> off.contentSwitcher.getChildAt(2).getVisibility() == View.VISIBLE);
        assertEquals("该线路已下架", ShadowToast.getTextOfLatestToast());

        // With the server stopped, the tap on favorite_layout sends a request that fails, and the
        // network-error child appears.
        AppRun.server.stop();
        off.findViewById(R.id.favorite_layout).performClick();
        AppRun.settle(() -> off.contentSwitcher.getChildAt(1).getVisibility() == View.VISIBLE);
    }
}
