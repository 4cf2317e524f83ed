/*
 * Turns numeric codes and raw numbers from the screens into display text: weekday and order-state
 * names, masked ID numbers, a traveller's document line and a type prefix. Every method is a
 * static lookup with no shared state. Any code outside its known range gives an empty string
 * rather than throwing.
 */
package com.calvedor.xbshop.config;

import com.calvedor.xbshop.bean.ContactBean;

/**
 * Text formats shared by the screens.
 */
public class DisplayFormat {

    /**
     * Index 0 is Monday, so a day field of 1 to 7 maps here by subtracting one.
     */
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    /**
     * Order states as the order screens number them: 0 unpaid, 1 cancelled, 2 confirmed by the
     * merchant, 3 waiting for the merchant, 4 cancelled by the merchant.
     */
    private static final String[] ORDER_STATES = {"待付款", "已取消", "商家已确认", "商家待确认", "商家已取消"};

    /**
     * @param dayField 1 (Monday) to 7 (Sunday), as DateUtils.getTimeField(time, 3) gives it
     */
    public static String weekdayName(int dayField)
    {
        // The range check keeps the index within 0 to 6; for example, 2 gives index 1, which is
        // 周二.
        if (dayField < 1 || dayField > 7)
            return "";
        return WEEKDAYS[dayField - 1];
    }

    public static String orderStatusName(int status)
    {
        // A status outside 0 to 4, such as 5 or -1, gives an empty label.
        if (status < 0 || status >= ORDER_STATES.length)
            return "";
        return ORDER_STATES[status];
    }

    /**
     * Masks the middle of a phone or document number: "13812345678" gives "138****5678". Numbers
     * of 7 characters or fewer are shown as they are.
     */
    public static String formatIdNumber(String number)
    {
        if (number == null)
            return "";
        if (number.length() <= 7)
            return number;
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    /**
     * The document line of a traveller: the ID card (masked) when there is one, else the
     * passport, else the masked mobile.
     */
    public static String identityLabel(ContactBean contact)
    {
        // The fields are checked in the order ID card, passport, mobile. idCard and passport must
        // not be null, because equals is called on them. Only the ID card and the mobile go
        // through masking; the passport is shown in full.
        if (!contact.idCard.equals(""))
            return "身份证：" + formatIdNumber(contact.idCard);
        if (!contact.passport.equals(""))
            return "护照：" + contact.passport;
        return "手机号：" + formatIdNumber(contact.mobile);
    }

    /**
     * The prefix a line's type puts before its name (types 1 to 3 as the goods lists name them).
     */
    public static String formatText(int type)
    {
        switch (type)
        {
        case 1:
            return "【旅游】";
        case 2:
            return "【机票】";
        case 3:
            return "【游轮】";
        default:
            return "";
        }
    }
}
