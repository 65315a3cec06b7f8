/*
 * Runs a chat screen with the beauty helper. Message pages come from msgService.loadMessages: the
 * first loads in initAdapter, and each swipe-to-refresh loads another, passing along the shared
 * cursor. Typed text goes to sendMessage. A photo from the camera or album is compressed and
 * uploaded first. Its upload response reaches onSuccess, which pulls out the stored image path and
 * sends it as an image message. Every request starts the swipe spinner and stops it on each
 * outcome, and the send button is disabled again after each send response.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.adapter.BeautyHelperAdapter;
import com.ixrelia.beautyapp.bean.FuncKeyBoardData;
import com.ixrelia.beautyapp.bean.common.BeautyMsgBean;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.FormUploadApi;
import com.ixrelia.beautyapp.data.article.MessageApi;
import com.ixrelia.beautyapp.api.impl.MessageApiImpl;
import com.ixrelia.beautyapp.api.impl.MessageApiImpl2;
import com.ixrelia.beautyapp.api.impl.PublishApi;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.BeautyMsgComPact;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PermissionUtils;
import com.ixrelia.beautyapp.utils.PhotoUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.view.funcKeyboard.BeautyFuncKeyBoard;
import com.ixrelia.beautyapp.view.funcKeyboard.func.HelperImgSelectorFucView;
import com.ixrelia.beautyapp.view.popup.ChoicePicturePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeautyHelperActivity extends RecyclerViewActivity implements ResponseCallback {

    @Bind(R.id.rl_beauty_helper_title)
    RelativeLayout rlBeautyHelperTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.srl_beauty_helper)
    SwipeRefreshLayout srlBeautyHelper;
    @Bind(R.id.fk_helper_keyboard)
    BeautyFuncKeyBoard fkHelperKeyboard;

    /**
     * Uploads the compressed photos; their results come back to this activity's onSuccess or
     * onError2 with a tag.
     */
    private FormUploadApi fileUploader;
    private MessageApi msgService;
    /**
     * Starts as null. The error branch of loadMessages replaces it with that callback's message,
     * and the next swipe-to-refresh passes it back into loadMessages.
     */
    private String cursor;

    /**
     * Only responses tagged "uploadExerciseLink" are handled. Any other tag, whichever request it
     * came from, is ignored here.
     */
    @Override
    public void onSuccess(Object entity, String tags) {
        if ("uploadExerciseLink".equals(tags))
            parseUploadedImage((String) entity);
    }

    /**
     * A failed callback request only stops the spinner, and nothing is shown to the user.
     */
    @Override
    public void onError2(Object message, String tags) {
        stopRefreshing(srlBeautyHelper);
    }

    /**
     * Expects JSON like {"_Response":{"iu":["a.jpg"]}} and sends the first array element ("a.jpg")
     * as an image message. A missing "_Response" or "iu", an empty array or text that isn't JSON
     * throws, and the catch stops the spinner. Only element 0 is ever sent.
     */
    private void parseUploadedImage(String entity) {
        String image;
        try {
            JSONObject response = new JSONObject(entity).optJSONObject("_Response");
            JSONArray array = response.optJSONArray("iu");
            image = String.valueOf(array.get(0));
            sendImage(image);
        } catch (Exception e) {
            e.printStackTrace();
            stopRefreshing(srlBeautyHelper);
        }
    }

    /**
     * The spinner was started by uploadImages, so an empty path must still stop it here even
     * though nothing is sent.
     */
    private void sendImage(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            sendMessage(null, imagePath);
        } else {
            stopRefreshing(srlBeautyHelper);
        }
    }

    /**
     * Callers pass exactly one of content or imagePath, and the other is null. The success and
     * failure callbacks only disable the send button and stop the spinner, without touching the
     * list. The onError callback adds entries to the list as well.
     */
    private void sendMessage(final String content, final String imagePath) {
        msgService.sendHelperMessage(content, imagePath, new RequestUtils.ResultListener() {

            @Override
            public void onSuccess(EntityHolder result) {
                fkHelperKeyboard.setSendBtnEnabled(false);
                stopRefreshing(srlBeautyHelper);
            }

            @Override
            public void onError(String message) {
                fkHelperKeyboard.setSendBtnEnabled(false);
                stopRefreshing(srlBeautyHelper);
                // Show the sent message locally first
                BeautyMsgBean beautyMsgBean = new BeautyMsgBean();
                beautyMsgBean.setHeadimg(UserSession.getInstance().getUserIcon());
                beautyMsgBean.setSendId(String.valueOf(UserSession.getInstance().getUserId()));
                // Image sends pass null content, so the empty check picks the image branch. Text
                // sends always have non-empty content.
                if (TextUtils.isEmpty(content)) {
                    beautyMsgBean.setMsgImg(imagePath);
                } else {
                    beautyMsgBean.setContent(content);
                }
                beautyMsgBean.setDate(String.valueOf(System.currentTimeMillis()));
                // New entries go to index 0, the same end as the reversed pages from loadMessages,
                // with isReverseLayout returning true.
                adapter.getList().add(0, beautyMsgBean);
                adapter.notifyDataSetChanged();
                refreshView.getRefreshableView().scrollToPosition(1);

                // Then add the reply carried in the response
                try {
                    BeautyMsgBean beautyMsgBean1 = new BeautyMsgBean();
                    // The callback's message is read as JSON, and optString gives "" for any
                    // missing key. If the message is not JSON, the catch leaves only the local
                    // entry added above.
                    JSONObject jo = new JSONObject(message).optJSONObject("_Response");
                    String content = jo.optString("content");
                    String date = jo.optString("date");
                    String headimg = jo.optString("headimg");
                    String receive_id = jo.optString("receive_id");
                    String send_id = jo.optString("send_id");

                    beautyMsgBean1.setContent(content);
                    beautyMsgBean1.setDate(date);
                    beautyMsgBean1.setHeadimg(headimg);
                    beautyMsgBean1.setReceiveID(receive_id);
                    // The reply's send_id is stored through setId, not setSendId.
                    beautyMsgBean1.setId(send_id);

                    // Added to index 0 after the local entry, so the reply sits just ahead of the
                    // sent message.
                    adapter.getList().add(0, beautyMsgBean1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A second refresh shows the reply, which the first notify did not include.
                adapter.notifyDataSetChanged();
                refreshView.getRefreshableView().scrollToPosition(1);
            }

            @Override
            public void onFailure(String message) {
                fkHelperKeyboard.setSendBtnEnabled(false);
                stopRefreshing(srlBeautyHelper);
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_beauty_helper;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return true;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return true;
    }

    @Override
    protected boolean isReverseLayout() {
        return true;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return (RefreshRecycleView) findViewById(R.id.rrv_beauty_helper);
    }

    /**
     * Creates the adapter and both services before the first loadMessages call, which needs
     * msgService. It also updates the message status with value 2 for the user id stored in
     * preferences, using this activity as the callback. The first load runs with cursor still
     * null.
     */
    @Override
    protected void initAdapter() {
        adapter = new BeautyHelperAdapter(this);
        fileUploader = new PublishApi();
        msgService = new MessageApiImpl();
        int userId = PreferenceUtils.getInt("userId");
        new MessageApiImpl2().updateMessageStatus(userId, 2, this);
        startRefreshing(srlBeautyHelper);
        loadMessages(true, cursor);
    }

    /**
     * Each returned page is reversed in place before being added. For example, a page of [m1, m2,
     * m3] is added as [m3, m2, m1]. The spinner stops on success, error and failure alike.
     */
    private void loadMessages(boolean isRefresh, String cursor) {
        msgService.loadMessages(isRefresh, cursor, new RequestUtils.ResultListener<BeautyMsgComPact>() {
            @Override
            public void onSuccess(EntityHolder<BeautyMsgComPact> result) {
                stopRefreshing(srlBeautyHelper);
                if (result != null && result.data != null) {
                    List<BeautyMsgBean> beautyMsgData = result.data.getBeautyMsgData();
                    Collections.reverse(beautyMsgData);
                    adapter.addAll(beautyMsgData);
                    adapter.notifyDataSetChanged();
                    // Only a load made while pageIndex is 1 scrolls. refreshListener raises
                    // pageIndex before each further load, so those loads keep the current scroll
                    // position.
                    if (pageIndex == 1)
                        refreshView.getRefreshableView().scrollToPosition(1);
                }
            }

            @Override
            public void onError(String message) {
                // The error message becomes the cursor that the next swipe-to-refresh sends.
                BeautyHelperActivity.this.cursor = message;
                stopRefreshing(srlBeautyHelper);
            }

            @Override
            public void onFailure(String message) {
                stopRefreshing(srlBeautyHelper);
            }
        });
    }

    @Override
    protected void loadInitialData() {
        rlBeautyHelperTitle.setBackgroundColor(CommonHelper.getColorById(R.color.white));
        tvTitle.setText(CommonHelper.getStringById(R.string.beauty_helper_title));
        srlBeautyHelper.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme),
                CommonHelper.getColorById(R.color.pink));

        // The function panel gets the "more" icon, an image-selector view built for this activity,
        // and key -1.
        FuncKeyBoardData funcKeyBoardData = new FuncKeyBoardData();
        funcKeyBoardData.setFuncIcon(R.mipmap.helper_func_more);
        HelperImgSelectorFucView beautyHelperFucView = new HelperImgSelectorFucView(this);
        funcKeyBoardData.setFuncView(beautyHelperFucView);
        funcKeyBoardData.setFuncKey(-1);
        fkHelperKeyboard.setFuncData(funcKeyBoardData);
    }

    /**
     * Wires swipe-to-refresh to load more messages, the send button to sendInputText, and the
     * input field to inputWatcher, which controls the send button.
     */
    @Override
    protected void initAfterLayout() {
        srlBeautyHelper.setOnRefreshListener(refreshListener);
        fkHelperKeyboard.setOnSendBtnClickedListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInputText();
            }
        });
        fkHelperKeyboard.getEditText().addTextChangedListener(inputWatcher);
        refreshView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @OnClick(R.id.iv_go_back)
    public void currentFinish() {
        finish();
    }

    /**
     * Enables the send button whenever the input holds at least one character and disables it when
     * the input is empty.
     */
    private TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            fkHelperKeyboard.setSendBtnEnabled(s.length() > 0);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Empty input shows a toast. Text under 600 characters is sent after disabling the button,
     * clearing the input and starting the spinner; 599 characters pass and 600 or more show the
     * limit toast instead.
     */
    private void sendInputText() {
        String text = fkHelperKeyboard.getInputText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.feedback_null));
        } else {
            if (text.length() < 600) {
                fkHelperKeyboard.setSendBtnEnabled(false);
                fkHelperKeyboard.clearInput();
                startRefreshing(srlBeautyHelper);
                sendMessage(text, null);
            } else {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.feedback_exceed600));
            }
        }
    }

    @Override
    protected void setupExtraListeners() {

    }

    /**
     * Paging does not go through these hooks; refreshListener and loadMessages handle it.
     */
    @Override
    protected void loadFirstPage() {

    }

    @Override
    protected void loadNextPage() {

    }

    /**
     * Only ACTION_DOWN is checked. The event is always passed on to super, so the list still
     * receives the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch on the message list hides the soft keyboard and the function panel
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isTouchInsideList(ev)) {
                CommonHelper.hideKeyboardFor(fkHelperKeyboard.getEditText());
                if (fkHelperKeyboard.isFuncPanelShowing()) {
                    fkHelperKeyboard.hideFuncPanel();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the event position with the list's bounds taken in window coordinates, using strict
     * comparisons. For example, with the list at top 200 and height 1500, y values from 201 to
     * 1699 count as inside, while 200 and 1700 do not.
     */
    private boolean isTouchInsideList(MotionEvent ev) {
        int[] location = new int[]{0, 0};
        refreshView.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + refreshView.getHeight();
        int right = left + refreshView.getWidth();

        if (ev.getX() > left && ev.getX() < right &&
                ev.getY() > top && ev.getY() < bottom) {
            return true;
        }

        return false;
    }

    /**
     * Each swipe raises the page index and then loads with the current cursor.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            setPageIndex(getPageIndex() + 1);
            loadMessages(true, cursor);
        }
    };

    /**
     * Only RESULT_OK is handled. A camera result reads the shared ChoicePicturePopup.photoPath,
     * and an album result reads the picker's selection. When no photo is present the spinner is
     * stopped, and super is called in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == ChoicePicturePopup.CHOICE_TAKE_PICTURE) {
                if (ChoicePicturePopup.photoPath != null) {
                    List<String> photoPath = new ArrayList<>(1);
                    photoPath.add(ChoicePicturePopup.photoPath);
                    uploadImages(photoPath);
                } else {
                    stopRefreshing(srlBeautyHelper);
                }
            } else if (requestCode == ChoicePicturePopup.CHOICE_PHOTO_ALBUM) {
                List<String> selectedPhotos = BGAPhotoPickerActivity.getSelectedImages(data);
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    uploadImages(selectedPhotos);
                } else {
                    stopRefreshing(srlBeautyHelper);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With the function panel open, back only closes the panel; a second back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (fkHelperKeyboard.isFuncPanelShowing()) {
            fkHelperKeyboard.hideFuncPanel();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the spinner and hides the panel, then uploads each compressed file with type 4. Each
     * upload's response reaches onSuccess separately, so each photo becomes its own image message.
     */
    private void uploadImages(List<String> photoPath) {
        startRefreshing(srlBeautyHelper);
        fkHelperKeyboard.hideFuncPanel();
        for (File file : PhotoUtils.compressToPhotoFiles(photoPath)) {
            synchronized (this) {
                fileUploader.uploadFile(4, file, this);
            }
        }
    }

    /**
     * Request code 4 opens the camera and request code 7 opens the album picker for a result under
     * CHOICE_PHOTO_ALBUM, which onActivityResult handles. A denied permission only shows a toast,
     * and other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                if (PermissionUtils.isGranted(grantResults)) {
                    ChoicePicturePopup.photograph(this);
                } else {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.request_camera));
                }
                break;
            case 7:
                if (PermissionUtils.isGranted(grantResults))
                    startActivityForResult(BGAPhotoPickerActivity.newIntent(this, null, 1, null, false), ChoicePicturePopup.CHOICE_PHOTO_ALBUM);
                else
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.request_file_wr));
                break;
            default:
                break;
        }
    }

}
