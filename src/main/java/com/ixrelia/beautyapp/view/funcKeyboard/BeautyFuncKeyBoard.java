/*
 * Builds, entirely in code, an input bar (text field, function icons, send button) above a
 * function panel that stays hidden until an icon is tapped. Each setFuncData call adds an icon and
 * parks the function's view in the panel; tapping an icon shows only that view and hides the soft
 * keyboard, while tapping the same icon again or tapping the field hides the panel. showingFunc
 * records which function the open panel belongs to, and hideFuncPanel clears it. The send button
 * starts disabled; callers enable it and attach its click handler.
 */
package com.ixrelia.beautyapp.view.funcKeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrelia.beautyapp.bean.FuncKeyBoardData;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 类 名: BeautyFuncKeyBoard
 * 描 述: 美妆助手输入栏: 输入框 + 功能按钮 + 发送按钮, 下方为功能面板 (放 FuncKeyBoardData 的功能视图);
 * 点功能按钮切换面板 (同时收起软键盘), 点输入框收起面板
 */
public class BeautyFuncKeyBoard extends LinearLayout {

    private EditText editText;
    private LinearLayout funcBtnGroup;
    private Button sendBtn;
    private FrameLayout funcPanel;
    private final List<FuncKeyBoardData> funcList = new ArrayList<>();
    /**
     * Null whenever the panel is hidden; compared by identity with the tapped function.
     */
    private FuncKeyBoardData showingFunc;

    public BeautyFuncKeyBoard(Context context) {
        this(context, null);
    }

    public BeautyFuncKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        initView();
    }

    private void initView() {
        Context context = getContext();
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFuncPanel();
            }
        });
        // Zero width with weight 1 lets the field take whatever width the icons and send button
        // leave.
        inputBar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        funcBtnGroup = new LinearLayout(context);
        funcBtnGroup.setOrientation(HORIZONTAL);
        inputBar.addView(funcBtnGroup, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        sendBtn = new Button(context);
        sendBtn.setText("发送");
        sendBtn.setEnabled(false);
        inputBar.addView(sendBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        funcPanel = new FrameLayout(context);
        funcPanel.setVisibility(GONE);
        // The panel's height comes from CommonHelper.getKeyboardHeight and is fixed once, at
        // construction.
        addView(funcPanel, new LayoutParams(LayoutParams.MATCH_PARENT, CommonHelper.getKeyboardHeight(context)));
    }

    /** Adds one function: its icon joins the input bar and its view waits in the panel. */
    public void setFuncData(final FuncKeyBoardData data) {
        funcList.add(data);
        ImageView funcBtn = new ImageView(getContext());
        funcBtn.setImageResource(data.getFuncIcon());
        funcBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the icon of the open function closes the panel; any other tap,
                // including one while a different function is shown, switches to this one.
                if (isFuncPanelShowing() && showingFunc == data) {
                    hideFuncPanel();
                } else {
                    showFuncPanel(data);
                }
            }
        });
        funcBtnGroup.addView(funcBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A function without a view still gets an icon; showing it opens an empty panel.
        if (data.getFuncView() != null) {
            data.getFuncView().setVisibility(GONE);
            // A view can have only one parent, so each data object must be passed in once.
            funcPanel.addView(data.getFuncView(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void showFuncPanel(FuncKeyBoardData data) {
        // The keyboard is hidden before the panel appears; the field's click listener does the
        // reverse by closing the panel.
        CommonHelper.hideKeyboardFor(editText);
        for (FuncKeyBoardData func : funcList) {
            if (func.getFuncView() != null) {
                func.getFuncView().setVisibility(func == data ? VISIBLE : GONE);
            }
        }
        showingFunc = data;
        funcPanel.setVisibility(VISIBLE);
    }

    public boolean isFuncPanelShowing() {
        return funcPanel.getVisibility() == VISIBLE;
    }

    public void hideFuncPanel() {
        funcPanel.setVisibility(GONE);
        showingFunc = null;
    }

    public EditText getEditText() {
        return editText;
    }

    public String getInputText() {
        return editText.getText().toString();
    }

    public void clearInput() {
        editText.setText("");
    }

    public void setSendBtnEnabled(boolean enabled) {
        sendBtn.setEnabled(enabled);
    }

    public void setOnSendBtnClickedListener(OnClickListener listener) {
        sendBtn.setOnClickListener(listener);
    }
}
