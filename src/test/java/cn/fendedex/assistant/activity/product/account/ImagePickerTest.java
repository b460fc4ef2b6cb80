/*
 * Tests the photo album and image grid against pictures served by a content provider registered
 * for MediaStore.AUTHORITY. That provider answers every query with one cursor listing real PNG
 * files written to a temporary folder. Pictures group into folders by bucket and can be picked up
 * to the limit passed as maxEnableUpload. The picks live in the static
 * ImageSelection.selectedImages, which album() clears before each start. NATIVE graphics mode
 * gives real bitmap encoding and decoding, which the compression check depends on.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import cn.fendedex.assistant.AppTestBase;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.image.ImageItem;
import cn.fendedex.assistant.util.ImageSelection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.*;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest extends AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the album with the limit over these media-store pictures ("folder/file", 2000x1500 PNGs). */
    private AlbumActivity album(int limit, String... pictures) throws IOException {
        ImageSelection.selectedImages.clear();
        // The columns carry the media store names for id, file path, bucket id and bucket name.
        MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "bucket_id", "bucket_display_name"});
        for (String picture : pictures) {
            File file = new File(folder.getRoot(), picture);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // At 2000x1500 the picture has to be scaled down. Within a 1280 bound that gives
                // 1280x960.
                Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The bucket id is the parent path and the name is the folder name, so "a/1.png" and
            // "a/3.png" share bucket "a". Every _id is 0.
            rows.addRow(new Object[]{0, file.getPath(), file.getParent(), file.getParentFile().getName()});
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() {
                return true;
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // The same cursor is returned for any URI, projection or selection, so every query
                // sees all the pictures.
                return rows;
            }

            public String getType(Uri uri) {
                return null;
            }

            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        return start(AlbumActivity.class, new Intent().putExtra("maxEnableUpload", limit));
    }

    private static String cell(GridView grid, int position) {
        // Both views come from separate getView calls on the same position, which is fine because
        // each call builds a fresh cell.
        TextView name = (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.card_title);
        TextView count = (TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.card_info);
        return name.getText() + " " + count.getText();
    }

    private static ImageGridActivity grid(AlbumActivity album, int bucket) {
        // Tapping a bucket must finish the album. Its outgoing intent is then used to start the
        // grid.
        clickItem((GridView) album.findViewById(R.id.gridview), bucket);
        assertTrue(album.isFinishing());
        return start(ImageGridActivity.class, started());
    }

    @Test
    public void albumListsEachFolderWithItsCountAndOpensItsPictures() throws IOException {
        AlbumActivity album = album(5, "a/1.png", "b/2.png", "a/3.png");
        GridView buckets = (GridView) album.findViewById(R.id.gridview);
        assertEquals(2, buckets.getAdapter().getCount());
        // Buckets appear in first-seen order: "a" holds 1.png and 3.png, and "b" holds 2.png.
        assertEquals("a 2|b 1", cell(buckets, 0) + "|" + cell(buckets, 1));
        assertEquals(2, ((GridView) grid(album, 0).findViewById(R.id.gridview)).getAdapter().getCount());
    }

    @Test
    public void gridRefusesAPickPastTheLimitAndBackKeepsThePicksButCancelDropsThem() throws IOException {
        ImageGridActivity grid = grid(album(2, "a/1.png", "a/2.png", "a/3.png"), 0);
        GridView pictures = (GridView) grid.findViewById(R.id.gridview);
        // Three picks against a limit of 2: the third is refused with a toast and the counter
        // stays at 2. Tapping picture 0 again then unpicks it, leaving 1.
        for (int i = 0; i < 3; i++) {
            pictures.getAdapter().getView(i, null, pictures).performClick();
        }
        assertEquals("最多选择2张图片", ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((TextView) grid.findViewById(R.id.num_icon_view)).getText().toString());
        pictures.getAdapter().getView(0, null, pictures).performClick();
        assertEquals("1", ((TextView) grid.findViewById(R.id.num_icon_view)).getText().toString());
        grid.findViewById(R.id.activity_back_btn).performClick();
        // Back reopens the album with the same limit of 2 and keeps the one pick. The operation
        // button then drops every pick.
        Intent back = started();
        assertEquals(2, back.getIntExtra("maxEnableUpload", 0));
        assertEquals(1, ImageSelection.selectedImages.size());
        grid.findViewById(R.id.activity_operation_btn).performClick();
        assertTrue(ImageSelection.selectedImages.isEmpty());
    }

    @Test
    public void completeRewritesThePicksAsJpegsWithin1280() throws IOException {
        ImageGridActivity grid = grid(album(5, "a/1.png", "a/2.png"), 0);
        GridView pictures = (GridView) grid.findViewById(R.id.gridview);
        pictures.getAdapter().getView(1, null, pictures).performClick();
        grid.findViewById(R.id.btn_complete).performClick();
        // The grid finishes only once the rewrite is done, so the loop settles up to 100 times
        // while waiting. After that the first pick is read regardless.
        for (int i = 0; i < 100 && !grid.isFinishing(); i++) {
            settle();
        }
        ImageItem picked = ImageSelection.selectedImages.get(0);
        assertEquals(picked.cachedImagePath, picked.compressedImagePath);
        // A first byte of 0xFF starts a JPEG file, so the PNG was re-encoded and not copied.
        assertEquals((byte) 0xFF, Files.readAllBytes(new File(picked.compressedImagePath).toPath())[0]);
        Bitmap written = BitmapFactory.decodeFile(picked.compressedImagePath);
        // Scaling 2000x1500 so that the long side is 1280 keeps the 4:3 ratio: 1500 × 1280 / 2000
        // = 960.
        assertEquals(1280, written.getWidth());
        assertEquals(960, written.getHeight());
    }
}
