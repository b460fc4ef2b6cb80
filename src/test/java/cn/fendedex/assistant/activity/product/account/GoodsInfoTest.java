/*
 * Opens the product details activity for fixed product ids and checks what it shows. This covers
 * the header texts, attribute rows that depend on the product kind, and a picture pager whose dots
 * follow the page. It also covers a countdown to the purchase deadline, and the buy, share, report
 * and comment actions. Rows are read back from product_info_layout, where each child is either a
 * plain TextView or a row holding key and value views. Buy and report take the login path without
 * a session, so those tests log in or save an empty session first.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import cn.fendedex.assistant.AppTestBase;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.widget.ViewPagerFixed;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class GoodsInfoTest extends AppTestBase {

    private static GoodsInfoActivity open(String productId) {
        // x goes in as a float extra, next to the product id.
        return start(GoodsInfoActivity.class, new Intent().putExtra("product_id", productId).putExtra("x", 10f));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> rows(GoodsInfoActivity goods) {
        ViewGroup rows = (ViewGroup) goods.findViewById(R.id.product_info_layout);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A key/value row reads as key and value joined with nothing between, for example
            // "等级：" + "99".
            texts.add(row instanceof TextView ? ((TextView) row).getText().toString() : text(row, R.id.attr_key) + text(row, R.id.attr_value));
        }
        return texts;
    }

    /**
     * Returns the index of the one dot whose background came from the focused drawable, or -1 if
     * none is. A second focused dot fails the test.
     */
    private static int focusedDot(GoodsInfoActivity goods) {
        ViewGroup dots = (ViewGroup) goods.findViewById(R.id.pointgroup);
        int focused = -1;
        for (int i = 0; i < dots.getChildCount(); i++) {
            if (shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId() == R.drawable.viewpage_point_focused) {
                assertEquals(-1, focused);
                focused = i;
            }
        }
        return focused;
    }

    @Test
    public void productShowsItsRowsPicturesAndDotsThatFollowThePageAndCountsDown() {
        GoodsInfoActivity goods = open("p1");
        View page = goods.findViewById(android.R.id.content);
        assertEquals("剑侠满级号 ￥888元 老张 已成功出售12件 卖家在线时间：9-22点", String.join(" ", text(page, R.id.product_title_view),
                text(page, R.id.price_view), text(page, R.id.seller_info_view), text(page, R.id.seller_success_info_view),
                text(page, R.id.seller_online_view)));
        List<String> rows = rows(goods);
        assertEquals(List.of("渠道区服：安卓七区", "账号卖点：全套神装", "等级：99", "交易类型：寄售交易，平台发货",
                "绑定情况：已解绑", "交易次数：3"), rows.subList(0, 6));
        assertTrue(rows.get(6).matches("购买截止时间：\\d\\d:\\d\\d:\\d\\d"));
        ViewGroup pictures = (ViewGroup) goods.findViewById(R.id.product_pic_layout);
        assertEquals(3, pictures.getChildCount());
        // Each picture is two thirds of the screen width high, using integer division. For
        // example, a 480 px wide display gives 320 px.
        assertEquals(goods.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3, pictures.getChildAt(0).getLayoutParams().height);
        assertEquals(3, ((ViewGroup) goods.findViewById(R.id.pointgroup)).getChildCount());
        assertEquals(0, focusedDot(goods));
        ((ViewPagerFixed) goods.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Moving the pager to page 2 must move the focus from dot 0 to dot 2.
        assertEquals(2, focusedDot(goods));
        // Advancing the main looper by 3 seconds must lower the countdown by exactly 3 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(secondsLeft(rows.get(6)) - 3, secondsLeft(rows(goods).get(6)));
    }

    /**
     * Parses the last 8 characters, "HH:MM:SS", into seconds. For example, "01:02:03" becomes 3600
     * + 120 + 3 = 3723.
     */
    private static int secondsLeft(String row) {
        String[] time = row.substring(row.length() - 8).split(":");
        return Integer.parseInt(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
    }

    @Test
    public void rowsFollowTheKindOfProduct() {
        GoodsInfoActivity goods = open("p2");
        View page = goods.findViewById(android.R.id.content);
        assertEquals("卖家", text(page, R.id.seller_info_view));
        List<String> rows = rows(goods);
        // For p2 the seller reads "卖家", and there are no level, bind or trade-count rows. The
        // deadline is a full date and time instead of a countdown, and a note row follows it.
        assertEquals(List.of("渠道区服：全区可用", "账号卖点：", "交易类型：担保交易，卖家发货"), rows.subList(0, 3));
        assertTrue(rows.get(3).matches("购买截止时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("本账号为平台自营账号", rows.get(4));
        View firstRow = ((ViewGroup) goods.findViewById(R.id.product_info_layout)).getChildAt(0);
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.attr_tab).getVisibility());
        assertEquals(View.VISIBLE, goods.findViewById(R.id.default_imageview).getVisibility());
        // For p4 only the first two rows remain: no trade type, deadline or note.
        assertEquals(List.of("渠道区服：全区可用", "账号卖点："), rows(open("p4")));
    }

    @Test
    public void buyOpensThePurchaseWithATokenElseAsksForLogin() {
        login(1001);
        GoodsInfoActivity goods = open("p1");
        goods.findViewById(R.id.buy_button).performClick();
        Intent buy = started();
        assertEquals(".activity.buy.ProductBuyActivity", buy.getComponent().getShortClassName());
        assertEquals("p1", buy.getStringExtra("product_id"));
        // With a session, buy starts ProductBuyActivity for p1 and finishes the details page.
        assertTrue(goods.isFinishing());
        // For p3 the buy button is gone entirely.
        assertEquals(View.GONE, open("p3").findViewById(R.id.buy_button).getVisibility());
        AppSession.saveSession("", "", 0);
        goods = open("p1");
        goods.findViewById(R.id.buy_button).performClick();
        settle();
        // Without a session, buy sends TOKEN_EXPIRED as the first recorded broadcast and opens
        // login, while the details page stays open.
        assertEquals("cn.fendedex.assistant.action.TOKEN_EXPIRED",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals(".activity.login.LoginActivity", next());
        assertFalse(goods.isFinishing());
    }

    @Test
    public void shareSendsTheTextPageWithShareCodeAndFirstSmallPicture() {
        open("p1").findViewById(R.id.share_btn).performClick();
        settle();
        // The share intent is wrapped, and the inner one is read from EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // The base URL is read from a system property, so the expected links follow whatever
        // server the tests use.
        String base = System.getProperty("fendedex.base_url");
        // The text is a sentence with the title, followed by share.html with type 5, the product
        // id and share code S1-p1-0.
        assertEquals("我看到有剑侠满级号账号，快来看看吧 " + base + "share.html?type=5&id=p1&share_code=S1-p1-0",
                share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(base + "img/p1s.png", share.getStringExtra("share_logo"));
        open("p2").findViewById(R.id.share_btn).performClick();
        settle();
        // p1 shares its small picture p1s.png, while p2 shares img/g2.png instead.
        assertEquals(base + "img/g2.png", started().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra("share_logo"));
    }

    @Test
    public void reportOpensThePageOnlyWhenLoggedIn() {
        GoodsInfoActivity goods = open("p1");
        goods.findViewById(R.id.btn_report).performClick();
        assertEquals(".activity.login.LoginActivity", next());
        login(1001);
        goods.findViewById(R.id.btn_report).performClick();
        // Logged in, the report button opens a page whose URL ends with the product's report path.
        assertTrue(started().getStringExtra("url").endsWith("report/account.html?product_id=p1"));
    }

    @Test
    public void commentsAreListedAndCountedAndPullingPastTheEndShowsThem() {
        GoodsInfoActivity goods = open("p1");
        RadioButton commentTab = (RadioButton) goods.findViewById(R.id.comment_rb);
        assertEquals("评论(2)", commentTab.getText().toString());
        // The comment list is the first child of the second page of fragmentPager.
        ListView comments = (ListView) ((ViewGroup) goods.fragmentPager.getChildAt(1)).getChildAt(0);
        assertEquals("买家甲：账号很好", comments.getAdapter().getItem(0));
        PullToRefreshScrollView scroll = (PullToRefreshScrollView) goods.findViewById(R.id.scroll);
        // Scrolling to the bottom first makes the upward pull start past the end. That pull must
        // check the comment tab and move the pager to page 1.
        scroll.getRefreshableView().scrollTo(0, 99999);
        pull(scroll, -300);
        assertTrue(commentTab.isChecked());
        assertEquals(1, goods.fragmentPager.getCurrentItem());
    }

    @Test
    public void unknownProductShowsTheServersMessage() {
        // An unknown id shows the server's message as a toast.
        open("nope");
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
