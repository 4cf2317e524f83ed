/*
 * Covers price cutting on the goods detail: the cut dialog, the deposit bargain screen opened from
 * contact_layout, the rules screen, and a suit without bargaining. submit types a price into
 * price_input and clicks the given button; the toasts show how prices above the original, an empty
 * input or too low a price are refused. After a dialog answers, the detail starts order input with
 * the price as yuan times 100, so 1100 becomes 110000.
 */
package com.calvedor.xbshop.activity;

import static com.calvedor.xbshop.activity.DetailRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.DalbeTo.http.RequestCallback;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.api.ApiRequests;

import org.apache.http.Header;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailCutTest {
    /**
     * Both screens have a price_input field, so only the button differs between callers.
     */
    private static void submit(Activity screen, int button, String price) {
        ((EditText) screen.findViewById(R.id.price_input)).setText(price);
        screen.findViewById(button).performClick();
    }

    @Test
    public void cutDialogCutsAndTheDetailSharesAgainAndOrders() {
        XBGoodDetailActivity d = DetailRun.open("桂林山水3日游", true);
        Activity dialog = DetailRun.cutDialog(d);
        // The first suit's original price is 1299.
        assertEquals("￥1299", text(dialog, R.id.price_text));

        // 1300 is above 1299, so the refusal toast appears with no settle needed.
        submit(dialog, R.id.submit_button, "1300");
        assertEquals("土豪，你的价格超过原价了，逗我玩啊！", ShadowToast.getTextOfLatestToast());
        submit(dialog, R.id.submit_button, "1100");
        AppRun.settle(() -> !text(dialog, R.id.tip_text).isEmpty());
        // 1299 minus 1100 gives the 199 the tip reports.
        assertEquals("成功砍掉199元", text(dialog, R.id.tip_text));

        dialog.findViewById(R.id.share_button).performClick();
        // After the dialog answers, the detail's first row shows the cut price with the cut mark,
        // and the suit's cutNum counts one cut.
        DetailRun.answer(d, dialog);
        View row = ((ViewGroup) d.findViewById(R.id.option_container)).getChildAt(0);
        assertEquals("1100", text(row, R.id.price_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.cut_image).getVisibility());
        assertEquals(1, d.goodDetail.suits.items.get(0).cutNum);

        // Sharing from the detail then starts order input at the cut price, 1100 times 100.
        DetailRun.share(d, 0, R.id.share_wechat);
        Intent order = shadowOf(d).getNextStartedActivity();
        assertEquals(XBOrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(110000, order.getIntExtra("Price", 0));
        assertEquals(d.goodDetail.suits.items.get(0).startDay, order.getLongExtra("Time", 0));
    }

    @Test
    public void cutDialogShowsTheBargainFinishedAndGoesOnToOrder() {
        XBGoodDetailActivity d = DetailRun.open("桂林山水3日游", true);
        Activity dialog = DetailRun.cutDialog(d);
        // Callback that ignores the answers; the requests matter only for their effect on the
        // server.
        RequestCallback elsewhere = new RequestCallback() {
            public void onSuccess(Header[] headers, String content, Header[] cookies, byte[] body) {
            }

            public void onFailure(int code) {
            }
        };
        ApiRequests.cutPriceRequest(elsewhere, "102", "1021", "1200"); // the same user's chances spent on another phone
        // Two cuts from outside the dialog use up the chances, so the dialog's own cut finds the
        // bargain finished.
        ApiRequests.cutPriceRequest(elsewhere, "102", "1021", "1200");
        AppRun.settle();

        submit(dialog, R.id.submit_button, "1100");
        // A finished bargain shows cancel and hides help; cancel answers the detail, which orders
        // at the full 1299, sent as 129900.
        AppRun.settle(() -> dialog.findViewById(R.id.cancel_button).isShown());
        assertEquals(View.GONE, dialog.findViewById(R.id.help_button).getVisibility());
        dialog.findViewById(R.id.cancel_button).performClick();
        DetailRun.answer(d, dialog);

        Intent order = shadowOf(d).getNextStartedActivity();
        assertEquals(XBOrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(129900, order.getIntExtra("Price", 0));
    }

    @Test
    public void depositBargainRefusesBadPricesAndGoesOnToOrderInput() {
        XBGoodDetailActivity d = DetailRun.open("桂林山水3日游", true);
        d.findViewById(R.id.contact_layout).performClick();
        Activity cut = AppRun.follow(d);
        // The deposit shown here, 50, is passed on later as the Deposit extra.
        assertEquals("50", text(cut, R.id.amount_text));

        submit(cut, R.id.cut_submit_button, "");
        assertEquals("输入价格不能为空", ShadowToast.getTextOfLatestToast());
        submit(cut, R.id.cut_submit_button, "1300");
        assertEquals("土豪，你的价格超过原价了，逗我玩啊！", ShadowToast.getTextOfLatestToast());
        // 100 is refused as too low, and no screen starts for any refused price.
        submit(cut, R.id.cut_submit_button, "100");
        assertEquals("大人，您在调戏小宝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(cut).peekNextStartedActivity());

        // A valid 1100 goes straight to order input with the full price, the deposit, and the
        // offered price as CutPrice.
        submit(cut, R.id.cut_submit_button, "1100");
        Intent order = shadowOf(cut).getNextStartedActivity();
        assertEquals(XBOrderInputActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1021", order.getStringExtra("Choice"));
        assertEquals("102", order.getStringExtra("ID"));
        assertEquals(129900, order.getIntExtra("Price", 0));
        assertEquals(10, order.getIntExtra("Remain", 0));
        assertEquals(d.goodDetail.suits.items.get(0).startDay, order.getLongExtra("Time", 0));
        assertEquals(50, order.getIntExtra("Deposit", 0));
        assertEquals("1100", order.getStringExtra("CutPrice"));
    }

    @Test
    public void rulesOpenFromTheLinkAndTheEnterKey() {
        XBGoodDetailActivity d = DetailRun.open("桂林山水3日游", true);
        d.findViewById(R.id.contact_layout).performClick();
        Activity cut = AppRun.follow(d);

        cut.findViewById(R.id.cut_rule_text).performClick();
        assertEquals(XBCutQuestionDialog.class, AppRun.follow(cut).getClass());
        // Releasing the enter key in the price field opens the rules as well.
        cut.findViewById(R.id.price_input).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(XBCutQuestionDialog.class.getName(), shadowOf(cut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void suitWithoutBargainingSaysSo() {
        XBGoodDetailActivity d = DetailRun.open("桂林山水3日游", false);
        ((ViewGroup) d.findViewById(R.id.option_container)).getChildAt(1).performClick();
        // The second suit has no bargaining, so share_layout only shows a toast.
        d.findViewById(R.id.share_layout).performClick();
        assertEquals("本商品暂未开放砍价，您可以看看其他砍价商品", ShadowToast.getTextOfLatestToast());
    }
}
