package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.session.UserSession;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Favourites (detail and favourites screens) and contacts (member screens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavouritesContactsApiTest {
    private ApiServer api;

    @Before
    public void setUp() {
        api = new ApiServer();
        api.loginDemo();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private ArrayList<CollectBean> favourites() {
        Reply r = new Reply();
        ApiRequests.favorListRequest(r);
        ArrayList<CollectBean> list = new ArrayList<CollectBean>();
        Reply.ok(ResponseParser.parseProductListWithType(r.await(), list));
        return list;
    }

    /** As MemberListCallback: parsed into a fresh list, then the session's list is refilled. */
    private ArrayList<ContactBean> loadContacts() {
        Reply r = new Reply();
        ApiRequests.contactListRequest(r);
        ArrayList<ContactBean> list = new ArrayList<ContactBean>();
        Reply.ok(ResponseParser.parseContactList(r.await(), list));
        UserSession.getInstance().resetMembers();
        UserSession.getInstance().getContacts().addAll(list);
        return UserSession.getInstance().getContacts();
    }

    @Test
    public void favouritesAddListAndDelete() {
        Reply add = new Reply();
        ApiRequests.favorAddRequest(add, "103");
        Reply.ok(ResponseParser.parseStatus(add.await()));
        ArrayList<CollectBean> list = favourites();
        assertEquals(3, list.size());
        assertEquals("103", list.get(0).lid); // newest first
        assertEquals(0, list.get(1).status);  // 106 is off sale

        Reply delete = new Reply();
        ApiRequests.favorDeleteRequest(delete, new ArrayList<String>(Arrays.asList("103", "106")));
        Reply.ok(ResponseParser.parseStatus2(delete.await()));
        list = favourites();
        assertEquals(1, list.size());
        assertEquals("101", list.get(0).lid);
    }

    @Test
    public void contactsAddEditListAndDelete() {
        assertEquals(2, loadContacts().size());
        assertTrue(UserSession.getInstance().isMembersLoaded());

        ContactBean added = new ContactBean();
        added.name = "王五";
        added.mobile = "13900000003";
        added.idCard = "110101199202021234";
        Reply save = new Reply();
        ApiRequests.contactAddRequest(save, added);
        Reply.ok(ResponseParser.parseContactId(save.await(), added));
        assertNotNull(added.contactId);

        added.name = "王小五"; // editing sends the contactid back
        Reply edit = new Reply();
        ApiRequests.contactAddRequest(edit, added);
        Reply.ok(ResponseParser.parseContactId(edit.await(), added));
        ArrayList<ContactBean> contacts = loadContacts();
        assertEquals(3, contacts.size());
        ContactBean listed = null;
        for (ContactBean c : contacts) if (c.contactId.equals(added.contactId)) listed = c;
        assertEquals("王小五", listed.name);
        assertEquals("110101199202021234", listed.idCard);

        Reply delete = new Reply();
        ApiRequests.contactDeleteRequest(delete, new ArrayList<String>(Arrays.asList(added.contactId)));
        Reply.ok(ResponseParser.parseStatus6(delete.await()));
        assertEquals(2, loadContacts().size());
    }
}
