/*
 * Gives a view pager one picture page per URL. instantiateItem builds a centre-cropped drawee view
 * that loads the URL and adds it to the container, and destroyItem removes that view.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * One page per picture URL.
 */
public class ImageViewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> urls;

    public ImageViewPagerAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object of each page is the view itself, since instantiateItem returns it, so an
        // identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView imageView = new SimpleDraweeView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageURI(urls.get(position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view releases the page. A page that is revisited is built again and calls
        // setImageURI anew.
        container.removeView((View) object);
    }
}
