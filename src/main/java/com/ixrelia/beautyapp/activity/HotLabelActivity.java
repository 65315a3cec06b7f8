/*
 * Lets the user pick a label: hot labels fetched through HotLabelApi appear as tappable "#name"
 * views, and a label can also be typed and confirmed with Enter. Either path appends the
 * "#"-prefixed text to selectedLabelData in the ForeverGlobalVariable singleton, but only while
 * that list holds fewer than three entries. A tapped label closes the activity whether or not it
 * was added; Enter closes it only when the label was added. initViews creates the API and
 * singleton reference and starts loading, initListeners attaches the input's click, key and text
 * listeners, and loadData styles the title bar.
 */
package com.ixrelia.beautyapp.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.common.HotLabelBean;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.article.HotLabelApi;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.HotLabelComPact;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.view.TagGroupNoMean;

import java.util.List;

/**
 * 功能：热门标签页
 */
public class HotLabelActivity extends BaseActivity {
    /* 热门标签数据接口 */
    private HotLabelApi labelModel;
    /* 全局变量 */
    private ForeverGlobalVariable globalVariables;

    @Bind(R.id.rl_hot_label_title)
    RelativeLayout rlHotLabelTitle;
    @Bind(R.id.et_hot_label)
    EditText etHotLabel;
    @Bind(R.id.rl_hot_flame_group)
    RelativeLayout rlHotFlameGroup;
    @Bind(R.id.tgm_hot_label)
    TagGroupNoMean tgmHotLabel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_label_cancel)
    TextView tvLabelCancel;
    @Bind(R.id.rl_hot_flame_title)
    RelativeLayout rlHotFlameTitle;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_label;
    }

    @Override
    protected void initViews() {
        /* 得到标签实例对象 */
        labelModel = new com.ixrelia.beautyapp.api.impl.HotLabelApi();
        /* 得到单列对象 */
        globalVariables = ForeverGlobalVariable.getInstance();
        // labelModel and globalVariables must exist before loadHotLabels() starts the request,
        // because its callbacks use both.
        loadHotLabels();
    }

    /**
     * 显示热门标签
     */
    private void showHotLabels(final List<HotLabelBean> labels) {
        /*判断是否是没有热门标签*/
        if (labels.size() <= 0) {
            // INVISIBLE hides the hot label area but keeps its space in the layout.
            rlHotFlameGroup.setVisibility(View.INVISIBLE);
        } else {
            rlHotFlameGroup.setVisibility(View.VISIBLE);
            rlHotFlameTitle.setVisibility(View.VISIBLE);
            CommonHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < labels.size(); i++) {
                        /* 得到某个标签条 */
                        String tagName = labels.get(i).getTname();
                        /* 动态添加控件 */
                        final TextView view = new TextView(HotLabelActivity.this);
                        view.setTextSize(15);
                        view.setGravity(Gravity.CENTER);
                        view.setText("#" + tagName);
                        view.setTextColor(CommonHelper.getColorById(R.color.black));
                        view.setBackgroundColor(Color.GRAY);
                        // The length counts the added "#". So "#a" (length 2) gets 12dp side
                        // padding, "#ab" gets 9dp, and longer names get 6dp; top and bottom stay
                        // 6dp.
                        if (view.getText().length() == 2) {
                            view.setPadding(CommonHelper.dpToPx(12), CommonHelper.dpToPx(6), CommonHelper.dpToPx(12), CommonHelper.dpToPx(6));
                        } else if (view.getText().length() == 3) {
                            view.setPadding(CommonHelper.dpToPx(9), CommonHelper.dpToPx(6), CommonHelper.dpToPx(9), CommonHelper.dpToPx(6));
                        } else {
                            view.setPadding(CommonHelper.dpToPx(6), CommonHelper.dpToPx(6), CommonHelper.dpToPx(6), CommonHelper.dpToPx(6));
                        }
                        view.setBackgroundResource(R.drawable.common_label_select);
                        // Views are appended to tgmHotLabel in list order, and none added earlier
                        // are removed.
                        tgmHotLabel.addView(view);

                        /* 控件点击事件监听 */
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The stored text keeps the leading "#", the same form as labels
                                // typed by hand. The selection lives in the ForeverGlobalVariable
                                // instance, so it outlasts this activity. The three-label limit
                                // is applied here as it is in the key listener.
                                String labelName = view.getText().toString();
                                if (globalVariables.selectedLabelData.size() < 3) {
                                    globalVariables.selectedLabelData.add(labelName);
                                }
                                //隐藏键盘
                                CommonHelper.hideKeyboardFor(etHotLabel);
                                finish();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * 加载数据
     */
    private void loadHotLabels() {
        /*加载热门标签数据*/
        labelModel.loadHotLabels( new RequestUtils.ResultListener<HotLabelComPact>() {
            @Override
            public void onSuccess(EntityHolder<HotLabelComPact> entity) {
                // If entity.data is null, or the list is null so showHotLabels fails at size(),
                // the NullPointerException is caught and printed and no labels are shown.
                try {
                    List<HotLabelBean> hotLabelList =entity.data.hotLabelList;
                    showHotLabels(hotLabelList);
                }catch (NullPointerException exception){
                    exception.printStackTrace();
                }
            }

            // Errors and failures do nothing, so the label area keeps its layout state and a label
            // can still be typed.
            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    /**
     * 功能：当前关闭按钮
     */
    @OnClick({R.id.tv_label_cancel, R.id.iv_go_back})
    public void currentFinish() {
        // The keyboard tied to etHotLabel is hidden before the activity closes.
        CommonHelper.hideKeyboardFor(etHotLabel);
        finish();
    }

    @Override
    protected void initData() {
    }

    /**
     * 功能： 键盘回车事件监听
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Runs for every key event of any key, both down and up, and the blank and length
            // checks and their toasts come before the key is examined. Only Enter on ACTION_DOWN,
            // with fewer than three labels selected, stores the text. Example: "  lipstick " trims
            // to "lipstick", 8 characters, passes the limit of 10 and is stored as "#lipstick".
            // Because the limit applies before the "#" is added, stored labels can reach 11
            // characters.
            String inputText = etHotLabel.getText().toString().trim();
            if (CommonHelper.isBlank(inputText)) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.hot_label_no_null));
            } else if (inputText.length() > 10) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.hot_label_too_many));
            } else {
                if (globalVariables.selectedLabelData.size() < 3) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String label = "#" + inputText;
                        globalVariables.selectedLabelData.add(label);
                        finish();
                    }
                }

                // Delete keys leave the keyboard open so editing can go on; any other key reaching
                // this branch hides it.
                if((keyCode==KeyEvent.KEYCODE_DEL)||(keyCode==KeyEvent.KEYCODE_FORWARD_DEL)){

                }else{
                    //隐藏键盘
                    CommonHelper.hideKeyboardFor(etHotLabel);
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still inserts or
            // deletes the character.
            return false;
        }
    };

    /**
     * 功能：EditText状态改变
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any change to the text, including clearing it, shows the cancel control, and nothing
            // here hides it again.
            tvLabelCancel.setVisibility(View.VISIBLE);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void initListeners() {

        /* 标题监听 */
        etHotLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field shows the cursor and the cancel control even before anything
                // is typed.
                etHotLabel.setCursorVisible(true);
                tvLabelCancel.setVisibility(View.VISIBLE);
            }
        });
        /* 键盘回车事件监听 */
        etHotLabel.setOnKeyListener(keyListener);
        /* 添加自定义标签监听状态改变 */
        etHotLabel.addTextChangedListener(textWatcher);
        /* 下面热门标签 */
        rlHotFlameGroup.setOnClickListener(new View.OnClickListener() {
            // A tap on the hot label area itself hides the keyboard.
            @Override
            public void onClick(View v) {
                //隐藏键盘
                CommonHelper.hideKeyboardFor(etHotLabel);
            }
        });
    }

    @Override
    protected void loadData() {
        // loadData only styles the title bar, giving it a white background and the hot label title
        // string.
        rlHotLabelTitle.setBackgroundColor(CommonHelper.getColorById(R.color.white));
        tvTitle.setText(CommonHelper.getStringById(R.string.hot_label_title));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
