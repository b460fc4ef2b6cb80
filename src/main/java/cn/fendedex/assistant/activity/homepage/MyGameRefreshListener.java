/*
 * Pull-to-refresh handler for the game list. It marks the refresh as user-pulled, refreshes user
 * info when a session exists, then reloads the fragment's data and records a homepage_refresh
 * event.
 */
package cn.fendedex.assistant.activity.homepage;

import android.text.TextUtils;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.UserInfoManager;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

class MyGameRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

    final NewMyGameFragment fragment;

    MyGameRefreshListener(NewMyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
        fragment.isPullRefresh=true;
        //刷新信息
        if (!TextUtils.isEmpty(AppSession.getSessionId())) {
            // This step is skipped without a session id, but loadData below still runs either way.
            UserInfoManager.getInstance().refreshUserInfo(fragment.userInfoCallback);
        }

        fragment.loadData();
        AppHelper.trackEvent("homepage_refresh");
    }
}
