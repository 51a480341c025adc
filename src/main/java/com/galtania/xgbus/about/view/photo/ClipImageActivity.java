/*
 * Takes an image Uri from the launching intent, decodes it downsampled by a power of two, crops
 * the centered square and caps its side at MAX_SIZE. init shows the result, or finishes when the
 * image cannot be read. Confirming writes the square as a JPEG in the cache directory and returns
 * its file Uri; cancelling returns RESULT_CANCELED.
 */
package com.galtania.xgbus.about.view.photo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 裁剪图片：把传入的图片（intent data）裁成居中的正方形，确定后存成 jpg，
 * 以该文件的 Uri 作为 data 返回 RESULT_OK。
 */
public class ClipImageActivity extends BaseActivity {

    /**
     * The largest side, in pixels, the final square may keep.
     */
    private static final int MAX_SIZE = 800;
    private ImageView iv_clip;
    private Bitmap clip;

    @Override
    protected int setViewId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void init() {
        iv_clip = (ImageView) findViewById(R.id.iv_clip);
        clip = clipSquare(getIntent().getData());
        if (clip == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        iv_clip.setImageBitmap(clip);
    }

    @Override
    protected void initEvent() {
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A timestamped name keeps each confirmed crop in its own file.
                File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // Written as JPEG at quality 90. An exception while writing shows a toast and
                    // leaves the activity open with no result set.
                    clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(ClipImageActivity.this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.setData(Uri.fromFile(file));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * 读入图片（缩到边长不超过 MAX_SIZE），取中间的正方形。
     */
    private Bitmap clipSquare(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles the sample until the longest side fits within twice MAX_SIZE. A 4000x3000
            // image goes 1, 2, 4 and stops there, since 4000/4 = 1000 is not above 1600.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE * 2) {
                sample *= 2;
            }
            // The second pass decodes the pixels at the chosen sample, from a stream opened again
            // because the bounds pass consumed the first one.
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            // The square takes the shorter side, centered on the longer one. A 1000x750 bitmap
            // gives side 750 at x offset 125, y offset 0.
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
            // Only a square still above MAX_SIZE is scaled. A 2000x2000 source decodes at sample 2
            // to 1000 and is scaled down to 800, while the 750 square above is kept as is.
            if (side > MAX_SIZE) {
                square = Bitmap.createScaledBitmap(square, MAX_SIZE, MAX_SIZE, true);
            }
            return square;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
