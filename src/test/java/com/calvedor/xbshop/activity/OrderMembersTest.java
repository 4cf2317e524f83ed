/*
 * Drives the traveller screens end to end: the member list reached from the main screen, the
 * member edit screen used to add, edit and delete, and the member picker opened from two fields of
 * the order form. The single test keeps one logged-in session throughout, so each step relies on
 * the contacts that earlier steps left in UserSession. save() is the shared way to finish an edit
 * screen and pass its result back to the screen that started it.
 */
package com.calvedor.xbshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.session.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The saved travellers: their list, the edit screen, and the member picker of the order form. */
@RunWith(RobolectricTestRunner.class)
public class OrderMembersTest {

    /**
     * Taps save, waits until the edit screen finishes, then hands its result to the list or
     * picker. The list only refreshes once back() delivers that result, so the row counts asserted
     * after each call depend on this order.
     */
    static void save(android.app.Activity to, XBMemberEditActivity edit) {
        edit.saveText.performClick();
        AppRun.settle(edit::isFinishing);
        OrderRun.back(to, edit);
    }

    @Test
    public void travellersAreKeptAndPicked() {
        AppRun.start();
        AppRun.loginDemo();
        XBMainActivity main = AppRun.open(XBMainActivity.class, null);
        main.findViewById(R.id.member_list_layout).performClick();
        XBMemberListActivity list = (XBMemberListActivity) AppRun.follow(main);
        ListView rows = list.findViewById(R.id.member_list);
        assertEquals(2, rows.getCount()); // 张三, 李四

        list.findViewById(R.id.add_btn).performClick();
        XBMemberEditActivity edit = (XBMemberEditActivity) AppRun.follow(list);
        edit.nameInput.setText("王五"); // no mobile
        edit.findViewById(R.id.llIdType).performClick();
        // Item 1 of the document type dialog switches the edit screen to the passport fields, as
        // the next two assertions check.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // 护照
        assertEquals(View.VISIBLE, edit.passportLayout.getVisibility());
        assertEquals(View.GONE, edit.idCardLayout.getVisibility());
        edit.passportInput.setText("G87654321");
        save(list, edit);
        // The demo login's two contacts plus the one just saved.
        assertEquals(3, rows.getCount());

        shadowOf(rows).performItemClick(1); // 张三
        XBMemberEditActivity zhang = (XBMemberEditActivity) AppRun.follow(list);
        zhang.emailInput.setText("zs@example.com");
        save(list, zhang);
        // List row 1 and session index 1 are the same contact here, so this checks that the edit
        // reached UserSession and not just the screen.
        assertEquals("zs@example.com", UserSession.getInstance().getContacts().get(1).email);
        // A long press asks for deletion and confirm() taps the dialog's confirm button.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 2); // 李四
        OrderRun.confirm();
        shadowOf(rows).performItemClick(1); // 张三, deleted from its edit screen
        XBMemberEditActivity gone = (XBMemberEditActivity) AppRun.follow(list);
        // On an existing contact btnSave deletes and asks for confirmation, unlike saveText, which
        // saves.
        gone.findViewById(R.id.btnSave).performClick();
        OrderRun.confirm();
        AppRun.settle(gone::isFinishing);
        OrderRun.back(list, gone);
        // Three rows less two deletions leaves one.
        assertEquals(1, rows.getCount());

        XBOrderInputActivity in = OrderRun.buy(DetailRun.fromMain("桂林山水3日游"), 1);
        // Row 0 is now the contact saved without a mobile, so the picker refuses it with a toast
        // and opens the edit screen to complete it.
        XBChoiceMemberActivity picker = OrderRun.pick(in, in.findViewById(R.id.tv_coupon), 0);
        assertEquals("请补全联系人相关信息", ShadowToast.getTextOfLatestToast()); // 王五 has no mobile
        XBMemberEditActivity complete = (XBMemberEditActivity) AppRun.follow(picker);
        complete.saveText.performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        complete.mobileInput.setValue("13900000005");
        save(picker, complete);
        OrderRun.back(in, picker);
        assertEquals("王五", in.etName.getText().toString());
        assertEquals("13900000005", in.etPhone.getValue());

        in.findViewById(R.id.tv_coupon).performClick(); // a contact with a mobile and no document
        picker = (XBChoiceMemberActivity) AppRun.follow(in);
        picker.findViewById(R.id.rightButton).performClick();
        XBMemberEditActivity sun = (XBMemberEditActivity) AppRun.follow(picker);
        sun.nameInput.setText("孙七");
        sun.mobileInput.setValue("13900000007");
        save(picker, sun);
        OrderRun.back(in, picker);
        int sunAt = 0;
        while (!UserSession.getInstance().getContacts().get(sunAt).name.equals("孙七")) sunAt++;
        // The contacts field also needs a tourist document, so a contact with only a mobile is
        // refused and sent to the edit screen.
        picker = OrderRun.pick(in, in.findViewById(R.id.layout_contacts), sunAt); // 孙七 is no tourist yet
        assertEquals("请补全游客相关信息", ShadowToast.getTextOfLatestToast());
        assertEquals(XBMemberEditActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        in.findViewById(R.id.layout_contacts).performClick();
        picker = (XBChoiceMemberActivity) AppRun.follow(in);
        picker.findViewById(R.id.rightButton).performClick(); // a new tourist
        XBMemberEditActivity added = (XBMemberEditActivity) AppRun.follow(picker);
        added.nameInput.setText("赵六");
        added.idCardInput.setValue("110105194912310021");
        added.saveText.performClick();
        // The first number fails the ID card check and the second, ending in X, passes; the saved
        // name then appears as the order form's tourist.
        assertEquals("您输入的身份证号码有误", ShadowToast.getTextOfLatestToast());
        added.idCardInput.setValue("11010519491231002X");
        save(picker, added);
        OrderRun.back(in, picker);
        assertEquals("赵六", DetailRun.text(in, R.id.tv_title));
    }
}
