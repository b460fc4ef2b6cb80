/*
 * Lists the device's image albums in a grid and hands the chosen album to ImageGridActivity.
 * ImageBucketHelper loads the buckets on a worker thread, and the handler then pushes the list
 * into the adapter on the main thread and removes the loading overlay. The upload limit from the
 * incoming intent is passed on, and the shared selection in ImageSelection is cleared when the
 * user backs out.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.account.adapter.ImageBucketAdapter;
import cn.fendedex.assistant.entity.image.ImageBucket;
import cn.fendedex.assistant.util.ImageBucketHelper;
import cn.fendedex.assistant.util.ImageSelection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AlbumActivity extends BaseProductActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageButton backButton;
    private GridView gridView;
    ImageBucketAdapter bucketAdapter;
    ImageBucketHelper imageHelper;
    public static Bitmap placeholderBitmap;
    List<ImageBucket> bucketList;
    /**
     * Maximum number of pictures, read from the "maxEnableUpload" extra with 5 as default and
     * relayed unchanged to ImageGridActivity.
     */
    int maxUpload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_bucket;
    }

    @Override
    protected void initViews() {
        // getIntent()传值
        maxUpload = getIntent().getIntExtra("maxEnableUpload", 5);
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText(R.string.gallery);
        backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(this);
        // Decoded into a public static field, so it outlives this activity and other classes can
        // read it without an instance.
        placeholderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.friends_sends_pictures_no);

        imageHelper = ImageBucketHelper.getInstance();
        imageHelper.init(getApplicationContext());
        bucketList = new ArrayList<ImageBucket>();

        gridView = (GridView) findViewById(R.id.gridview);
        bucketAdapter = new ImageBucketAdapter(this, bucketList);
        gridView.setAdapter(bucketAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the field that the worker thread replaces; before loading finishes, this
                // is the empty initial list.
                ImageBucket bucket = bucketList.get(position);
                Intent intent = new Intent(AlbumActivity.this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.IMAGE_LIST_KEY, (Serializable) bucket.getImageList());
                intent.putExtra("maxEnableUpload", maxUpload);
                startActivity(intent);
                // This activity finishes here, and ImageGridActivity's back button starts a fresh
                // AlbumActivity instead of returning to this one.
                finish();

            }
        });
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; only the handler touches the adapter afterwards.
                bucketList = imageHelper.getImagesBucketList(true);
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may update views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            bucketAdapter.setList(bucketList);
            bucketAdapter.notifyDataSetChanged();
            destroyLoading();
        }

    };

    @Override
    protected void afterInitViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_back_btn: // 返回
                // Backing out of the picker drops any images chosen so far.
                ImageSelection.selectedImages.clear();
                closeActivity();
                break;

            default:
                break;
        }
    }

    public static final String IMAGE_LIST_KEY = "imagelist";
}
