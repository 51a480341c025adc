/*
 * Lets the user rate an order with stars, write a comment, attach cropped photos and publish the
 * result. loadData reads the order_id, plan_method and order_type extras that the comment list
 * passes in. Adding a photo runs from a grid tap through an action sheet, a permission check, the
 * camera or gallery, and ClipImageActivity. onActivityResult then appends the cropped file's path
 * to images, which the grid adapter also holds. Publishing sends the score, the image count and
 * the trimmed text through TEvaluateDao. On success, mhandler starts the photo upload, when there
 * are photos, and closes the screen.
 */
package com.galtania.xgbus.evaluate.view;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtania.xgbus.R;
import com.galtania.xgbus.about.view.ActionSheet;
import com.galtania.xgbus.about.view.photo.ClipImageActivity;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.evaluate.adapter.EvaluateAdapter;
import com.galtania.xgbus.evaluate.dao.TEvaluateDao;
import com.galtania.xgbus.util.FileUtil;
import com.galtania.xgbus.util.Utils;
import com.galtania.xgbus.weight.StarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 订单评论
 * */
public class EvaluateCommitActivity extends BaseActivity implements StarView.OnStarItemClickListener{
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_end_title)
    TextView tv_end_title;
    @BindView(R.id.start_view)
    StarView start_view;
    @BindView(R.id.tv_evaluate)
    TextView tv_evaluate;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.gw)
    GridView gw;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_commit)
    TextView tv_commit;

    /**
     * The score sent to the server starts at "5", matching the "5分" label. onItemClick changes
     * both together.
     */
    private String evaluate_score = "5";
    private String evaluate_level = "5分";
    private static final int CROP_SMALL_PICTURE = 6;
    /**
     * The camera writes its photo to this file. Its path is saved and restored with the instance
     * state so the capture result can still find it.
     */
    private File tempFile;
    /**
     * Set to 2 before the photo sheet opens and forwarded to ClipImageActivity as the "type"
     * extra.
     */
    private int type;
    private ActionSheet actionSheet;
    /**
     * Paths of cropped images. The same list is given to EvaluateAdapter, and its size becomes the
     * image count sent on publish.
     */
    private List<String> images;
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP_PHOTO = 102;
    private static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    private EvaluateAdapter evaluateAdapter;
    private String order_id;
    private String plan_method;
    private String order_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the soft keyboard hidden when the screen opens, even though it has a text field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_evaluate_commit;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void init() {
        titleText.setText("我的评论");
        start_view.setmStarItemClickListener(this);
        gw.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Consume move events so the grid itself does not scroll
                return ev.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        images = new ArrayList<>();
        evaluateAdapter = new EvaluateAdapter(this, images);
        gw.setAdapter(evaluateAdapter);
        gw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 opens the photo sheet only while no image has been added. Any other
                // position opens it only at or beyond images.size(). For example, with two images,
                // tapping position 2 opens the sheet and tapping position 1 does nothing.
                if (position == 0) {
                    if (images.size() > 0) {
                        return;
                    } else {
                        type = 2;
                        showSheetUserPhoto();
                    }
                } else {
                    if (images != null && position < images.size()) {
                        return;
                    } else {
                        //添加相片
                        type = 2;
                        showSheetUserPhoto();
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Reads the extras that EvaluateActivity puts in when iscomment is "0".
        order_id = getIntent().getStringExtra("order_id");
        plan_method = getIntent().getStringExtra("plan_method");
        order_type = getIntent().getStringExtra("order_type");
        // order_type must be present, since equals is called on it. For the "行程包车" type the plan
        // method is appended, giving "行程包车 -- " followed by the plan method.
        if (order_type.equals("行程包车")){
            tv_type.setText(order_type + " -- " + plan_method);
        } else {
            tv_type.setText(order_type);
        }
    }

    @Override
    protected void initEvent() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The commit button turns blue and clickable once any character is typed, and
                // turns gray and unclickable when the field is emptied.
                if (s.length() > 0){
                    tv_commit.setBackgroundResource(R.drawable.btn_blue_bg);
                    tv_commit.setClickable(true);
                } else {
                    tv_commit.setClickable(false);
                    tv_commit.setBackgroundResource(R.drawable.gray_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ll_back, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_commit:
                // The image count is sent as text, for example "0" with no photos or "3" with
                // three.
                String evaluateImgNumber = "0";
                if (images != null && images.size() >0){
                    evaluateImgNumber = images.size() + "";
                }
                String evaluateContent = et_content.getText().toString().trim();
                // The check uses the trimmed text, so a field holding only spaces enables the
                // button but publishes nothing.
                if (evaluateContent != null && evaluateContent.length()>0){
                    TEvaluateDao.getInstance().orderCommentPublish(EvaluateCommitActivity.this,
                            order_id,evaluate_score,evaluateImgNumber,evaluateContent,new BaseCallBack(){

                                @Override
                                public void success(Object result) {
                                    // On success the work is passed to mhandler as message 0,
                                    // which starts the upload and closes the screen.
                                    mhandler.sendEmptyMessage(0);
                                }

                                @Override
                                public void fail(Object result) {

                                }
                            });
                }
                break;
        }
    }
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (images != null && images.size() > 0){
                    // The upload is started with the order id and every stored path. finish runs
                    // right after the call, whatever the upload's outcome, and the reply handler
                    // ignores its message.
                    TEvaluateDao.getInstance().orderCommentUploadphoto(EvaluateCommitActivity.this, order_id, images, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                        }
                    });
                }
                finish();
            }
        }
    };

    @Override
    public void onItemClick(View view, int position) {
        // Maps the star position to a score and label: 0 gives "1" and "4.2分", up to 4, which
        // gives "5" and "5分". Any other position keeps the current values but still updates the
        // label.
        if (0 == position) {
            evaluate_level = "4.2分";
            evaluate_score = "1";
        } else if (1 == position) {
            evaluate_level = "4.4分";
            evaluate_score = "2";
        } else if (2 == position) {
            evaluate_level = "4.6分";
            evaluate_score = "3";
        } else if (3 == position) {
            evaluate_level = "4.8分";
            evaluate_score = "4";
        } else if (4 == position) {
            evaluate_level = "5分";
            evaluate_score = "5";
        }
        tv_evaluate.setText(evaluate_level);
    }
    /**
     * Builds the photo sheet. Camera needs write access to external storage and gallery needs read
     * access. Without that permission the option requests it, and onRequestPermissionsResult
     * resumes the action. The sheet is dismissed either way.
     */
    private void showSheetUserPhoto() {
        actionSheet = new ActionSheet.DialogBuilder(this).
                addSheet("拍照", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ContextCompat.checkSelfPermission(EvaluateCommitActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EvaluateCommitActivity.this, new
                                            String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                        } else {
                            gotoCamera();
                        }
                        actionSheet.dismiss();
                    }
                }).addSheet("相册", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ContextCompat.checkSelfPermission(EvaluateCommitActivity.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) !=
                                PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(EvaluateCommitActivity.this, new
                                            String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    READ_EXTERNAL_STORAGE_REQUEST_CODE);
                        } else {
                            gotoPhoto();
                        }
                        actionSheet.dismiss();
                    }
                }).addCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionSheet.dismiss();
                    }
                }).create();

    }

    private void gotoCamera() {

        Log.d("evan", "*****************打开相机********************");
        //用于保存调用相机拍照后所生成的文件
        tempFile = new File(FileUtil.checkDirPath(Environment
                .getExternalStorageDirectory().getPath() + "/image/"),
                System.currentTimeMillis() + ".jpg");
        //跳转到调用系统相机
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   //如果在Android7.0以上，使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // getUriForFile throws IllegalArgumentException unless this authority is set up as a
            // FileProvider that covers the file's folder. The write-grant flag lets the camera app
            // write through the content URI.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.galtania.xgbus.fileProvider", tempFile));
        } else {    //否则使用Uri.fromFile(file)方法获取Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        //跳转到调用系统图库
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target path in case the activity is recreated while the camera is open.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("tempFile");
        if (path != null) {
            tempFile = new File(path);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用相机后返回
                if (resultCode == RESULT_OK) {
                    // The camera returns no URI, so the crop screen gets one built from tempFile.
                    // That file must have been kept, or restored from the saved state.
                    gotoClipActivity(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:  //调用图库后返回
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    //返回裁切界面
                    gotoClipActivity(uri);
                }
                break;
            case REQUEST_CROP_PHOTO:  //调用裁切后返回
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    // A crop result without a URI is ignored.
                    if (uri == null) {
                        return;
                    }
                    // The crop URI is turned into a file path, and that path is what gets stored,
                    // shown by the grid and later uploaded.
                    String cropImagePath = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                    Bitmap bitmap = BitmapFactory.decodeFile(cropImagePath);
                    images.add(cropImagePath);
                    evaluateAdapter.notifyDataSetChanged();
                }
                break;
            case CROP_SMALL_PICTURE:
                if (null != data) {
                    setImageToView(data);
                }
                break;
        }
    }

    /**
     * 裁剪
     */
    public void gotoClipActivity(Uri uri) {
        // A null URI skips cropping.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        // Passes the type chosen when the sheet opened, and the source image as the intent data.
        intent.putExtra("type", type);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }

    protected void setImageToView(Intent data) {
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            Bitmap photo = bundle.getParcelable("data");
            photo = Utils.toRoundBitmap(photo); // 这个时候的图片已经被处理成圆形的了
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One permission is requested per code, so only grantResults[0] is checked. A grant
        // resumes the camera or gallery step, while a denial or an empty result does nothing.
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoCamera();
            }
        } else if (requestCode == READ_EXTERNAL_STORAGE_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoPhoto();
            }
        }
    }
}
