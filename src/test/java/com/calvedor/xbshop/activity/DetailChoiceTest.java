/*
 * Checks how the goods detail screen handles choosing a suit row, the date choice dialog, a
 * sold-out line and the buy button. DetailRun opens a detail by goods name with a logged-in flag,
 * follows the activities the detail starts for a result, and hands their answer back with answer.
 * Each test then reads the order input intent the detail starts next, whose extras carry the
 * choice id, goods id, price, remaining stock and start time.
 */
package com.calvedor.xbshop.activity;

import static com.calvedor.xbshop.activity.DetailRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import com.DalbeTo.Algorithm.DateUtils;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailChoiceTest {
    @Test
    public void pickingARowMovesTheMarkAndTheBuyState() {
        XBGoodDetailActivity d = DetailRun.open("桂林山水3日游", false);
        ViewGroup options = d.findViewById(R.id.option_container);
        assertEquals(View.VISIBLE, d.findViewById(R.id.contact_layout).getVisibility());

        // Only one row carries the mark: selecting row 1 hides row 0's image and shows
        // share_layout.
        options.getChildAt(1).performClick();

        assertEquals(View.GONE, options.getChildAt(0).findViewById(R.id.selected_image).getVisibility());
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.selected_image).getVisibility());
        assertTrue(options.getChildAt(1).isSelected());
        assertEquals(View.VISIBLE, d.findViewById(R.id.share_layout).getVisibility());
    }

    /** Picks the second date in the choice dialog and hands the dialog's answer back. */
    private static void pickSecondDate(XBGoodDetailActivity d) {
        // The cart button opens the date dialog for a result; it lists two dates, and clicking one
        // finishes it.
        d.findViewById(R.id.cart_layout).performClick();
        Activity dialog = DetailRun.followForResult(d);
        ViewGroup rows = dialog.findViewById(R.id.llPackageList);
        assertEquals(2, rows.getChildCount());
        rows.getChildAt(1).performClick();
        assertTrue(dialog.isFinishing());
        // The dialog's result is delivered back to the detail by hand.
        DetailRun.answer(d, dialog);
    }

    @Test
    public void dateDialogGoesOnToOrderInputWhenLoggedIn() {
        XBGoodDetailActivity d = DetailRun.open("三亚5日自由行", true);
        pickSecondDate(d);

        Intent order = shadowOf(d).peekNextStartedActivity();
        assertEquals(XBOrderInputActivity.class.getName(), order.getComponent().getClassName());
        // Choice 1012 belongs to the second suit of goods 101; the price extra 399900 is 3999
        // times 100.
        assertEquals("1012", order.getStringExtra("Choice"));
        assertEquals("101", order.getStringExtra("ID"));
        assertEquals(399900, order.getIntExtra("Price", 0));
        assertEquals(5, order.getIntExtra("Remain", 0));
        Activity input = AppRun.follow(d);
        // The order screen's date text begins with the picked suit's start day as DateUtils
        // formats it.
        long day = d.goodDetail.suits.items.get(1).startDay;
        assertTrue(text(input, R.id.tv_date).startsWith(DateUtils.formatDate(true, day)));
    }

    @Test
    public void dateDialogGoesThroughLoginAndBackWhenLoggedOut() {
        XBGoodDetailActivity d = DetailRun.open("三亚5日自由行", false);
        // Logged out, the goods is not yet a favorite; after login the detail refreshes and the
        // state turns true.
        assertFalse(d.favoriteState.value);
        pickSecondDate(d);

        // Because the user is logged out, the dialog's answer leads to login for a result instead
        // of order input.
        Activity login = DetailRun.followForResult(d);
        assertEquals(XBLoginActivity.class, login.getClass());
        DetailRun.login(login);
        DetailRun.answer(d, login);

        AppRun.settle(() -> d.favoriteState.value);
        assertEquals(View.VISIBLE, d.contentSwitcher.getChildAt(0).getVisibility());
    }

    @Test
    public void soldOutLineToasts() {
        AppRun.start();
        AppRun.loginDemo();
        AppRun.server.setStock("1041", 0);
        XBGoodDetailActivity d = DetailRun.fromMain("广州-北京往返机票");

        // The price switcher's second child and a disabled share_button mark sold out; the cart
        // click only toasts and starts nothing.
        assertEquals(1, ((ViewSwitcher) d.findViewById(R.id.price_switcher)).getDisplayedChild());
        assertFalse(d.findViewById(R.id.share_button).isEnabled());
        d.findViewById(R.id.cart_layout).performClick();
        assertEquals("该产品已抢光", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(d).peekNextStartedActivity());
    }

    @Test
    public void buyTakesTheSelectedSuitToOrderInputAfterLogin() {
        XBGoodDetailActivity d = DetailRun.open("厦门鼓浪屿4日游", false);
        ((ViewGroup) d.findViewById(R.id.option_container)).getChildAt(1).performClick();

        // While logged out share_button starts login; after loginDemo the same click starts order
        // input for the selected suit.
        d.findViewById(R.id.share_button).performClick();
        assertEquals(XBLoginActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        AppRun.loginDemo();
        d.findViewById(R.id.share_button).performClick();
        Intent order = shadowOf(d).getNextStartedActivity();
        assertEquals(XBOrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1032", order.getStringExtra("Choice"));
        assertEquals("103", order.getStringExtra("ID"));
        assertEquals(209900, order.getIntExtra("Price", 0));
        assertEquals(6, order.getIntExtra("Remain", 0));
        // Time equals the second suit's start day, so the extras follow the selected row rather
        // than the first.
        assertEquals(d.goodDetail.suits.items.get(1).startDay, order.getLongExtra("Time", 0));
    }
}
