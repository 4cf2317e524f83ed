package com.DalbeTo.Algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.DalbeTo.app.AppContext;
import com.DalbeTo.parser.XmlReader;
import com.DalbeTo.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void datesConversionsAndStrings() {
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 5, 9, 7, 3);
        long t = c.getTimeInMillis();
        assertEquals("2024年3月5日", DateUtils.formatDate(true, t));
        assertEquals("2024-3-5 09:07:03", DateUtils.formatDateTime(false, t));
        assertEquals(2, DateUtils.getTimeField(t, 3));
        assertEquals(t / 1000, DateUtils.parseTimestamp("20240305090703") / 1000);

        assertEquals(0, JKConvert.toInt(""));
        assertEquals(0, JKConvert.toInt("abc"));
        assertEquals(-12, JKConvert.toInt("-12"));
        assertEquals(1400000000000L, JKConvert.toLong("1400000000000"));
        assertEquals("你好", JKConvert.toString("你好".getBytes(java.nio.charset.StandardCharsets.UTF_8)));

        assertEquals(Arrays.asList("jpg", "png", "", "gif"), JKAnalysis.Split("jpg|png||gif", "|"));
        assertEquals("100", JKAnalysis.GetMiddleString("bytes 100-199/200", " ", "-"));
        assertEquals("9000", JKAnalysis.GetMiddleString("resultStatus={9000};memo={}", "resultStatus={", "}"));
        assertEquals("", JKAnalysis.GetMiddleString("name", "[", "]"));
    }

    @Test
    public void filesAssetsAndPreferences() {
        AppContext.init(0, RuntimeEnvironment.getApplication(), "");
        String cache = JKFile.GetPublicCachePath();
        assertFalse(cache.endsWith("/"));
        String path = cache + "/User/deep/a.txt";
        assertFalse(JKFile.IsExists(path));
        assertTrue(JKFile.WriteFile(path, "abc".getBytes()));
        assertTrue(JKFile.IsExists(path));
        assertEquals(3, JKFile.GetFileSize(path));

        XmlReader reader = new XmlReader();
        reader.setXml(JKFile.ReadAssetsFile("config.xml"));
        assertEquals("official", reader.getValue("config/market"));

        assertEquals("", PreferenceStore.getString("XBSHOP_LOGO_ID"));
        PreferenceStore.putString("XBSHOP_LOGO_ID", "7");
        assertEquals("7", PreferenceStore.getString("XBSHOP_LOGO_ID"));
        PreferenceStore.remove("XBSHOP_LOGO_ID");
        assertEquals("", PreferenceStore.getString("XBSHOP_LOGO_ID"));
        assertEquals(0, PreferenceStore.getInt("XBSHOP_GUIDE"));
        PreferenceStore.saveInt("XBSHOP_GUIDE", 1);
        assertEquals(1, PreferenceStore.getInt("XBSHOP_GUIDE"));
        assertTrue(PreferenceStore.getList("XBSHOP_SEARCH_HISTORY").isEmpty());
        PreferenceStore.saveList("XBSHOP_SEARCH_HISTORY", new ArrayList<>(Arrays.asList("三亚", "a,b")));
        assertEquals(Arrays.asList("三亚", "a,b"), PreferenceStore.getList("XBSHOP_SEARCH_HISTORY"));
    }
}
