/*
 * The "me" tab. onCreateView wires the buttons, four menu grids and a ViewSwitcher for text links.
 * loadUserData runs on every resume and whenever the tab is shown while needRefresh is set: it
 * always fetches the text links, and with a session also the order, product and guild counts
 * through their own callback classes. A links reply restarts a Timer that runs BroadcastTimerTask
 * every 3 s. The withdraw button refreshes the user info with this fragment as callback, and
 * onSuccess with code 100 opens the withdraw notices.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.homepage.adapter.UserCenterMenuAdapter;
import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.guild.GuildCountModel;
import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;
import cn.fendedex.assistant.http.vo.model.usercenter.GetMyproductCountModel;
import cn.fendedex.assistant.http.vo.model.usercenter.GetOrderCountModel;
import cn.fendedex.assistant.http.vo.model.usercenter.UserInfoModel;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.PreferenceHelper;
import cn.fendedex.assistant.util.StringUtil;
import cn.fendedex.assistant.util.UserCenterMenuData;
import cn.fendedex.assistant.util.UserInfoManager;
import cn.fendedex.assistant.util.WebPageOpener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

/**
 * The "me" tab: login and profile, the order, sold-order, product and tool menus with the
 * server's counts, the rotating text links and the withdraw entry with its notices.
 */
public class NewUserCenterFragment extends BaseFragment implements HttpCallback, View.OnClickListener {
    /**
     * Static, so it is shared by every instance. onHiddenChanged reloads only while it is true,
     * and nothing in this class sets it to false.
     */
    public static boolean needRefresh = true;

    LayoutInflater inflater;
    ViewSwitcher broadcastSwitcher;
    List<TextLinkByTagModel.TextLink> broadcastLinks = new ArrayList<>();
    /**
     * Index into broadcastLinks; onSuccess resets it to 0 whenever a links reply arrives.
     */
    int broadcastIndex;
    final Handler broadcastHandler = new TextLinkHandler(this);
    private Timer broadcastTimer;
    String guildUrl;

    int waitPayCount;
    int waitDeliveryCount;
    int finishCount;
    int refundCount;
    int sellerTradeCount;
    int sellArbitrationCount;
    int sellSuccessCount;
    int onsaleCount;
    int soldoutCount;
    int unshelvesCount;
    int auditCount;

