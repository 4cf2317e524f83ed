package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.holder.IntHolder;
import com.DalbeTo.holder.LongHolder;
import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.bean.Coupon;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.bean.XBCounter;
import com.calvedor.xbshop.bean.XBDetailData;
import com.calvedor.xbshop.bean.XBShareInfo;
import com.calvedor.xbshop.session.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Comments, messages, coupons, wallet, feedback, profile, and the loading screen's update and slogan. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ServicesApiTest {
    private static final String PNG_1X1 =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mP4z8AAAAMBAQD3A0FDAAAAAElFTkSuQmCC";
    private ApiServer api;

    @Before
    public void setUp() {
        api = new ApiServer();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        java.nio.file.Files.write(file.toPath(), Base64.decode(PNG_1X1, Base64.DEFAULT));
        return file.getPath();
    }

    private ArrayList<XBDetailData> comments(String lid, String topId, String bottomId, int size) {
        Reply r = new Reply();
        ApiRequests.commentListRequest(r, lid, topId, bottomId, size);
        ArrayList<XBDetailData> list = new ArrayList<XBDetailData>();
        Reply.ok(ResponseParser.parseComments(r.await(), list));
        return list;
    }

    @Test
    public void commentsToWriteAreAddedWithPicturesAndListedByTopAndBottomId() throws Exception {
        api.loginDemo();
        Reply items = new Reply();
        ApiRequests.commentItemsRequest(items, 1, 10, 0);
        ArrayList<Order> open = new ArrayList<Order>();
        Reply.ok(ResponseParser.parseCommentableOrders(items.await(), open));
        assertEquals(1, open.size());
        assertEquals(1, UserSession.getInstance().getReviewCount());
        assertEquals("厦门鼓浪屿4日游", open.get(0).lineName);

        Reply add = new Reply();
        ApiRequests.commentAddUploadRequest(add, open.get(0).orderSn, 5, "很好玩",
                new ArrayList<String>(Arrays.asList(picture("a.png"), picture("b.png"))));
        Reply.ok(ResponseParser.parseStatus(add.await()));

        ArrayList<XBDetailData> newest = comments("103", null, null, 1);
        assertEquals("很好玩", newest.get(0).code);
        assertEquals(2, newest.get(0).values.size());
        ArrayList<XBDetailData> older = comments("103", null, newest.get(0).name, 10);
        assertEquals(1, older.size());
        assertEquals(0, comments("103", newest.get(0).name, null, 10).size()); // nothing newer
    }

    @Test
    public void messagesCouponsWalletFeedbackAndProfileWithAvatar() throws Exception {
        api.loginDemo();
        Reply check = new Reply();
        ApiRequests.messageCheckNewRequest(check);
        IntHolder unread = new IntHolder(0);
        Reply.ok(ResponseParser.parseCount(check.await(), unread));
        assertEquals(1, unread.value);

        Reply messages = new Reply();
        ApiRequests.messageListRequest(messages, null, 10);
        ArrayList<XBShareInfo> list = new ArrayList<XBShareInfo>();
        LongHolder serverTime = new LongHolder(0L);
        Reply.ok(ResponseParser.parseMessages(messages.await(), list, serverTime));
        assertEquals(3, list.size());
        assertEquals("出行提醒", list.get(0).title);
        assertTrue(serverTime.currentTime > 0);
        Reply delete = new Reply();
        ApiRequests.messageDeleteRequest(delete, new ArrayList<String>(Arrays.asList(list.get(0).content)));
        Reply.ok(ResponseParser.parseStatus(delete.await()));

        Reply coupons = new Reply();
        ApiRequests.couponListRequest(coupons);
        ArrayList<Coupon> owned = new ArrayList<Coupon>();
        Reply.ok(ResponseParser.parseCoupons(coupons.await(), owned));
        assertEquals(0, owned.get(0).status);
        Reply receive = new Reply();
        ApiRequests.couponReceiveRequest(receive, owned.get(0).id);
        Reply.ok(ResponseParser.parseStatus(receive.await()));
        Reply again = new Reply();
        ApiRequests.couponReceiveRequest(again, owned.get(0).id);
        assertEquals("您已领取过该优惠券", ResponseParser.parseStatus(again.await()));

        Reply wallet = new Reply();
        ApiRequests.walletRequest(wallet);
        XBCounter money = new XBCounter();
        Reply.ok(ResponseParser.parseMoney(wallet.await(), money));
        assertEquals(8800, money.value);

        Reply feedback = new Reply();
        ApiRequests.feedbackSendRequest(feedback, "希望增加更多海岛线路");
        Reply.ok(ResponseParser.parseStatus(feedback.await()));

        Reply profile = new Reply();
        ApiRequests.profileUploadRequest(profile, picture("me.png"), "小宝贝", "me@example.com", "2");
        Reply.ok(ResponseParser.parseAvatar(profile.await()));
        assertTrue(UserSession.getInstance().getAvatarUrl().startsWith(api.server.getBaseUrl() + "upload/"));
    }

    @Test
    public void softUpdateAndSloganAreKeptInPreferences() throws Exception {
        Reply update = new Reply();
        ApiRequests.softUpdateRequest(update);
        Reply.ok(ResponseParser.parseVersionUpdate(update.await()));
        assertEquals("2", PreferenceStore.getString("XBSHOP_UPDATE_VERSIONCODE"));
        assertEquals("2.0.0", PreferenceStore.getString("XBSHOP_UPDATE_VERSIONNAME"));

        Reply slogan = new Reply();
        ApiRequests.sloganRequest(slogan);
        Reply.ok(ResponseParser.parseLogo(slogan.await()));
        // the splash picture downloads on; LogoConfigListener keeps its settings once it is saved
        long end = System.currentTimeMillis() + 15000;
        while (PreferenceStore.getString("XBSHOP_LOGO_ID").equals("") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals("1", PreferenceStore.getString("XBSHOP_LOGO_ID"));
        assertEquals("F47517", PreferenceStore.getString("XBSHOP_LOGO_COLOR"));
        assertEquals("3000", PreferenceStore.getString("XBSHOP_LOGO_TIME"));
        assertTrue(JKFile.IsExists(JKFile.GetPublicCachePath() + "/Loading/slogan.png"));
    }
}
