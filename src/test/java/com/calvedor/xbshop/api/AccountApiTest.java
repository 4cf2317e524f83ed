/*
 * Logs in, simulates a restart by dropping the UserSession singleton, and checks that the session
 * comes back from stored preferences. It then swaps in a token the server rejects and makes a
 * wallet request. Finally it checks that the rejection clears the stored login across another
 * restart.
 */
package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.bean.XBCounter;
import com.calvedor.xbshop.session.UserSession;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored login: kept for the next start, until a token the server no longer knows (flag -2) ends it. */
@RunWith(RobolectricTestRunner.class)
public class AccountApiTest {
    /** A new process: the session is read again from the preference store. */
    private static UserSession restart() throws Exception {
        // Clearing the static instance field by reflection forces getInstance to build a new
        // session, as a new process would.
        Field instance = UserSession.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return UserSession.getInstance();
    }

    @Test
    public void storedLoginOutlivesARestartUntilAnExpiredTokenEndsIt() throws Exception {
        AppRun.start();
        AppRun.loginDemo();
        UserSession session = restart();
        assertTrue(session.isLoggedIn() && session.hasCredentials()); // the main screen logs in again with these

        // Keeps the same user and password but sets a token the test server does not know.
        session.login(session.getUserName(), session.getPassword(), "expired");
        Reply wallet = new Reply();
        ApiRequests.walletRequest(wallet);
        // When the token is refused, parseMoney returns the server's message as its error text.
        assertEquals("登录信息已过期，请重新登录", ResponseParser.parseMoney(wallet.await(), new XBCounter()));
        session = restart();
        // The rejection cleared both the login and the stored credentials, not only this session's
        // memory.
        assertFalse(session.isLoggedIn() || session.hasCredentials());
    }
}
