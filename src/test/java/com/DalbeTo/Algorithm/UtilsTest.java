/*
 * Pins the exact text DateUtils produces for one fixed local time, its day-of-week field, and its
 * validity check for timestamp strings.
 */
package com.DalbeTo.Algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The date forms the list, detail and order screens print; screen tests compare with DateUtils itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void datesShowAsTheScreensPrintThem() {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence the MARCH constant. The milliseconds are left
        // unset, which neither format shows.
        c.set(2024, Calendar.MARCH, 5, 9, 7, 3);
        long t = c.getTimeInMillis();
        assertEquals("2024年3月5日", DateUtils.formatDate(true, t));
        // The month and day drop leading zeros, while the time keeps two digits per field, giving
        // 09:07:03.
        assertEquals("2024-3-5 09:07:03", DateUtils.formatDateTime(false, t));
        assertEquals(2, DateUtils.getTimeField(t, 3)); // Tuesday: weeks run Monday 1 to Sunday 7
        // a timestamp is the whole YYYYMMDDHHNNSS form, not a date or an empty string
        assertTrue(DateUtils.isValidTimestamp("20240305090703"));
        // With ||, the test fails if either the date-only string or the empty string is accepted.
        assertFalse(DateUtils.isValidTimestamp("20240305") || DateUtils.isValidTimestamp(""));
    }
}
