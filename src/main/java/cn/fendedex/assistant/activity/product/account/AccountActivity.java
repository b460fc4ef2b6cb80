/*
 * Builds the account-trading home screen: one AccountHomeRequest result is turned by bindHomeData
 * into a flat list of typed HomeItem rows (banner, hot-game header and rows, recommend header and
 * products) that AccountAdapter renders. A hidden GamePriceSectionFragment, toggled by the
 * title-bar button, reports a picked price band through onSectionPicked. That method stores the
 * band, clears the rows and rebuilds them from the cached model without sending a new request.
 * Rows are appended section by section and then sorted by type, so the sections appear in type
 * order whatever order they were added in.
 */
package cn.fendedex.assistant.activity.product.account;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.homepage.adapter.HomeItem;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.account.adapter.AccountAdapter;
import cn.fendedex.assistant.activity.product.account.fragment.GamePriceSectionFragment;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.WebPageOpener;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AccountActivity extends BaseProductActivity implements View.OnClickListener, HttpCallback,
        GamePriceSectionFragment.SectionListener {
    private TextView titleView;
    private ImageButton backButton;
    private ImageButton askButton;
    private PullToRefreshMyListView pullRefreshList;
    private MyListView listView;
    private AccountAdapter adapter;
    /**
     * Cached from the last successful response and null until then, so a price pick made before
     * data arrives only clears the still-empty list.
     */
    private AccountHomeModel homeModel;
    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<HomeItem> items = new ArrayList<HomeItem>();
    /**
     * Banner list handed to the slide row; it is refilled on each bind, so the row sees the latest
     * slides.
     */
    private List<BannerByTagModel> banners = new ArrayList<BannerByTagModel>();
    private Button priceButton;
    private GamePriceSectionFragment sectionFragment;
    /**
     * Current band filter in the form inPriceBand parses; "-1" means no filter.
     */
    private String priceBand = "-1";
    /**
     * True when the picked band's title marks it as an upper limit, so a single-value band means
     * "below this price".
     */
    private boolean priceBelow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_home;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText(R.string.zhanghaojiaoyi);

        backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(this);
        askButton = (ImageButton) findViewById(R.id.image_ask);
        askButton.setOnClickListener(this);
        askButton.setVisibility(View.VISIBLE);

        pullRefreshList = (PullToRefreshMyListView) findViewById(R.id.mylistview_pull_refresh_list);
        // Pulling is switched off, so the gesture does not reach the refresh listener set below.
        pullRefreshList.setPullToRefreshEnabled(false);
        pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        pullRefreshList.setOnRefreshListener(new AccountRefreshListener(this));
        listView = pullRefreshList.getRefreshableView();
        adapter = new AccountAdapter(this, items, listView);
        listView.setAdapter(adapter);

        // 价格筛选
        priceButton = (Button) findViewById(R.id.activity_operation_btn);
        priceButton.setText(R.string.buxian);
        priceButton.setVisibility(View.VISIBLE);
        priceButton.setOnClickListener(this);
        sectionFragment = new GamePriceSectionFragment();
        sectionFragment.setSectionListener(this);
        // Added and hidden in one transaction, so the fragment exists but starts hidden, and the
        // first tap on the price button shows it.
        getSupportFragmentManager().beginTransaction().add(R.id.section_container, sectionFragment).hide(sectionFragment).commit();

        // The loading overlay is removed in onSuccess or onFailure.
        showLoading();
        new AccountHomeRequest(this).send();
    }

    @Override
    protected void afterInitViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_ask:
                WebPageOpener.openWebPage(this, AppSession.getBaseUrl() + "public/help_buy_process_zh.html",
                        getString(R.string.zhanghaogoumailiucheng));
                break;
            case R.id.activity_back_btn:
                closeActivity();
                break;
            case R.id.activity_operation_btn:
                // Toggles the picker: a hidden fragment is shown and a visible one is hidden.
                showPriceSections(sectionFragment.isHidden());
                break;
        }
    }

    private void showPriceSections(boolean show) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        (show ? transaction.show(sectionFragment) : transaction.hide(sectionFragment)).commit();
    }

    /** Lists the recommended products again, only those in the picked price band. */
    @Override
    public void onSectionPicked(String title, String value) {
        priceButton.setText(title);
        priceBand = value;
        // Example: a title ending in R.string.yuanyixia with value "100" sets priceBelow, so only
        // prices under 100 pass.
        priceBelow = title.endsWith(getString(R.string.yuanyixia));
        showPriceSections(false);
        // bindHomeData only appends, so the old rows must be cleared first or every section would
        // appear twice.
        items.clear();
        if (homeModel != null) {
            bindHomeData(homeModel);
        }
    }

    @Override
    public void onSpaceClicked() {
        // A tap outside the band choices only hides the picker and leaves the filter unchanged.
        showPriceSections(false);
    }

    // "-1" any price, "low,high", or one bound: below it for the lowest band, else from it up.
    private boolean inPriceBand(ProductInfoModel product) {
        // Bands: "-1" passes everything. "100,200" keeps 100 <= price < 200, so 150 passes and 200
        // does not. A single "500" keeps price < 500 when priceBelow is set, and price >= 500
        // otherwise.
        double price = Double.parseDouble(product.product_price);
        String[] bounds = priceBand.split(",");
        if (priceBand.equals("-1")) {
            return true;
        } else if (bounds.length == 2) {
            return price >= Double.parseDouble(bounds[0]) && price < Double.parseDouble(bounds[1]);
        }
        return priceBelow == price < Double.parseDouble(bounds[0]);
    }

    @Override
    public void onSuccess(int id, Object data, Object... request) throws Exception {
        switch (id) {
            // Only this id is handled; other ids fall through. The model is cached so later
            // price-band picks can rebuild from it.
            case 564656564:
                destroyLoading();
                if (data != null) {
                    homeModel = (AccountHomeModel) data;
                    bindHomeData(homeModel);
                }
                break;
        }
    }

    /**
     * The order of these add calls does not fix the final layout, because sortItems reorders by
     * type before the adapter redraws.
     */
    private void bindHomeData(AccountHomeModel homeModel) {
        addSlideItems(homeModel);
        addHotGameItems(homeModel);
        addRecommendItems(homeModel);
        sortItems();
        adapter.notifyDataSetChanged();
    }

    // 添加推荐商品
    private void addRecommendItems(AccountHomeModel model) {
        // The header row is added whenever the model has recommendations, even if the band filters
        // every product out.
        if (model.getRecommend_products() != null && model.getRecommend_products().size() > 0) {
            HomeItem recommendHeaderItem = new HomeItem();
            recommendHeaderItem.setType(3);
            recommendHeaderItem.setData("");
            items.add(recommendHeaderItem);
            for (ProductInfoModel product : model.getRecommend_products()) {
                if (!inPriceBand(product)) {
                    continue;
                }
                HomeItem item = new HomeItem();
                item.setType(4);
                item.setData(product);
                items.add(item);
            }
        }
    }

    // 添加热门游戏
    private void addHotGameItems(AccountHomeModel model) {
        if (model.getHot_game_list() != null && model.getHot_game_list().size() > 0) {

            // 热门游戏
            HomeItem hotHeaderItem = new HomeItem();
            hotHeaderItem.setType(1);
            hotHeaderItem.setData("");
            items.add(hotHeaderItem);

            List gameList = model.getHot_game_list(); // 固定4个,排成两行
            // Rows hold four slots. rowNumber is the ceiling of size / 4, capped at two, and a
            // list of exactly four is forced to two rows. Traces: 2 games gives one row [g0, g1,
            // null]; 4 gives [g0..g3] and then a row holding only [null]; 6 gives [g0..g3], [g4,
            // g5, null]; 8 or more gives [g0..g3], [g4, g5, g6, null].
            int rowNumber = gameList.size() / 4;
            if (gameList.size() % 4 != 0) {
                rowNumber += 1;
            }
            if (rowNumber > 2) {
                rowNumber = 2;
            }
            // RowNumber 等于1且Size==4时，需要处理为显示两行
            if (rowNumber == 1 && gameList.size() == 4) {
                rowNumber = 2;
            }
            int size = gameList.size();
            // Each missing index closes the row with a null slot, adds the row and stops the loop.
            // The fourth slot is filled only on the first row (i < 1), so a second row always ends
            // with a null.
            for (int i = 0; i < rowNumber; i++) {
                int rowIndex = i * 4;
                int two = rowIndex + 1;
                int three = two + 1;
                int four = three + 1;
                List list = new ArrayList<>();
                if (rowIndex < size) {
                    list.add(gameList.get(rowIndex));
                } else {
                    list.add(null);
                    HomeItem item = new HomeItem();
                    item.setType(2);
                    item.setData(list);
                    items.add(item);
                    break;
                }

                if (two < size) {
                    list.add(gameList.get(two));
                } else {
                    list.add(null);
                    HomeItem item = new HomeItem();
                    item.setType(2);
                    item.setData(list);
                    items.add(item);
                    break;
                }

                if (three < size) {
                    list.add(gameList.get(three));
                } else {
                    list.add(null);
                    HomeItem item = new HomeItem();
                    item.setType(2);
                    item.setData(list);
                    items.add(item);
                    break;
                }

                if (four < size && i < 1) {
                    list.add(gameList.get(four));
                } else {
                    list.add(null);
                    HomeItem item = new HomeItem();
                    item.setType(2);
                    item.setData(list);
                    items.add(item);
                    break;
                }
                HomeItem item = new HomeItem();
                item.setType(2);
                item.setData(list);
                items.add(item);
            }
        }
    }

    // 添加广告
    private void addSlideItems(AccountHomeModel model) {
        if (model.getSlide_list() != null && model.getSlide_list().size() > 0) {
            // Cleared before addAll so a rebind does not duplicate slides in the shared list.
            banners.clear();
            banners.addAll(model.getSlide_list());
            HomeItem item = new HomeItem();
            item.setType(0);
            item.setData(banners);
            items.add(item);
        }
    }

    @Override
    public void onFailure(int id, Exception ex, Object... request) {
        destroyLoading();
        // Shows the exception's message to the user and leaves the list as it was.
        AppHelper.showToast(ex.getMessage());
    }

    @Override
    public void onComplete(int id, Object... request) {

    }

    // 在返回数据处理完成后排序
    private void sortItems() {
        // Collections.sort is stable, so rows of the same type, such as products, keep their
        // response order while the sections line up by type 0 to 4.
        Collections.sort(items, new ItemOrderComparator(this));
    }
}
