/*
 * Shows one album's images in a grid where the user picks up to maxUpload of them into the shared
 * ImageSelection.selectedImages list; the adapter's value-change callback keeps the counter in
 * step. Done shows a loading overlay, recompresses every selected image on a worker thread and
 * then closes through closeHandler on the main thread. Back returns to AlbumActivity with the same
 * limit and keeps the selection, while cancel empties the selection before closing.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.AppHelper;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.account.adapter.ImageGridAdapter;
import cn.fendedex.assistant.entity.image.ImageItem;
import cn.fendedex.assistant.util.ImageBucketHelper;
import cn.fendedex.assistant.util.ImageSelection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageGridActivity extends BaseProductActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageButton backButton;
    private GridView gridView;
    private Button operationButton;
    ImageGridAdapter gridAdapter;
    private ImageBucketHelper imageHelper;
    /**
     * The album's images, received as a serializable extra under IMAGE_LIST_KEY from
     * AlbumActivity.
     */
    private List<ImageItem> imageList;

    private TextView completeButton;
    /**
     * Upload limit from the "maxEnableUpload" extra, 5 by default; handed to the adapter and back
     * to AlbumActivity.
     */
    int maxUpload;
    TextView countView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_grid;
    }

    @Override
    protected void initViews() {
        // getIntent()传值
        maxUpload = getIntent().getIntExtra("maxEnableUpload", 5);
        countView = (TextView) findViewById(R.id.num_icon_view);
        completeButton = (TextView) findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText(R.string.gallery);
        backButton = (ImageButton) findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(this);
        operationButton = (Button) findViewById(R.id.activity_operation_btn);
        operationButton.setText(R.string.cancel);
        operationButton.setOnClickListener(this);

        imageHelper = ImageBucketHelper.getInstance();
        imageHelper.init(getApplicationContext());
        imageList = (List<ImageItem>) getIntent().getSerializableExtra(IMAGE_LIST_KEY);

        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter receives the idle handler below and the upload limit.
        gridAdapter = new ImageGridAdapter(this, imageList, handler, maxUpload, true);
        gridView.setAdapter(gridAdapter);

        gridAdapter.setOnValueChangeListener(new ImageGridAdapter.OnValueChangeListener() {
            @Override
            public void valueChange(int count) {
                countView.setText(String.valueOf(count));
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only redraws the grid.
                gridAdapter.notifyDataSetChanged();
            }
        });
        // Seeded from the shared selection, so picks made earlier are counted when this screen
        // opens.
        countView.setText(String.valueOf(ImageSelection.selectedImages.size()));
    }

    /**
     * Passed to the adapter; any message it receives is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {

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
                // Starts a new AlbumActivity rather than returning, because AlbumActivity finished
                // itself when it opened this screen.
                Intent backIntent = new Intent(this, AlbumActivity.class);
                backIntent.putExtra("maxEnableUpload", maxUpload);
                startActivity(backIntent);
                finish();
                break;
            case R.id.activity_operation_btn: // 取消
                // Cancel drops the whole selection, unlike back.
                ImageSelection.selectedImages.clear();
                closeActivity();
                break;
            case R.id.btn_complete: // 完成
                showLoading(getString(R.string.zhengzaiyasuotupian));
                // 调用压缩的地方
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Works on the shared list directly, and each image is handled on its own,
                        // so one failure does not stop the rest.
                        for (int i = 0; i < ImageSelection.selectedImages.size(); i++) {
                            ImageItem imageItem = ImageSelection.selectedImages.get(i);
                            try {
                                // Decoded with 1280 by 1280 passed as bounds; an OutOfMemoryError
                                // skips only this image.
                                Bitmap bitmap = AppHelper.decodeBitmap(imageItem.cachedImagePath, 1280, 1280);
                                try {
                                    File file = new File(imageItem.cachedImagePath);
                                    // Writes over the same cached file, so compressedImagePath
                                    // ends up as that file's absolute path.
                                    FileOutputStream out = new FileOutputStream(file);
                                    // JPEG at quality 60; compressedImagePath is set and the
                                    // bitmap recycled only when compress reports success.
                                    if (bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out)) {
                                        out.flush();
                                        out.close();
                                        imageItem.compressedImagePath = file.getAbsolutePath();
                                        bitmap.recycle();
                                        System.gc();
                                    }

                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        }
                        // Sent after every image has been tried, whether or not each one
                        // succeeded.
                        closeHandler.sendEmptyMessage(0);
                    }
                }).start();
                break;
        }
    }

    /**
     * Bound to the main thread when the activity is constructed, so closeActivity runs there after
     * the worker finishes.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            closeActivity();
        }
    };

    public static final String IMAGE_LIST_KEY = "imagelist";
}
