/*
 * Stand-in for the Glide 3 line of jp.wasabeef:glide-transformations, which no registry serves.
 * Written for this app from its calls: only the members it uses, doing the real pixel work.
 */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.Arrays;

/**
 * A box blur of radius 25, once along the rows and once along the columns.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int RADIUS = 25;

    public BlurTransformation(Context context) {
        super(context);
    }

    /**
     * This stub box-blurs at full size into a newly allocated bitmap and ignores the pool, while
     * the library takes its bitmap from the pool, downsamples and stack-blurs or uses
     * RenderScript.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        int width = source.getWidth(), height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        blur(pixels, height, width, width, 1);
        blur(pixels, width, height, 1, width);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with its neighbours within RADIUS along every line, per channel. */
    private static void blur(int[] pixels, int lines, int length, int lineStep, int step) {
        int[] line = new int[length], sum = new int[4];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) line[i] = pixels[l * lineStep + i * step];
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - RADIUS), to = Math.min(length - 1, i + RADIUS);
                Arrays.fill(sum, 0);
                for (int j = from; j <= to; j++) {
                    for (int c = 0; c < 4; c++) sum[c] += (line[j] >>> (c * 8)) & 0xff;
                }
                int pixel = 0;
                for (int c = 0; c < 4; c++) pixel |= (sum[c] / (to - from + 1)) << (c * 8);
                pixels[l * lineStep + i * step] = pixel;
            }
        }
    }

    @Override
    public String getId() {
        return "BlurTransformation(radius=" + RADIUS + ")";
    }
}
