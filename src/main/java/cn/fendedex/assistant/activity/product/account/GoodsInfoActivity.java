/*
 * Shows one account-product listing. loadData requests "product.get_product_detail" through
 * ApiRequester under id 0, and onSuccess spreads the ProductInfoModel over the title, price, image
 * pager with its page dots, and the details and comment fragments. The two fragments sit in a
 * non-swipeable pager driven by a RadioGroup; pulling the scroll view up from its end, or tapping
 * the comment button, switches to the comment tab. Buy and share need a loaded productInfo, buying
 * also needs a stored token, and report needs a login.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.ProductBuyActivity;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.GameInfoPagerAdapter;
import cn.fendedex.assistant.activity.product.account.adapter.ImageViewPagerAdapter;
import cn.fendedex.assistant.activity.product.account.fragment.GoodsDetailsFragment;
import cn.fendedex.assistant.activity.product.account.fragment.ProductCommentFragment;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.http.ApiRequester;
import cn.fendedex.assistant.http.base.callback.HttpCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.param.other.GetShareCodeParam;
import cn.fendedex.assistant.http.vo.param.product.ProductInfoRequestParam;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.ShareUtil;
import cn.fendedex.assistant.util.StringUtil;
import cn.fendedex.assistant.util.WebPageOpener;
import cn.fendedex.assistant.widget.FragmentViewPagerFixed;
import cn.fendedex.assistant.widget.ViewPagerFixed;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshScrollView;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends BaseProductActivity implements View.OnClickListener, HttpCallback {
    public FragmentViewPagerFixed fragmentPager;
    private ApiRequester apiRequest;
    private ImageViewPagerAdapter imagePagerAdapter;
    private ViewPagerFixed imagePager;
    PullToRefreshScrollView scrollRefresh;
    private GoodsDetailsFragment detailsFragment;
    private ProductCommentFragment commentFragment;
    RadioGroup tabGroup;
    private GameInfoPagerAdapter pagerAdapter;
    private TextView titleView;
    private TextView priceView;
    private Button buyButton;

    /**
     * Pivot for the opening scale animation, read from the "x" and "y" extras; it stays 0 when the
     * intent has no extras.
     */
    private float scrollPivotX;
    private float scrollPivotY;
    /**
     * From the "product_id" extra; used by the detail request, the share URL and the report page.
     */
    private String productId;
    /**
     * Null until the detail request succeeds; the buy and share buttons do nothing while it is
     * null.
     */
    private ProductInfoModel productInfo;
    private ImageView defaultImage;
    private RadioButton commentRadio;
    private ViewGroup pointGroup;
    /**
     * One dot per product image, rebuilt by initPointViews on each successful load.
     */
    private ImageView[] pointViews;

    private final int initialPosition = 0;
    private List<String> imageUrls = null;

    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initViews() {
        apiRequest = new ApiRequester(this);

        titleView = (TextView) findViewById(R.id.product_title_view);
        priceView = (TextView) findViewById(R.id.price_view);
        commentRadio = (RadioButton) findViewById(R.id.comment_rb);
        buyButton = (Button) findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);

        defaultImage = (ImageView) findViewById(R.id.default_imageview);
        defaultImage.setVisibility(View.GONE);

        imagePager = (ViewPagerFixed) findViewById(R.id.view_pager);

        detailsFragment = new GoodsDetailsFragment();
        commentFragment = new ProductCommentFragment();
        // The comment fragment receives the same extras this activity was started with.
        commentFragment.setArguments(this.getIntent().getExtras());
        fragments.add(detailsFragment);
        fragments.add(commentFragment);

        fragmentPager = (FragmentViewPagerFixed) findViewById(R.id.viewpager);
        // With two fragments this is 1, so neither page is torn down while the other is shown.
        fragmentPager.setOffscreenPageLimit(fragments.size() - 1);
        pagerAdapter = new GameInfoPagerAdapter(getSupportFragmentManager(), fragments);
        fragmentPager.setAdapter(pagerAdapter);
        fragmentPager.setOnPageChangeListener(pageChangeListener);
        fragmentPager.setScrollable(false); // 防止出现上下两个scroll，
        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab ids map to pager pages: detail is page 0 and comment is page 1.
                if (checkedId == R.id.detail_rb) {
                    fragmentPager.setCurrentItem(0);
                } else if (checkedId == R.id.comment_rb) {
                    fragmentPager.setCurrentItem(1);
                }
            }
        });

        scrollRefresh = (PullToRefreshScrollView) findViewById(R.id.scroll);
        // Only pulling from the bottom triggers the listener, which ends the refresh at once and
        // jumps to the comment tab instead of reloading.
        scrollRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                scrollRefresh.onRefreshComplete();
                tabGroup.check(R.id.comment_rb);
            }
        });
        findViewById(R.id.btn_report).setOnClickListener(this);
        findViewById(R.id.btn_report).setVisibility(View.VISIBLE);
        findViewById(R.id.share_btn).setOnClickListener(this);

        findViewById(R.id.btn_comment).setOnClickListener(this);

        // Without extras, productId stays null and both pivots stay 0.
        if (getIntent().getExtras() != null) {
            scrollPivotX = getIntent().getExtras().getFloat("x");
            scrollPivotY = getIntent().getExtras().getFloat("y");
            productId = getIntent().getExtras().getString("product_id");
        }
        imageUrls = new ArrayList<String>();
        imagePagerAdapter = new ImageViewPagerAdapter(this, imageUrls);
        imagePager.setAdapter(imagePagerAdapter);

        AnimationSet animationSet = new AnimationSet(true);
        // Grows the image pager from zero to full size over 500 ms around the absolute point taken
        // from the extras.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.ABSOLUTE, scrollPivotX,
                Animation.ABSOLUTE, scrollPivotY);
        scaleAnimation.setDuration(500);
        animationSet.addAnimation(scaleAnimation);
        imagePager.startAnimation(animationSet);

        findViewById(R.id.activity_back_btn).setOnClickListener(this);
    }

    @Override
    protected void afterInitViews() {

    }

    @Override
    public void loadData() {
        showLoading();
        ProductInfoRequestParam param = new ProductInfoRequestParam();
        // Product type "3" is sent as a fixed value with the viewer's uid; the result comes back
        // to onSuccess under request id 0.
        param.setUid(AppSession.getUser().getUid());
        param.setProduct_id(productId);
        param.setProduct_type_id("3");

        apiRequest.request(0, "product.get_product_detail", param, ProductInfoModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_btn:
                // The text is built even when productInfo is null; shareTitle stays empty until a
                // load succeeds.
                String text = getString(R.string.i_see_8868_have) + shareTitle + getString(R.string.zhanghao_share_text);
                String url = ShareUtil.getShareUrl(5, productId);
                if (productInfo != null) {
                    GetShareCodeParam p = new GetShareCodeParam();
                    p.setType(1);
                    p.setProduct_id(productId);
                    // Uses the first small image as the share picture, and falls back to game_pic
                    // when there are none.
                    if (productInfo.getImgs_small().length > 0) {
                        ShareUtil.share(this, null, url, text, shareTitle, productInfo.getImgs_small()[0], p);
                    } else {
                        ShareUtil.share(this, null, url, text, shareTitle, productInfo.game_pic, p);
                    }
                }

                break;
            case R.id.btn_comment:
                tabGroup.check(R.id.comment_rb);
                // Switches tab and asks the comment fragment to load its comments.
                commentFragment.loadComments();
                break;
            case R.id.buy_button: // 购买
                if (productInfo != null) {
                    AppHelper.trackEvent("click_zhanghaodetail_goumai_button");
                    // Without a token, a token-expired broadcast goes out through the app context
                    // (skipped when that context is null), and no buy screen opens.
                    if (StringUtil.isEmpty(AppSession.getToken())) {
                        Intent intent = new Intent("cn.fendedex.assistant.action.TOKEN_EXPIRED");
                        if (AppContext.context != null) {
                            AppContext.context.sendBroadcast(intent);
                        }
                    } else {
                        Intent intent = new Intent(this, ProductBuyActivity.class);
                        Bundle bundle = new Bundle();
                        // Only the product id is passed to ProductBuyActivity, and this screen
                        // then finishes.
                        bundle.putSerializable("product_id", productInfo.product_id);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.activity_back_btn:
                closeActivity();
                break;
            case R.id.btn_report:
                // The report page opens only when AppHelper.checkLogin() returns true.
                if (AppHelper.checkLogin()) {
                    String reportUrl = AppSession.getBaseUrl() + "report/account.html?product_id=" + productId;
                    WebPageOpener.openWebPage(this, reportUrl, getString(R.string.jubao));
                }
                break;
        }
    }

    /**
     * Lets the comment fragment put its count text on the comment tab.
     */
    public void setCommentCount(String text) {
        commentRadio.setText(text);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    private void initPointViews() {
        pointGroup = (ViewGroup) findViewById(R.id.pointgroup);
        // Cleared first so a repeated load does not stack a second set of dots.
        pointGroup.removeAllViews();
        PagePointListener pointListener = new PagePointListener();
        // Replaces any earlier page listener on the image pager, so the dots follow image swipes.
        imagePager.setOnPageChangeListener(pointListener);
        // Sized from productInfo.img, the same array that fills imageUrls, so dot i matches page
        // i.
        pointViews = new ImageView[productInfo.img.length];
        for (int i = 0; i < productInfo.img.length; i++) {
            ImageView imageView = new ImageView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AppHelper.dpToPx(10), AppHelper.dpToPx(10));
            imageView.setLayoutParams(params);
            pointViews[i] = imageView;
            // Only the first dot starts focused, matching the pager's first page.
            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.viewpage_point_focused);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.viewpage_point_unfocused);
            }
            pointGroup.addView(pointViews[i]);
        }

    }

    private class PagePointListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each pass re-marks the selected dot and unfocuses every other one, leaving exactly
            // one focused. With three images, selecting 1 leaves dots 0 and 2 unfocused and dot 1
            // focused.
            for (int i = 0; i < pointViews.length; i++) {
                pointViews[position].setBackgroundResource(R.drawable.viewpage_point_focused);
                if (position != i) {
                    pointViews[i].setBackgroundResource(R.drawable.viewpage_point_unfocused);
                }
            }

        }

    }

    @Override
    public void onComplete(int id, Object... request) {
        // The loading overlay is removed here as well as in onSuccess and onFailure.
        destroyLoading();
        switch (id) {
            case 0:
                break;
        }
    }

    /**
     * Empty until onSuccess copies product_title into it.
     */
    private String shareTitle = "";

    @Override
    public void onSuccess(int id, Object data, Object... request) {
        destroyLoading();
        switch (id) {
            case 0:
                productInfo = (ProductInfoModel) data;
                if (productInfo != null) {
                    shareTitle = productInfo.product_title;
                    priceView.setText("￥" + productInfo.product_price + getString(R.string.yuan));
                    titleView.setText(productInfo.product_title);
                    detailsFragment.setProductInfo(productInfo);
                    commentFragment.setProductInfo(productInfo);
                    // When there are images, the placeholder stays hidden and imageUrls is
                    // refilled in place, because it is the list given to imagePagerAdapter when
                    // the adapter was created. When there are none, the default image is shown.
                    if (productInfo.img.length > 0) {
                        defaultImage.setVisibility(View.GONE);
                        imageUrls.clear();
                        for (int i = 0; i < productInfo.img.length; i++) {
                            imageUrls.add(productInfo.img[i]);
                        }
                    } else {
                        defaultImage.setVisibility(View.VISIBLE);
                    }
                    imagePagerAdapter.notifyDataSetChanged();
                    // The buy button is hidden when the viewer's uid equals the seller's uid, and
                    // shown otherwise.
                    if (AppSession.getUser().getUid() == productInfo.seller_uid) {
                        buyButton.setVisibility(View.GONE);
                    } else {
                        buyButton.setVisibility(View.VISIBLE);
                    }
                    // Runs after the images are in place; it sizes the dots from productInfo.img.
                    initPointViews();
                }
                break;
        }

    }

    @Override
    public void onFailure(int id, Exception ex, Object... request) {
        destroyLoading();
        // Shows the exception's message as a toast; the screen keeps whatever it already displays.
        AppHelper.showToast(ex.getMessage());

    }

    /**
     * Set on the fragment pager; as pages scroll, it tells each attached fragment whether it is
     * off-screen.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(final int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The isAdded checks keep these calls away from fragments not yet attached. position
            // is the page index being scrolled from.
            if (fragments.get(0).isAdded()) {
                // Example: scrolling from page 0 passes false to details and true to comments.
                detailsFragment.onHiddenChanged(position != 0);
            }
            if (fragments.get(1).isAdded()) {
                commentFragment.onHiddenChanged(position != 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the sharing SDK's single sign-on handler for this request code, if
        // one is registered, so a share that needed a login can complete.
        UMSsoHandler ssoHandler = ShareUtil.socialService.getConfig().getSsoHandler(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Scrolls a ScrollView as the animation runs, rather than transforming a view.
     */
    class ScrollAnimation extends Animation {

        private int fromY;
        private int toY;

        private ScrollView scrollView;

        ScrollAnimation(int fromY, int toY, ScrollView scrollView) {
            this.fromY = fromY;
            this.toY = toY;
            this.scrollView = scrollView;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            // Moves upward by the covered share of the distance: going from 500 to 100, halfway
            // gives dist 200 and scrollTo(0, 300).
            int dist = (int) (Math.abs(fromY - toY) * interpolatedTime);
            scrollView.scrollTo(0, fromY - dist);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
