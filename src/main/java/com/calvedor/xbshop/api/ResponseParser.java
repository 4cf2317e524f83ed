/*
 * Converts JSON responses from the shop server into bean objects, caller-supplied holders and
 * shared session state. Every public parser follows one pattern: it loads the text into a fresh
 * JsonReader and reads the top-level flag. On exactly "0" it copies values from paths under result
 * into the caller's objects and returns an empty string. On any other flag it returns the text
 * built by getErrorMessage, which clears the shared UserSession for "-2". Callers tell success
 * from failure by whether the returned string is empty. Some parsers also write to UserSession or
 * PreferenceStore, and parseLogo can start a download.
 */
package com.calvedor.xbshop.api;

import com.DalbeTo.Algorithm.JKAnalysis;
import com.DalbeTo.Algorithm.JKConvert;
import com.DalbeTo.Algorithm.JKFile;
import com.DalbeTo.util.PreferenceStore;
import com.DalbeTo.holder.BooleanHolder;
import com.DalbeTo.holder.IntHolder;
import com.DalbeTo.holder.LongHolder;
import com.DalbeTo.http.Downloader;
import com.DalbeTo.parser.JsonReader;
import com.calvedor.xbshop.bean.ActivityBean;
import com.calvedor.xbshop.bean.ActivityItem;
import com.calvedor.xbshop.bean.GuessItem;
import com.calvedor.xbshop.bean.Banner;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.bean.ContactBean;
import com.calvedor.xbshop.bean.Coupon;
import com.calvedor.xbshop.bean.GoodsItem;
import com.calvedor.xbshop.bean.Order;
import com.calvedor.xbshop.bean.XBBannerData;
import com.calvedor.xbshop.bean.XBGoodsBannerData;
import com.calvedor.xbshop.bean.XBFineGoodsData;
import com.calvedor.xbshop.bean.XBCounter;
import com.calvedor.xbshop.bean.XBDateData;
import com.calvedor.xbshop.bean.XBCommentData;
import com.calvedor.xbshop.bean.XBActivityListData;
import com.calvedor.xbshop.bean.XBKeyValue;
import com.calvedor.xbshop.bean.XBLinkData;
import com.calvedor.xbshop.bean.XBLinkListData;
import com.calvedor.xbshop.bean.XBParcelMailData;
import com.calvedor.xbshop.bean.XBTravelData;
import com.calvedor.xbshop.bean.XBRecordData;
import com.calvedor.xbshop.bean.XBSectionLinkItem;
import com.calvedor.xbshop.bean.XBMessageData;
import com.calvedor.xbshop.bean.XBGoodsListData;
import com.calvedor.xbshop.bean.XBGoodsData;
import com.calvedor.xbshop.bean.XBTypedDataList;
import com.calvedor.xbshop.session.UserSession;

import java.util.ArrayList;

/**
 * Has no fields, and every method is static. Each call creates its own JsonReader, so no reader
 * state carries over between calls. The only shared state these parsers touch is the UserSession
 * singleton and PreferenceStore.
 */
