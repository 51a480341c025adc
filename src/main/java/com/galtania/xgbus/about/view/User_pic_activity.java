/*
 * Shows the user's avatar and lets them replace it from the camera or the gallery. The more icon
 * opens an action sheet, and each choice first checks the matching storage permission; if it is
 * missing, the code asks for it and resumes in onRequestPermissionsResult. The camera writes into
 * tempFile, which is kept across recreation through the saved state. Both sources pass their image
 * URI to ClipImageActivity, and the cropped result is decoded, saved to external storage and
 * uploaded as a file request. Afterwards the returned picture URL is stored under "icon" and
 * shown.
 */
package com.galtania.xgbus.about.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.view.photo.CircleImageView;
import com.galtania.xgbus.about.view.photo.ClipImageActivity;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.bean.UserInfoBean;
import com.galtania.xgbus.util.FileUtil;
import com.galtania.xgbus.util.LogUtil;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.NetUtil;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.weight.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class User_pic_activity extends BaseActivity  {
    @BindView(R.id.tv_center_title)
    TextView tvCenterTitle;
    @BindView(R.id.tv_end_title)
    TextView tvEndTitle;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_end_title)
    ImageView iv_end_title;
    @BindView(R.id.iv_imge)
    ImageView iv_imge;
    //相机请求码
    private static final int CAMERA = 200;
    //图片存放的路径
    private static final File USER_ICON = new File(Environment.getExternalStorageDirectory(), "user_icon.jpg");
    //图片绝对路径
    protected static Uri tempUri;
    private Uri imageUri;
    private Bitmap bitmap;
    private String imagePath ;

    //定义请求码
    private static final int PICTURE = 10;

    protected static final int TAKE_PICTURE = 5;//相机
    protected static final int CHOOSE_PICTURE = 4;//相册

    /**
     * 内存卡读写权限
     */
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    /**
     * 相机、相册请求码
     */
    private static final int CODE_CAMERA_REQUEST = 2;
    private static final int CODE_PHOTO_REQUEST = 1;//选择图片的请求码

    /**
     * 裁剪相关
     */
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CAPTURE = 100;
    private static final int CODE_PHOTO_CLIP = 3;//裁剪头像请求码
    private static final int RESULT_REQUEST_CODE = 500;
    private static final int CROP_SMALL_PICTURE = 6;

    //改变名字存值
    private int type;

    private String photoPath;
    /**
     * Held in a field so each sheet entry's listener can dismiss the sheet that contains it.
     */
    private ActionSheet actionSheet;

    private CircleImageView headImage1;

    @Override
    protected int setViewId() {
        return R.layout.activity_pic_change;
    }

    @Override
    protected void init() {
        iv_end_title.setVisibility(View.VISIBLE);
        tvCenterTitle.setText("我的头像");
        tvEndTitle.setText("");
        iv_back.setVisibility(View.VISIBLE);
        iv_end_title.setBackgroundResource(R.drawable.pop_more);
    }

    @Override
    protected void loadData() {
        // An absent or empty stored icon URL falls back to the bundled default image; otherwise
        // Glide loads the stored URL into the avatar view.
        String icon = SystemUtil.getSharedString("icon");
        if (icon != null && !icon.equals("")) {
            Glide.with(this)
                    .load(icon)
                    .into(iv_imge);
        } else {
            Glide.with(this)
                    .load(R.drawable.default_icon)
                    .into(iv_imge);
        }
    }

    @Override
    protected void initEvent() {}

    private void showSheetUserPhoto() {
        actionSheet = new ActionSheet.DialogBuilder(this)
                .addSheet("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Camera capture needs write access because the photo is written to a file
                        // under external storage. Without the grant, only the request is made
                        // here, and gotoCamera runs later from onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(User_pic_activity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(User_pic_activity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                        } else {
                            gotoCamera();
                        }
                        // The sheet is dismissed in both branches, so the permission prompt or the
                        // camera appears over the plain screen.
                        actionSheet.dismiss();
                    }
                })
                .addSheet("相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gallery picking only reads media, so here it is read permission that
                        // gates gotoPhoto.
                        if (ContextCompat.checkSelfPermission(User_pic_activity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(User_pic_activity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, READ_EXTERNAL_STORAGE_REQUEST_CODE);
                        }else {
                            gotoPhoto();
                        }
                        actionSheet.dismiss();
                    }
                })
                .addCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                    }
                })
                .create();
    }

    private void changeIcon() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("设置头像");
        String[] items = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);


        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case CHOOSE_PICTURE: // 选择本地照片
                        Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        openAlbumIntent.setType("image/*");
                        startActivityForResult(openAlbumIntent, CHOOSE_PICTURE);
                        break;
                    case TAKE_PICTURE: // 拍照
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //下面这句指定调用相机拍照后的照片存储的路径
                        tempUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg"));
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
                        startActivityForResult(openCameraIntent, TAKE_PICTURE);
                        break;
                }
            }
        });
        builder.create().show();


    }

    @OnClick({R.id.iv_back, R.id.iv_end_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_end_title://更多
                // The value 2 is later forwarded to ClipImageActivity as the "type" extra by
                // gotoClipActivity.
                type = 2;
                showSheetUserPhoto();
                break;
            case R.id.iv_back://返回
                finish();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case resumes the action that asked for the permission. A denial, or an empty result
        // array from a cancelled request, does nothing, and the user must pick again from the
        // sheet.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                //获取拍照权限
                if (grantResults.length > 0 && grantResults[0] ==PackageManager.PERMISSION_GRANTED) {
                    gotoCamera();
                }
                break;
            case READ_EXTERNAL_STORAGE_REQUEST_CODE:
                //拥有读取sd卡权限
                if (grantResults.length > 0 && grantResults[0] ==PackageManager.PERMISSION_GRANTED) {
                    gotoPhoto();
                }
                break;
        }
    }

    /**
     * 打开图库
     */
    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK);
    }

    /**
     * 打开相机
     */
    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        //创建拍照存储的图片文件
        tempFile = new File(FileUtil.checkDirPath(Environment.getExternalStorageDirectory().getPath() + "/image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //设置7.0中共享文件
        if (Build.VERSION.SDK_INT >= 24) {
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri mCameraImageUri = FileProvider.getUriForFile(this, "com.galtania.xgbus.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraImageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }

        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /**
     * Set only by gotoCamera and read when REQUEST_CAPTURE returns; it is null before the first
     * capture.
     */
    private File tempFile; //本地存放图片的临时文件，用来存放拍照内容

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The activity may be destroyed while the camera app runs, so the capture path is saved
        // here so that tempFile can be rebuilt before onActivityResult reads it.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString returns null when no capture was pending, and tempFile is then left unchanged.
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes form a chain: REQUEST_CAPTURE and REQUEST_PICK both lead to the crop
        // screen, and its REQUEST_CROP_PHOTO result triggers the upload. A cancelled result at any
        // step ends the chain without changing the avatar.
        switch (requestCode) {
            //拍照
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // The camera wrote straight to tempFile through EXTRA_OUTPUT, so the image is
                    // taken from that file rather than from the returned intent.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            //相册选取
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    gotoClipActivity(data.getData());
                }
                break;
            //裁剪完成
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The cropped image's URI is mapped to a real file path and decoded at full
                    // size before it is uploaded; a missing URI ends the flow.
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    Bitmap bitmap = BitmapFactory.decodeFile(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
                      uploadPic(bitmap);
                }
                break;
            // Handles the result of startPhotoZoom's system crop, which returns the bitmap inside
            // the intent extras rather than as a URI.
            case CROP_SMALL_PICTURE:
                if (data != null) {
                    setImageToView(data);
                }
                break;
            default:
                break;
        }
    }
    /**
     * 裁剪
     * @param uri
     */
    public void gotoClipActivity(Uri uri) {
        // A null URI ends the flow without opening the crop screen.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type",type);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    /**
     * 通过获取照片的绝对路径，先缩放，后解析的方式。
     */
    private void setImageBitmap() {
        // Get the dimensions of the View 获取imageView控件大小
        int targetW = iv_imge.getWidth();
        int targetH = iv_imge.getHeight();

        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true; // 设置isJustDecodeBounds为true时，
        // 只解析尺寸，返回的Bitmap是null
        BitmapFactory.decodeFile(photoPath, bmOptions);

        int photoW = bmOptions.outWidth;
        int photoH = bmOptions.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = 1;
        // A photo that already fits the view keeps factor 1 and is decoded at full size.
        if ((photoW > targetW) || (photoH > targetH)) {
            int scaleFactorW = Math.round((float) photoW / targetW);
            int scaleFactorH = Math.round((float) photoH / targetH);
            scaleFactor = Math.min(scaleFactorW, scaleFactorH);
        }
        //按此参数缩放图片
        bmOptions.inSampleSize = scaleFactor;
        // Bounds-only mode must be turned off again, or the second decode would also return null
        // instead of a bitmap.
        bmOptions.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
    }

    /**
     * Encodes the bitmap as a quality-100 JPEG and returns its Base64 text; with the DEFAULT flag,
     * the output is wrapped with line breaks. A null bitmap throws NullPointerException at
     * compress.
     */
    public static String bitmapToString(Bitmap bitmap) {
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        return string;
    }

    /**
     * 裁剪图片方法实现
     *
     * @param uri
     */
    protected void startPhotoZoom(Uri uri) {
        if (uri == null) {
            Log.i("tag", "The uri is not exist.");
        }
        tempUri = uri;
        // Asks the system crop action for a 1:1 selection scaled to 300x300. With return-data set,
        // the bitmap itself comes back in the result extras under the CROP_SMALL_PICTURE request
        // code.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_SMALL_PICTURE);
    }

    /**
     * 处理裁剪之后的图片数据
     *
     * @param picdata
     */
    protected void setImageToView(Intent picdata) {
        // Reads the cropped bitmap from the "data" extra and passes it through
        // Utils.toRoundBitmap; intents without extras are ignored.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            photo = Utils.toRoundBitmap(photo); // 这个时候的图片已经被处理成圆形的了
        }
    }

    /**
     * 上传图片
     */
    @SuppressLint("HandlerLeak")
    private void uploadPic(Bitmap bitmap) {
        // 把Bitmap保存成文件后上传至服务器

       final LoadingDialog dialog=new LoadingDialog(this,"上传中");
        // The dialog is shown before the file is saved, so it covers both the write and the
        // upload; the null-path branch and the response handler each dismiss it.
        dialog.show();

        // The bitmap is written under external storage with the base name user_icon; a null path
        // means no file was produced, and the upload is skipped.
        imagePath = Utils.savePhoto(bitmap, Environment
                .getExternalStorageDirectory().getAbsolutePath(), "user_icon");
        LogUtil.e("imagePath"+imagePath);
        if (imagePath != null) {
            List<File> flies = new ArrayList<>();
            flies.add(new File(imagePath));
            // Besides the picture file, the request carries the stored member ID, name and gender,
            // and the type user_pic marks it as a picture update.
            HashMap<String, String> params = new HashMap<>();
            params.put("callback", "member_person_info");
            params.put("memberId", SystemUtil.getSharedString("memberID"));
            params.put("user_name", SystemUtil.getSharedString("name"));
            params.put("user_pic", "https://bus.example:456/");
            params.put("user_sex", SystemUtil.getSharedString("gender"));
            params.put("user_area", "");
            params.put("type", "user_pic");
            String url = "https://bus.example:456/API/member/member_person.aspx";
            // The parameters pass through MyUtils.getMap before sending. The Handler is created on
            // the main thread here, so handleMessage runs there and may touch views and show
            // toasts.
            NetUtil.UpLoadImage(this, url, flies, MyUtils.getMap(params), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Only what == 1 is treated as a response; any other message just closes the
                    // dialog, with no toast and no change to the avatar.
                    switch (msg.what) {
                        case 1:
                            // The response text is decoded by MyUtils.decode before Gson maps it
                            // to UserInfoBean, and only a non-null bean with return code 0 counts
                            // as success.
                            String decode = MyUtils.decode(msg.getData().getString("value"));
                            Gson gson = new Gson();

                            UserInfoBean userBean = gson.fromJson(decode, UserInfoBean.class);


                            if (userBean != null && userBean.getReturncode() == 0) {
                                //上传成功 人个信息提示
                                String user_pic = userBean.getJsondata().get(0).getUser_pic();

                                //保存用户头像
                                SystemUtil.setSharedString("icon", user_pic);

                                Toast.makeText(User_pic_activity.this, "头像上传成功", Toast.LENGTH_SHORT).show();
                                Glide.with(User_pic_activity.this)
                                        .load(user_pic)
                                        .into(iv_imge);

                            } else {
                                Toast.makeText(User_pic_activity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                }
            });
        } else {
            dialog.dismiss();
        }

    }

}
