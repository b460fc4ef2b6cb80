/*
 * Checks the account-trading screens by flattening every list row into one string. Each row view
 * is walked depth-first: TextViews give their text, other leaf views their content description,
 * and the pieces are joined with "|". The tests compare these strings for the account activity's
 * list, product taps and the price-band filter. They also cover the account tab's tag row and hot
 * rows, a slow game-list load, and an error row that reloads when tapped.
 */
package cn.fendedex.assistant.activity.product.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import apiserver.ApiServer;

import cn.fendedex.assistant.AppTestBase;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.homepage.HomePageActivity;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.GameListCache;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class AccountTradingTest extends AppTestBase {

    /** Each row of the list as the texts and picture descriptions that it shows, "|" between. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(texts(list.getAdapter().getView(i, null, list)));
        }
        return rows;
    }

    /**
     * Images with no description become empty pieces, which is why expected rows such as
     * "|剑侠|||星际|" hold runs of bars. A ViewGroup with no children yields an empty string.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        } else if (!(view instanceof ViewGroup)) {
            // A null content description counts as empty, so the number of bars in a row stays
            // fixed.
            return view.getContentDescription() == null ? "" : view.getContentDescription().toString();
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            texts.add(texts(((ViewGroup) view).getChildAt(i)));
        }
        return String.join("|", texts);
    }

    private static ListView homeList(Activity account) {
        return ((PullToRefreshMyListView) account.findViewById(R.id.mylistview_pull_refresh_list)).getRefreshableView();
    }

    @Test
    public void accountHomeListsSlidesTwoHotGameRowsAndRecommendedProducts() {
        ListView list = homeList(start(AccountActivity.class, null));
        // Expected order: a slide row, the hot-games title, two hot-game rows, the recommended
        // title, then one row per product.
        assertEquals(List.of("账号节|低价好号|安全保障", "热门游戏", "|剑侠|||星际|||梦幻|||决战|", "|王者|||仙域|||铁骑||",
                "推荐商品", "|剑侠满级号|￥888元", "|星际舰队号|￥320元", "|精选自营号|￥66元"), rows(list));
    }

    @Test
    public void productTapOpensItsDetails() {
        ListView list = homeList(start(AccountActivity.class, null));
        // Index 6 is the second product row, so the tap opens details for p2, with x and y extras
        // as well.
        list.getAdapter().getView(6, null, list).performClick();
        Intent details = started();
        assertEquals(".activity.product.account.GoodsInfoActivity", details.getComponent().getShortClassName());
        assertEquals("p2", details.getStringExtra("product_id"));
        assertTrue(details.hasExtra("x") && details.hasExtra("y"));
    }

    @Test
    public void pickedPriceBandFiltersTheRecommendedProducts() {
        Activity account = start(AccountActivity.class, null);
        Button price = (Button) account.findViewById(R.id.activity_operation_btn);
        View sections = account.findViewById(R.id.section_listview);
        // The price button shows the section list. Picking a band writes its label on the button
        // and hides the list again.
        price.performClick();
        settle();
        assertTrue(sections.isShown());
        // Band 4 keeps only products above 300 yuan: 888 and 320 stay and 66 is dropped. The title
        // stays at index 4.
        clickItem((ListView) sections, 4);
        assertEquals("300元以上", price.getText().toString());
        assertFalse(sections.isShown());
        List<String> rows = rows(homeList(account));
        assertEquals(List.of("推荐商品", "|剑侠满级号|￥888元", "|星际舰队号|￥320元"), rows.subList(4, rows.size()));
        // Band 1 matches no product, so the list ends at the title: 5 rows, indexes 0 to 4.
        clickItem((ListView) sections, 1);
        assertEquals("推荐商品", rows(homeList(account)).get(4));
        assertEquals(5, homeList(account).getAdapter().getCount());
        // Band 2 brings the 66 yuan product back as the first product row.
        clickItem((ListView) sections, 2);
        assertEquals("|精选自营号|￥66元", rows(homeList(account)).get(5));
        price.performClick();
        settle();
        // Tapping space_view outside the list also hides it.
        account.findViewById(R.id.space_view).performClick();
        settle();
        assertFalse(sections.isShown());
    }

    private static ListView accountTab() {
        Activity home = start(HomePageActivity.class, null);
        home.findViewById(R.id.tab_account).performClick();
        settle();
        return (ListView) home.findViewById(R.id.listview_myaccount);
    }

    @Test
    public void accountTabShowsBannerTagsHotRowsAndHotProductsAndATagChangesTheRows() {
        ListView list = accountTab();
        assertEquals(List.of("新人专享|担保交易", "J|M|P|X|HOT", "|剑侠|||星际|||梦幻|||决战|", "|仙域||||",
                "热门商品", "|剑侠满级号|￥888元||星际舰队号|￥320元", "|梦幻法系号|￥150元||仙域神宠号|￥210元"), rows(list));
        // The first child of row 1 holds the tag buttons. Child 3 is the tag that gets clicked.
        ViewGroup tags = (ViewGroup) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0);
        tags.getChildAt(3).performClick();
        settle();
        List<String> rows = rows(list);
        // After the tag is clicked, the hot games fit in one row and the title moves up to index
        // 3. A freshly built row 1 still shows the tag as selected, so the selection is kept
        // outside the recycled view.
        assertEquals("|星际|||仙域|||", rows.get(2));
        assertEquals("热门商品", rows.get(3));
        assertTrue(((ViewGroup) ((ViewGroup) list.getAdapter().getView(1, null, list)).getChildAt(0)).getChildAt(3).isSelected());
    }

    @Test
    public void tagRowGoesRightAfterABannerThatCameBeforeTheGameList() {
        // The cached game list is cleared and its server call delayed, so the banner arrives
        // first. The tag row must still land right after the banner.
        GameListCache.setAllGames(null);
        ApiServer.slow = "game.get_all_games";
        List<String> rows = rows(accountTab());
        // Reset immediately so that later loads are not delayed.
        ApiServer.slow = null;
        assertEquals(List.of("新人专享|担保交易", "J|M|P|X|HOT", "|剑侠|||星际|||梦幻|||决战|", "|仙域||||", "热门商品"), rows.subList(0, 5));
    }

    @Test
    public void serverErrorShowsTheErrorStatusAndATapReloads() {
        // With user 1004 logged in, the load fails and the last row becomes a retry row under the
        // title.
        login(1004);
        ListView list = accountTab();
        List<String> rows = rows(list);
        assertEquals(List.of("热门商品", "加载失败，点击重试"), rows.subList(rows.size() - 2, rows.size()));
        // The session is replaced before the retry, so the reload no longer runs as user 1004.
        AppSession.saveSession("", "", 0);
        list.getAdapter().getView(rows.size() - 1, null, list).performClick();
        settle();
        // After the reload, the second-to-last row is a product pair, so products took the error
        // row's place.
        assertEquals("|剑侠满级号|￥888元||星际舰队号|￥320元", rows(list).get(list.getAdapter().getCount() - 2));
    }
}
