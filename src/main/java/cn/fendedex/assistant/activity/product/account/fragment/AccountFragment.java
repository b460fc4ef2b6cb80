/*
 * Builds the account home screen as one list of HomeItem rows whose type picks the layout: 0
 * banners, 1 tag row, 2 game row, 3 header (headerItem), 4 pair of hot products, 5 status.
 * onCreateView seeds the header and a status row, then starts the banner, game-tab and hot-product
 * loads. The network results come back through onSuccess and onException. The game tabs come from
 * GameListCache and fall back to a GameListRequest only when the cache yields no game map. Banner,
 * tag and game rows find their slot by checking the types of the first rows, while status and
 * hot-product rows go after the header.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.homepage.NewUserCenterFragment;
import cn.fendedex.assistant.activity.homepage.adapter.HomeAdapter;
import cn.fendedex.assistant.activity.homepage.adapter.HomeItem;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.exception.ApiException;
import cn.fendedex.assistant.http.request.BannerRequest;
import cn.fendedex.assistant.http.request.GameListRequest;
import cn.fendedex.assistant.http.request.HotProductRequest;
import cn.fendedex.assistant.http.vo.model.game.AllGameModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.HotAccountProductModel;
import cn.fendedex.assistant.util.GameListCache;
import cn.fendedex.assistant.widget.MyListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountFragment extends BaseFragment implements HomeAdapter.HomeItemClickListener, HomeAdapter.HomeItemLongClickListener, HttpCallback {
    private MyListView listView;
    private HomeAdapter adapter;
    /**
     * Rows passed to HomeAdapter; code that changes them calls adapter.notifyDataSetChanged()
     * afterwards so the list redraws.
     */
    private List<HomeItem> items = new ArrayList<>();
    private HomeItem headerItem;
    /**
     * Type 5 row; each status change removes the current one before a new object is created and
     * added.
     */
    private HomeItem statusItem;
    private BannerRequest bannerRequest = new BannerRequest(this);
    private HotProductRequest hotProductRequest = new HotProductRequest(this);
    private List<BannerByTagModel> banners = new ArrayList<>();
    /**
     * Tag whose games are shown; starts as HOT, is updated by onTagSelected and is reapplied each
     * time buildGameTabs rebuilds the tag row.
     */
    private String selectedTag = "HOT";
    /**
     * Labels for the tag row: the sorted letters that have games, with HOT appended last.
     */
    private List<String> alphabetTags = new ArrayList<>();
    /**
     * Accumulates across hot-product responses, because each one is appended with addAll rather
     * than replacing the list.
     */
    private List<HotAccountProductModel.HotAccountProduct> hotProducts = new ArrayList<>();
    /**
     * Filtered game data set by buildGameTabs; showGameRows reads its game map, so it has to be
     * filled before a tag is shown.
     */
    private AllGameModel allGameModel = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account_home, container, false);

        listView = (MyListView) view.findViewById(R.id.listview_myaccount);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new HomeAdapter(getActivity(), items, listView, this, this);
        listView.setAdapter(adapter);
        // The header goes in first and the status row (data 123) goes directly after it; the
        // insert uses indexOf, so the status lands right behind the header wherever it sits.
        headerItem = new HomeItem();
        headerItem.setType(3);
        headerItem.setData("");
        items.add(headerItem);
        statusItem = new HomeItem();
        statusItem.setType(5);
        statusItem.setData(123);
        items.add(items.indexOf(headerItem) + 1, statusItem);
        adapter.notifyDataSetChanged();
        NewUserCenterFragment.needRefresh = false;
        // Banner and hot-product results arrive later through the callbacks, while buildGameTabs
        // can place the tag row at once when the cache already holds games.
        loadBanners();
        buildGameTabs();
        loadHotProducts();
        return view;
    }

    private void loadHotProducts() {
        hotProductRequest.requestHotProducts(20);
    }

    private void loadBanners() {
        bannerRequest.requestBanners();
    }

    private void buildGameTabs() {
        // filterGamesWithProducts never returns null, but it leaves the lists unset when the cache
        // is empty, and that case sends a GameListRequest instead of building tabs.
        allGameModel = filterGamesWithProducts();
        if (allGameModel == null || allGameModel.getGame_list() == null || allGameModel.getOk_alphabet() == null) {
            new GameListRequest(this).requestGameList(20);
        } else {
            // Cleared before refilling so that a rebuild does not repeat letters.
            if (alphabetTags.size() > 0) {
                alphabetTags.clear();
            }
            if (allGameModel.getOk_alphabet() != null && allGameModel.getGame_list() != null) {
                // Keeps each letter that is a key of the game map, in sorted order. The letters
                // are built from those same keys, so every one passes.
                for (String ok : allGameModel.getOk_alphabet()) {
                    for (String gameKey : allGameModel.getGame_list().keySet()) {
                        if (ok.equals(gameKey)) {
                            alphabetTags.add(ok);
                            break;
                        }
                    }
                }
                // The filter leaves HOT out of the letters, so it is added here after them; e.g.
                // keys A, C and HOT give the tags [A, C, HOT].
                if (!alphabetTags.contains("HOT")) {
                    alphabetTags.add("HOT");
                }
                HomeItem tagItem = new HomeItem();
                tagItem.setType(1);
                tagItem.setData(alphabetTags);

                // In onCreateView the list starts with the header, so the tag row goes to index 0.
                // A banner that arrives later is inserted before it, which leaves the tags at 1.
                // If a banner is already first, the tag row goes right after it.
                if (items.size() > 0 && items.get(0).getType() != 0) {
                    items.add(0, tagItem);
                } else {
                    items.add(items.isEmpty() ? 0 : 1, tagItem);
                }
                // Passes the remembered tag to the adapter, then fills the game rows after the tag
                // row that was just inserted.
                adapter.setSelectedTag(selectedTag);
                showGameRows(selectedTag);
            }
        }
    }

    /**
     * Shows at most two rows of four games for the tag in the slots after the tag row. A tag with
     * no games leaves the current rows as they are.
     */
    private void showGameRows(String tag) {
        if (allGameModel.getGame_list().size() > 0 && allGameModel.getGame_list().get(tag) != null && allGameModel.getGame_list().get(tag).size() > 0) {
            // The row count is the number of games divided by four, rounded up, then capped at
            // two; e.g. 10 games give 2 rows and 3 games give 1.
            int rows = allGameModel.getGame_list().get(tag).size() / 4;
            int yushu = allGameModel.getGame_list().get(tag).size() % 4;
            rows = yushu > 0 ? rows + 1 : rows;
            rows = rows > 2 ? 2 : rows;    //只显示两行
            int size = allGameModel.getGame_list().get(tag).size();

            for (int i = 0; i < rows; i++) {
                // Row i starts at game 4*i. The ind3 < 7 check limits the second row to three
                // games, so at most seven games (indices 0 to 6) appear; e.g. 10 games show 0-3
                // and then 4-6.
                int index = i * 4;
                int ind1 = index + 1;
                int ind2 = ind1 + 1;
                int ind3 = ind2 + 1;
                List<Game> list = new ArrayList<>();
                list.add(allGameModel.getGame_list().get(tag).get(index));
                if (ind1 < size)
                    list.add(allGameModel.getGame_list().get(tag).get(ind1));
                if (ind2 < size)
                    list.add(allGameModel.getGame_list().get(tag).get(ind2));
                if (ind3 < size && ind3 < 7)
                    list.add(allGameModel.getGame_list().get(tag).get(ind3));
                HomeItem item = new HomeItem();
                item.setType(2);
                item.setData(list);

                // With a banner first, the tag row sits at 1 and the game rows use slots 2 and 3.
                // A type-2 row already in a slot is overwritten rather than inserted again, so
                // choosing another tag does not add rows.
                if (items.size() > 0 && items.get(0).getType() == 0) {
                    if (i == 0) {
                        if (items.size() > 2 && items.get(2).getType() == 2) {
                            items.set(2, item);
                        } else {
                            items.add(2, item);
                        }
                        // Exactly four games fill only row 0, so slot 3 ends up holding an empty
                        // type-2 row, which replaces any second row left from an earlier tag.
                        if (size == 4) {
                            HomeItem fakeItem = new HomeItem();
                            fakeItem.setType(2);
                            fakeItem.setData(new ArrayList<Game>());
                            if (items.size() > 3 && items.get(3).getType() != 2) {
                                items.add(3, fakeItem);
                            } else if (items.size() > 3) {
                                items.set(3, fakeItem);
                            } else {
                                items.add(3, fakeItem);
                            }
                        } else if (size < 4) {
                            if (items.size() > 3 && items.get(3).getType() == 2) {
                                items.remove(3);
                            }
                        }
                    } else {
                        if (items.size() > 3 && items.get(3).getType() == 2) {
                            items.set(3, item);
                        } else {
                            items.add(3, item);
                        }
                    }
                } else if (items.size() > 0 && items.get(0).getType() == 1) {
                    if (i == 0) {
                        if (items.size() > 1 && items.get(1).getType() == 2) {
                            items.set(1, item);
                        } else {
                            items.add(1, item);
                        }
                        if (size == 4) {
                            HomeItem fakeItem = new HomeItem();
                            fakeItem.setType(2);
                            fakeItem.setData(new ArrayList<Game>());
                            if (items.size() > 2 && items.get(2).getType() == 2) {
                                items.set(2, fakeItem);
                            } else {
                                items.add(2, fakeItem);
                            }
                        } else if (size < 4) {
                            if (items.size() > 2 && items.get(2).getType() == 2) {
                                items.remove(2);
                            }
                        }
                    } else {
                        if (items.size() > 2 && items.get(2).getType() == 2) {
                            items.set(2, item);
                        } else {
                            items.add(2, item);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancel(int what, Object... objects) {

    }

    @Override
    public void onSuccess(int what, Object result, Object... objects) throws Exception {
        switch (what) {
            case 2000: {
                // Appends the new products, then adds rows of two at the end, walking the whole
                // accumulated list. The row count is half the count rounded up, so 5 products give
                // 3 rows and the last row holds one.
                HotAccountProductModel ret = (HotAccountProductModel) result;
                hotProducts.addAll(ret.getGoods_list());
                if (hotProducts.size() > 0) {
                    //去掉加载占位的无网络叹号
                    if (items.indexOf(headerItem) == -1) {
                        headerItem = new HomeItem();
                        headerItem.setType(3);
                        headerItem.setData("");
                        items.add(headerItem);
                    } else if (items.indexOf(statusItem) > -1) {
                        items.remove(statusItem);
                    }

                    int rows = hotProducts.size() / 2;
                    rows = hotProducts.size() % 2 + rows;
                    for (int i = 0; i < rows; i++) {
                        int index = i * 2;
                        int ind1 = index + 1;
                        List<HotAccountProductModel.HotAccountProduct> list = new ArrayList<>();
                        list.add(hotProducts.get(index));
                        if (ind1 < hotProducts.size())
                            list.add(hotProducts.get(ind1));
                        HomeItem item = new HomeItem();
                        item.setType(4);
                        item.setData(list);
                        items.add(item);
                    }
                } else {
                    // With no products the header is ensured, and the status row is replaced by a
                    // new one holding -1 at the end of the list.
                    if (items.indexOf(headerItem) == -1) {
                        headerItem = new HomeItem();
                        headerItem.setType(3);
                        headerItem.setData("");
                        items.add(headerItem);
                    }
                    if (items.indexOf(statusItem) > -1) {
                        items.remove(statusItem);
                    }
                    statusItem = new HomeItem();
                    statusItem.setType(5);
                    statusItem.setData(-1); //has no data
                    items.add(statusItem);
                }
                adapter.notifyDataSetChanged();
                break;
            }

            case 3000: {
                if (result != null) {
                    // A non-null result only triggers the rebuild; buildGameTabs reads the tags
                    // from GameListCache again, not from result.
                    buildGameTabs();
                }
                break;
            }

            case 5000: {
                // Replaces the stored banners with the new set; an empty set adds no banner row
                // and leaves any existing banner row in place.
                Collection<BannerByTagModel> bs = (Collection<BannerByTagModel>) result;
                if (banners.size() > 0) {
                    banners.clear();
                }
                banners.addAll(bs);

                if (banners != null && banners.size() > 0) {
                    //加页头
                    HomeItem imageItem = new HomeItem();
                    imageItem.setType(0);
                    imageItem.setData(banners);

                    // The banner row always takes index 0: it overwrites an older banner row
                    // there, or else pushes every row down by one, which moves the tag and game
                    // rows to their banner-first slots.
                    if (items.size() > 0) {
                        if (items.get(0).getType() == 0) {
                            items.set(0, imageItem);
                        } else {
                            items.add(0, imageItem);
                        }
                    } else {
                        items.add(imageItem);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onException(int what, Exception exception, Object... objects) {
        // Only code 2000 is handled. An ApiException gives a status row with 0 and any other
        // exception one with -1; both keep the header and put the new status row last.
        switch (what) {
            case 2000: {
                if (exception instanceof ApiException) {
                    if (items.indexOf(headerItem) == -1) {
                        headerItem = new HomeItem();
                        headerItem.setType(3);
                        headerItem.setData("");
                        items.add(headerItem);
                    }
                    if (items.indexOf(statusItem) > -1) {
                        items.remove(statusItem);
                    }
                    statusItem = new HomeItem();
                    statusItem.setType(5);
                    statusItem.setData(0);
                    items.add(statusItem);
                    adapter.notifyDataSetChanged();
                } else {
                    if (items.indexOf(headerItem) == -1) {
                        headerItem = new HomeItem();
                        headerItem.setType(3);
                        headerItem.setData("");
                        items.add(headerItem);
                    }
                    if (items.indexOf(statusItem) > -1) {
                        items.remove(statusItem);
                    }
                    statusItem = new HomeItem();
                    statusItem.setType(5);
                    statusItem.setData(-1); //has no data
                    items.add(statusItem);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @Override
    public void onTagSelected(String tag) {
        // Stored so that a later rebuild of the tag row selects this tag again.
        selectedTag = tag;
        showGameRows(tag);
    }

    /**
     * 筛选有商品的游戏
     */
    public AllGameModel filterGamesWithProducts() {
        // Builds a new model from GameListCache that keeps only games with account_product_count
        // above zero and only keys that still have such a game. HOT stays in the map but is left
        // out of the letters, which are sorted in String order. With no cache or no game map the
        // lists stay unset. E.g. A:[g1 count 3], B:[g2 count 0], HOT:[g1] give the map A and HOT,
        // and the letters [A].
        AllGameModel all = GameListCache.getAllGames();
        AllGameModel retnModel = new AllGameModel();
        Map<String, List<Game>> gameMap = new HashMap<>();
        List<String> gameTagList = new ArrayList<>();

        List<Game> gs;
        if (all != null && all.getGame_list() != null) {
            Map<String, List<Game>> ogm = all.getGame_list();
            for (String key : ogm.keySet()) {
                gs = new ArrayList<>();
                for (Game og : ogm.get(key)) {
                    if (og.getAccount_product_count() > 0) {
                        gs.add(og);
                    }
                }

                if (gs.size() > 0) {
                    gameMap.put(key, gs);
                    if (!key.equals("HOT")) {
                        gameTagList.add(key);
                    }
                }
            }

            Collections.sort(gameTagList);
            retnModel.setOk_alphabet(gameTagList);
            retnModel.setGame_list(gameMap);
        }

        return retnModel;
    }

    /**
     * Puts a status row holding 123 back right after the header and requests hot products again;
     * banners and game tabs are not reloaded.
     */
    @Override
    public void onReload() {
        //去掉加载占位的无网络叹号
        if (items.indexOf(headerItem) == -1) {
            headerItem = new HomeItem();
            headerItem.setType(3);
            headerItem.setData("");
            items.add(headerItem);
        }

        if (items.indexOf(statusItem) > -1) {
            items.remove(statusItem);
        }
        statusItem = new HomeItem();
        statusItem.setType(5);
        statusItem.setData(123);
        items.add(items.indexOf(headerItem) + 1, statusItem);
        adapter.notifyDataSetChanged();
        loadHotProducts();
    }
}
