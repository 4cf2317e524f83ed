/*
 * Holds the app's single in-memory account state: credentials and token, profile fields, badge
 * counts and the contact list. Only user, password and token go through the preference store. They
 * are written on every login call and read once, when the singleton is first built. Everything
 * else lives in memory and starts out empty or zero in a new process until the screens set it.
 * Logged-in state depends on the token alone.
 */
package com.calvedor.xbshop.session;

import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.bean.ContactBean;

import java.util.ArrayList;

/**
 * The logged-in user: the mobile and password sent at login and the token the server gave back,
 * the profile, the badge counts and the contact list. User, password and token are kept in the
 * preference store, so a restarted app has them again (the main screen logs in once more with
 * them).
 */
public class UserSession {

    private static final String KEY_USER = "XBSHOP_SESSION_USER";
    private static final String KEY_PASSWORD = "XBSHOP_SESSION_PASSWORD";
    private static final String KEY_TOKEN = "XBSHOP_SESSION_TOKEN";

    /**
     * Created lazily by the first getInstance call and never replaced; clearSession empties it
     * instead.
     */
    private static UserSession instance = null;

    private String user;
    private String password;
    private String token;
    private String avatarUrl = "";
    private String nickname = "";
    private String email = "";
    private int sex = 0;
    private int noPayCount = 0;
    private int unreadMessageCount = 0;
    private int noCommentCount = 0;
    /**
     * Final and handed out by reference, so a screen that edits the returned list changes the
     * session's contacts directly.
     */
    private final ArrayList<ContactBean> contacts = new ArrayList<ContactBean>();
    /**
     * Tells "never fetched" apart from "fetched and empty". resetMembers sets it and clearSession
     * clears it.
     */
    private boolean membersLoaded = false;

    /**
     * Reads the three stored strings once. Later changes go through login, which updates both
     * memory and the store.
     */
    private UserSession()
    {
        user = PreferenceStore.getString(KEY_USER);
        password = PreferenceStore.getString(KEY_PASSWORD);
        token = PreferenceStore.getString(KEY_TOKEN);
    }

    public static UserSession getInstance()
    {
        if (instance == null)
        {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * @return true while a token is held
     */
    public boolean isLoggedIn()
    {
        // An empty token means logged out, even when credentials are still stored.
        return !token.equals("");
    }

    /**
     * @return true when a mobile and a password are stored for logging in again
     */
    public boolean hasCredentials()
    {
        // Both values must be non-empty; a stored mobile without a password is not enough to log
        // in again.
        return !user.equals("") && !password.equals("");
    }

    public void login(String user, String password, String token)
    {
        // Nulls become empty strings, so values set through login never make the equals checks in
        // isLoggedIn and hasCredentials fail on null.
        this.user = user == null ? "" : user;
        this.password = password == null ? "" : password;
        this.token = token == null ? "" : token;
        // Each value is saved at once, so a restarted process reads back the same login.
        PreferenceStore.putString(KEY_USER, this.user);
        PreferenceStore.putString(KEY_PASSWORD, this.password);
        PreferenceStore.putString(KEY_TOKEN, this.token);
    }

    /**
     * Logs out: forgets the stored login, the profile, the counts and the contacts.
     */
    public void clearSession()
    {
        // Empty strings clear both memory and the store, so a restart no longer finds a login.
        login("", "", "");
        setUserInfo("", "", "", 0);
        setCounts(0, 0, 0);
        contacts.clear();
        // isMembersLoaded reports false again until the next resetMembers call.
        membersLoaded = false;
    }

    /**
     * The logged-in mobile (the user_name sent at login).
     */
    public String getUserName()
    {
        return user;
    }

    public String getPassword()
    {
        return password;
    }

    public String getToken()
    {
        return token;
    }

    /**
     * @param sex 0 not given, 1 male, 2 female
     */
    public void setUserInfo(String avatarUrl, String nickname, String email, int sex)
    {
        // Values are kept exactly as given, with no null-to-empty step like the one in login.
        this.avatarUrl = avatarUrl;
        this.nickname = nickname;
        this.email = email;
        this.sex = sex;
    }

    public String getAvatarUrl()
    {
        return avatarUrl;
    }

    public String getNickname()
    {
        return nickname;
    }

    public String getEmail()
    {
        return email;
    }

    public int getSex()
    {
        return sex;
    }

    /**
     * The user as a contact (name, mobile, email), for the account line of the settings.
     */
    public ContactBean getCurrentContact()
    {
        // A new object on each call, so changing it leaves the session's fields as they are.
        ContactBean contact = new ContactBean();
        contact.name = nickname;
        contact.mobile = user;
        contact.email = email;
        return contact;
    }

    public void setCounts(int noPay, int message, int comment)
    {
        // Overwrites all three counts at once. There is no range check, so negative values are
        // kept as given.
        noPayCount = noPay;
        unreadMessageCount = message;
        noCommentCount = comment;
    }

    public void setNoPayCount(int count)
    {
        noPayCount = count;
    }

    public void setNoCommentCount(int count)
    {
        noCommentCount = count;
    }

    public void setUnreadMessageCount(int count)
    {
        unreadMessageCount = count;
    }

    public int getNoPayCount()
    {
        return noPayCount;
    }

    public int getUnreadMessageCount()
    {
        return unreadMessageCount;
    }

    public int getNoCommentCount()
    {
        return noCommentCount;
    }

    /**
     * A full-price order was confirmed: one more order waits for payment.
     */
    public void notifyOrderConfirmed()
    {
        // Counts up with no upper bound.
        noPayCount++;
    }

    /**
     * An unpaid order was cancelled.
     */
    public void notifyOrderCanceled()
    {
        // Stops at zero: a cancel when the count is 0 leaves it at 0 instead of making it -1.
        if (noPayCount > 0)
            noPayCount--;
    }

    /**
     * A deposit was paid: the order now waits for its balance.
     */
    public void onDepositPaid()
    {
        // A paid deposit still leaves a balance due, so the order is counted as waiting for
        // payment.
        noPayCount++;
    }

    /**
     * An order was paid in full.
     */
    public void onFullPaid()
    {
        // Stops at zero, the same way a cancel does.
        if (noPayCount > 0)
            noPayCount--;
    }

    /**
     * The contacts; always the same list, which the screens change in place.
     */
    public ArrayList<ContactBean> getContacts()
    {
        return contacts;
    }

    public boolean isMembersLoaded()
    {
        return membersLoaded;
    }

    /**
     * Called right before the contacts are filled from the server: the list is emptied and counts
     * as loaded from then on.
     */
    public void resetMembers()
    {
        // The flag is already true while the caller is still adding the server's entries, so
        // isMembersLoaded does not wait for the fill to finish.
        contacts.clear();
        membersLoaded = true;
    }

    /**
     * A comment was sent. No comment draft is kept in the session, so there is nothing to drop.
     */
    public void clearDraft()
    {
    }
}
