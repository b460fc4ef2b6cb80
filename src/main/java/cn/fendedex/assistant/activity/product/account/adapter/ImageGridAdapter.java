/*
 * Shows a folder's pictures in a grid. Each cell's check box is ticked when that picture is in the
 * shared static list ImageSelection.selectedImages. A tap adds or removes the picture, refusing to
 * add past max with a toast. After an accepted tap the grid redraws and the new count goes to the
 * listener. Because the selection lives in that static list, it outlasts this adapter and is seen
 * by any code that reads the list.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.image.ImageItem;
import cn.fendedex.assistant.util.ImageSelection;

import java.util.List;

/**
 * A folder's pictures; a tap picks or drops one in ImageSelection, up to max, and reports the
 * count picked.
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * Receives the number of selected pictures after each accepted tap; a refused tap does not
     * call it.
     */
    public interface OnValueChangeListener {
        void valueChange(int count);
    }

    private final Activity activity;
    private final List<ImageItem> images;
    private final int max;
    /**
     * When false, the check box is hidden, but taps still change the selection.
     */
    private final boolean showCheck;
    private OnValueChangeListener listener;

    public ImageGridAdapter(Activity activity, List<ImageItem> images, Handler handler, int max, boolean showCheck) {
        this.activity = activity;
        this.images = images;
        this.max = max;
        this.showCheck = showCheck;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout.item_grid_image, parent, false);
        final ImageItem item = images.get(position);
        ((ImageView) view.findViewById(R.id.image_view)).setImageBitmap(AppHelper.decodeBitmap(item.cachedImagePath, 200, 200));
        CheckBox check = (CheckBox) view.findViewById(R.id.check_box);
        check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // The tick is read from the shared list, so a cell shows picks made before this grid was
        // shown.
        check.setChecked(selectedIndex(item) >= 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item);
            }
        });
        return view;
    }

    private void toggle(ImageItem item) {
        int index = selectedIndex(item);
        if (index >= 0) {
            ImageSelection.selectedImages.remove(index);
        } else if (ImageSelection.selectedImages.size() >= max) {
            AppHelper.showToast(activity.getString(R.string.zuiduoxuanze_d, max));
            return;
        } else {
            ImageSelection.selectedImages.add(item);
        }
        // Redraws every cell so the check boxes match the list again.
        notifyDataSetChanged();
        if (listener != null) {
            listener.valueChange(ImageSelection.selectedImages.size());
        }
    }

    /**
     * Matches on cachedImagePath rather than object identity, so a different ImageItem for the
     * same file counts as selected. Returns -1 when the picture is absent.
     */
    private static int selectedIndex(ImageItem item) {
        for (int i = 0; i < ImageSelection.selectedImages.size(); i++) {
            if (ImageSelection.selectedImages.get(i).cachedImagePath.equals(item.cachedImagePath)) {
                return i;
            }
        }
        return -1;
    }
}
