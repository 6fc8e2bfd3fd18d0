package com.lorvoria.gobangmaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes a drawable resource and scales it to the given size.
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(Context context, int resId, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // Stretches to exactly width by height, ignoring aspect ratio; true smooths the scaling.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
