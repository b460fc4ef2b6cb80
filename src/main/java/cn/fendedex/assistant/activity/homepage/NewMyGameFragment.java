/*
 * The home tab: a pull-to-refresh list with one header and one entry. onCreateView builds the
 * header and list, then calls loadData, which asks the server for "home.get_skip" with this
 * fragment as callback. onSuccess stores the reply in skipModel, shows its title and hands clicks
 * to MyGameSkipClickListener; onComplete stops the pull animation and clears isPullRefresh. The
 * greeting is filled separately by userInfoCallback.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.account.AccountActivity;
import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.other.HomeSkipModel;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

/**
 * The home tab: a greeting once the user's info is known, the server's link, and the entry to
 * account trading, in a list that a pull refreshes.
 */
public class NewMyGameFragment extends BaseFragment implements HttpCallback {
    boolean isPullRefresh;
    HomeSkipModel skipModel;
    private PullToRefreshMyListView pullRefreshList;
    private TextView skipView;
    private TextView userView;

    /**
     * Reads the nick name from AppSession rather than from result, so the session must already
     * hold the user info when this runs.
     */
    final HttpCallback userInfoCallback = new HttpCallback() {
        @Override
        public void onSuccess(int requestCode, Object result, Object... inputParams) {
            userView.setText(getString(R.string.nihao_s, AppSession.getUserInfo().nick_name));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_game, container, false);
        pullRefreshList = (PullToRefreshMyListView) root.findViewById(R.id.mylistview_pull_refresh_list);
        pullRefreshList.setOnRefreshListener(new MyGameRefreshListener(this));
        MyListView listView = pullRefreshList.getRefreshableView();
        View header = inflater.inflate(R.layout.home_header, listView, false);
        userView = (TextView) header.findViewById(R.id.user_view);
        skipView = (TextView) header.findViewById(R.id.skip_view);
        listView.addHeaderView(header);
        // A single entry; the header takes position 0, so the entry sits at position 1.
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_text, new String[]{getString(R.string.zhanghaojiaoyi)}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView's header wrapper reports -1 as the id of a header, while ArrayAdapter
                // gives the entry id 0, so only the entry opens AccountActivity.
                if (id >= 0) {
                    startActivity(new Intent(context, AccountActivity.class));
                }
            }
        });
        loadData();
        return root;
    }

    void loadData() {
        // Request code 0 with no parameters; the reply comes back through onSuccess and onComplete
        // below.
        new ApiRequester(this).request(0, "home.get_skip", null, HomeSkipModel.class);
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... inputParams) {
        skipModel = (HomeSkipModel) result;
        skipView.setText(skipModel.skip_title);
        skipView.setOnClickListener(new MyGameSkipClickListener(this));
    }

    @Override
    public void onComplete(int requestCode, Object... inputParams) {
        // Ends the pull animation and clears the flag after the request, whether a pull or
        // onCreateView started it.
        pullRefreshList.onRefreshComplete();
        isPullRefresh = false;
    }
}
