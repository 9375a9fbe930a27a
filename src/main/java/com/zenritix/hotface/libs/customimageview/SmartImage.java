/*
 * Yields a Bitmap given a Context and a cache key.
 */
package com.zenritix.hotface.libs.customimageview;

import android.content.Context;
import android.graphics.Bitmap;

public interface SmartImage {
    Bitmap getBitmap(Context context, String cacheDirKey);
}
