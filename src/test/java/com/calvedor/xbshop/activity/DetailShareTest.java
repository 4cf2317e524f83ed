package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.DalbeTo.Algorithm.JKFile;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailShareTest {
    @Test
    public void sharesToWeChatMomentsQqAndQzone() {
        XBGoodDetailActivity d = DetailRun.open("三亚5日自由行", false);
        // The shared image is cached as line followed by the line ID and .png, here line101.png,
        // under the public cache path.
        File cached = new File(JKFile.GetPublicCachePath() + "/Share/line101.png");

        Intent friend = DetailRun.share(d, R.id.help_image, R.id.share_wechat);
        assertTrue(cached.exists());
        assertEquals("捡便宜呀! ￥2999，三亚5日自由行", friend.getStringExtra("Title"));
        assertEquals(cached.getPath(), friend.getStringExtra("Bitmap"));
        assertEquals(AppRun.server.getBaseUrl() + "mobile/line/101", friend.getStringExtra("Url"));
        // The chat option sends Range 0 and the moments option sends Range 1.
        assertEquals(0, friend.getIntExtra("Range", -1));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DetailRun.share(d, R.id.help_image, R.id.share_wechat_moments).getIntExtra("Range", -1));

        // The toast is reset so that each check sees only the toast of the share just made.
        ShadowToast.reset();
        DetailRun.share(d, R.id.help_image, R.id.share_qq);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        DetailRun.share(d, R.id.help_image, R.id.share_qzone);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Nothing is left queued after the QQ and Qzone shares.
        assertEquals(null, shadowOf(d).peekNextStartedActivity());
    }

    @Test
    public void shareForACutChanceReportsItAndOpensTheCutDialog() {
        XBGoodDetailActivity d = DetailRun.open("桂林山水3日游", true);
        // The first suit starts with one cut chance, and the share below must raise it to two.
        assertEquals(1, d.goodDetail.suits.items.get(0).cutNum);

        Intent cut = DetailRun.cutDialog(d).getIntent();
        assertEquals(XBCutPriceDialog.class.getName(), cut.getComponent().getClassName());
        // The cut dialog gets the price, the line and suit IDs, and the Share flag that marks it
        // as opened by a share.
        assertEquals(129900, cut.getIntExtra("Pirce", 0));
        assertEquals("102", cut.getStringExtra("ID"));
        assertEquals("1021", cut.getStringExtra("SuitID"));
        assertTrue(cut.getBooleanExtra("Share", false));
        assertEquals(2, d.goodDetail.suits.items.get(0).cutNum);
    }
}
