/*
 * Tests writing a comment. write() logs in, opens the comment centre, taps the comment button on
 * the Xiamen order's row and builds the comment screen from the intent that was started. It keeps
 * the centre and the for-result request in fields so a test can hand the result back later. One
 * test checks that empty text is refused and that rating, text and a picked picture reach the
 * server's comment list. The other follows the success page through sharing and back, ending with
 * the centre's row shown as commented.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.control.XBOrderListView;

import java.net.URL;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Writing a comment (Comment/Add) from the comment centre, and the page that follows it. */
@RunWith(RobolectricTestRunner.class)
public class OrdersCommentsTest {
    /**
     * Set by write(); the second test returns the comment screen's result to this centre.
     */
    XBCommentActivity centre;
    /**
     * The centre's for-result request, kept so its intent can be matched when the result comes
     * back.
     */
    IntentForResult writing;

    /** The centre page whose first row is the line's order. */
    static ListView list(View v, String name) {
        // Only an XBOrderListView counts as a page, and its first row is built with getView to
        // read the line name.
        if (v instanceof XBOrderListView) {
            ListView l = (ListView) v;
            // A list with one entry or none never matches, because getCount() must exceed 1.
            View row = l.getCount() > 1 ? l.getAdapter().getView(0, null, l) : null;
            return row != null && ((TextView) row.findViewById(R.id.tv_name)).getText().toString().equals(name) ? l : null;
        }
        // Otherwise the children are searched depth first, and the first match or null is
        // returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i), name);
            if (l != null) return l;
        }
        return null;
    }

    static String commentState(ListView l) {
        ViewSwitcher s = l.getAdapter().getView(0, null, l).findViewById(R.id.switcher_action);
        // Child 0 of the row's switcher is read as not yet commented, and any other child as
        // commented.
        return s.getDisplayedChild() == 0 ? "去评价" : "已评价";
    }

    /** The comment screen, opened from the centre's row of the Xiamen trip. */
    ActivityController<XBAddCommentActivity> write() {
        AppRun.start();
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.comment_layout).performClick();
        centre = (XBCommentActivity) AppRun.follow(main);
        ListView todo = list(centre.pager, "【旅游】厦门鼓浪屿4日游");
        todo.getAdapter().getView(0, null, todo).findViewById(R.id.btn_comment).performClick();
        // Peeking keeps the for-result entry for matching later, while getNextStartedActivity
        // takes the same start to build the controller.
        writing = shadowOf(centre).peekNextStartedActivityForResult();
        return AppRun.controller(XBAddCommentActivity.class, shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void emptyTextIsRefusedAndRatingTextAndPictureAreSent() throws Exception {
        ActivityController<XBAddCommentActivity> controller = write();
        XBAddCommentActivity add = controller.get();
        add.findViewById(R.id.submitButton).performClick();
        assertEquals("您还没有填写评论", ShadowToast.getTextOfLatestToast());
        // Empty text stops the submission before any screen starts.
        assertNull(shadowOf(add).peekNextStartedActivity());

        add.findViewById(R.id.star4).performClick();
        add.findViewById(R.id.photo1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从手机相册选择
        Activity picker = AppRun.follow(add);
        // The picker screen starts its own request, and a result carrying a 40×30 bitmap under
        // "data" completes the pick.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // imagePaths is checked only after the comment screen is paused and resumed.
        controller.pause().resume();
        assertEquals(1, add.imagePaths.size());
        ((EditText) add.findViewById(R.id.commentEdit)).setText("鼓浪屿很美");
        add.findViewById(R.id.submitButton).performClick();
        AppRun.settle(() -> shadowOf(add).peekNextStartedActivity() != null);
        assertEquals(XBCommentSuccessActivity.class.getName(), shadowOf(add).peekNextStartedActivity().getComponent().getClassName());

        String comments = new Scanner(new URL(AppRun.server.getBaseUrl() + "api/Comment/List?lid=103").openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        // Tapping star4 arrives as score 4 beside the text, and an /upload/ path shows that the
        // picture was stored.
        assertTrue(comments, comments.contains("\"content\":\"鼓浪屿很美\",\"score\":4,"));
        assertTrue(comments, comments.contains("/upload/"));
    }

    @Test
    public void postedPageSharesAndBackReloadsTheCentre() {
        XBAddCommentActivity add = write().get();
        ((EditText) add.findViewById(R.id.commentEdit)).setText("很好");
        add.findViewById(R.id.submitButton).performClick();
        AppRun.settle(() -> shadowOf(add).peekNextStartedActivity() != null);
        // Peeked so that the request's intent can be used when the success page's result is handed
        // back.
        IntentForResult shown = shadowOf(add).peekNextStartedActivityForResult();
        XBCommentSuccessActivity posted = (XBCommentSuccessActivity) AppRun.follow(add);
        assertEquals("厦门鼓浪屿4日游", ((TextView) posted.findViewById(R.id.nameText)).getText().toString());
        // The success page shows the order's line, quantity and departure as the server returned
        // them.
        assertEquals("2份", ((TextView) posted.findViewById(R.id.numText)).getText().toString());
        assertEquals("广州出发:鹭岛假期", ((TextView) posted.findViewById(R.id.startCityText)).getText().toString());

        // moments: the picture is fetched first, then the WeChat stand-in answers through the entry screen
        posted.findViewById(R.id.shareButton).performClick();
        AppRun.settle(() -> shadowOf(posted).peekNextStartedActivity() != null);
        while (shadowOf(posted).peekNextStartedActivity() != null) AppRun.follow(posted);
        assertTrue(posted.shareFileExists());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next wait depend on a new toast from the home button.
        ShadowToast.reset();
        posted.findViewById(R.id.homeButton).performClick();
        AppRun.settle(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        posted.onBackPressed();
        // The success page's result code reaches the comment screen, which then sets RESULT_OK and
        // finishes.
        shadowOf(add).receiveResult(shown.intent, shadowOf(posted).getResultCode(), null);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
        // The centre reloads only when its original request gets RESULT_OK, which is what turns
        // the row to commented.
        shadowOf(centre).receiveResult(writing.intent, Activity.RESULT_OK, null);
        AppRun.settle();
        assertEquals("已评价", commentState(list(centre.pager, "【旅游】厦门鼓浪屿4日游")));
    }
}
