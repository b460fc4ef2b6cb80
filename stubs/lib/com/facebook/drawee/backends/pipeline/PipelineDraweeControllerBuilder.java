/*
 * Stand-in for Fresco's controller builder: builds a controller that loads the URI's image.
 */
package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PipelineDraweeControllerBuilder {
    private Uri uri;
    private ControllerListener<ImageInfo> listener;

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<ImageInfo> listener) {
        this.listener = listener;
        return this;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    /**
     * Every attach decodes the URI afresh on Fresco.LOADER with no cache, unlike Fresco's
     * pipeline, which caches decoded images in memory and on disk.
     */
    public DraweeController build() {
        final Uri uri = this.uri;
        final ControllerListener<ImageInfo> listener = this.listener;
        return new DraweeController() {
            @Override
            public void attach(final SimpleDraweeView view) {
                final Handler main = new Handler(Looper.getMainLooper());
                Fresco.LOADER.execute(new Runnable() {
                    @Override
                    public void run() {
                        final Bitmap bitmap = decode(uri);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap == null) {
                                    if (listener != null) {
                                        listener.onFailure(String.valueOf(uri), new IOException("cannot load " + uri));
                                    }
                                    return;
                                }
                                view.setImageBitmap(bitmap);
                                if (listener != null) {
                                    // The id passed here is the URI text, not the controller's own
                                    // id as in Fresco, and no Animatable is ever given.
                                    listener.onFinalImageSet(String.valueOf(uri), new ImageInfo() {
                                        @Override
                                        public int getWidth() {
                                            return bitmap.getWidth();
                                        }

                                        @Override
                                        public int getHeight() {
                                            return bitmap.getHeight();
                                        }
                                    }, null);
                                }
                            }
                        });
                    }
                });
            }
        };
    }

    private static Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = uri.getScheme() != null && uri.getScheme().startsWith("http")
                ? new URL(uri.toString()).openStream() : Fresco.context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
