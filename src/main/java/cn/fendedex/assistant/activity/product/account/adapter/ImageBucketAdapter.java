/*
 * Draws one card per picture folder. Each card shows the folder's first picture decoded at 200 by
 * 200 (or AlbumActivity's placeholder), the folder's name and its picture count. setList swaps the
 * list that every count, item and view lookup reads.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.account.AlbumActivity;
import cn.fendedex.assistant.entity.image.ImageBucket;

import java.util.List;

/**
 * The picture folders: cover (the first picture, or the placeholder), name and count.
 */
public class ImageBucketAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ImageBucket> buckets;

    public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
    }

    /**
     * Only replaces the list. The caller must call notifyDataSetChanged for the view to redraw.
     */
    public void setList(List<ImageBucket> buckets) {
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        return buckets.size();
    }

    @Override
    public Object getItem(int position) {
        return buckets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh card is inflated on every call and convertView is not reused, so each row
        // decodes its cover again whenever it scrolls into view.
        View view = activity.getLayoutInflater().inflate(R.layout.item_card, parent, false);
        ImageBucket bucket = buckets.get(position);
        // A folder with no pictures has no cover to decode, and decodeBitmap may return null; in
        // both cases the placeholder is shown.
        Bitmap cover = bucket.getImageList().isEmpty() ? null
                : AppHelper.decodeBitmap(bucket.getImageList().get(0).cachedImagePath, 200, 200);
        ((ImageView) view.findViewById(R.id.card_image)).setImageBitmap(cover != null ? cover : AlbumActivity.placeholderBitmap);
        ((TextView) view.findViewById(R.id.card_title)).setText(bucket.bucketName);
        ((TextView) view.findViewById(R.id.card_info)).setText(String.valueOf(bucket.getImageList().size()));
        return view;
    }
}
