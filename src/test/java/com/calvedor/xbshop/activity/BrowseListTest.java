/*
 * Drives the goods list, destination list, search and search-result screens through Robolectric
 * against the server that AppRun runs. Each screen is reached by clicking from the main activity
 * and captured with AppRun.follow. Each test adds lines to the server, waits with AppRun.settle
 * until a list holds an exact count, pulls the next page with loadMore, and checks for repeats by
 * counting distinct lid values. frames, touch, started and sections are BrowseHomeTest's static
 * helpers. Every test relies on start() having run AppRun.start and opened the main screen.
 */
package com.calvedor.xbshop.activity;

import static com.calvedor.xbshop.activity.BrowseHomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.DalbeTo.Algorithm.DateUtils;
import com.DalbeTo.util.PreferenceStore;
import com.calvedor.xbshop.AppRun;
import com.calvedor.xbshop.R;
import com.calvedor.xbshop.bean.CollectBean;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Goods lists, destination lines, search and search results (map/browse.md jobs 9, 13-16). */
@RunWith(RobolectricTestRunner.class)
public class BrowseListTest {
    /**
     * Main screen opened fresh before every test; tab and search read its sections and its search
     * icon.
     */
    XBMainActivity main;

    @Before
    public void start() {
        // Runs before open so each test begins from the state AppRun.start sets up.
        AppRun.start();
        main = AppRun.open(XBMainActivity.class, null);
    }

    /** Goes to the end and pulls up twice (a pull after a load only ends that load's gesture). */
    static void loadMore(Activity screen, ListView list) {
        // Two frames after the selection let the list lay out at its bottom before any touch
        // arrives.
        list.setSelection(list.getCount() - 2);
        frames(screen, 2);
        for (int pull = 0; pull < 2; pull++) {
            // Each pull is a down at y 300, then seven moves from 280 to 100 in steps of 30 with
            // event times 40 to 220 ms, then an up at 250 ms, so the finger travels 200 pixels
            // upward.
            touch(list, MotionEvent.ACTION_DOWN, 50, 300, 0);
            for (int y = 280; y >= 100; y -= 30) {
                touch(list, MotionEvent.ACTION_MOVE, 50, y, 320 - y);
            }
            touch(list, MotionEvent.ACTION_UP, 50, 100, 250);
        }
    }

    /**
     * Counts unique lid values; a count equal to the list size means no page repeated a line.
     */
    static long distinct(List<CollectBean> goods) {
        return goods.stream().map(g -> g.lid).distinct().count();
    }

    /**
     * Waits until section i has more than items children, so getChildAt(items) exists on the group
     * returned.
     */
    ViewGroup tab(int i, int items) {
        AppRun.settle(() -> sections(main, i).getChildCount() > items);
        return sections(main, i);
    }

    @Test
    public void goodsListByTypePagesFromTheCursor() {
        // Twelve more lines let the type grow from a first page of 10 to 15 after one loadMore, so
        // the second page here is short.
        AppRun.server.addLines("海岛游", 1, "11", 12);
        tab(1, 4).getChildAt(4).performClick();   // "more" after the goods of the 旅游 tab (line type 1)
        XBGoodListActivity list = (XBGoodListActivity) AppRun.follow(main);
        // The first page holds exactly ten goods, the same page size the other lists in this class
        // show.
        AppRun.settle(() -> list.goodList.size() == 10);
        assertEquals("旅游", ((TextView) list.findViewById(R.id.tvTitle)).getText().toString());
        loadMore(list, list.goodListView);
        AppRun.settle(() -> list.goodList.size() == 15);
        assertEquals(15, distinct(list.goodList));
        // Position 12 lies on the second page; the detail intent must carry that row's lid as ID.
        list.goodListView.performItemClick(null, 12, 0);
        assertEquals("XBGoodDetailActivity Bundle[{ID=" + list.goodList.get(12).lid + "}]", started(list));
        // Type 2 opens the same activity directly, with no click path, and the title then reads
        // 机票.
        XBGoodListActivity flights = AppRun.open(XBGoodListActivity.class, new Intent().putExtra("Type", 2));
        AppRun.settle(() -> flights.goodList.size() > 0);
        assertEquals("机票", ((TextView) flights.findViewById(R.id.tvTitle)).getText().toString());
        View row = flights.goodListAdapter.getView(0, null, flights.goodListView);   // departs in 3 days
        // Midnight three days ahead in the device zone, in epoch milliseconds, is what the first
        // flight row must format as its time.
        long day = LocalDate.now().plusDays(3).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(DateUtils.formatDateTime(false, day), ((TextView) row.findViewById(R.id.xborderitem_time)).getText());
    }

