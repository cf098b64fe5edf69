// Stand-in for the xUtils 2 library (not served by any registry): decodes image bytes with Android's BitmapFactory.
package com.lidroid.xutils.bitmap.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapDecoder {
    public static Bitmap decodeByteArray(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
