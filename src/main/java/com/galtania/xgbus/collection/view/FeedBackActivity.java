/*
 * Feedback screen for reporting a bus line problem: the user picks a line and a problem type from
 * two wheel pickers and types a description, and the commit button turns clickable and blue only
 * when all three are non-empty. loadData fills the line list asynchronously from LineDao and
 * remembers where the line passed in the intent sits, so the line picker opens on it. Five tag
 * views toggle markers in the shared text string, and initView redraws them as wrapped rows inside
 * ll_add. Commit strips the line label's suffix and sends the report through CollectionDao,
 * closing the screen on success.
 */
package com.galtania.xgbus.collection.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galtania.xgbus.R;
import com.galtania.xgbus.base.BaseActivity;
import com.galtania.xgbus.base.BaseCallBack;
import com.galtania.xgbus.bean.LineListBeanNew;
import com.galtania.xgbus.collection.dao.CollectionDao;
import com.galtania.xgbus.launch.view.LoginActivity;
import com.galtania.xgbus.line.dao.LineDao;
import com.galtania.xgbus.tucao.view.AddTucaoActivity;
import com.galtania.xgbus.util.MyUtils;
import com.galtania.xgbus.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.rl_line)
    RelativeLayout rl_line;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.rl_question)
    RelativeLayout rl_question;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Picker entries: problem types are filled at once in loadData, while line labels ending in
     * 路公交 arrive only when the line request succeeds.
     */
    private List<String> options1Items;
    private List<String> options1ItemsLines;
    @BindView(R.id.iv_title_add)
    ImageView ivTitleAdd;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.cb_coll)
    CheckBox cbColl;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    @BindView(R.id.ll_station_collect)
    LinearLayout llStationCollect;
    private String question;
    private String content;
    private String tvline;
    Unbinder unbinder;
    /**
     * Each marker ends with a space, so the concatenated text splits back into separate labels in
     * initView, and contains/replace can toggle one marker without touching the others.
     */
    private String  text1="#到站不准# ",text2="#标示错误# ",text3="#幽灵车# ",text4="#漏车# ",text5="#线路不准# ";
    /**
     * Number of non-empty inputs among line, question and content; recounted from zero on each
     * text change or picker selection, and 3 enables commit.
     */
    private int flag = 0;
    private List<String> btnlist;
    /**
     * Space-separated markers currently toggled on, in click order; it starts empty, so no labels
     * are drawn at first.
     */
    String text="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);


    }

    @Override
    protected int setViewId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void init() {
        titleText.setText("意见反馈");
        setTucao();
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 你输入的文字
                flag = 0;
                // All three inputs are read fresh from the views on every keystroke, and the
                // trimmed content is stored in the content field that the picker callbacks and
                // commit also read.
                tvline = tv_line.getText().toString().trim();
                question = tv_question.getText().toString().trim();
                content = etContent.getText().toString().trim();
                if (question != null && question.length() > 0) {
                    flag++;
                }
                if (tvline != null && tvline.length() > 0) {
                    flag++;
                }
                if (content != null && content.length() > 0) {
                    flag++;
                }

                // Example: with line and question chosen, typing a gives flag 3 and s of length 1,
                // so the button is enabled; deleting it gives flag 2 and disables it. Input of
                // spaces only trims to empty and also keeps the button disabled.
                if (s.length() > 0 && flag >= 3) {
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.blue_button_bg2);
                } else {
                    btnCommit.setClickable(false);
                    btnCommit.setBackgroundResource(R.drawable.unbtn_bg);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 在文字改变之前
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文字改变之后
            }

        });

    }

    /**
     * Index in options1ItemsLines of the line from the intent, used to preselect the line picker;
     * it stays 0 when nothing matches.
     */
    private int position = 0;

    @Override
    protected void loadData() {
        // When the intent carries a line number, the label is prefilled as the number plus 路公交,
        // the same format the line picker uses, so commit can strip the suffix the same way.
        final String lineNo = (String) getIntent().getSerializableExtra("lineNo");
        if (!TextUtils.isEmpty(lineNo)) {
            tv_line.setText(lineNo + "路公交");
        }
        options1Items = new ArrayList<>();
        options1Items.clear();
        options1Items.add("到站不准");
        options1Items.add("标示错误");
        options1Items.add("幽灵车");
        options1Items.add("漏车");
        options1Items.add("线路不准");

        options1ItemsLines = new ArrayList<>();
        options1ItemsLines.clear();

        // The request is asynchronous; until success runs, the line list stays empty.
        LineDao.getInstance().getLineListNew(this, "",new BaseCallBack() {
            @Override
            public void success(Object object) {
                LineListBeanNew bean = (LineListBeanNew) object;
                List<LineListBeanNew.JsondataBean> ls = bean.getJsondata();
                for (int i = 0; i < ls.size(); i++) {
                    // Only entries whose direction is S are listed, each labelled in the same
                    // number-plus-suffix format as tv_line.
                    if (ls.get(i).getLine_direction().equals("S")) {
                        String line_No = ls.get(i).getLine_No();
                        options1ItemsLines.add(line_No + "路公交");
                    }

                }
                // Runs after the list is built; if the label occurs more than once, the last index
                // wins.
                for (int i = 0; i < options1ItemsLines.size(); i++) {
                    if (lineNo != null && (lineNo + "路公交").equals(options1ItemsLines.get(i))) {
                        position = i;
                    }
                }
            }

            @Override
            public void fail(Object object) {
                // The failure payload is cast to String and shown as the message.
                Toast.makeText(FeedBackActivity.this, (String) object, Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.ll_back, R.id.btn_commit, R.id.rl_line, R.id.rl_question, R.id.iv_title_add,
            R.id.tv_1, R.id.tv_2, R.id.tv_3,R.id.tv_4,R.id.tv_5})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                MyUtils.hideSoftInput(llBack);
                finish();
                break;

            case R.id.iv_title_add:
                // A missing memberID in shared preferences means no logged-in user, so the login
                // screen opens with request code 1 instead of the complaint screen.
                if(TextUtils.isEmpty(SystemUtil.getSharedString("memberID"))){
                    //未登录 跳转登录
                    Intent intent=new Intent(this, LoginActivity.class);
                    startActivityForResult(intent, 1);
                }else{
                    //登录状态 跳转吐槽页面
                    Intent intent=new Intent(this,AddTucaoActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.btn_commit:

                String memberID = SystemUtil.getSharedString("memberID");
                String name = SystemUtil.getSharedString("name");
                String account = SystemUtil.getSharedString("account");
                // Stored values may be absent or the literal text null; both become empty strings
                // before sending.
                if(memberID==null||memberID.equals("null")){
                    memberID="";
                }
                if(name==null||name.equals("null")){
                    name="";
                }
                if(account==null||account.equals("null")){
                    account="";
                }
                question = tv_question.getText().toString().trim();
                tvline = tv_line.getText().toString().trim();

                // Line labels set in this class end with the three-character suffix 路公交, so a
                // shorter label cannot hold a line number and commit does nothing; this also keeps
                // the substring below from getting a negative end index.
                if (tvline.length() < 3) {
                    break;
                }
                // Example: 12路公交 has length 5, so substring(0, 2) sends 12 as the line number.
                String lineno = tvline.substring(0, tvline.length() - 3);
                // The content sent is the content field last stored by the text watcher; the
                // toggled markers in text are not part of the request.
                CollectionDao.getInstance().adduserMassage(this, content, name, account,
                        lineno, "纠错", question, "", "", memberID, new BaseCallBack() {
                            @Override
                            public void success(Object object) {
                                Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();

                                // The screen closes only on success; on failure it stays open with
                                // the entered data.
                                finish();


                            }

                            @Override
                            public void fail(Object object) {
                                Toast.makeText(FeedBackActivity.this, (String) object, Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            //选择线路
            case R.id.rl_line:
                MyUtils.hideSoftInput(rl_line);
                ShowPickerViewLines();
                break;
            //反馈问题
            case R.id.rl_question:
                MyUtils.hideSoftInput(rl_question);
                ShowPickerView();
                break;
            case R.id.tv_1:
               // Each tag view toggles its marker: a click appends it to text, a second click
               // removes it, then the rows are redrawn. Example: tv_1 then tv_3 leaves both
               // markers in text, and tv_1 again leaves only the tv_3 marker.
               if(text.contains(text1)){
                   text=text.replace(text1,"");
                   initView(text);
               }else {
                   text=text+text1;
                   initView(text);
               }
                break;
            case R.id.tv_2:
                if(text.contains(text2)){
                    text=text.replace(text2,"");
                    initView(text);
                }else {
                    text=text+text2;
                    initView(text);
                }
                break;
            case R.id.tv_3:
                if(text.contains(text3)){
                    text=text.replace(text3,"");
                    initView(text);
                }else {
                    text=text+text3;
                    initView(text);
                }
                break;
            case R.id.tv_4:
                if(text.contains(text4)){
                    text=text.replace(text4,"");
                    initView(text);
                }else {
                    text=text+text4;
                    initView(text);
                }
                break;
            case R.id.tv_5:
                if(text.contains(text5)){
                    text=text.replace(text5,"");
                    initView(text);
                }else {
                    text=text+text5;
                    initView(text);
                }
                break;
        }
    }


    /**
     * 反馈问题标签
     */
    private void initView(String s){
        LinearLayout mLLContainer = ll_add;
        // Removes every earlier row, so each call rebuilds the labels from the current string.
        mLLContainer.removeAllViews();

        //拆分文字
        String[] mLabels=TextUtils.isEmpty(s) ? new String[0] : s.split(" ");
        // Java's split drops trailing empty strings, so the trailing space of the last marker adds
        // no blank label.
        int mLabelCount = mLabels.length;

        int weightCount = 0;//每行的权重
        LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//每行的布局
        paramsLinear.setMargins(0, 0, 10, 0);
        //每行
        ArrayList<TextView> itemList = new ArrayList<>();
        // 设计动态生成流式布局
        for (int i = 0; i < mLabelCount; i++) {
            String text = mLabels[i];
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);//权重布局大小的布局
            // Label length sets the weight: under 4 gives 1, under 8 gives 2, under 12 gives 3,
            // otherwise 4. The five markers are 4 to 6 characters long, so each one weighs 2.
            int currentLabelCount = text.length();
            //设置权重
            if (currentLabelCount<4){
                params.weight = 1;
                weightCount += 1;
            }else if (currentLabelCount<8){
                params.weight = 2;
                weightCount+=2;
            }else if (currentLabelCount<12){
                params.weight = 3;
                weightCount+=3;
            }else {
                params.weight = 4;
                weightCount+=4;
            }


            // 动态生成流式布局
            params.width = 0;//将width设置为0，才可以
            // With zero width, the row splits its space among labels by weight instead of by text
            // width.
            params.setMargins(10, 5, 10, 5);

            // Inflating with a null parent ignores the item layout's own root layout params, so
            // the params are set explicitly below.
            final TextView text_view = (TextView) LayoutInflater.from(this).inflate(R.layout.item_textview, null);

            text_view.setText(text);
            text_view.setPadding(0,0,0,0);
            text_view.setTextSize(14);
            //用文字标记每个textview
            text_view.setTag(text);
            //设置完权重就需要重新设置将布局的权重和margin放进去，所以再此重新设置
            text_view.setLayoutParams(params);
            itemList.add(text_view);

            /**
             * 标签之间的权重为整数，所以在权重达到5就要new一个linearlayout,
             */
            if (weightCount >= 5) {
                LinearLayout ll = new LinearLayout(this);

                ll.setOrientation(LinearLayout.HORIZONTAL);
                ll.setLayoutParams(paramsLinear);
                for (TextView tv : itemList) {
                    //将textview设置为item设置到linearlayout中
                    ll.addView(tv);
                }
                mLLContainer.addView(ll);
                //一行完毕，将集合清空
                itemList.clear();

                //设置新的一行
                weightCount = 0;
            }


        }
        // Labels left after the loop, weighing less than 5 together, form the last row; with only
        // two markers toggled this is the only row.
        if (!itemList.isEmpty()) {
            LinearLayout ll = new LinearLayout(this);
            ll.setOrientation(LinearLayout.HORIZONTAL);
            ll.setLayoutParams(paramsLinear);
            for (TextView tv : itemList) {
                ll.addView(tv);
            }
            mLLContainer.addView(ll);
            itemList.clear();

        }
    }


    private void setTucao() {
        // Shows the title bar's add icon with the complaint image; its clicks are handled in
        // onViewClicked.
        ivTitleAdd.setVisibility(View.VISIBLE);
        ivTitleAdd.setImageResource(R.drawable.button_tucao);

    }

    private void ShowPickerViewLines() {// 条件选择器
        // options1 is the chosen index into options1ItemsLines; the callback sets the line label
        // and then recounts the commit state the same way the text watcher does.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1ItemsLines.get(options1);


                tv_line.setText(tx);

                flag = 0;
                String line = tv_line.getText().toString().trim();
                String questionText = tv_question.getText().toString().trim();
                String contentText = etContent.getText().toString().trim();
                if (line != null && line.length() > 0) {
                    flag++;
                }
                if (questionText != null && questionText.length() > 0) {
                    flag++;
                }
                // The third count uses the content field stored by the text watcher, while cs
                // below uses the live text; both must be non-empty to enable commit.
                if (content != null && content.length() > 0) {
                    flag++;
                }

                int cs = contentText.length();
                if (cs > 0 && flag >= 3) {
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.blue_button_bg2);
                } else {
                    btnCommit.setClickable(false);
                    btnCommit.setBackgroundResource(R.drawable.unbtn_bg);
                }

            }
        })

                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题的背景颜色
                .setTitleText("反馈线路")//标题
                .setTextColorCenter(Color.parseColor("#313030")) // 设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setSubmitText("完成")

                .setCancelColor(Color.parseColor("#0090ff"))// 取消按钮颜色
                .setSubmitColor(Color.parseColor("#0090ff"))
                .setSelectOptions(position)
                .build();


        // The list is supplied after build and holds whatever loadData has collected so far; the
        // wheel starts at position.
        pvOptions.setPicker(options1ItemsLines);//一级选择器
        pvOptions.show();
    }

    private void ShowPickerView() {// 弹出选择器
        // Works like the line picker but over problem types, with no preselected row, and writes
        // the choice to tv_question.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置


                String tx = options1Items.get(options1);


                tv_question.setText(tx);
                flag = 0;
                String line = tv_line.getText().toString().trim();
                String questionText = tv_question.getText().toString().trim();
                String contentText = etContent.getText().toString().trim();
                if (questionText != null && questionText.length() > 0) {
                    flag++;
                }
                if (line != null && line.length() > 0) {
                    flag++;
                }
                if (content != null && content.length() > 0) {
                    flag++;
                }
                int cs = contentText.length();
                if (cs > 0 && flag >= 3) {
                    btnCommit.setClickable(true);
                    btnCommit.setBackgroundResource(R.drawable.blue_button_bg2);
                } else {
                    btnCommit.setClickable(false);
                    btnCommit.setBackgroundResource(R.drawable.unbtn_bg);
                }
            }
        })

                .setDividerColor(Color.GRAY)//设置分割线的颜色
                .setTitleBgColor(Color.WHITE)//标题的背景颜色
                .setTitleText("反馈问题")//标题
                .setTextColorCenter(Color.parseColor("#313030")) // 设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setSubmitText("完成")
                .setCancelColor(Color.parseColor("#0090ff"))// 取消按钮颜色
                .setSubmitColor(Color.parseColor("#0090ff"))
                .build();


        pvOptions.setPicker(options1Items);//一级选择器
        pvOptions.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings so the activity's fields no longer point at the
        // destroyed views.
        unbinder.unbind();
    }
}
