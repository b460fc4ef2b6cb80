/*
 * A single shared instance groups every image row by bucket id and caches the list. init must
 * supply a context before the first read, and later reads reuse the cache until refresh is asked
 * for.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import cn.fendedex.assistant.entity.image.ImageBucket;
import cn.fendedex.assistant.entity.image.ImageItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store and groups them by folder.
 */
public class ImageBucketHelper {
    private static final ImageBucketHelper INSTANCE = new ImageBucketHelper();
    /**
     * Must be set through init before the first read.
     */
    private Context context;
    private List<ImageBucket> buckets;

    public static ImageBucketHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** The last list read is given again unless refresh asks for a new read. */
    public synchronized List<ImageBucket> getImagesBucketList(boolean refresh) {
        // The cached list itself is returned, so a change made by one caller is seen by the next.
        if (buckets != null && !refresh) {
            return buckets;
        }
        // Insertion order keeps each folder where its first picture appeared: rows A p1, B p2, A
        // p3 give A holding p1 and p3, then B holding p2.
        Map<String, ImageBucket> byId = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Indexes follow the columns array: 1 is the file path, 2 the bucket id and 3 the
                // folder name, which comes from the folder's first row.
                ImageBucket bucket = byId.get(cursor.getString(2));
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cursor.getString(3);
                    byId.put(cursor.getString(2), bucket);
                }
                ImageItem item = new ImageItem();
                item.cachedImagePath = cursor.getString(1);
                bucket.getImageList().add(item);
            }
            cursor.close();
        }
        // A null cursor still gives an empty list, and that empty list is cached.
        buckets = new ArrayList<>(byId.values());
        return buckets;
    }
}
