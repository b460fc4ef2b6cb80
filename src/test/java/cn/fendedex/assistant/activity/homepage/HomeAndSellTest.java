/*
 * Exercises the home page activity. A pull-to-refresh reloads the greeting and skip link for
 * whichever user is logged in. Links and buttons route to their pages and activities. The album
 * button is gated on a permission. One list's pull does nothing. Each test starts its activity
 * with start and checks the route from next() or the Intent from started().
 */
package cn.fendedex.assistant.activity.homepage;

import android.Manifest;
import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.AppTestBase;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.account.AccountActivity;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeAndSellTest extends AppTestBase {

    /**
     * Casts without a check, so an id that is missing or is not a TextView fails the test with an
     * exception.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pullRefreshesUserInfoAndLinkAndEndsSoTheNextPullRefreshesAgain() {
        login(1001);
        Activity home = start(HomePageActivity.class, null);
        // The greeting is empty before any pull, so only a refresh fills in the user info.
        assertEquals("", text(home, R.id.user_view));
        pull(home.findViewById(R.id.mylistview_pull_refresh_list), 300);
        assertEquals("你好，小明 今日特价", text(home, R.id.user_view) + " " + text(home, R.id.skip_view));
        // After switching user, a second pull must load user 1002's texts. A refresh still stuck
        // in progress from the first pull would leave user 1001's greeting.
        login(1002);
        pull(home.findViewById(R.id.mylistview_pull_refresh_list), 300);
        assertEquals("你好，小红 完善资料", text(home, R.id.user_view) + " " + text(home, R.id.skip_view));
    }

    @Test
    public void skipLinkOpensItsPageAndAnEmptyLinkNothing() {
        Activity home = start(HomePageActivity.class, null);
        home.findViewById(R.id.skip_view).performClick();
        assertEquals("/page/today.html", next());
        login(1002);
        pull(home.findViewById(R.id.mylistview_pull_refresh_list), 300);
        // After user 1002's refresh the skip link has no target, so clicking it starts nothing and
        // started() is null.
        home.findViewById(R.id.skip_view).performClick();
        assertNull(started());
    }

    @Test
    public void homeEntryOpensAccountTradingAndSellTabButtonsTheirPages() {
        Activity home = start(HomePageActivity.class, null);
        // Clicks row 1 of the inner refreshable list, not the pull wrapper. That row is expected
        // to open AccountActivity.
        clickItem(((PullToRefreshMyListView) home.findViewById(R.id.mylistview_pull_refresh_list)).getRefreshableView(), 1);
        assertEquals(".activity.product.account.AccountActivity", next());
        home.findViewById(R.id.tab_sell).performClick();
        settle();
        home.findViewById(R.id.sell_btn).performClick();
        assertEquals("/public/sell.html", next());
        home.findViewById(R.id.service_btn).performClick();
        assertEquals("/public/kefu.html", next());
        home.findViewById(R.id.album_btn).performClick();
        // Without the media permission, the first album click only requests it, which shows up as
        // a permission-request action. After granting, the same click opens the album.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started().getAction());
        shadowOf(home).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        home.findViewById(R.id.album_btn).performClick();
        assertEquals(".activity.product.account.AlbumActivity", next());
    }

    @Test
    public void disabledPullDoesNotRefresh() {
        Activity account = start(AccountActivity.class, null);
        PullToRefreshMyListView list = (PullToRefreshMyListView) account.findViewById(R.id.mylistview_pull_refresh_list);
        // Row count before pulling. An equal count after pulling both down and up shows that
        // neither pull loaded anything on the account page.
        int rows = list.getRefreshableView().getAdapter().getCount();
        pull(list, 300);
        pull(list, -300);
        assertEquals(rows, ((ListView) list.getRefreshableView()).getAdapter().getCount());
    }
}
