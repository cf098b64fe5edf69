// Stand-in for the Umeng share SDK (share services are not rebuilt): share() writes the image to
// MediaStore and hands it to Android's own ACTION_SEND share sheet, aimed at the platform's app
// when it is installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void share() {
        if (image == null || image.bitmap == null) return;
        String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image.bitmap, "share", null);
        if (uri == null) return;
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (platform != null && new Intent(send).setPackage(platform.packageName).resolveActivity(activity.getPackageManager()) != null) {
            send.setPackage(platform.packageName);
            activity.startActivity(send);
        } else {
            activity.startActivity(Intent.createChooser(send, null));
        }
    }
}