    @Test
    public void destinationLinesPageWithoutRepeats() {
        // With 24 added lines the destination reaches 25 rows, so the pages hold 10, 10, then 5.
        AppRun.server.addLines("三亚湾", 1, "11", 24);
        tab(0, 10).getChildAt(10).performClick();  // the first destination link
        XBDestinationListActivity list = (XBDestinationListActivity) AppRun.follow(main);
        AppRun.settle(() -> list.goods.size() == 10);
        assertEquals("三亚", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        loadMore(list, list.goodList);
        AppRun.settle(() -> list.goods.size() == 20);
        // The third page holds only five, so the wait is for any growth past 20 and the exact size
        // is asserted afterwards.
        loadMore(list, list.goodList);
        AppRun.settle(() -> list.goods.size() > 20);
        assertEquals(25, list.goods.size());
        assertEquals(25, distinct(list.goods));
        // Position 0 is the first line, whose lid 101 becomes the ID extra.
        list.goodList.performItemClick(null, 0, 0);
        assertEquals("XBGoodDetailActivity Bundle[{ID=101}]", started(list));
    }

    /**
     * Returns the activity that the click on the main screen's center icon starts.
     */
    XBSearchActivity search() {
        main.findViewById(R.id.center_icon).performClick();
        return (XBSearchActivity) AppRun.follow(main);
    }

    /**
     * Text of the first hot-word slot.
     */
    static String hot(Activity s) {
        return ((TextView) s.findViewById(R.id.tv_hot_1)).getText().toString();
    }

    /**
     * Types word into the search box and presses the search button; an empty word is refused with
     * a toast.
     */
    static void searchFor(XBSearchActivity search, String word) {
        search.searchEdit.setText(word);
        search.findViewById(R.id.tv_search).performClick();
    }

    @Test
    public void searchShowsHotWordsAndKeepsTenWordsOfHistory() {
        XBSearchActivity search = search();
        // Hot words arrive from the server; the first slot reading 三亚 marks them loaded.
        AppRun.settle(() -> hot(search).equals("三亚"));
        searchFor(search, "");
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        // Eleven searches against a history of ten: the stored list ends at size 10, so the oldest
        // word, 词1, is dropped.
        for (int i = 1; i <= 11; i++) {
            searchFor(search, "词" + i);
            assertEquals("XBSearchResultActivity Bundle[{Search=词" + i + "}]", started(search));
        }
        assertEquals(10, PreferenceStore.getList("XBSHOP_SEARCH_HISTORY").size());
        frames(search, 2);
        // Holding the down on the main looper for twice the platform long-press timeout fires the
        // long press without any up event.
        touch(search.historyListView, MotionEvent.ACTION_DOWN, 20, 5, 0);   // a long press on 词11
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否删除该条记录", ((TextView) ask.findViewById(R.id.dialog_message)).getText().toString());
        ask.findViewById(R.id.dialog_left_button).performClick();   // 确定
        // After the confirm, the stored list starts at 词10, which shows it is kept newest first,
        // and the screen's own list shrinks to nine.
        assertEquals("词10", PreferenceStore.getList("XBSHOP_SEARCH_HISTORY").get(0));
        assertEquals(9, search.historyWords.size());
        // A search screen opened with the server stopped must still show 三亚 in the first slot.
        AppRun.server.stop();   // the hot words now come from the cache
        assertEquals("三亚", hot(AppRun.open(XBSearchActivity.class, null)));
        // nine cached words for the eight slots
        PreferenceStore.putString("XBSHOP_SEARCH_HOT", "{\"flag\":\"0\",\"result\":[" + "{\"keyword\":\"九\"},".repeat(8) + "{\"keyword\":\"九\"}]}");
        // The screen still opens with nine cached entries for eight slots, and the first slot
        // shows the cached word.
        assertEquals("九", hot(AppRun.open(XBSearchActivity.class, null)));
    }

    /**
     * Clicks the view with id row in the most recent popup window, which is the sort menu opened
     * just before.
     */
    static void pick(int row) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
    }

    @Test
    public void searchResultsSortPageAndOpenTheirDetail() {
        // Twelve 三亚湾 lines give this search 13 results: ten on the first page and three on the
        // next.
        AppRun.server.addLines("三亚湾", 1, "11", 12);
        XBSearchActivity search = search();
        searchFor(search, "三亚");
        XBSearchResultActivity results = (XBSearchResultActivity) AppRun.follow(search);
        AppRun.settle(() -> results.goods.size() == 10);
        assertEquals("101", results.goods.get(0).lid);   // most sold first
        // Row 0 is built through the adapter directly, so its sold-out label is checked without
        // waiting for layout.
        View row = results.goodsAdapter.getView(0, null, results.goodsListView);
        assertEquals(View.GONE, row.findViewById(R.id.tv_sold_out).getVisibility());   // in stock
        loadMore(results, results.goodsListView);
        AppRun.settle(() -> results.goods.size() == 13);
        // Changing the sort reloads from the first page, which is why the list falls back to ten.
        results.findViewById(R.id.layout_sort_sales).performClick();
        pick(R.id.option3);   // 价格优先
        AppRun.settle(() -> results.goods.size() == 10);
        assertEquals("三亚湾1", results.goods.get(0).name);   // cheapest first
        results.findViewById(R.id.layout_sort_price).performClick();
        pick(R.id.option2);   // departs within a week
        // Only one line meets the one-week departure filter.
        AppRun.settle(() -> results.goods.size() == 1);
        results.goodsListView.performItemClick(null, 0, 0);
        assertEquals("XBGoodDetailActivity Bundle[{ID=101}]", started(results));
    }
}
