/*
 * Stand-in for Fresco's entry point (served only as AARs whose native image pipeline does not load
 * on the JVM): loads an image URI on a background thread with BitmapFactory.
 */
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Fresco {
    static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    static Context context;

    /**
     * Stores only the context, whereas Fresco's own initialize also sets up its image pipeline.
     */
    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }
}
