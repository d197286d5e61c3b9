// Stand-in for Umeng Share's UMImage (not on Maven Central): an image to share, from a bitmap, a file or a URL/path.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    public UMImage(Context context, Bitmap bitmap) {
    }

    public UMImage(Context context, File file) {
    }

    public UMImage(Context context, String url) {
    }
}
