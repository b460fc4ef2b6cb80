/*
 * Extends HomeAdapter to draw the account-trading home list. getView picks a view by each item's
 * type: it draws the two headers and the product cells itself and passes every other type to
 * HomeAdapter.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.homepage.adapter.HomeAdapter;
import cn.fendedex.assistant.activity.homepage.adapter.HomeItem;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.widget.MyListView;

import java.util.List;

/**
 * Draws the account-trading home's items by type: 0 banner, 1 hot-games header, 2 row of games,
 * 3 recommended header, 4 product.
 */
public class AccountAdapter extends HomeAdapter {

    public AccountAdapter(Context context, List<HomeItem> items, MyListView listView) {
        super(context, items, listView, null, null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeItem item = (HomeItem) getItem(position);
        // Types 0 and 2, the banner and the row of games, fall to the default branch and are drawn
        // by HomeAdapter.
        switch (item.getType()) {
            case 1:
                return header(R.string.remenyouxi);
            case 3:
                return header(R.string.tuijianshangpin);
            case 4:
                ProductInfoModel p = (ProductInfoModel) item.getData();
                // A product's first picture is its cell image. A product whose img array has
                // length 0 shows its game_pic instead.
                return productCell(p.product_id, p.product_title, p.product_price, p.img.length > 0 ? p.img[0] : p.game_pic);
            default:
                return super.getView(position, convertView, parent);
        }
    }
}
