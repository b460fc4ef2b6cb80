/*
 * Drives the "me" tab of the home activity: login and profile buttons, and grid menus that route
 * by order state only when logged in. It also checks count badges, the tool menu's routes, a
 * rotating text-link switcher that must stop when destroyed, and the withdraw dialog's mobile,
 * pay-password and confirm steps. The activity is built through an ActivityController kept in a
 * field, so helpers reach the current instance and a test can destroy it. Several tests call
 * login(n) before meTab(), so the freshly built fragment loads that user's counts and menus.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Dialog;
import android.content.Intent;
import android.widget.*;

import cn.fendedex.assistant.AppTestBase;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.service.NoticeState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class UserCenterTest extends AppTestBase {
    /**
     * Reassigned by every meTab() call, so click() and badges() always work on the most recently
     * built activity.
     */
    private ActivityController<HomePageActivity> launcher;

    private HomePageActivity meTab() {
        // setup() takes the activity through create, start and resume before the tab is clicked.
        // settle() then lets the fragment switch finish.
        launcher = Robolectric.buildActivity(HomePageActivity.class).setup();
        launcher.get().findViewById(R.id.tab_me).performClick();
        settle();
        return launcher.get();
    }

    private void click(int grid, int position) {
        clickItem((GridView) launcher.get().findViewById(grid), position);
    }

    @Test
    public void loginProfileAndCustomerServiceButtons() {
        HomePageActivity home = meTab();
        home.findViewById(R.id.login_btn).performClick();
        assertEquals(".activity.login.LoginActivity", next());
        login(1001);
        // Once logged in, the login button starts nothing and only shows a toast.
        home.findViewById(R.id.login_btn).performClick();
        assertNull(started());
        assertEquals("您已登录", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.profile_btn).performClick();
        assertEquals(".activity.profile.ModifyProfileActivity", next());
        home.findViewById(R.id.service_btn).performClick();
        assertEquals("/public/kefu.html", next());
    }

    @Test
    public void menusOpenTheirListsByStateOnlyWhenLoggedIn() {
        meTab();
        // While logged out, a menu click goes to the login screen instead of the order list.
        click(R.id.order_grid, 0);
        assertEquals(".activity.login.LoginActivity", next());
        login(1001);
        // Order grid positions 0 to 3 map to order_status_type 0, 2, 6 and 8. For example,
        // position 2 must send 6. A missing extra reads as -1 and fails.
        int[] orderStates = {0, 2, 6, 8};
        for (int i = 0; i < 4; i++) {
            click(R.id.order_grid, i);
            assertEquals(orderStates[i], started().getIntExtra("order_status_type", -1));
        }
        // The sell grid opens OrderSoldActivity, with positions 0 to 2 sending states 2, 5 and 6.
        int[] soldStates = {2, 5, 6};
        for (int i = 0; i < 3; i++) {
            click(R.id.sell_grid, i);
            Intent sold = started();
            assertEquals(".activity.order.OrderSoldActivity", sold.getComponent().getShortClassName());
            assertEquals(soldStates[i], sold.getIntExtra("order_status_type", -1));
        }
        // The flag is set before the click, and the click on product menu position 2 must clear it
        // as well as pass that position along.
        NoticeState.hasNewProduct = true;
        click(R.id.product_grid, 2);
        assertEquals(2, started().getIntExtra("position", -1));
        assertFalse(NoticeState.hasNewProduct);
    }

    private String badges(int grid) {
        GridView menu = (GridView) launcher.get().findViewById(grid);
        String badges = "";
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            // getView with a null convertView builds every cell fresh from the adapter's data.
            // Each cell adds a trailing comma, so an empty badge would show as two commas in a
            // row.
            badges += ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.card_info)).getText() + ",";
        }
        return badges;
    }

    @Test
    public void countsShowAsBadgesAndGuildMenuOnlyWithGuildOrders() {
        login(1001);
        meTab();
        // User 1001's fourth order cell combines a count with a label. With guild orders present,
        // the tool grid holds 11 entries.
        assertEquals("2,1,3 晒单,1,|1,1,2,|1,1,1,1,", badges(R.id.order_grid) + "|" + badges(R.id.sell_grid) + "|" + badges(R.id.product_grid));
        assertEquals(11, ((GridView) launcher.get().findViewById(R.id.tool_grid)).getAdapter().getCount());
        login(1002);
        // A new activity is built after switching user, so the tool grid is loaded for user 1002,
        // who has one entry fewer (10).
        meTab();
        assertEquals(10, ((GridView) launcher.get().findViewById(R.id.tool_grid)).getAdapter().getCount());
    }

    @Test
    public void toolMenuRoutesEachItem() {
        login(1001);
        meTab();
        // Routes are listed in grid order. The bill page carries user 1001's session id s1001, so
        // the session must be appended to that link.
        String[] routes = {".activity.redpacket.RedpacketActivity", "/page/bill.html?session_id=s1001",
                ".activity.product.gift.GiftPackageMineActivity", "/page/card.html", "/page/invite.html", "/public/kefu.html",
                "/page/help.html", ".activity.profile.FeedbackActivity", "/page/guild.html", ".activity.download.DownLoadActivity",
                ".activity.game.MyAccountGameListActivity"};
        for (int i = 0; i < routes.length; i++) {
            click(R.id.tool_grid, i);
            assertEquals(routes[i], next());
        }
    }

    @Test
    public void textLinksRotateOpenAndStopWithTheView() throws Exception {
        HomePageActivity home = meTab();
        ViewSwitcher switcher = (ViewSwitcher) home.findViewById(R.id.broadcast_switcher);
        // The switcher starts on the first text link, and tapping it opens a share page with its
        // description extra.
        assertEquals("邀请得红包", ((TextView) switcher.getCurrentView()).getText().toString());
        switcher.getCurrentView().performClick();
        Intent link = started();
        assertEquals("一起来", link.getStringExtra("share_desc"));
        // Waits a real 3.1 seconds and then settles, so a pending rotation runs. The switcher must
        // have moved on to the second link.
        Thread.sleep(3100);
        settle();
        assertEquals("交易新规", ((TextView) switcher.getCurrentView()).getText().toString());
        // The fragment reference is kept so its broadcastIndex can still be read after the
        // activity is destroyed.
        NewUserCenterFragment fragment = (NewUserCenterFragment) home.getSupportFragmentManager().findFragmentById(R.id.tab_container);
        launcher.destroy();
        int index = fragment.broadcastIndex;
        // After destroy, another 3.1 second wait must leave the index where it was, so the
        // rotation stops with the view.
        Thread.sleep(3100);
        assertEquals(index, fragment.broadcastIndex);
    }

    /**
     * Returns the latest dialog shown. If the click shows no new dialog, this is an earlier one.
     */
    private Dialog withdraw() {
        launcher.get().findViewById(R.id.withdraw_btn).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withdrawAsksForMobileThenPayPasswordThenConfirms() {
        login(1002);
        meTab();
        Dialog dialog = withdraw();
        // User 1002 has no bound mobile, so the dialog asks to bind one. Confirming opens a page
        // without a mobile extra and closes the dialog.
        assertEquals("提现前请先绑定手机", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertFalse(started().hasExtra("mobile"));
        assertFalse(dialog.isShowing());
        login(1003);
        // User 1003 has a mobile but no pay password, so confirm leads to SetPayPwdActivity.
        withdraw().findViewById(R.id.dialog_confirm).performClick();
        assertEquals(".activity.profile.SetPayPwdActivity", next());
        login(1001);
        // For user 1001, the change button passes the bound mobile along.
        withdraw().findViewById(R.id.dialog_change).performClick();
        assertEquals("13800001001", started().getStringExtra("mobile"));
        dialog = withdraw();
        // Cancel only closes the dialog and starts nothing.
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertNull(started());
        dialog = withdraw();
        // With dialog_check ticked, confirm opens the withdraw page, whose URL carries the session
        // id.
        dialog.findViewById(R.id.dialog_check).performClick();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals("/page/withdraw.html?session_id=s1001", next());
        // The next withdraw click shows no new dialog, since the latest is still the old one, and
        // opens the page directly. The ticked choice is remembered.
        assertEquals(dialog, withdraw());
        assertEquals("/page/withdraw.html?session_id=s1001", next());
    }
}
