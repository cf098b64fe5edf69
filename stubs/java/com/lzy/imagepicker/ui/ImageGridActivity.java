/*
 * Stand-in for the ImagePicker library (not served by any registry): picks images through Android's
 * own picker (ACTION_GET_CONTENT, several at a time in multi mode) or, with the "TAKE" extra, its
 * camera (ACTION_IMAGE_CAPTURE), copies each into the app's cache and returns the ImageItem list
 * (the local images of the "IMAGES" extra first, then the new ones, at most selectLimit) under
 * ImagePicker.EXTRA_RESULT_ITEMS with result code 1004. Cancelling returns RESULT_CANCELED.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent intent;
        if (getIntent().getBooleanExtra("TAKE", false)) {
            // With no EXTRA_OUTPUT, Android's camera returns only a small thumbnail Bitmap in the
            // "data" extra, and that thumbnail is what gets saved; ImagePicker instead has the
            // camera write the full-size photo to a file.
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().isMultiMode());
        }
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<ImageItem> items = new ArrayList<>();
        List<ImageItem> previous = (List<ImageItem>) getIntent().getSerializableExtra("IMAGES");
        if (previous != null) {
            for (ImageItem item : previous) {
                if (item.getPath() != null) items.add(item);
            }
        }
        try {
            Bitmap photo = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
            if (photo != null) {
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                items.add(item(file));
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                // ImagePicker returns the path of the chosen media file itself, while this stub
                // returns the path of a copy it makes in the cache, so the paths differ from the
                // gallery's.
                for (int i = 0; i < clip.getItemCount(); i++) items.add(item(copy(clip.getItemAt(i).getUri())));
            } else if (data.getData() != null) {
                items.add(item(copy(data.getData())));
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int limit = ImagePicker.getInstance().getSelectLimit();
        while (items.size() > limit) items.remove(items.size() - 1);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "imagepicker");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    private File copy(Uri uri) throws IOException {
        File file = newFile();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        item.setName(file.getName());
        item.setPath(file.getAbsolutePath());
        return item;
    }
}