public class ResponseParser
{
    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus(String json)
    {
        // Only the exact string "0" counts as success, so a flag such as "00" or " 0" takes the
        // error branch. Nothing under result is read, which makes this a pure success check for
        // calls that return no data.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * Builds the text for every parser's failure branch. It never returns an empty string, because
     * callers read an empty string as success, so a failed call must always carry some text back.
     */
    private static String getErrorMessage(String flag, JsonReader reader)
    {
        String message;
        // Flag "-2" is the only flag with a side effect: it clears the shared session before
        // returning the fixed re-login text. The server's message field is ignored for this flag.
        if (flag.equals("-2"))
        {
            UserSession.getInstance().clearSession();
            message = "登录信息已过期，请重新登录";

        } else
        {
            // For every other non-zero flag the server's message is shown as sent. An empty
            // message falls back to the generic unknown-error text so that the failure is not
            // mistaken for success.
            if (reader.getString("message").equals(""))
            {
                message = "未知错误";

            } else
            {
                message = reader.getString("message");
            }
        }

        return message;
    }

    /**
     * 将Json字符串解析为时间
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseTime(String json, IntHolder time)
    {
        // The holder is written only on the success branch. On failure the caller's previous
        // time.value stays as it was.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // The value is kept as the raw int from result/time and is not multiplied by 1000,
            // unlike the timestamps that the list parsers in this class store.
            time.value = JKConvert.toInt(reader.getString("result/time"));
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为联系人ID
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseContactId(String json, ContactBean contact)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // The contactId is overwritten only when result/contactid exists. A successful
            // response without that key still returns success and leaves the bean's existing id in
            // place.
            if (reader.hasPath("result/contactid"))
            {
                contact.contactId = reader.getString("result/contactid");
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为订单信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseOrderDetail(String json, Order order)
    {
        // Fills the caller's Order in place. order.contacts is written through and order.tourists
        // is appended to, so both must already exist on the Order passed in. The tourist list is
        // not cleared, so parsing twice into the same Order repeats every tourist.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            order.orderSn = reader.getString("result/ordersn");
            order.lineName = reader.getString("result/linename");

            // 金额
            order.price = JKConvert.toInt(reader.getString("result/price"));

            // 出行人数
            order.adultNum = JKConvert.toInt(reader.getString("result/adultnum"));

            // 出游日期
            order.useDate =
                  JKConvert.toLong(reader.getString("result/usedate")) * 1000;

            // 联系人信息
            order.contacts.name = reader.getString("result/contacts/contactsname");
            order.contacts.mobile = reader.getString("result/contacts/mobile");
            order.contacts.email = reader.getString("result/contacts/email");

            // 出发城市
            order.startCity = reader.getString("result/startcity");

            // The supplier name is copied as text. The deposit flag, deposit amount and balance
            // below are each parsed to an int with no scaling.
            order.supplierName = reader.getString("result/suppliername");

            order.isDing = JKConvert.toInt(reader.getString("result/isding"));
            order.dingJin = JKConvert.toInt(reader.getString("result/dingjin"));
            order.endPrice = JKConvert.toInt(reader.getString("result/endprice"));

            // 出游人信息
            int length = reader.getArrayLength("result/tourists");
            // Array elements are addressed with indices from 1 up to and including length. Every
            // array loop in this class uses this 1-based range when it builds reader paths.
            for (int i = 1; i <= length; i++)
            {
                ContactBean contact = new ContactBean();
                int type =
                      JKConvert.toInt(reader.getString("result/tourists["
                            + i + "]/cardtype"));
                contact.name =
                      reader.getString("result/tourists[" + i
                            + "]/contactsname");
                // A cardtype of 1 puts cardno into idCard, and every other value puts it into
                // passport. Exactly one of the two fields is therefore set for each tourist; the
                // other keeps its initial value.
                if (type == 1)
                {
                    contact.idCard =
                          reader.getString("result/tourists[" + i + "]/cardno");

                } else
                {
                    contact.passport =
                          reader.getString("result/tourists[" + i + "]/cardno");
                }

                order.tourists.add(contact);
            }

            // 合并联系人
            String cid = reader.getString("result/contactsid");
            // When the response names a contacts id, the order's main contact is copied into a new
            // ContactBean with that id and considered for the session's contact list. An empty id
            // skips the whole merge.
            if (!cid.equals(""))
            {
                ContactBean newContact = new ContactBean();
                newContact.contactId = cid;
                newContact.name = order.contacts.name;
                newContact.mobile = order.contacts.mobile;
                newContact.email = order.contacts.email;

                // Duplicates are found by a linear scan that compares contactId only. A known id
                // whose name, mobile or email has changed is left as it is in the session and is
                // not updated.
                boolean isNew = true;
                for (int i = 0; i < UserSession.getInstance().getContacts()
                        .size(); i++)
                {
                    if (UserSession.getInstance().getContacts().get(i).contactId
                            .equals(cid))
                    {
                        isNew = false;
                        break;
                    }
                }

                // New contacts are inserted at index 0, so the most recently merged one comes
                // first. For example, session ids [a, b] with cid c become [c, a, b], and cid a
                // leaves the list unchanged.
                if (isNew)
                {
                    UserSession.getInstance().getContacts().add(0, newContact);
                }
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为金额
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseMoney(String json, XBCounter money)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // The amount is the int value of result/money with no scaling. The holder is left
            // untouched on failure.
            money.value = JKConvert.toInt(reader.getString("result/money"));

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为线路详情
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseProductDetail(String json, CollectBean product,
            BooleanHolder state)
    {
        // Fills the caller's CollectBean in place and reports the favourite state through the
        // BooleanHolder. banners, introduction.sections and suits.items are appended to and never
        // cleared, so a reused bean collects entries from every call.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            product.lid = reader.getString("result/lid");
            product.name = reader.getString("result/name");

            // 价格
            product.linePrice = JKConvert.toInt(reader.getString("result/lineprice"));
            product.storePrice = JKConvert.toInt(reader.getString("result/storeprice"));

            // 出行日期
            if (reader.hasPath("result/startday"))
            {
                product.startDay =
                      JKConvert
                            .toLong(reader.getString("result/startday")) * 1000;
            }
            if (reader.hasPath("result/endday"))
            {
                product.endDay =
                      JKConvert
                            .toLong(reader.getString("result/endday")) * 1000;
            }

            // 供应商信息
            product.supplierName = reader.getString("result/suppliername"); // 供应商名称
            product.supplierMobile = reader.getString("result/suppliermobile"); // 供应商电话

            // 出发地
            product.startCity = reader.getString("result/startcity");

            // 分享
            product.sharePic = reader.getString("result/share/pic");
            product.shareUrl = reader.getString("result/share/url");

            // 评论相关
            product.orderNum =
                  JKConvert.toInt(reader.getString("result/comment/order_num"));
            product.commentNum =
                  JKConvert.toInt(reader.getString("result/comment/comment_num"));
            product.score =
                  JKConvert.toInt(reader.getString("result/comment/score"));

            // 图片列表

            ArrayList<String> urls =
                  JKAnalysis.Split(reader.getString("result/url"), ",");
            // result/url is a single comma-separated string, split by JKAnalysis.Split. Each piece
            // becomes one Banner holding only url, in the same order, e.g. "a.jpg,b.jpg" gives two
            // banners.
            for (int i = 0; i < urls.size(); i++)
            {
                Banner banner = new Banner();
                banner.url = urls.get(i);
                product.banners.add(banner);
            }

            // 详细介绍
            int length = reader.getArrayLength("result/introduction");
            // Each introduction entry becomes one XBSectionLinkItem with its url and name, added
            // in response order.
            for (int i = 1; i <= length; i++)
            {
                XBSectionLinkItem item = new XBSectionLinkItem();
                item.url = reader.getString("result/introduction[" + i
                        + "]/url");
                item.name = reader.getString("result/introduction[" + i
                        + "]/name");
                product.introduction.sections.add(item);
            }

            // 套餐相关
            length = reader.getArrayLength("result/suit");
            // Each suit becomes an XBDateData. Its prices and stock are parsed to ints, and its
            // start_day and end_day are multiplied by 1000. Suit keys use underscores, while the
            // product itself uses startday and endday.
            for (int i = 1; i <= length; i++)
            {
                XBDateData item = new XBDateData();
                item.name = reader.getString("result/suit[" + i + "]/name"); // 套餐名
                item.suitId =
                      reader.getString("result/suit[" + i + "]/suitid"); // ID
                item.suitPrice =
                      JKConvert.toInt(reader.getString("result/suit[" + i
                            + "]/suitprice"));
                item.stock =
                      JKConvert.toInt(reader.getString("result/suit[" + i
                            + "]/stock")); // 库存
                item.startDay =
                      JKConvert.toLong(reader.getString("result/suit[" + i
                            + "]/start_day")) * 1000; // 开始日期
                item.endDay =
                      JKConvert.toLong(reader.getString("result/suit[" + i
                            + "]/end_day")) * 1000; // 结束日期
                item.isCut =
                      JKConvert.toInt(reader.getString("result/suit[" + i
                            + "]/iscut")); // 是否可砍价
                // The bargain fields and the deposit price are optional per suit. When a key is
                // absent, the matching field keeps the initial value of the new XBDateData.
                if (reader.hasPath("result/suit[" + i + "]/cutprice"))
                {
                    item.cutPrice =
                          JKConvert.toInt(reader.getString("result/suit[" + i
                                + "]/cutprice"));
                }
                if (reader.hasPath("result/suit[" + i + "]/cutnum"))
                {
                    item.cutNum =
                          JKConvert.toInt(reader.getString("result/suit["
                                + i + "]/cutnum"));
                }
                if (reader.hasPath("result/suit[" + i + "]/cutshare"))
                {
                    item.cutShare =
                          JKConvert.toInt(reader.getString("result/suit["
                                + i + "]/cutshare"));
                }
                if (reader.hasPath("result/suit[" + i + "]/dingprice"))
                {
                    item.dingPrice =
                          JKConvert.toInt(reader.getString("result/suit["
                                + i + "]/dingprice"));
                }
                product.suits.items.add(item);
            }

            // The holder is set only when result/favor exists. Any value other than exactly "0"
            // counts as favourited. When the key is absent, the caller's value is kept.
            if (reader.hasPath("result/favor"))
            {
                state.value = !reader.getString("result/favor").equals("0");
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为模块列表数据
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseHomeSections(String json, XBTypedDataList list)
    {
        // Builds the home page as an ordered list of typed sections. Each element of result
        // carries a numeric type that selects the bean class to fill from its content array, and
        // each finished section is appended to list.items in response order.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                int type =
                      JKConvert.toInt(reader
                            .getString("result[" + i + "]/type"));
                // A type with no matching case falls out of the switch without adding anything, so
                // that section is dropped silently and the remaining sections are still parsed.
                switch (type)
                {
                // Types 1, 2 and 11 read the same content keys (url, name, lid, lineprice,
                // storeprice). Type 1 fills Banner items in XBGoodsBannerData; types 2 and 11 fill
                // CollectBean items in XBGoodsData and XBGoodsListData.
                case 1:
                {
                    XBGoodsBannerData category = new XBGoodsBannerData();

                    // The path pattern result[i]/content[j]/key reads field key of the j-th
                    // content entry of the i-th section. Both indices are 1-based.
                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        Banner banner = new Banner();
                        banner.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        banner.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        banner.lid =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/lid");
                        banner.linePrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/lineprice"));
                        banner.storePrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/storeprice"));
                        category.items.add(banner);
                    }

                    list.items.add(category);
                }
                    break;

                case 2:
                {
                    XBGoodsData goodsData = new XBGoodsData();

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        CollectBean item = new CollectBean();
                        item.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        item.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        item.lid =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/lid");
                        item.linePrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/lineprice"));
                        item.storePrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/storeprice"));
                        goodsData.items.add(item);
                    }

                    list.items.add(goodsData);
                }
                    break;

                // Types 3 and 4 read the same keys into ActivityItem objects. The type only
                // decides whether they are collected into an XBBannerData or an
                // XBActivityListData.
                case 3:
                {
                    XBBannerData carousel = new XBBannerData();

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        ActivityItem carouselItem = new ActivityItem();
                        carouselItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        carouselItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        carouselItem.description =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/description");
                        carouselItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        carouselItem.link =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/link");
                        carouselItem.shareUrl =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/shareurl");
                        carouselItem.icon =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/icon");
                        // status is parsed to an int, while the other carousel fields stay as
                        // text.
                        carouselItem.status =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/status"));
                        // login is true only for the exact string "1". Any other value, such as
                        // "true" or an empty string, yields false. The same rule applies in types
                        // 4, 6 and 7.
                        carouselItem.login =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/login").equals(
                                    "1");
                        carousel.items.add(carouselItem);
                    }

                    list.items.add(carousel);
                }
                    break;

                case 4:
                {
                    XBActivityListData activityList = new XBActivityListData();

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        ActivityItem activityItem = new ActivityItem();
                        activityItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        activityItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        activityItem.description =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/description");
                        activityItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        activityItem.link =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/link");
                        activityItem.shareUrl =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/shareurl");
                        activityItem.icon =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/icon");
                        activityItem.status =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/status"));
                        activityItem.login =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/login").equals(
                                    "1");
                        activityList.items.add(activityItem);
                    }

                    list.items.add(activityList);
                }
                    break;

                case 5:
                {
                    // Type 5 reads only url, name and id for each entry, and stores the XBLinkData
                    // objects in the links field rather than in items.
                    XBLinkListData linkListData = new XBLinkListData();

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        XBLinkData labelItem = new XBLinkData();
                        labelItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        labelItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        labelItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        linkListData.links.add(labelItem);
                    }

                    list.items.add(linkListData);
                }
                    break;

                case 6:
                {
                    // Type 6 reads five header keys (morelink, activityid, description, icon,
                    // sharelink) from the section object itself before reading its content
                    // entries. No other type reads that many section-level keys.
                    ActivityBean activityData = new ActivityBean();
                    activityData.moreLink =
                          reader.getString("result[" + i + "]/morelink");
                    activityData.activityId =
                          reader
                                .getString("result[" + i + "]/activityid");
                    activityData.description =
                          reader.getString("result[" + i + "]/description");
                    activityData.icon =
                          reader.getString("result[" + i + "]/icon");
                    activityData.shareLink =
                          reader.getString("result[" + i + "]/sharelink");

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        GuessItem activityDataItem = new GuessItem();
                        activityDataItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        activityDataItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        activityDataItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        activityDataItem.link =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/link");
                        activityDataItem.icon =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/icon");
                        activityDataItem.shareLink = reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/sharelink");
                        activityDataItem.description =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/description");
                        // gnum is kept as text, while price is parsed to an int.
                        activityDataItem.gnum =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/gnum");
                        activityDataItem.price =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/price"));
                        activityDataItem.login =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/login").equals(
                                    "1");
                        activityData.items.add(activityDataItem);
                    }
                    list.items.add(activityData);
                }
                    break;

                case 7:
                {
                    XBRecordData recordData = new XBRecordData();
                    // Types 7 to 10 all store the section's morelink value in a field named title.
                    recordData.title = reader.getString("result[" + i + "]/morelink");

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        ActivityItem recordDataItem = new ActivityItem();
                        recordDataItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        recordDataItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        recordDataItem.description =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/description");
                        recordDataItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        recordDataItem.link =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/link");
                        recordDataItem.shareUrl =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/shareurl");
                        recordDataItem.icon =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/icon");
                        recordDataItem.status =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/status"));
                        recordDataItem.login =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/login").equals(
                                    "1");
                        recordData.items.add(recordDataItem);
                    }
                    list.items.add(recordData);
                }
                    break;

                case 8:
                {
                    // Types 8, 9 and 10 read identical GoodsItem keys: url, name, id, link, price
                    // and orgprice. Type 8 appends to items, while types 9 and 10 append to
                    // products.
                    XBParcelMailData parcelMail = new XBParcelMailData();
                    parcelMail.title = reader.getString("result[" + i + "]/morelink");

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        GoodsItem parcelMailItem = new GoodsItem();
                        parcelMailItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        parcelMailItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        parcelMailItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        parcelMailItem.link =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/link");
                        parcelMailItem.price =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/price"));
                        // orgPrice and price are both parsed to ints with no scaling. Any
                        // relationship between the two is left to the code that displays them.
                        parcelMailItem.orgPrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/orgprice"));
                        parcelMail.items.add(parcelMailItem);
                    }
                    list.items.add(parcelMail);
                }
                    break;

                case 9:
                {
                    XBFineGoodsData fineGoods = new XBFineGoodsData();
                    fineGoods.title = reader.getString("result[" + i + "]/morelink");

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        GoodsItem fineGoodsItem = new GoodsItem();
                        fineGoodsItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        fineGoodsItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        fineGoodsItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        fineGoodsItem.link =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/link");
                        fineGoodsItem.price =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/price"));
                        fineGoodsItem.orgPrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/orgprice"));
                        fineGoods.products.add(fineGoodsItem);
                    }
                    list.items.add(fineGoods);
                }
                    break;

                case 10:
                {
                    XBTravelData travel = new XBTravelData();
                    travel.title =
                          reader.getString("result[" + i + "]/morelink");

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        GoodsItem travelItem = new GoodsItem();
                        travelItem.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        travelItem.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        travelItem.id =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/id");
                        travelItem.link =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/link");
                        travelItem.price =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/price"));
                        travelItem.orgPrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/orgprice"));
                        travel.products.add(travelItem);
                    }
                    list.items.add(travel);
                }
                    break;

                case 11:
                {
                    // Reads exactly the same keys as type 2, but collects them into an
                    // XBGoodsListData, so the two types differ only in the container class.
                    XBGoodsListData goodsList = new XBGoodsListData();

                    int count =
                          reader.getArrayLength("result[" + i + "]/content");
                    for (int j = 1; j <= count; j++)
                    {
                        CollectBean item = new CollectBean();
                        item.url =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/url");
                        item.name =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/name");
                        item.lid =
                              reader.getString("result[" + i + "]/content["
                                    + JKConvert.toString(j) + "]/lid");
                        item.linePrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/lineprice"));
                        item.storePrice =
                              JKConvert.toInt(reader.getString("result["
                                    + i + "]/content["
                                    + JKConvert.toString(j) + "]/storeprice"));
                        goodsList.items.add(item);
                    }

                    list.items.add(goodsList);
                }
                    break;
                }
            }

            // An empty or missing result array still returns success, leaving list.items without
            // new sections.
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为登录结果
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseLogin(String json, String mobile, String password)
    {
        // On success the session is logged in with the mobile and password that the caller passed,
        // plus the token from the response. Profile fields are set afterwards, so login runs
        // before setUserInfo.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            UserSession.getInstance().login(mobile, password,
                  reader.getString("result/token"));

            // sex is 1 for "男", 2 for "女", and stays 0 for any other text, including an empty one.
            int sex = 0;
            String value = reader.getString("result/sex");
            if (value.equals("男"))
            {
                sex = 1;

            } else if (value.equals("女"))
            {
                sex = 2;
            }

            // Avatar URL, nickname and email are passed in that order, together with the mapped
            // sex code.
            UserSession.getInstance().setUserInfo(reader.getString("result/url"),
                  reader.getString("result/nickname"),
                  reader.getString("result/email"), sex);
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为code
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseCode(String json, StringBuffer code)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // The code is appended rather than assigned. A buffer that already holds text keeps
            // that text, and the code follows it.
            code.append(reader.getString("result/code"));
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为支付信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parsePayResult(String json, StringBuffer payData,
            Order order)
    {
        // Fills two outputs. payData gets the raw result/payData string by append, and the Order
        // is filled from the nested result/order object. The usedate value is multiplied by 1000.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            payData.append(reader.getString("result/payData"));
            order.orderSn = reader.getString("result/order/ordersn");
            order.lid = reader.getString("result/order/lid");
            order.lineName = reader.getString("result/order/linename");
            order.startCity = reader.getString("result/order/startcity");
            order.supplierName = reader.getString("result/order/suppliername");
            order.price =
                  JKConvert.toInt(reader.getString("result/order/price"));
            order.useDate =
                  JKConvert.toLong(reader.getString("result/order/usedate"))
                        * 1000;
            order.adultNum =
                  JKConvert.toInt(reader.getString("result/order/adultnum"));
            order.supplierMobile =
                  reader.getString("result/order/suppliermobile");
            order.isDing =
                  JKConvert.toInt(reader.getString("result/order/isding"));
            order.dingJin =
                  JKConvert.toInt(reader.getString("result/order/dingjin"));
            // cutPrice is read here without a presence check, unlike the optional cut fields in
            // parseProductDetail.
            order.cutPrice =
                  JKConvert.toInt(reader.getString("result/order/cutprice"));
            // What this payment is (XBPaySuccessActivity): 2 full price, 1 deposit, 0 the balance.
            order.status = JKConvert.toInt(reader.getString("result/order/status"));
            // endPrice is parsed to an int alongside the deposit fields read just above.
            order.endPrice = JKConvert.toInt(reader.getString("result/order/endprice"));
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为线路列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseProductList(String json,
            ArrayList<CollectBean> list)
    {
        // Items are appended to the caller's list without clearing it, so passing the same list
        // for successive pages accumulates them.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                CollectBean item = new CollectBean();
                item.lid = reader.getString("result[" + i + "]/lid");
                item.name = reader.getString("result[" + i + "]/name");
                item.url = reader.getString("result[" + i + "]/url");
                item.storePrice =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/storeprice"));
                item.linePrice =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/lineprice"));
                // startday is multiplied by 1000, e.g. 1600000000 becomes 1600000000000.
                item.startDay = JKConvert.toLong(reader.getString("result[" + i + "]/startday")) * 1000;
                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为消息列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseMessages(String json,
            ArrayList<XBMessageData> list, LongHolder time)
    {
        // Messages come from the result/data array, while the server time is read from
        // result/time, which sits next to data.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result/data");
            for (int i = 1; i <= length; i++)
            {
                XBMessageData item = new XBMessageData();
                item.id = reader.getString("result/data[" + i + "]/id");
                item.title = reader.getString("result/data[" + i + "]/title");
                item.body = reader.getString("result/data[" + i + "]/body");
                // read is true for any isread value other than exactly "0".
                item.read =
                      !reader.getString("result/data[" + i + "]/isread")
                            .equals("0");

                // addTime is multiplied by 1000 to match the time stored below.
                item.addTime =
                      JKConvert.toLong(reader.getString("result/data["
                            + i + "]/addtime")) * 1000;
                list.add(item);
            }

            // The list time is stored in milliseconds in a LongHolder, unlike parseTime and
            // parseSmsCodeTime, which store the raw value in an int.
            time.currentTime =
                  JKConvert.toLong(reader.getString("result/time")) * 1000;
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseFavorDeleteStatus(String json)
    {
        // Same steps as parseStatus: only the flag is checked and nothing is read from result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为时间戳
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseSmsCodeTime(String json, IntHolder time)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // Reads the same result/time key as parseTime into an int holder, without multiplying
            // by 1000.
            time.value = JKConvert.toInt(reader.getString("result/time"));
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为登录结果（带未付款、消息和点评数量）
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseLoginWithCounts(String json, String mobile,
            String password)
    {
        // Same flow as parseLogin, with one extra step between login and setUserInfo that stores
        // three badge counts in the session.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            UserSession.getInstance().login(mobile, password,
                  reader.getString("result/token"));

            // The counts are passed in the order no_pay_count, message_count, comment_count, each
            // parsed to an int.
            UserSession.getInstance()
                  .setCounts(
                        JKConvert.toInt(reader
                              .getString("result/no_pay_count")),
                        JKConvert.toInt(reader
                              .getString("result/message_count")),
                        JKConvert.toInt(reader
                              .getString("result/comment_count")));

            // Same sex mapping as parseLogin: 1 and 2 for the two recognised values, and 0
            // otherwise.
            int sex = 0;
            String value = reader.getString("result/sex");
            if (value.equals("男"))
            {
                sex = 1;

            } else if (value.equals("女"))
            {
                sex = 2;
            }

            UserSession.getInstance().setUserInfo(reader.getString("result/url"),
                  reader.getString("result/nickname"),
                  reader.getString("result/email"), sex);
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为订单详细信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseOrderStatus(String json, Order order)
    {
        // Unlike parseOrderDetail, each contact field is set only when its key exists, and the
        // session contact list is never touched. This method also reads lid, addtime, status,
        // type, cutstatus and touristsstatus.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // 订单ID
            order.orderSn = reader.getString("result/ordersn");

            // 线路名
            order.lineName = reader.getString("result/linename");

            // 线路ID
            order.lid = reader.getString("result/lid");

            // 金额
            order.price = JKConvert.toInt(reader.getString("result/price"));

            // 出行人数
            order.adultNum = JKConvert.toInt(reader.getString("result/adultnum"));

            // 出游日期
            order.useDate =
                  JKConvert.toLong(reader.getString("result/usedate")) * 1000;

            // 下单日期
            order.addTime =
                  JKConvert.toLong(reader.getString("result/addtime")) * 1000;

            // 联系人信息
            if (reader.hasPath("result/contacts/contactsname"))
            {
                // Because these fields are optional, a response without contacts leaves the
                // caller's contact values in place rather than overwriting them.
                order.contacts.name =
                      reader.getString("result/contacts/contactsname");
            }
            if (reader.hasPath("result/contacts/mobile"))
            {
                order.contacts.mobile =
                      reader.getString("result/contacts/mobile");
            }
            if (reader.hasPath("result/contacts/email"))
            {
                order.contacts.email =
                      reader.getString("result/contacts/email");
            }

            // 出发城市
            order.startCity = reader.getString("result/startcity");

            // 供应商
            order.supplierName = reader.getString("result/suppliername");
            order.supplierMobile = reader.getString("result/suppliermobile");

            // 状态
            order.status =
                  JKConvert.toInt(reader.getString("result/status"));

            // 类型
            order.type = JKConvert.toInt(reader.getString("result/type"));

            // 订金
            order.isDing = JKConvert.toInt(reader.getString("result/isding"));
            order.dingJin =
                  JKConvert.toInt(reader.getString("result/dingjin"));
            order.cutPrice =
                  JKConvert.toInt(reader.getString("result/cutprice"));

            // 尾款
            order.endPrice =
                  JKConvert.toInt(reader.getString("result/endprice"));

            // 砍价状态
            order.cutStatus =
                  JKConvert.toInt(reader.getString("result/cutstatus"));

            // 游客状态
            order.touristsStatus =
                  reader.getString("result/touristsstatus").equals("1");

            // 游客信息
            int length = reader.getArrayLength("result/tourists");
            // Same 1-based tourist loop and cardtype rule as parseOrderDetail. Tourists are
            // appended, so a reused Order keeps the ones it already had.
            for (int i = 1; i <= length; i++)
            {
                ContactBean contact = new ContactBean();
                int type =
                      JKConvert.toInt(reader.getString("result/tourists["
                            + i + "]/cardtype"));
                contact.name =
                      reader.getString("result/tourists[" + i
                            + "]/contactsname");
                if (type == 1)
                {
                    contact.idCard =
                          reader.getString("result/tourists[" + i + "]/cardno");

                } else
                {
                    contact.passport =
                          reader.getString("result/tourists[" + i + "]/cardno");
                }

                order.tourists.add(contact);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为线路列表（带type）
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseProductListWithType(String json,
            ArrayList<CollectBean> list)
    {
        // Items are appended to the caller's list. type comes from the key named type, while
        // parseLineList and parseProductListWithLineType read it from linetype.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                CollectBean item = new CollectBean();
                item.lid = reader.getString("result[" + i + "]/lid");
                item.type =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/type"));
                item.name = reader.getString("result[" + i + "]/name");
                item.url = reader.getString("result[" + i + "]/url");
                item.linePrice =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/lineprice"));

                // This variant reads status and does not read storeprice, unlike the other product
                // list parsers.
                item.status =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/status"));

                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus3(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为数量
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseCount(String json, IntHolder count)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // The count is the int value of result/count. The holder is written only on success.
            count.value = JKConvert.toInt(reader.getString("result/count"));
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为订单列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseOrderList(String json, ArrayList<Order> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // Each element of result/content becomes a new Order. Its addtime and usedate are
            // multiplied by 1000, and its money fields are parsed as ints.
            int length = reader.getArrayLength("result/content");
            for (int i = 1; i <= length; i++)
            {
                Order item = new Order();
                item.lineName = reader.getString("result/content[" + i + "]/productname");
                item.orderSn = reader.getString("result/content[" + i + "]/ordersn");
                item.price = JKConvert.toInt(reader
                      .getString("result/content[" + i + "]/price"));
                item.type = JKConvert.toInt(reader
                      .getString("result/content[" + i + "]/type"));
                item.addTime = JKConvert.toLong(reader
                      .getString("result/content[" + i + "]/addtime")) * 1000;
                item.useDate = JKConvert.toLong(reader
                      .getString("result/content[" + i + "]/usedate")) * 1000;
                item.status = JKConvert.toInt(reader
                      .getString("result/content[" + i + "]/status"));

                item.isDing =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/isding"));
                item.dingJin =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/dingjin"));
                item.cutPrice =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/cutprice"));
                item.cutStatus =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/cutstatus"));
                item.endPrice =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/endprice"));
                item.adultNum =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/adultnum"));

                // touristsStatus is true only for the exact string "1".
                item.touristsStatus =
                      reader.getString("result/content[" + i + "]/touristsstatus").equals(
                            "1");

                list.add(item);
            }

            // The session's unpaid count is updated only when result/no_pay exists, after the list
            // has been filled. Without the key, the session keeps its earlier count.
            if (reader.hasPath("result/no_pay"))
            {
                UserSession
                      .getInstance()
                      .setNoPayCount(
                            JKConvert.toInt(reader.getString("result/no_pay")));
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为升级信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseVersionUpdate(String json)
    {
        // Stores update information in PreferenceStore under four keys. Each key is written only
        // when its field exists, so a response missing a field leaves the previously stored value
        // in place.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            if (reader.hasPath("result/version_name"))
            {
                PreferenceStore.putString("XBSHOP_UPDATE_VERSIONNAME",
                      reader.getString("result/version_name"));
            }
            if (reader.hasPath("result/version_code"))
            {
                // version_code is stored as text, exactly as received, not parsed to a number.
                PreferenceStore.putString("XBSHOP_UPDATE_VERSIONCODE",
                      reader.getString("result/version_code"));
            }
            if (reader.hasPath("result/url"))
            {
                PreferenceStore.putString("XBSHOP_UPDATE_URL",
                      reader.getString("result/url"));
            }
            if (reader.hasPath("result/alert"))
            {
                // The alert text is stored under the DESCRIBE key.
                PreferenceStore.putString("XBSHOP_UPDATE_DESCRIBE",
                      reader.getString("result/alert"));
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为类型
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseType(String json, IntHolder type)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // The type is the int value of result/type, written only on success.
            type.value = JKConvert.toInt(reader.getString("result/type"));
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为订单详细列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseOrderListDetailed(String json,
            ArrayList<Order> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result/content");
            for (int i = 1; i <= length; i++)
            {
                Order item = new Order();
                item.lineName =
                      reader.getString("result/content[" + i + "]/productname");
                item.orderSn =
                      reader.getString("result/content[" + i + "]/ordersn");
                item.price =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/price"));
                // type is set only when its string is non-empty. Otherwise the new Order keeps its
                // initial type.
                if (!reader.getString("result/content[" + i + "]/type")
                      .equals(""))
                {
                    item.type =
                          JKConvert.toInt(reader
                                .getString("result/content[" + i + "]/type"));
                }
                item.addTime =
                      JKConvert.toLong(reader.getString("result/content["
                            + i + "]/addtime")) * 1000;
                item.useDate =
                      JKConvert.toLong(reader.getString("result/content["
                            + i + "]/usedate")) * 1000;
                item.supplierMobile =
                      reader.getString("result/content[" + i
                            + "]/suppliermobile");
                item.supplierName =
                      reader.getString("result/content[" + i
                            + "]/suppliername");
                // status is sellstatus plus 2, e.g. a sellstatus of 0 gives 2 and 1 gives 3.
                // parseCommentableOrders sets status to a fixed 2 instead.
                item.status =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/sellstatus")) + 2;
                item.description =
                      reader
                            .getString("result/content[" + i + "]/description");

                item.isDing =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/isding"));
                item.dingJin =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/dingjin"));
                item.cutPrice =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/cutprice"));
                item.cutStatus =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/cutstatus"));
                item.endPrice =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/endprice"));

                // url, comment, shareurl and adultnum are optional per entry. When absent, the
                // Order keeps its initial values.
                if (reader.hasPath("result/content[" + i + "]/url"))
                {
                    item.url =
                          reader.getString("result/content[" + i + "]/url");
                }
                if (reader.hasPath("result/content[" + i + "]/comment"))
                {
                    // comment is true for any value except exactly "0".
                    item.comment =
                          !reader.getString("result/content[" + i + "]/comment")
                                .equals("0");
                }
                if (reader.hasPath("result/content[" + i + "]/shareurl"))
                {
                    item.shareUrl =
                          reader.getString("result/content[" + i + "]/shareurl");
                }
                if (reader.hasPath("result/content[" + i + "]/adultnum"))
                {
                    item.adultNum =
                          JKConvert.toInt(reader.getString("result/content["
                                + i + "]/adultnum"));
                }
                // startcity is read without a presence check and appended along with the rest of
                // the Order.
                item.startCity = reader.getString("result/content[" + i + "]/startcity");
                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus4(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为联系人列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseContactList(String json,
            ArrayList<ContactBean> list)
    {
        // Contacts are appended to the caller's list without clearing it, and the session contact
        // list is not touched here.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                ContactBean item = new ContactBean();
                item.name = reader.getString("result[" + i + "]/name");
                item.mobile = reader.getString("result[" + i + "]/mobile");
                item.email = reader.getString("result[" + i + "]/email");
                item.contactId = reader.getString("result[" + i + "]/contactid");
                // idCard and passport are both read for every contact, unlike the tourist loops,
                // which pick one of them by cardtype.
                item.idCard = reader.getString("result[" + i + "]/idcard");
                item.passport = reader.getString("result[" + i + "]/passport");
                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseChangePasswordStatus(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为关键词列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseKeywordList(String json,
            ArrayList<XBKeyValue> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                // keyword becomes the key text, and keynumber is parsed to the int value.
                XBKeyValue item = new XBKeyValue();
                item.key = reader.getString("result[" + i + "]/keyword");
                item.value =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/keynumber"));
                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseContactDeleteStatus(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为线路列表（带linetype）
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseLineList(String json, ArrayList<CollectBean> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                CollectBean item = new CollectBean();
                item.lid = reader.getString("result[" + i + "]/lid");

                // The line type comes from linetype here and is read without a presence check.
                item.type =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/linetype"));

                item.name = reader.getString("result[" + i + "]/name");
                item.url = reader.getString("result[" + i + "]/url");
                item.storePrice =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/storeprice"));

                item.linePrice =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/lineprice"));
                // The stock key is stored as totalRemain, parsed to an int.
                item.totalRemain = JKConvert.toInt(reader.getString("result[" + i + "]/stock"));
                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus7(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为可点评订单列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseCommentableOrders(String json,
            ArrayList<Order> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // Each element of result/content becomes an Order. The session's uncommented count is
            // updated afterwards when result/no_comment exists.
            int length = reader.getArrayLength("result/content");
            for (int i = 1; i <= length; i++)
            {
                Order item = new Order();
                item.lineName =
                      reader.getString("result/content[" + i + "]/productname");
                item.orderSn =
                      reader.getString("result/content[" + i + "]/ordersn");
                // price comes from lineprice here, whereas the other order lists read the key
                // price.
                item.price =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/lineprice"));
                if (!reader.getString("result/content[" + i + "]/type")
                      .equals(""))
                {
                    item.type =
                          JKConvert.toInt(reader
                                .getString("result/content[" + i + "]/type"));
                }

                // useDate is taken from startday, multiplied by 1000, and set only when the string
                // is non-empty.
                if (!reader.getString("result/content[" + i + "]/startday")
                      .equals(""))
                {
                    item.useDate =
                          JKConvert.toLong(reader.getString("result/content["
                                + i + "]/startday")) * 1000;
                }
                item.supplierMobile =
                      reader.getString("result/content[" + i
                            + "]/suppliermobile");
                item.supplierName =
                      reader.getString("result/content[" + i
                            + "]/suppliername");
                item.url = reader.getString("result/content[" + i + "]/url");
                item.shareUrl =
                      reader.getString("result/content[" + i + "]/shareurl");
                // comment is true for any value except exactly "0", and is read without a presence
                // check.
                item.comment =
                      !reader.getString("result/content[" + i + "]/comment")
                            .equals("0");

                // Every entry gets status 2 regardless of the response.
                item.status = 2;
                item.adultNum =
                      JKConvert.toInt(reader.getString("result/content["
                            + i + "]/adultnum"));

                item.startCity = reader.getString("result/content[" + i + "]/startcity");
                list.add(item);
            }

            // Without no_comment in the response, the session keeps its earlier uncommented count.
            if (reader.hasPath("result/no_comment"))
            {
                UserSession
                      .getInstance()
                      .setNoCommentCount(
                            JKConvert.toInt(reader
                                  .getString("result/no_comment")));
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus8(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为评论列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseComments(String json,
            ArrayList<XBCommentData> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // Each element of result becomes one XBCommentData appended to the caller's list.
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                XBCommentData item = new XBCommentData();
                // Each key goes into the field of its name; addtime is stored in milliseconds.
                item.id = reader.getString("result[" + i + "]/id");
                item.nickname = reader.getString("result[" + i + "]/nickname");
                item.content = reader.getString("result[" + i + "]/content");
                item.score =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/score"));
                item.addTime =
                      JKConvert.toLong(reader.getString("result["
                            + i + "]/addtime")) * 1000;

                // A comment without a piclist array gets no thumbs or pictures added.
                int pictureCount =
                      reader.getArrayLength("result[" + i + "]/piclist");
                // thumbs and pictures are parallel lists. The thumb and the full URL of picture j
                // share the same index.
                for (int j = 1; j <= pictureCount; j++)
                {
                    item.thumbs.add(reader.getString("result[" + i + "]/piclist["
                            + j + "]/thumb"));
                    item.pictures.add(reader.getString("result[" + i
                            + "]/piclist[" + j + "]/url"));
                }

                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为更换头像结果
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseAvatar(String json)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // Only the avatar URL changes. Nickname, email and sex are read back from the session
            // and passed through unchanged because setUserInfo takes all four. Without result/url
            // the session is not touched.
            if (reader.hasPath("result/url"))
            {
                UserSession session = UserSession.getInstance();
                session.setUserInfo(reader.getString("result/url"),
                      session.getNickname(),
                      session.getEmail(),
                      session.getSex());

            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为线路列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseProductListWithLineType(String json,
            ArrayList<CollectBean> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                CollectBean item = new CollectBean();
                item.lid = reader.getString("result[" + i + "]/lid");
                item.name = reader.getString("result[" + i + "]/name");
                // type is set only when linetype exists, so entries without it keep the initial
                // type of the new CollectBean.
                if (reader.hasPath("result[" + i + "]/linetype"))
                {
                    item.type =
                          JKConvert.toInt(reader.getString("result[" + i
                                + "]/linetype"));
                }
                item.url = reader.getString("result[" + i + "]/url");
                item.storePrice =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/storeprice"));

                item.linePrice =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/lineprice"));
                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus9(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为优惠券列表
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseCoupons(String json,
            ArrayList<Coupon> list)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            int length = reader.getArrayLength("result");
            for (int i = 1; i <= length; i++)
            {
                // worth and numbers are kept as text, while type and status are parsed to ints.
                Coupon item = new Coupon();
                item.id = reader.getString("result[" + i + "]/id");
                item.url = reader.getString("result[" + i + "]/url");
                item.type =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/type"));
                item.activityId =
                      reader.getString("result[" + i + "]/activity_id");
                item.worth = reader.getString("result[" + i + "]/worth");
                item.name = reader.getString("result[" + i + "]/name");
                item.content = reader.getString("result[" + i + "]/content");
                item.numbers = reader.getString("result[" + i + "]/numbers");
                item.status =
                      JKConvert.toInt(reader.getString("result[" + i
                            + "]/status"));
                // All four timestamps are optional. Each one that is present is multiplied by
                // 1000, e.g. 1650000000 becomes 1650000000000.
                if (reader.hasPath("result[" + i + "]/addtime"))
                {
                    item.addTime =
                          JKConvert.toLong(reader.getString("result[" + i
                                + "]/addtime")) * 1000;
                }
                if (reader.hasPath("result[" + i + "]/usedtime"))
                {
                    item.usedTime =
                          JKConvert.toLong(reader.getString("result[" + i
                                + "]/usedtime")) * 1000;
                }
                if (reader.hasPath("result[" + i + "]/starttime"))
                {
                    item.startTime =
                          JKConvert.toLong(reader.getString("result[" + i
                                + "]/starttime")) * 1000;
                }
                if (reader.hasPath("result[" + i + "]/expiretime"))
                {
                    item.expireTime =
                          JKConvert.toLong(reader.getString("result[" + i
                                + "]/expiretime")) * 1000;
                }
                list.add(item);
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus10(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus11(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseStatus12(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为Logo配置
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseLogo(String json)
    {
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            // A result/id means a logo is configured. Its absence removes the stored logo id, and
            // still returns success.
            if (reader.hasPath("result/id"))
            {
                String id = reader.getString("result/id");
                String url = reader.getString("result/url");
                // The file path is the public cache path plus /Loading/ plus the URL's last
                // segment, e.g. a URL ending /img/logo.png gives the cache path followed by
                // /Loading/logo.png. A URL without any slash uses the whole string, because
                // lastIndexOf returns -1 and substring starts at 0.
                String path =
                      JKFile.GetPublicCachePath()
                            + "/Loading/"
                            + url.substring(url.lastIndexOf("/") + 1);
                // The download is skipped only when the stored id equals the new id and the file
                // already exists. A changed id or a missing file starts a new download to that
                // path.
                if (!(PreferenceStore.getString("XBSHOP_LOGO_ID").equals(id) && JKFile.IsExists(path)))
                {
                    Downloader downloader = new Downloader();
                    downloader.open(url);

                    // The id and the reader are passed to a LogoConfigListener. This method itself
                    // never writes XBSHOP_LOGO_ID, and it returns success without waiting on the
                    // listener.
                    downloader.download(new LogoConfigListener(id, reader),
                          path, false);
                }

            } else
            {
                PreferenceStore.remove("XBSHOP_LOGO_ID");
            }

            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

    /**
     * 将Json字符串解析为状态错误信息
     * 
     * @param json
     * @return 空字符串表示没有错误
     */
    public static String parseTouristsStatus(String json)
    {
        // Same steps as parseStatus: only the flag decides the result.
        JsonReader reader = new JsonReader();
        reader.setJson(json);
        String flag = reader.getString("flag");
        if (flag.equals("0"))
        {
            return "";

        } else
        {
            return getErrorMessage(flag, reader);
        }
    }

}
