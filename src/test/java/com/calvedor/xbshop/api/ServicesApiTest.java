/*
 * Uses Reply to run API requests and parses their replies with ResponseParser. The coupon test
 * lists the demo user's coupons and claims the first one twice. The slogan test fetches the
 * loading screen's slogan and waits for its picture and settings to be stored.
 */
package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.bean.Coupon;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A coupon claimed meanwhile, and the loading screen's slogan (its screen stops at the signature check under test). */
@RunWith(RobolectricTestRunner.class)
public class ServicesApiTest {
    @Test
    public void couponClaimedMeanwhileIsRefusedWithTheServersMessage() {
        AppRun.start();
        AppRun.loginDemo();
        Reply coupons = new Reply();
        ApiRequests.couponListRequest(coupons);
        ArrayList<Coupon> owned = new ArrayList<Coupon>();
        // "" means the list parsed without error; owned now holds the coupons, and get(0) below
        // needs at least one.
        assertEquals("", ResponseParser.parseCoupons(coupons.await(), owned));
        // the list still shows it unclaimed when it is claimed again: the message is what the screen toasts
        for (String answer : new String[] {"", "您已领取过该优惠券"}) {
            Reply receive = new Reply();
            ApiRequests.couponReceiveRequest(receive, owned.get(0).id);
            assertEquals(answer, ResponseParser.parseStatus(receive.await()));
        }
    }

    @Test
    public void sloganPictureIsDownloadedThenItsSettingsKept() {
        AppRun.start();
        Reply slogan = new Reply();
        ApiRequests.sloganRequest(slogan);
        // "" from parseLogo means success; the picture is still downloading at this point.
        assertEquals("", ResponseParser.parseLogo(slogan.await()));
        // the splash picture downloads on; LogoConfigListener keeps its settings once it is saved
        AppRun.settle(() -> PreferenceStore.getString("XBSHOP_LOGO_ID").equals("1"));
        // The colour and the display time are kept alongside the id.
        assertEquals("F47517 3000", PreferenceStore.getString("XBSHOP_LOGO_COLOR") + " "
            + PreferenceStore.getString("XBSHOP_LOGO_TIME"));
        // The picture lands in the Loading folder of the public cache.
        assertTrue(JKFile.IsExists(JKFile.GetPublicCachePath() + "/Loading/slogan.png"));
    }
}
