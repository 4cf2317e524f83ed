package com.calvedor.xbshop.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.DalbeTo.state.FavoriteState;
import com.calvedor.xbshop.bean.ActivityBean;
import com.calvedor.xbshop.bean.CollectBean;
import com.calvedor.xbshop.bean.XBCategoryData;
import com.calvedor.xbshop.bean.XBDateData;
import com.calvedor.xbshop.bean.XBKeyValue;
import com.calvedor.xbshop.bean.XBLinkListData;
import com.calvedor.xbshop.bean.XBSectionImageItem;
import com.calvedor.xbshop.bean.XBTypedData;
import com.calvedor.xbshop.bean.XBTypedDataList;

import java.util.ArrayList;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home tabs, line lists, line detail, destinations, hot words and search, as the browse screens load them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CatalogueApiTest {
    private ApiServer api;

    @Before
    public void setUp() {
        api = new ApiServer();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    @Test
    public void homeTabFillsEverySectionTypeAndLineListPagesByBottomId() {
        Reply home = new Reply();
        ApiRequests.lineIndexRequest(home, 6);
        XBTypedDataList sections = new XBTypedDataList();
        Reply.ok(ResponseParser.parseHomeSections(home.await(), sections));
        TreeSet<Integer> types = new TreeSet<Integer>();
        for (XBTypedData d : sections.items) types.add(d.type);
        assertEquals(11, types.size());
        assertEquals("104", ((XBCategoryData) sections.items.get(0)).items.get(0).lid); // the tab's lines come first
        XBLinkListData destinations = (XBLinkListData) sections.items.get(4);
        assertEquals("三亚", destinations.links.get(0).value); // the name the destination screen gets
        assertEquals("11", destinations.links.get(0).text);    // and its id
        ActivityBean groupBuy = (ActivityBean) sections.items.get(5);
        assertEquals("36", groupBuy.activityId);
        assertEquals("128", groupBuy.items.get(0).gnum);

        // the goods list: 10 a page, the next page from the last lid shown (GoodListLoadCallback)
        ArrayList<CollectBean> goods = new ArrayList<CollectBean>();
        Reply first = new Reply();
        ApiRequests.lineListRequest(first, 1, null, 2);
        Reply.ok(ResponseParser.parseProductList(first.await(), goods));
        Reply next = new Reply();
        ApiRequests.lineListRequest(next, 1, goods.get(goods.size() - 1).lid, 2);
        Reply.ok(ResponseParser.parseProductList(next.await(), goods));
        assertEquals(3, goods.size()); // lines 101, 102, 103; 106 is off sale
        assertEquals("103", goods.get(2).lid);
        assertEquals(189900, goods.get(2).linePrice);
    }

    @Test
    public void lineDetailHasSuitsImagesIntroductionAndFavouriteState() {
        api.loginDemo();
        Reply r = new Reply();
        ApiRequests.lineViewRequest(r, "102");
        CollectBean line = new CollectBean();
        FavoriteState favourite = new FavoriteState(true);
        Reply.ok(ResponseParser.parseProductDetail(r.await(), line, favourite));
        assertFalse(favourite.collected);
        assertEquals("漓江国旅", line.supplierName);
        assertEquals(3, line.banners.size());
        assertEquals("费用说明", ((XBSectionImageItem) line.introduction.sections.get(1)).imageUrl);
        XBDateData cut = line.suits.items.get(0);
        assertEquals("1021", cut.suitId);
        assertEquals(1, cut.isCut);
        assertEquals(50, cut.dingPrice);
        assertEquals(0, line.suits.items.get(1).isCut);
        assertTrue(cut.startDay > System.currentTimeMillis());
    }

    @Test
    public void destinationLinesHotWordsAndSearchWithSortAndPaging() {
        ArrayList<CollectBean> lines = new ArrayList<CollectBean>();
        Reply dest = new Reply();
        ApiRequests.destinationLinesRequest(dest, "12", 1, 10);
        Reply.ok(ResponseParser.parseProductListWithLineType(dest.await(), lines));
        assertEquals(1, lines.size());
        assertEquals("102", lines.get(0).lid);

        ArrayList<XBKeyValue> words = new ArrayList<XBKeyValue>();
        Reply hot = new Reply();
        ApiRequests.searchHotRequest(hot);
        Reply.ok(ResponseParser.parseKeywordList(hot.await(), words));
        assertEquals("三亚", words.get(0).key);
        assertEquals(120, words.get(0).value);

        // "广州" matches the three lines that start there; sort 2 = cheapest first, 2 a page
        ArrayList<CollectBean> found = new ArrayList<CollectBean>();
        for (int page = 1; page <= 2; page++) {
            Reply search = new Reply();
            ApiRequests.searchListRequest(search, "广州", 2, 0, page, 2);
            Reply.ok(ResponseParser.parseLineList(search.await(), found));
        }
        assertEquals(3, found.size());
        assertEquals("104", found.get(0).lid);
        assertEquals(2, found.get(0).type);
        assertEquals("103", found.get(1).lid);
        assertEquals("101", found.get(2).lid);
    }
}