    UserCenterMenuAdapter orderAdapter;
    UserCenterMenuAdapter sellAdapter;
    UserCenterMenuAdapter productAdapter;
    UserCenterMenuAdapter toolAdapter;
    /**
     * The tool grid's backing list, which toolAdapter holds by reference; changeGuildMenu refills
     * it in place so the adapter sees the change.
     */
    private final List<UserCenterMenuData.Menu> toolMenus = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View root = inflater.inflate(R.layout.fragment_user_center, container, false);
        root.findViewById(R.id.login_btn).setOnClickListener(new LoginClickListener(this));
        root.findViewById(R.id.profile_btn).setOnClickListener(new ProfileClickListener(this));
        root.findViewById(R.id.service_btn).setOnClickListener(new ServiceClickListener(this));
        root.findViewById(R.id.withdraw_btn).setOnClickListener(this);
        // Each grid gets a new list copied from the map's values, but the Menu objects themselves
        // are the maps' own, so a count set on a Menu shows on that grid's next redraw.
        orderAdapter = initMenu(root, R.id.order_grid, new ArrayList<>(UserCenterMenuData.orderMenuMap.values()), new OrderItemClickListener(this));
        sellAdapter = initMenu(root, R.id.sell_grid, new ArrayList<>(UserCenterMenuData.sellMenuMap.values()), new SoldOrderItemClickListener(this));
        productAdapter = initMenu(root, R.id.product_grid, new ArrayList<>(UserCenterMenuData.productMenuMap.values()), new GoodsManagerItemClickListener(this));
        // toolAdapter must exist before changeGuildMenu runs, because that method calls
        // notifyDataSetChanged on it.
        toolAdapter = initMenu(root, R.id.tool_grid, toolMenus, new UserCenterMenuItemClickListener(this));
        // The tool menu starts with menu 409 left out.
        changeGuildMenu(false);
        broadcastSwitcher = (ViewSwitcher) root.findViewById(R.id.broadcast_switcher);
        broadcastSwitcher.setFactory(new BroadcastViewFactory(this));
        return root;
    }

    private UserCenterMenuAdapter initMenu(View root, int gridId, List<UserCenterMenuData.Menu> menus,
                                           AdapterView.OnItemClickListener listener) {
        GridView grid = (GridView) root.findViewById(gridId);
        UserCenterMenuAdapter adapter = new UserCenterMenuAdapter(context, menus);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(listener);
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs on the first display, after onCreateView, so the grids and the switcher exist
        // when the replies arrive.
        loadUserData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide do not trigger onResume, so this is what reloads the data when the user
        // switches back to this tab.
        if (!hidden && needRefresh) {
            loadUserData();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the timer before the switcher is cleared; a links reply that arrives later is then
        // skipped by the null check in onSuccess.
        stopBroadcast();
        broadcastSwitcher = null;
        super.onDestroyView();
    }

    /** The text links for everyone; with a session, the user's info and counts. */
    private void loadUserData() {
        // Request code 1 with the tag "usercenter"; it is sent even without a session.
        new ApiRequester(this).request(1, "other.get_text_link_by_tag", Collections.singletonMap("tag", "usercenter"),
                TextLinkByTagModel.class);
        if (StringUtil.isNotEmpty(AppSession.getSessionId())) {
            // Codes 2 to 4 go to their own callbacks, so this fragment's onSuccess only ever
            // handles codes 1 and 100.
            new ApiRequester(new OrderCountCallback(this)).request(2, "usercenter.get_order_count", null, GetOrderCountModel.class);
            new ApiRequester(new ProductCountCallback(this)).request(3, "usercenter.get_myproduct_count", null,
                    GetMyproductCountModel.class);
            new ApiRequester(new GuildCountCallback(this)).request(4, "guild.get_guild_count", null, GuildCountModel.class);
        }
    }

    /** Shows the guild trading menu (409) or hides it. */
    void changeGuildMenu(boolean show) {
        toolMenus.clear();
        for (UserCenterMenuData.Menu menu : UserCenterMenuData.toolMenuMap.values()) {
            // Keeps every tool menu except 409, unless show is true, in the map's iteration order.
            if (show || menu.id != 409) {
                toolMenus.add(menu);
            }
        }
        toolAdapter.notifyDataSetChanged();
    }

    /** Adds the session to a page of the server, so that the page knows the user. */
    String buildPageUrl(String url) {
        // "a/b" becomes "a/b?session_id=S" and "a/b?x=1" becomes "a/b?x=1&session_id=S"; the
        // session id is appended without URL encoding.
        return url + (url.contains("?") ? "&" : "?") + "session_id=" + AppSession.getSessionId();
    }

    /** Shows the link in the switcher's current view; a tap on it opens the link. */
    void initTextLinkItem(TextLinkByTagModel.TextLink textLink) {
        // Fills the view the switcher is showing now; the click listener is replaced on every
        // call, so a tap opens the link last written there.
        View view = broadcastSwitcher.getCurrentView();
        ((TextView) view.findViewById(R.id.broadcast_text)).setText(textLink.title);
        view.setOnClickListener(new TextLinkClickListener(this, textLink));
    }

    private void stopBroadcast() {
        if (broadcastTimer != null) {
            broadcastTimer.cancel();
            broadcastTimer = null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... inputParams) {
        // A links reply that arrives after onDestroyView is dropped, because the switcher is then
        // null.
        if (requestCode == 1 && broadcastSwitcher != null) {
            List<TextLinkByTagModel.TextLink> links = ((TextLinkByTagModel) result).list;
            // Cancels any running timer before the index is reset, so two timers never advance the
            // same index.
            stopBroadcast();
            broadcastIndex = 0;
            // With a null or empty list the timer stays stopped and broadcastLinks keeps the
            // previous list.
            if (links != null && !links.isEmpty()) {
                // A new list, so that a tick still running on the old timer reads a whole one.
                broadcastLinks = links;
                broadcastTimer = new Timer();
                // The first tick runs at once, then one every 3000 ms.
                broadcastTimer.schedule(new BroadcastTimerTask(this), 0, 3000);
            }
        } else if (requestCode == 100) {
            showWithdrawNotice();
        }
    }

    @Override
    public void onClick(View v) {
        // Without a session, checkLogin opens the login screen and no user info is fetched.
        if (AppHelper.checkLogin()) {
            UserInfoManager.getInstance().refreshUserInfo(this);
        }
    }

    /**
     * Before the withdraw page: a notice to bind a mobile or to set the pay password while either is
     * missing; else, unless the user opted out ("setpay"), the notice that names the bound mobile.
     */
    private void showWithdrawNotice() {
        UserInfoModel info = AppSession.getUserInfo();
        if (StringUtil.isEmpty(info.getMobile()) || !info.pay_pwd_set) {
            // A missing mobile takes priority over a missing pay password: action 1 asks for a
            // mobile, action 2 for a pay password, and the confirm listener receives that code.
            int action = StringUtil.isEmpty(info.getMobile()) ? 1 : 2;
            Dialog dialog = notice(getString(action == 1 ? R.string.qingbangdingshouji : R.string.qingshezhizhifumima));
            dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new PayPwdDialogClickListener(this, action, dialog));
        } else if (PreferenceHelper.getInstance(context).getBoolean("setpay")) {
            WebPageOpener.openWebPage(context, buildPageUrl(AppSession.getWithdrawUrl()), getString(R.string.tixian));
        } else {
            // Only this notice names the mobile and shows the check box and the change button.
            Dialog dialog = notice(getString(R.string.tixianshouji_s, info.getMobile()));
            CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.dialog_check);
            checkBox.setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.dialog_confirm).setOnClickListener(new WithdrawConfirmClickListener(this, checkBox, dialog));
            View change = dialog.findViewById(R.id.dialog_change);
            change.setVisibility(View.VISIBLE);
            change.setOnClickListener(new BindMobileDialogClickListener(this, checkBox, dialog));
        }
    }

    private Dialog notice(String message) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_notice);
        ((TextView) dialog.findViewById(R.id.dialog_message)).setText(message);
        // Every notice gets the same cancel listener; callers wire the confirm button and any
        // extra buttons on the dialog this returns, which is already showing.
        dialog.findViewById(R.id.dialog_cancel).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
        return dialog;
    }
}
