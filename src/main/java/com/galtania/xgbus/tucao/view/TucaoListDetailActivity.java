/*
 * Shows one tucao post with its replies and lets a logged-in user add a reply through a bottom
 * popup. init turns the "bean" extra into a post bean, fills the header text, and asks the dao for
 * the post's replies, which feed the adapter and the author photo. Tapping the comment icon opens
 * the login screen when no member ID is stored, and otherwise opens the popup. The popup's send
 * button trims the text and posts it through TucaoDao; on success it appends a local reply row to
 * the adapter.
 */
package com.galtania.xgbus.tucao.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galtania.xgbus.R;
import com.galtania.xgbus.about.dao.AboutDao;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.TuCaoBean;
import com.galtania.xgbus.bean.TuCaoDetialsBean;
import com.galtania.xgbus.bean.TuCaoNewBean;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.tucao.adapter.TuCaoCommitAdapter;
import com.galtania.xgbus.tucao.dao.TucaoDao;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;
import com.galtania.xgbus.weight.LoadingDialog;

import java.util.List;

public class TucaoListDetailActivity extends BaseActivity {
    private static final String TAG = "TucaoDetailActivity";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.lv_listview)
    ListView lvListview;
    @BindView(R.id.iv_user_photo)
    ImageView ivUserPhoto;
    @BindView(R.id.ll_text_comment)
    LinearLayout llTextComment;
    @BindView(R.id.bt_text_comment)
    Button btTextComment;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    /**
     * Post shown on this screen; its message ID keys both the reply fetch and the new-reply
     * request.
     */
    private TuCaoNewBean.JsondataBean bean;
    private LoadingDialog dialog;
    /**
     * Null until the reply list arrives, so a reply sent before then is posted but not added to
     * the list.
     */
    private TuCaoCommitAdapter adapter;
    /**
     * These popup views are replaced each time showPopupCommnet runs, so saveDiscuss reads and
     * dismisses only the latest popup.
     */
    private EditText inputComment;
    private Button btn_submit;
    private PopupWindow popupWindow;
    private List<TuCaoDetialsBean.JsondataBean.ReplyMessageBean> replyBeanList;
    private TuCaoBean.JsondataBean.ReplyBean replyBean;
    private TuCaoBean.JsondataBean.ReplyBean comment;

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {
        titleText.setText("吐槽详细");
        // The "bean" extra is required. Without it, the getMessage_Id() call below throws. It is a
        // TuCaoNewBean row (wall) or a MyTuCaoBean row (my tucaos); both carry the same fields.
        bean = new Gson().fromJson(new Gson().toJson(getIntent().getSerializableExtra("bean")), TuCaoNewBean.JsondataBean.class);

        // The extra was copied into a TuCaoNewBean.JsondataBean by writing it to JSON and reading
        // it back, which matches fields by name. The header text below is set right after this
        // request starts, while the replies and photo arrive later in the callback.
        AboutDao.getInstance().getTucaoCommentList(this, bean.getMessage_Id(), new BaseCallBack() {
            @Override
            public void success(Object o) {
                TuCaoDetialsBean bean = (TuCaoDetialsBean) o;
                List<TuCaoDetialsBean.JsondataBean> jsondata = bean.getJsondata();
                // Only the first jsondata entry is read, so an empty array throws here.
                replyBeanList = jsondata.get(0).getReplyMessage();
                adapter = new TuCaoCommitAdapter(TucaoListDetailActivity.this, replyBeanList);
                lvListview.setAdapter(adapter);
                SystemUtil.getSharedString("icon");
                String user_pic = jsondata.get(0).getPic();
                // A pic of "default" loads the bundled user photo, and a value containing "http"
                // is loaded as a URL; any other value leaves the image as the layout set it.
                if ("default".equals(user_pic)) {
                    Glide.with(getBaseContext()).load(R.drawable.user_photo).asBitmap().into(ivUserPhoto);
                } else if (user_pic.contains("http")) {
                    Glide.with(getBaseContext()).load(user_pic).asBitmap().into(ivUserPhoto);
                }
            }

            @Override
            public void fail(Object o) {
                Toast.makeText(TucaoListDetailActivity.this, String.valueOf(o), Toast.LENGTH_LONG).show();
            }
        });
        tvName.setText(bean.getCreateuser());
        // A date written with slashes is shown with dashes.
        tvData.setText(bean.getCreatedate().replace("/","-"));
        tvDetail.setText(bean.getContent());
        ivComment.setVisibility(View.VISIBLE);
        lvListview.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int setViewId() {
        return R.layout.activity_tucao_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_comment, R.id.comment_send, R.id.rl_comment, R.id.bt_text_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_comment:
                // An empty or missing memberID counts as logged out; the login screen starts with
                // request code 1.
                if (TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))) {
                    Intent intent = new Intent(TucaoListDetailActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    showPopupCommnet();
                }

                break;
            case R.id.comment_send:

                break;
            case R.id.bt_text_comment:
                // Hides the text-comment bar and toggles the soft keyboard with hide-implicit
                // flags.
                llTextComment.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * Focuses editText and sets the given activity's window to keep the soft keyboard visible.
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }


    @SuppressLint("WrongConstant")
    private void showPopupCommnet() {
        View widow = LayoutInflater.from(this).inflate(R.layout.comment_popupwindow, null);

        inputComment = (EditText) widow.findViewById(R.id.comment_content);
        btn_submit = (Button) widow.findViewById(R.id.comment_send);

        // Full width and as tall as its content; it is created non-focusable, and setFocusable
        // below lets the EditText take input.
        popupWindow = new PopupWindow(widow, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);

        popupWindow.setTouchable(true);

        // A touch outside the popup dismisses it; returning false leaves every touch to the
        // popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


        // Fully transparent background.
        ColorDrawable dw = new ColorDrawable(0b0000000000000000);
        popupWindow.setBackgroundDrawable(dw);


        // Anchored to the bottom of the window with zero offset.
        popupWindow.showAtLocation(widow, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button is disabled before the input check and re-enabled on empty text or a
                // failed post, so a second tap cannot send another reply while a request is
                // pending.
                btn_submit.setClickable(false);
                String comment = inputComment.getText().toString().trim();
                Log.i("comment1--------", comment);
                if (comment != null && !"".equals(comment)) {
                    saveDiscuss();
                } else {
                    btn_submit.setClickable(true);
                    Toast.makeText(TucaoListDetailActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void saveDiscuss() {
        // A new loading dialog is made for each send, and the text is read again here rather than
        // passed in from the click handler.
        dialog = new LoadingDialog(TucaoListDetailActivity.this, "提交中...");
        final String mes = inputComment.getText().toString().trim();
        if (mes != null) {
            // The trimmed text is sent through MyUtils.gbEncoding, while the local row below keeps
            // the plain text.
            String conten = MyUtils.gbEncoding(mes);
            dialog.show();
            TucaoDao.getInstance().addNewTucaoComment(TucaoListDetailActivity.this, conten, bean.getMessage_Id(), new BaseCallBack() {
                @Override
                public void success(Object o) {
                    dialog.cancel();
                    popupWindow.dismiss();
                    Toast.makeText(TucaoListDetailActivity.this, "提交成功", Toast.LENGTH_LONG).show();
                    inputComment.setText("");
                    // The appended row takes its content from the typed text, but its date, user
                    // and picture come from the opened post's bean.
                    TuCaoDetialsBean.JsondataBean.ReplyMessageBean bean1 = new TuCaoDetialsBean.JsondataBean.ReplyMessageBean();
                    bean1.setContent(mes);
                    bean1.setCreatedate(bean.getCreatedate());
                    bean1.setCreateuser(bean.getCreateuser());
                    bean1.setPic(bean.getUser_pic());
                    if (adapter != null) {
                        adapter.addComment(bean1);
                    }
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);

                }

                @Override
                public void fail(Object o) {
                    dialog.cancel();
                    btn_submit.setClickable(true);
                    // The failure object is cast to String, so it must be a String.
                    Toast.makeText(TucaoListDetailActivity.this, (String) o, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen at once and consumes the key; other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
