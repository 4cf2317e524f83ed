/*
 * Exercises the web page activity reached from the home feed's ninth item, its JavaScript bridge
 * registered under XBShop, its share menu, and the image viewer. openActivityPage stores the
 * activity, the web view's shadow and the bridge object in fields every test reads. weChat follows
 * the share entry activities the page starts, taking one extra step when the first intent carries
 * Type -1, and returns the share request's intent. Server-side state such as the last share report
 * is read from AppRun.server.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.text.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import java.io.File;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

/** The in-app web page with its JS bridge and share menu, and the image viewer (jobs 17-19). */
@RunWith(RobolectricTestRunner.class)
public class BrowseWebTest {
    XBWebViewActivity web;
    ShadowWebView page;
    /**
     * Bridge object the page registered as XBShop; tests call its methods directly, as page script
     * would.
     */
    XBWebViewActivity.JavaScriptInterface js;

    /** Opens the 海岛狂欢节 activity from the home feed. */
    @Before
    public void openActivityPage() {
        AppRun.start();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        // Waits until the first section has more than eight children so child 8 exists.
        AppRun.settle(() -> BrowseHomeTest.sections(main, 0).getChildCount() > 8);
        BrowseHomeTest.sections(main, 0).getChildAt(8).performClick();
        web = (XBWebViewActivity) AppRun.follow(main);
        page = shadowOf((WebView) web.findViewById(R.id.webView));
        js = (XBWebViewActivity.JavaScriptInterface) page.getJavascriptInterface("XBShop");
    }

    /** Plays WeChat (registers if asked, answers "shared"); returns the share request. */
    Intent weChat() {
        AppRun.settle(() -> shadowOf(web).peekNextStartedActivity() != null);
        Activity entry = AppRun.follow(web);
        // When the first entry carries Type -1, the next started activity is followed instead and
        // taken as the share request.
        if (entry.getIntent().getIntExtra("Type", 0) == -1) {
            entry = AppRun.follow(web);
        }
        AppRun.follow(entry);
        return entry.getIntent();
    }

    @Test
    public void pageLoadsAndTheBridgeShowsCallsAndLogsIn() {
        assertEquals("海岛狂欢节", ((TextView) web.findViewById(R.id.title)).getText().toString());
        String url = web.getIntent().getStringExtra("Url");
        assertEquals(url, page.getLastLoadedUrl());
        // The web view never really loads in Robolectric, so the finished callback is called by
        // hand before the switcher is checked.
        page.getWebViewClient().onPageFinished(web.findViewById(R.id.webView), url);
        assertEquals(View.VISIBLE, ((ViewGroup) web.findViewById(R.id.statusSwitcher)).getChildAt(1).getVisibility());
        js.ShowToast("猜中了");
        assertEquals("猜中了", ShadowToast.getTextOfLatestToast());
        js.CallPhone("02088880001");
        assertEquals("tel:02088880001", shadowOf(web).getNextStartedActivity().getDataString());
        // Login asks for a result; its intent is replayed into a real login screen, and the
        // login's result code is handed back with receiveResult.
        js.Login("0", url);
        Intent ask = shadowOf(web).getNextStartedActivityForResult().intent;
        XBLoginActivity login = AppRun.open(XBLoginActivity.class, ask);
        ((TextView) login.findViewById(R.id.etPhone)).setText(AppRun.DEMO_PHONE);
        ((TextView) login.findViewById(R.id.etPass)).setText(AppRun.DEMO_PASSWORD);
        login.findViewById(R.id.btnNext).performClick();
        AppRun.settle(login::isFinishing);
        shadowOf(web).receiveResult(ask, shadowOf(login).getResultCode(), null);
        // A successful login reloads the same url with the phone appended as username.
        assertEquals(url + "&username=" + AppRun.DEMO_PHONE, page.getLastLoadedUrl());
    }

    @Test
    public void shareMenuFetchesTheImageOnceAndGuessSharesAreReported() {
        web.findViewById(R.id.share).performClick();
        // The image fetched for the first share target is written to a file whose path travels as
        // the Bitmap extra.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);   // 微信
        Intent shared = weChat();
        assertEquals("海岛狂欢节 " + web.tShareUrl, shared.getStringExtra("Title") + " " + shared.getStringExtra("Url"));
        assertTrue(new File(shared.getStringExtra("Bitmap")).exists());
        web.findViewById(R.id.share).performClick();
        // The second share starts its request at once, reusing the fetched image, so the started
        // intent is read without any settle.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);   // 朋友圈: no second fetch
        assertEquals(1, shadowOf(web).getNextStartedActivity().getIntExtra("Range", 0));

        // No share report exists before the guess share.
        assertNull(AppRun.server.lastShareReport());
        String link = AppRun.server.getBaseUrl() + "mobile/activity/61";
        // name, url, message, description, pic, activity
        js.ShareGuess("61", link, "三人成团", "邀请好友", AppRun.server.getBaseUrl() + "img/promo61.png", "36");
        // ShareGuess raises the same share menu; once the share is done the server records the
        // report as 61 1 36.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(link, weChat().getStringExtra("Url"));
        AppRun.settle(() -> AppRun.server.lastShareReport() != null);
        assertEquals("61 1 36", AppRun.server.lastShareReport());
    }

    @Test
    public void imageViewerShowsLoadProgressThenTheImage() {
        // a ~900 KB photo: Universal Image Loader reports progress for every 32 KB it reads;
        // only created (AppRun.open would settle through the load) so the caption is watched from the start
        Intent extras = new Intent().putExtra("ImagePath", AppRun.server.addPhoto("photo", 640, 480));
        XBImageActivity image = Robolectric.buildActivity(XBImageActivity.class, extras).create().get();
        List<String> caption = new ArrayList<>();
        // Every caption change is recorded, so progress values that are later overwritten can
        // still be checked.
        image.captionText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) { caption.add(s.toString()); }
        });
        AppRun.settle(() -> image.switcher.getDisplayedChild() == 1);
        // At least one caption must show a percentage from 1 to 99, and the last one must read
        // 100%.
        assertTrue(caption.toString(), caption.stream().anyMatch(t -> t.matches("加载中\\.\\.\\.\\([1-9]\\d?%\\)")));
        assertEquals("加载中...(100%)", caption.get(caption.size() - 1));
        assertNotNull(((ImageView) image.findViewById(R.id.jkciShowImage)).getDrawable());
    }
}
