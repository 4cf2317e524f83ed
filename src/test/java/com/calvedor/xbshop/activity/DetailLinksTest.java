/*
 * Robolectric tests of the taps on the detail screen. Before each test, the line 三亚5日自由行 is opened
 * from the main screen without a login. Each test taps one area and checks the Intent it starts or
 * the screen that follows. peekNextStartedActivity leaves the Intent queued, so the tests that
 * also follow the screen with AppRun.follow use it. getNextStartedActivity takes the Intent off
 * the queue. The favourite test first runs the login that its tap asks for and hands the result
 * back through DetailRun, then toggles the favourite twice.
 */
package com.calvedor.xbshop.activity;

import static com.calvedor.xbshop.activity.DetailRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.XBSectionGroup;
import com.calvedor.xbshop.bean.XBSectionTextItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailLinksTest {
    private XBGoodDetailActivity d;

    @Before
    public void openDetail() {
        // No login here, so the first tap on buy_layout in the favourite test leads to the login
        // screen.
        d = DetailRun.open("三亚5日自由行", false);
    }

    @Test
    public void commentsOpenWithTheLineFigures() {
        // The Intent carries the same figures that DetailLoadTest reads on screen: score 93, pay
        // count 128 and comment count 3.
        d.findViewById(R.id.service_layout).performClick();
        Intent comments = shadowOf(d).peekNextStartedActivity();
        assertEquals("101", comments.getStringExtra("ID"));
        assertEquals(93, comments.getIntExtra("Score", 0));
        assertEquals(128, comments.getIntExtra("PayNum", 0));
        assertEquals(3, comments.getIntExtra("CommentNum", 0));
        // The comments screen is opened only after its extras have been read from the queued
        // Intent.
        assertEquals(XBCommentListActivity.class, AppRun.follow(d).getClass());
    }

    @Test
    public void linkSectionOpensItsPage() {
        d.findViewById(R.id.section_layout).performClick();
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(XBWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("行程安排", web.getStringExtra("Title"));
        // The section's page lies under the server's base URL, with the line ID 101 in its path.
        assertEquals(AppRun.server.getBaseUrl() + "mobile/line/101/1", web.getStringExtra("Url"));
    }

    /** The stand-in (like the parser) gives link sections only; a text section is shown the way showSpecs shows one. */
    @Test
    public void textSectionOpensTheInfoDialog() {
        XBSectionGroup group = new XBSectionGroup();
        XBSectionTextItem item = new XBSectionTextItem();
        item.text = "退改规则";
        item.subtext = "<b>出行前7天</b>可退";
        group.sections.add(item);
        // After showSpecs, the section row holds the text item, so the tap below opens the info
        // screen rather than a web page.
        d.showSpecs(group);

        d.findViewById(R.id.section_layout).performClick();
        Activity info = AppRun.follow(d);
        // The <b> tags of subtext are gone from tvContent, so the subtext is shown as rendered
        // HTML, not as raw markup.
        assertEquals("出行前7天可退", text(info, R.id.tvContent));
        info.findViewById(R.id.llCloseArea).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void faqOpensTheHelpPage() {
        d.findViewById(R.id.footer_help_layout).performClick();
        Intent web = shadowOf(d).peekNextStartedActivity();
        assertEquals("常见问题", web.getStringExtra("Title"));
        assertEquals(AppRun.server.getBaseUrl() + "mobile/help/show/70", web.getStringExtra("Url"));
        assertEquals(XBWebViewActivity.class, AppRun.follow(d).getClass());
    }

    @Test
    public void supplierIsCalled() {
        d.findViewById(R.id.footer_share_layout).performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials the number directly instead of opening the dialler first.
        assertEquals("tel:020-88880001", call.getDataString());
    }

    /**
     * Returns the resource ID that the favourite image's drawable was created from, which tells
     * the on icon from the off icon.
     */
    private static int icon(Activity d) {
        return shadowOf(((ImageView) d.findViewById(R.id.favorite_image)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void favouriteAddAndRemoveAfterLoginHandsTheRemovalBack() {
        // buy_layout is the favourite toggle. Logged out, it starts the login screen for a result.
        d.findViewById(R.id.buy_layout).performClick();
        Activity login = DetailRun.followForResult(d);
        DetailRun.login(login);
        // After the login result is handed back, the detail screen adds the favourite without a
        // second tap.
        DetailRun.answer(d, login);

        // favoriteState turns true once the add has been answered, and only then is the icon
        // checked.
        AppRun.settle(() -> d.favoriteState.value);
        assertEquals(R.drawable.ic_favorite_on, icon(d));

        d.findViewById(R.id.buy_layout).performClick();
        // Each further tap flips the favourite. The toast text marks that the server's answer has
        // arrived, so the icon is checked after it.
        AppRun.settle(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_off, icon(d));
        d.findViewById(R.id.buy_layout).performClick();
        AppRun.settle(() -> "恭喜，收藏成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_favorite_on, icon(d));
        assertEquals(0, ((ViewSwitcher) d.findViewById(R.id.top_switcher)).getDisplayedChild());

        // Leaving returns RESULT_OK with the line ID. MyAreaTest.favourites relies on this result
        // to drop the favourite from its list.
        d.findViewById(R.id.back_image).performClick();
        assertTrue(d.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals("101", shadowOf(d).getResultIntent().getStringExtra("ID"));
    }
}
