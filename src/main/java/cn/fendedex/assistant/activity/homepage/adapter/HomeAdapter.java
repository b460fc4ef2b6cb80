/*
 * Builds each row of the account tab's list from a HomeItem: the item's type picks a drawing
 * method, and that method casts the item's data to its own list or status code. Rows are built new
 * on every getView, and convertView is never reused. A tag tap records selectedTag, tells
 * clickListener and redraws the list; taps on the no-data or error row call
 * reloadListener.onReload.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.HotAccountProductModel;
import cn.fendedex.assistant.util.WebPageOpener;
import cn.fendedex.assistant.widget.MyListView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * Draws the account tab's items by type: 0 banner, 1 tag row, 2 row of games, 3 hot header, 4 pair
 * of hot products, 5 status (123 loading, -1 no data, 0 error; a tap on the last two reloads).
 */
public class HomeAdapter extends BaseAdapter {

    /**
     * Receives the tag just tapped, after selectedTag is set and before the list redraws.
     */
    public interface HomeItemClickListener {
        void onTagSelected(String tag);
    }

    /**
     * Called on a plain tap of the no-data or error status row.
     */
    public interface HomeItemLongClickListener {
        void onReload();
    }

    private final Context context;
    private final List<HomeItem> items;
    private final HomeItemClickListener clickListener;
    private final HomeItemLongClickListener reloadListener;
    /**
     * The tag drawn as selected; it is compared with equals, so null highlights no tag.
     */
    private String selectedTag;

    public HomeAdapter(Context context, List<HomeItem> items, MyListView listView, HomeItemClickListener clickListener,
                       HomeItemLongClickListener reloadListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
        this.reloadListener = reloadListener;
    }

    public void setSelectedTag(String tag) {
        selectedTag = tag;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to the items.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Every value returned by getItemViewType must be below this count; types 0 to 5 fit.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The casts below are unchecked, so data of the wrong kind for its type fails with a
        // ClassCastException when the row is drawn.
        Object data = items.get(position).getData();
        switch (items.get(position).getType()) {
            case 0:
                return bannerView((List<BannerByTagModel>) data);
            case 1:
                return tagRow((List<String>) data);
            case 2:
                return gameRow((List<Game>) data);
            case 3:
                return header(R.string.remenshangpin);
            case 4:
                LinearLayout row = new LinearLayout(context);
                for (HotAccountProductModel.HotAccountProduct p : (List<HotAccountProductModel.HotAccountProduct>) data) {
                    // Each product gets an equal share of the row's width: a pair splits it in
                    // half, and a single product fills it.
                    row.addView(productCell(p.product_id, p.product_title, p.product_price, p.product_pic), cellParams());
                }
                return row;
            default:
                // Any type other than 0 to 4 is drawn as a status row; its data must be an
                // Integer, and a null fails when unboxed.
                return statusView((Integer) data);
        }
    }

    /** The slides side by side; a tap opens the slide's link. */
    private View bannerView(List<BannerByTagModel> banners) {
        LinearLayout row = new LinearLayout(context);
        for (final BannerByTagModel banner : banners) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setContentDescription(banner.title);
            image.setImageURI(banner.img);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebPageOpener.openWebPage(context, banner.url, banner.title);
                }
            });
            // Width 0 with weight 1 gives every slide an equal share of the row; the height is 120
            // dp, which is 180 px at density 1.5.
            row.addView(image, new LinearLayout.LayoutParams(0, AppHelper.dpToPx(120), 1));
        }
        return row;
    }

    private View tagRow(List<String> tags) {
        LinearLayout row = new LinearLayout(context);
        for (final String tag : tags) {
            // header(0) inflates item_text without setting any text, so the view can be reused for
            // a tag.
            TextView tagView = (TextView) header(0);
            tagView.setText(tag);
            tagView.setSelected(tag.equals(selectedTag));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedTag = tag;
                    clickListener.onTagSelected(tag);
                    // The redraw moves the highlight from the old tag to the new one.
                    notifyDataSetChanged();
                }
            });
            row.addView(tagView);
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        return scroll;
    }

    /** Four slots; a missing or null game leaves its slot empty. */
    private View gameRow(List<Game> games) {
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 4; i++) {
            // With two games, the row gets two cards and two blank views, so each card still takes
            // a quarter of the width.
            Game game = i < games.size() ? games.get(i) : null;
            View cell = new View(context);
            if (game != null) {
                cell = LayoutInflater.from(context).inflate(R.layout.item_card, row, false);
                ((SimpleDraweeView) cell.findViewById(R.id.card_image)).setImageURI(game.game_icon);
                ((TextView) cell.findViewById(R.id.card_title)).setText(game.game_name);
            }
            row.addView(cell, cellParams());
        }
        return row;
    }

    protected View header(int text) {
        // Inflated with a null parent, so item_text's root layout params are dropped and the
        // caller's LayoutParams apply.
        TextView header = (TextView) LayoutInflater.from(context).inflate(R.layout.item_text, null);
        // A text of 0 means no resource, which leaves the layout's own text in place.
        if (text != 0) {
            header.setText(text);
        }
        return header;
    }

    /** A product's picture, title and price; a tap opens the product from the tapped point. */
    protected View productCell(final String productId, String title, String price, String picture) {
        View cell = LayoutInflater.from(context).inflate(R.layout.item_card, null);
        ((SimpleDraweeView) cell.findViewById(R.id.card_image)).setImageURI(picture);
        ((TextView) cell.findViewById(R.id.card_title)).setText(title);
        ((TextView) cell.findViewById(R.id.card_info)).setText("￥" + price + context.getString(R.string.yuan));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tapped cell's screen centre as float extras "x" and "y": a 200x300 px
                // cell at (40, 500) sends 140 and 650.
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                Intent intent = new Intent(context, GoodsInfoActivity.class);
                intent.putExtra("product_id", productId);
                intent.putExtra("x", location[0] + v.getWidth() / 2f);
                intent.putExtra("y", location[1] + v.getHeight() / 2f);
                context.startActivity(intent);
            }
        });
        return cell;
    }

    private View statusView(final int status) {
        // 123 means loading and -1 means no data; any other value reads as a failure.
        View view = header(status == 123 ? R.string.loading : status == -1 ? R.string.zanwushuju : R.string.jiazaishibai);
        // Only the no-data and failure rows reload on a tap; the loading row ignores taps.
        if (status != 123) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadListener.onReload();
                }
            });
        }
        return view;
    }

    private static LinearLayout.LayoutParams cellParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }
}
