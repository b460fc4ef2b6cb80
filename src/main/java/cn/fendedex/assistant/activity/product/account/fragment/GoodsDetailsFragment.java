/*
 * Fills a product detail screen from a ProductInfoModel: seller name and sale count, a column of
 * label/value rows, an optional purchase countdown and the product images. showProductInfo uses
 * the views found in onCreateView, so the view has to exist first. It clears both layouts, so
 * calling it again rebuilds the rows instead of stacking them. The countdown timer it stores is
 * cancelled in onPause and started again in onResume.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.entity.product.ProductListFilter;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.util.AppSession;
import cn.fendedex.assistant.util.CountDownUtils;
import cn.fendedex.assistant.util.StringUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GoodsDetailsFragment extends BaseProductFragment {

	private LinearLayout productInfoLayout;	//商品详情

	private LinearLayout productPicLayout;	//商品详情图
	
	private TextView sellerInfoView;	//卖家信息

	private TextView sellerOnlineView;

	private TextView sellerSuccessView;

	private CountDownTimer countDownTimer;

	int screenWidth;

	@Override
	public void onResume() {
		if (countDownTimer != null)
			countDownTimer.start();
		super.onResume();
	}

	@Override
    public void onPause() {
    	if(countDownTimer != null)
    		countDownTimer.cancel();
        super.onPause();
    }
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_goods_details, null);
		productInfoLayout = (LinearLayout) root
				.findViewById(R.id.product_info_layout);
		productPicLayout = (LinearLayout) root
				.findViewById(R.id.product_pic_layout);
		sellerInfoView = (TextView) root.findViewById(R.id.seller_info_view);
		sellerOnlineView = (TextView) root.findViewById(R.id.seller_online_view);
		sellerSuccessView = (TextView) root.findViewById(R.id.seller_success_info_view);

		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		return root;
	}

	@Override
	public void d() {

	}


	@SuppressWarnings("deprecation")
	public void showProductInfo(ProductInfoModel pm) {
		if (pm != null) {
			List<ProductListFilter> filters =  pm.getFilter_list();
			if (StringUtil.isEmpty(pm.seller_user_nick_name)) {
				sellerInfoView.setText("卖家");
			} else {
				sellerInfoView.setText(pm.seller_user_nick_name);
			}
			// The sale-count line is hidden when the count is zero or less, so text from an
			// earlier product does not linger.
			if (pm.seller_user_sell_count > 0) {
				sellerSuccessView.setVisibility(View.VISIBLE);
				sellerSuccessView.setText(AppHelper.getContext().getString(R.string.yichenggonfchushou_d,pm.seller_user_sell_count));
			} else {
				sellerSuccessView.setVisibility(View.GONE);
			}
			productInfoLayout.removeAllViews();
			// An empty server_id shows the all_area_can_use text whatever server_name holds; the
			// row's tab marker is shown only for is_fendedex_sc_account products.
			String serverName = TextUtils.isEmpty(pm.server_id) ? getString(R.string.all_area_can_use): pm.server_name;
			addInfoRowWithTab(AppHelper.getContext().getString(R.string.qudao_qufu_maohao), serverName, pm.is_fendedex_sc_account);
			addInfoRow(AppHelper.getContext().getString(R.string.zhanghaomaidian), pm.product_info);

			if (pm.product_property != null) {
				for (ProductInfoModel.ProductAttr attr : pm.product_property) {
					addInfoRow(attr.key+"：", attr.value);
				}
			}
			// Only trade modes 4 and 21 add a trade-type row; any other mode adds none.
			switch (pm.trade_mode) {
				case 4:
					addInfoRow(AppHelper.getContext().getString(R.string.jiaoyileixing), AppHelper.getContext().getString(R.string.jishou_fahuo_tishi));
					break;
				case 21:
					addInfoRow(AppHelper.getContext().getString(R.string.jiaoyileixing), AppHelper.getContext().getString(R.string.danbao_fahuo_tishi));
					break;
			}
			if (filters != null) {
				for (int i = 0; i < filters.size(); i++) {
					String key = filters.get(i).getKey();
					String value = filters.get(i).getValue();
					// Only three filter keys are used: seller_online_time fills the separate
					// online view instead of adding a row, and any other key is ignored.
					if("account_bind_info".equals(key)){
						addInfoRow(AppHelper.getContext().getString(R.string.bangdingqingkuangmaohao), value);
					}else if("seller_online_time".equals(key)){
						sellerOnlineView.setText(AppHelper.getContext().getString(R.string.maijiazaixianshijianmaohao_s,value));
					}else if("trade_count".equals(key)){
						addInfoRow(AppHelper.getContext().getString(R.string.jiaoyicishumaohao), value);
					}
				}
			}

			if (StringUtil.isNotEmpty(pm.validity)) {
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date date= null;
				try {
					// The deadline is the parsed time plus 1800000 ms (30 minutes), in the device
					// time zone. E.g. validity 10:00 and now 09:00 give a 10:30 deadline and a
					// 90-minute diff, so a countdown row is shown. A deadline a day or more away
					// adds no row, and a passed one shows validity as plain text.
					date = formatter.parse(pm.validity);
					date = new Date(date.getTime() + 1800000);
					long diff =date.getTime() - System.currentTimeMillis();
					if (diff < 24 * 60 * 60 * 1000 && diff > 0) {
						// The value view of an empty row goes to CountDownUtils together with the
						// unshifted validity string and the old timer. The returned timer replaces
						// the stored one, so onPause and onResume act on it.
						countDownTimer = CountDownUtils.startCountDown(addInfoRow(AppHelper.getContext().getString(R.string.goumaijiezhishijian_m),""), pm.validity, countDownTimer, "");
					} else if (diff <= 0) {
						addInfoRow(AppHelper.getContext().getString(R.string.goumaijiezhishijian_m), pm.validity);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			if (pm.is_fendedex_sc_account) {
				// The is_8868_account notice is added for such products except for games that
				// AppSession.isSpecialGame reports.
				if (!AppSession.isSpecialGame(pm.game_id)) {
					TextView tv = new TextView(getActivity());
					tv.setPadding(AppHelper.dpToPx(10),AppHelper.dpToPx(10),AppHelper.dpToPx(10),AppHelper.dpToPx(10));
					tv.setText(R.string.is_8868_account);
					tv.setTextColor(getResources().getColor(R.color.accent));
					productInfoLayout.addView(tv);
				}
			}
			productPicLayout.removeAllViews();
			int i = 0;
			// Each image URL gets its own inflated item with a Fresco controller; its click
			// listener receives the URL, its position i and the whole model.
			for (String imgUrl : pm.img) {
				View v = getActivity().getLayoutInflater().inflate(R.layout.image_item, null);
				SimpleDraweeView imageView = (SimpleDraweeView)v.findViewById(R.id.image_view);
				ImageLoadListener listener = new ImageLoadListener(this, imageView);
				imageView.setController(
						Fresco.newDraweeControllerBuilder()
								.setControllerListener(listener)
								.setUri(Uri.parse(imgUrl))
								.build());
				imageView.setOnClickListener(new ImageClickListener(this, imgUrl, i, pm));
				productPicLayout.addView(v);
				i++;
			}
		}
	}

	/*
	添加具有说明文字的信息行,例如：渠道:苹果appstore
	 */
	private TextView addInfoRowWithTab(String key, String value, boolean isShow) {
		// Works like addInfoRow but can show the attr_tab marker; both return the value view so a
		// caller can keep updating it, as the countdown does.
		View productView = getActivity().getLayoutInflater().inflate(R.layout.dynamic_product_info_txt, null);
		TextView tvKey = (TextView) productView.findViewById(R.id.attr_key);
		TextView tvValue = (TextView) productView.findViewById(R.id.attr_value);
		if (isShow) {
			TextView tvTab = (TextView) productView.findViewById(R.id.attr_tab);
			tvTab.setVisibility(View.VISIBLE);
		}
		tvKey.setText(key);
		tvValue.setText(value);

		productInfoLayout.addView(productView);
		return tvValue;
	}

	/*
	添加信息行,例如：登陆号:aabbcc
	 */
	private TextView addInfoRow(String key, String value) {
		View productView = getActivity().getLayoutInflater().inflate(R.layout.dynamic_product_info_txt, null);
		TextView tvKey = (TextView) productView.findViewById(R.id.attr_key);
		TextView tvValue = (TextView) productView.findViewById(R.id.attr_value);
		tvKey.setText(key);
		tvValue.setText(value);
		productInfoLayout.addView(productView);
		return tvValue;
	}

	@Override
	public String c() {
		return "";
	}
}
