/*
 * Pull-to-refresh callback for the account home list: each refresh sends a new AccountHomeRequest
 * with the activity as callback, so the result arrives in AccountActivity.onSuccess.
 */
package cn.fendedex.assistant.activity.product.account;

import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

class AccountRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

    final AccountActivity activity;

    AccountRefreshListener(final AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
        new AccountHomeRequest(activity).send();
    }
}
