/*
 * Screen for writing a text-and-picture post, whose flow is chosen by the integer publishType
 * extra. Type 16 sends the comment and compressed photos in one request, while 32, 48 and 64 first
 * upload each photo and then send a second request built from the returned picture URLs. initViews
 * reads the extras and session values, initData and initListeners adapt the layout and handlers to
 * the type, and submitPublish checks the input and starts the chosen path. Server replies come
 * back through onSuccess and onError2, which dispatch on a string tag. Label and product
 * selections live in the shared ForeverGlobalVariable lists, which this screen reads and empties
 * in onDestroy.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.ixrelia.AddressInfo;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.FormUploadApi;
import com.ixrelia.beautyapp.api.impl.PublishApi;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.PermissionUtils;
import com.ixrelia.beautyapp.utils.PhotoUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.DrawableClickTV;
import com.ixrelia.beautyapp.view.TagGroupNoMean;
import com.ixrelia.beautyapp.view.popup.ChoicePicturePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class PublishCommentActivity extends BaseActivity implements ResponseCallback {
    private int selectionStart, selectionEnd;
    private String commentTitle;
    @Bind(R.id.rl_manager_comment)
    RelativeLayout rlManagerComment;
    /**
     * Network front end. Every call passes this activity as the callback, so results arrive in
     * onSuccess or onError2 with a tag naming the request.
     */
    private FormUploadApi presenter;
    private EditText commentEdit;
    private TextView currentCommentNum;
    @Bind(R.id.rl_publish_loading)
    RelativeLayout rlPublishLoading;
    @Bind(R.id.tv_publish_loading)
    TextView tvPublishLoading;

    @Bind(R.id.view_article)
    View viewArticle;
    @Bind(R.id.view_trial_one)
    View viewTrialOne;
    @Bind(R.id.view_trial_two)
    View viewTrialTwo;
    @Bind(R.id.ll_event_group)
    LinearLayout llExerciseGroup;
    @Bind(R.id.rl_consignee_user_info)
    RelativeLayout rlConsigneeUserInfo;
    @Bind(R.id.tv_address_prompt)
    TextView tvAddressPrompt;
    @Bind(R.id.iv_set_address)
    ImageView ivSetAddress;
    @Bind(R.id.tv_consignee_name)
    TextView tvConsigneeName;
    @Bind(R.id.tv_consignee_phone)
    TextView tvConsigneePhone;
    @Bind(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;
    @Bind(R.id.rl_address_prompt)
    RelativeLayout rlAddressPrompt;
    @Bind(R.id.tv_publish_title)
    TextView tvPublishTitle;
    @Bind(R.id.tv_publish_comment_send)
    TextView tvPublishCommentSend;

    @Bind(R.id.ll_label_group)
    LinearLayout llLabelGroup;
    @Bind(R.id.rl_enter_hot_label)
    RelativeLayout rlEnterHotLabel;
    @Bind(R.id.rl_choice_label)
    RelativeLayout rlChoiceLabel;
    @Bind(R.id.tgm_selected_hot_label)
    TagGroupNoMean tgmSelectedHL;
    @Bind(R.id.iv_enter_label)
    ImageView ivEnterLabel;
    @Bind(R.id.ll_product_names)
    LinearLayout llProductNames;
    @Bind(R.id.rl_enter_set_product)
    RelativeLayout rlEnterSetProduct;
    @Bind(R.id.rl_choice_product)
    RelativeLayout rlChoiceProduct;
    @Bind(R.id.tgm_selected_product_names)
    TagGroupNoMean tgmSelectedPN;
    @Bind(R.id.iv_enter_product)
    ImageView ivEnterProduct;

    @Bind(R.id.ll_article_publish_group)
    LinearLayout llPublishGroup;

    private String articleId;
    private String articleType;
    private String userId;
    private String userToken;
    /**
     * Text as it stood before the latest edit, captured in beforeTextChanged and read by
     * afterTextChanged for the remaining-character count.
     */
    private CharSequence previousText;
    /**
     * Trimmed input saved by submitPublish; the upload handlers read it when they build the final
     * request, so it must be set before any upload reply arrives.
     */
    private String commentText;
    /**
     * URLs collected from picture-upload replies; when its length reaches uploadCount, the final
     * publish request is sent.
     */
    private JSONArray uploadedPics = new JSONArray();
    /**
     * maxContentLength caps the input and drives the counter, publishType selects the flow, and
     * uploadCount is how many upload replies must arrive before publishing.
     */
    private int maxContentLength, publishType, uploadCount;
    private int maxPictureCount;
    private BGASortableNinePhotoLayout photoLayout;
    private String eventId;
    /**
     * Set only for type 64; it is forwarded in the refreshTopicPlaza broadcast after a topic is
     * published.
     */
    private boolean isEventTopic;

    /**
     * Process-wide singleton whose label and product selections are read here and cleared in
     * onDestroy.
     */
    private ForeverGlobalVariable globalVariable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_comment;
    }

    @Override
    protected void initViews() {
        // The presenter is created first because the type-32 branch below already requests the
        // user address through it.
        presenter = new PublishApi();
        Intent intent = getIntent();
        // Defaults apply when the launcher omits an extra: six pictures, 140 characters and type
        // 16.
        maxPictureCount = intent.getIntExtra("commentPictureMaximum", 6);
        maxContentLength = intent.getIntExtra("commentContentMaximum", 140);
        commentTitle = intent.getStringExtra("commentTitle");
        publishType = intent.getIntExtra("publishType", 16);
        articleId = intent.getStringExtra("articleId");
        articleType = intent.getStringExtra("articleType");
        // The stored user id is an int and is sent as its decimal string, so 1024 becomes "1024".
        userId = String.valueOf(PreferenceUtils.getInt("userId"));
        userToken = PreferenceUtils.getString("userToken");

        switch (publishType) {
            case 32:
                String tryId = getIntent().getStringExtra("tryId");
                // Stores true in preferences under the key given by the tryId extra.
                PreferenceUtils.putBoolean(tryId, true);
                eventId = intent.getStringExtra("eventId");
                userId = String.valueOf(PreferenceUtils.getInt("userId"));
                userToken = PreferenceUtils.getString("userToken");
                // The reply arrives in onSuccess with tag requestUserAddress and fills the
                // consignee block; a failure only shows the address prompt toast.
                presenter.loadUserAddress(this);
                break;
            case 64:
                isEventTopic = intent.getBooleanExtra("isEventTopic", false);
                break;
        }
        // Fetched last, but initData and the result handlers use it, so initViews must run before
        // them.
        globalVariable = ForeverGlobalVariable.getInstance();
    }

    @Override
    protected void initData() {
        // These three views are looked up by hand rather than bound, so they exist only after this
        // call; loadData and initListeners depend on them.
        commentEdit = (EditText) findViewById(R.id.et_publish_comment);
        currentCommentNum = (TextView) findViewById(R.id.tv_current_comment_num);
        photoLayout = (BGASortableNinePhotoLayout) findViewById(R.id.bg_rv_publish_show);
        tvPublishLoading.setText(R.string.loading_publish);
        // Caps how many photos the grid accepts, using the extra read in initViews.
        photoLayout.setMaxItemCount(maxPictureCount);
        switch (publishType) {
            case 32:
                // Type 32 shows the event layout with the consignee block hidden and the address
                // prompt visible, until onAddressLoaded supplies data.
                CommonHelper.hideKeyboardFor(commentEdit);
                viewTrialOne.setVisibility(View.VISIBLE);
                viewTrialTwo.setVisibility(View.VISIBLE);
                viewArticle.setVisibility(View.INVISIBLE);
                rlConsigneeUserInfo.setVisibility(View.INVISIBLE);
                tvAddressPrompt.setVisibility(View.VISIBLE);
                llExerciseGroup.setVisibility(View.VISIBLE);
                break;
            case 64:
                // Type 64 relabels the send button, shows the label and product rows, and draws
                // any labels already in the shared list.
                tvPublishCommentSend.setText(CommonHelper.getStringById(R.string.publish_topic));
                llLabelGroup.setVisibility(View.VISIBLE);
                llProductNames.setVisibility(View.VISIBLE);
                refreshLabelGroup();
                break;
        }
    }

    /**
     * Draws the shared label selection. With at least one label, the chip row replaces the entry
     * row. The add icon stays visible only while fewer than three are chosen, which matches the
     * limit in openHotLabelSelector. With zero labels, both rows keep their current visibility.
     */
    private void refreshLabelGroup() {
        int size = globalVariable.selectedLabelData.size();
        if (size > 0) {
            populateTagGroup(size,
                    globalVariable.selectedLabelData,
                    tgmSelectedHL,
                    rlEnterHotLabel, rlChoiceLabel,
                    ivEnterLabel);
            rlEnterHotLabel.setVisibility(View.GONE);
            rlChoiceLabel.setVisibility(View.VISIBLE);
        }
        if (size < 3) {
            ivEnterLabel.setVisibility(View.VISIBLE);
        } else {
            ivEnterLabel.setVisibility(View.GONE);
        }
    }
    /**
     * Same as refreshLabelGroup, but for the product-name list, its own views and the three-item
     * limit in openProductSelector.
     */
    private void refreshProductGroup() {
        int size = globalVariable.selectedPNameData.size();
        if (size > 0) {
            populateTagGroup(size,
                    globalVariable.selectedPNameData,
                    tgmSelectedPN,
                    rlEnterSetProduct, rlChoiceProduct,
                    ivEnterProduct);
            rlEnterSetProduct.setVisibility(View.GONE);
            rlChoiceProduct.setVisibility(View.VISIBLE);
        }
        if (size < 3) {
            ivEnterProduct.setVisibility(View.VISIBLE);
        } else {
            ivEnterProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds tagGroup with one removable chip for each of the first count entries of data, then
     * sets row visibility from data's size. Deleting a chip removes its text from data and calls
     * this method again, so the views always mirror the list. When no entries are left, the entry
     * row comes back and the chip row is hidden.
     */
    private void populateTagGroup(final int count, final List<String> data,
                                  final TagGroupNoMean tagGroup,
                                  final RelativeLayout addLayout, final RelativeLayout buttonLayout,
                                  final ImageView addButton) {
        // Clearing first keeps repeated calls from stacking duplicate chips.
        tagGroup.removeAllViews();
        for (int i = 0; i < count; i++) {
            DrawableClickTV drawableTv = new DrawableClickTV(PublishCommentActivity.this);
            // Captured for each chip, so its delete handler removes the first entry equal to this
            // text rather than relying on an index that may have shifted.
            final String temp = data.get(i);
            drawableTv.setTextSize(15);
            drawableTv.setGravity(Gravity.CENTER);
            drawableTv.setText(temp);
            drawableTv.setTextColor(CommonHelper.getColorById(R.color.red_theme));
            // Horizontal padding shrinks as the text grows: two characters get 12dp on each side,
            // three get 9dp, and any other length gets 6dp; vertical padding is always 6dp.
            if (drawableTv.getText().length() == 2) {
                drawableTv.setPadding(CommonHelper.dpToPx(12), CommonHelper.dpToPx(6), CommonHelper.dpToPx(12), CommonHelper.dpToPx(6));
            } else if (drawableTv.getText().length() == 3) {
                drawableTv.setPadding(CommonHelper.dpToPx(9), CommonHelper.dpToPx(6), CommonHelper.dpToPx(9), CommonHelper.dpToPx(6));
            } else {
                drawableTv.setPadding(CommonHelper.dpToPx(6), CommonHelper.dpToPx(6), CommonHelper.dpToPx(6), CommonHelper.dpToPx(6));
            }
            Drawable dr = ContextCompat.getDrawable(this, R.mipmap.btn_label_delete);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set to its
            // minimum size first.
            dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
            drawableTv.setCompoundDrawables(null,null,dr,null);
            drawableTv.setBackgroundResource(R.drawable.label_text_view);

            tagGroup.addView(drawableTv);

            drawableTv.setOnDrawableRightClick(new DrawableClickTV.OnDrawableRightClickListener() {
                @Override
                public void onRightClick(View v) {
                    // For a product chip, this also drops its entry from the map that
                    // handleTopicImageUploaded turns into pids.
                    data.remove(temp);
                    globalVariable.selectedPNameMap.remove(temp);
                    populateTagGroup(data.size(), data, tagGroup, addLayout, buttonLayout, addButton);
                }
            });
        }
        if (data.size() <= 0) {
            addLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
        }
        if (data.size() < 3) {
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // Before any typing, the counter shows the full allowance, for example 140 followed by the
        // publish_word string.
        currentCommentNum.setText(maxContentLength+CommonHelper.getStringById(R.string.publish_word));
        tvPublishTitle.setText(commentTitle);
    }

    @Override
    public void initListeners() {

        // Sends the photo grid's item events to photoDelegate.
        photoLayout.setDelegate(photoDelegate);
        showKeyboard();
        llPublishGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonHelper.hideKeyboardFor(commentEdit);
            }
        });

        // The length filter rejects input beyond maxContentLength, so the count computed in
        // textWatcher cannot go below zero.
        commentEdit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxContentLength)});
        commentEdit.addTextChangedListener(textWatcher);
        rlManagerComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard();
            }
        });
        rlAddressPrompt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressPicker();
            }
        });
        // Send runs submitPublish, which checks the input before any request is made.
        tvPublishCommentSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPublish();
            }
        });

        // Label and product pickers exist only for type 64; both the empty-state row and the chip
        // row open the same picker.
        switch (publishType) {
            case 64:
                rlEnterHotLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHotLabelSelector();
                    }
                });
                rlChoiceLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openHotLabelSelector();
                    }
                });
                rlEnterSetProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProductSelector();
                    }
                });
                rlChoiceProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openProductSelector();
                    }
                });
                break;
        }
    }

    /**
     * Opens the picker only while fewer than three labels are chosen; when it returns, request
     * code 257 makes onActivityResult redraw the chips.
     */
    private void openHotLabelSelector() {
        if (globalVariable.selectedLabelData.size() < 3) {
            startActivityForResult(new Intent(this, HotLabelActivity.class),
                    257);
        }
    }

    /**
     * Same rule for products; request code 513 makes onActivityResult redraw the product chips.
     */
    private void openProductSelector() {
        if (globalVariable.selectedPNameData.size() < 3) {
            startActivityForResult(new Intent(this, ProductSelectActivity.class),
                    513);
        }
    }

    //============================图片选择回调===============================
    private BGASortableNinePhotoLayout.a photoDelegate = new BGASortableNinePhotoLayout.a() {

        @Override
        public void a(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            photoLayout.a(position);
        }

        @Override
        public void a(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            // Hides the keyboard first, then builds a ChoicePicturePopup for this activity and
            // photoLayout without keeping a reference to it.
            CommonHelper.hideKeyboardFor(commentEdit);
            ChoicePicturePopup picturePopup = new ChoicePicturePopup(PublishCommentActivity.this,photoLayout);
        }

        @Override
        public void b(BGASortableNinePhotoLayout bgaSortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            // Looks up the PHOTO_GALLERY helper by its own name and passes it the tapped position
            // and the full list of models.
            ActivityJumpHelper helper = ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString());
            helper.noClickEnter(PublishCommentActivity.this, position, models);
        }

    };
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            previousText = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

                selectionStart = commentEdit.getSelectionStart();
                selectionEnd = commentEdit.getSelectionEnd();
                // Example: with maxContentLength 140 and 139 characters before the edit, the
                // counter shows 1 followed by the publish_word string.
                int surplusCommentNum = maxContentLength - previousText.length();
                String newSurplusCommentNum = surplusCommentNum+ CommonHelper.getStringById(R.string.publish_word);
                currentCommentNum.setText(newSurplusCommentNum);
                // The limit toast appears when the text before this edit already had exactly
                // maxContentLength characters.
                if (maxContentLength - previousText.length() == 0) {
                    ToastUtils.showLongToast(CommonHelper.getStringById(R.string.publish_maximum) + maxContentLength
                            + CommonHelper.getStringById(R.string.publish_word));
                }
            }
        };

    /**
     * Types 16, 32 and 48 need at least two trimmed characters, and type 64 needs at least one
     * photo but no text. Once the input passes, the loading overlay is shown before the flow for
     * publishType starts.
     */
    public void submitPublish() {
        commentText = commentEdit.getText().toString().trim();
        CommonHelper.hideKeyboardFor(commentEdit);
        if (64 != publishType) {
            if (commentText.length() < 2) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_prompt));
                return;
            }
        } else {
            if (photoLayout.getData().size() <= 0) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_no_picture));
                return;
            }
        }
        rlPublishLoading.setVisibility(View.VISIBLE);

        switch (publishType) {
            case 16:
                publishArticleComment();
                break;
            case 32:
                uploadExercisePictures();
                break;
            case 48:
                uploadArticlePictures();
                break;
            case 64:
                uploadTopicPictures();
                break;
        }
    }

    private void showKeyboard() {
        CommonHelper.showKeyboard(commentEdit);
    }

    @OnClick({R.id.tv_publish_comment_cancel})
    public void cancelComment(View v) {
        CommonHelper.hideKeyboardFor(commentEdit);
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            supportFinishAfterTransition();
        }
    }

    /**
     * Called after a successful publish. An empty back stack ends the activity with its exit
     * transition; otherwise a fragment is popped and the activity is finished as well.
     */
    private void finishPage() {
        if (!getSupportFragmentManager().popBackStackImmediate()) {
            supportFinishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ChoicePicturePopup.CHOICE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The camera result is read from ChoicePicturePopup.photoPath rather than from
                    // data, and wrapped in a one-item list.
                    if (ChoicePicturePopup.photoPath != null) {
                        ArrayList<String> photoUrls = new ArrayList<>(1);
                        photoUrls.add(ChoicePicturePopup.photoPath);
                        photoLayout.a(photoUrls);
                    }
                }
                break;
            case ChoicePicturePopup.CHOICE_PHOTO_ALBUM:
                if (resultCode == RESULT_OK) {
                    photoLayout.a(BGAPhotoPickerActivity.a(data));
                }
                break;
            case 2:
                photoLayout.setData(BGAPhotoPickerPreviewActivity.a(data));
                break;
            // The address is fetched again from the server whatever AddressActivity returned.
            case 106:
                presenter.loadUserAddress(this);
                break;
            case 257:
                //刷新标签
                refreshLabelGroup();
                break;
            case 513:
                //刷新商品
                refreshProductGroup();
                break;
        }
    }

    /**
     * Handles the reply to the type 16 request. A 4105 reply is handled by checkErrcodeError
     * alone. Code 4104 shows the repeat prompt and keeps the page open for another try. Any other
     * reply passes the returned data to the article page's JS bridge if one exists, then closes
     * this page even if parsing failed.
     */
    private void onArticleCommentResult(String result) {
        if(!checkErrcodeError(result)) {
            try {
                JSONObject object = new JSONObject(result);
                JSONObject data = object.optJSONObject("data");
                int errcode = object.optInt("errcode");
                if(errcode == 4104){
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_prompt_repeat));
                    rlPublishLoading.setVisibility(View.GONE);
                    tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                    return;
                }
                if (null != ArticleDetailActivity.jsBridge) {
                    ArticleDetailActivity.jsBridge.callHandler("commentAdd", String.valueOf(data));
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_success));
                    rlPublishLoading.setVisibility(View.GONE);
                    tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            finishPage();
        }
    }

    /**
     * Returns true only when errcode is 4105, after showing errmsg and hiding the overlay;
     * unparsable text or any other code returns false and lets the caller continue.
     */
    private boolean checkErrcodeError(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int errcode = object.optInt("errcode");
            if (4105 == errcode) {
                ToastUtils.showToast(object.optString("errmsg"));
                rlPublishLoading.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets upload state and empties the shared selections, so the next publish screen starts
        // with none, then clears PhotoUtils' photo directory.
        uploadCount = 0;
        uploadedPics = null;
        globalVariable.selectedLabelData.clear();
        globalVariable.selectedPNameData.clear();
        globalVariable.selectedPNameMap.clear();
        PhotoUtils.clearPhotoDir();
    }

    private void publishArticleComment() {
        // Greying the send button marks the request as in flight until a reply restores the theme
        // colour; reviewId is always sent empty.
        tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.text_gray_color));
        List<File> compressedPics = PhotoUtils.compressToPhotoFiles(photoLayout.getData());
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("articleId", articleId);
        params.put("userId", userId);
        params.put("reviewId", "");
        params.put("userToken", userToken);
        params.put("commentText",commentEdit.getText().toString().trim());
        params.put("articleType", articleType);
        presenter.publishArticleComment(params, compressedPics, this);
    }

    /**
     * Type 48 upload: resets the URL list, records how many replies to wait for and uploads each
     * compressed photo with 3 as the first argument. With no photos, it makes one upload with a
     * null file instead.
     */
    private void uploadArticlePictures() {
        tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.text_gray_color));
        uploadedPics = new JSONArray();
        List<File> compressedPics = PhotoUtils.compressToPhotoFiles(photoLayout.getData());
        // uploadCount must be set before the first upload starts, because
        // handleReviewImageUploaded compares against it on every reply.
        uploadCount = compressedPics.size();
        if (uploadCount == 0) {
            presenter.uploadFile(3, null, this);
        }
        for (File file : compressedPics) {
            synchronized (this) {
                presenter.uploadFile(3, file, this);
            }
        }
    }

    /**
     * Type 32 upload, the same as uploadArticlePictures except that the first uploadFile argument
     * is 2.
     */
    private void uploadExercisePictures() {
        tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.text_gray_color));
        uploadedPics = new JSONArray();
        List<File> compressedPics = PhotoUtils.compressToPhotoFiles(photoLayout.getData());
        uploadCount = compressedPics.size();
        if (uploadCount == 0) {
            presenter.uploadFile(2, null, this);
        }
        for (File file : compressedPics) {
            synchronized (this) {
                presenter.uploadFile(2, file, this);
            }
        }
    }

    /**
     * Replies to these uploads reach handleTopicImageUploaded, which sends publishTopic after the
     * last one.
     */
    private void uploadTopicPictures() {
        List<File> compressedPics = PhotoUtils.compressToPhotoFiles(photoLayout.getData());
        tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.text_gray_color));
        uploadedPics = new JSONArray();
        // submitPublish rejects type 64 with no photos, so uploadCount is at least 1 here and no
        // null-file upload is needed.
        uploadCount = compressedPics.size();
        for (File file : compressedPics) {
            synchronized (this) {
                presenter.uploadFile(3, file, this);
            }
        }
    }

    @Override
    public void onSuccess(Object result, String tag) {
        // Routes each reply by tag. All picture uploads share the tag uploadExerciseLink, so
        // publishType decides which handler counts them; an unknown tag matches no branch and is
        // ignored.
        if(TextUtils.equals("uploadPublishArticleComment", tag)){
            onArticleCommentResult((String)result);
        }
        if (TextUtils.equals("requestUserAddress", tag)) {
            onAddressLoaded((AddressInfo) result);
        }
        if (TextUtils.equals("uploadExerciseLink", tag)) {
            switch (publishType) {
                case 32:
                    handleEventImageUploaded((String)result);
                    break;
                case 48:
                    handleReviewImageUploaded((String)result);
                    break;
                case 64:
                    handleTopicImageUploaded((String)result);
                    break;
            }
        }
        if (TextUtils.equals("uploadPublishExerciseComment", tag)) {
            onExerciseCommentResult((String)result);
        }
        if(TextUtils.equals("uploadPublishTopicData", tag)) {
            onTopicDataResult((String)result);
        }
        if(TextUtils.equals("uploadPublishTopicComment", tag)) {
            onTopicCommentResult((String)result);
        }
    }

    /**
     * Handles the type 48 final reply. When TopicDetailActivity.bridge is set, a _Code other than
     * "2000" shows the repeat prompt and keeps the page open; "2000" sends the _Response data to
     * the bridge under topicCommentAdd.
     */
    private void onTopicCommentResult(String result) {
        if(!checkStatusError(result)) {
            if (null != TopicDetailActivity.bridge) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("_Response").optJSONObject("data");
                    JSONObject status = json.optJSONObject("_Status");
                    String code = status.optString("_Code");
                    if (!"2000".equals(code)) {
                        ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_prompt_repeat));
                        rlPublishLoading.setVisibility(View.GONE);
                        tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                        return;
                    }
                    TopicDetailActivity.bridge.callHandler("topicCommentAdd", String.valueOf(data));
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_success));
                    rlPublishLoading.setVisibility(View.GONE);
                    tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The page is closed whether or not TopicDetailActivity.bridge is set.
            finishPage();
        }
    }

    /**
     * Type 64 final reply. Unless checkStatusError reports 4105, it returns result code 42 to the
     * caller, broadcasts refreshTopicPlaza with the isEventTopic flag, shows the success toast and
     * closes.
     */
    private void onTopicDataResult(String result) {
        if(!checkStatusError(result)){
            setResult(42);
            Intent intentBroadcast = new Intent("refreshTopicPlaza");
            intentBroadcast.putExtra("publishTopicFinish", "publishTopicFinish");
            intentBroadcast.putExtra("isEventTopic", isEventTopic);
            sendBroadcast(intentBroadcast);
            ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_success));
            finishPage();
        }
    }

    /**
     * Type 32 final reply, handled like onTopicCommentResult but sending the whole _Response
     * object to the article page's bridge under commentAdd.
     */
    private void onExerciseCommentResult(String result) {
        if(!checkStatusError(result)) {
            if (null != ArticleDetailActivity.jsBridge) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject data = json.optJSONObject("_Response");
                    JSONObject status = json.optJSONObject("_Status");
                    String code = status.optString("_Code");
                    if (!"2000".equals(code)) {
                        ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_prompt_repeat));
                        rlPublishLoading.setVisibility(View.GONE);
                        tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                        return;
                    }
                    ArticleDetailActivity.jsBridge.callHandler("commentAdd", String.valueOf(data));
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_success));
                    rlPublishLoading.setVisibility(View.GONE);
                    tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            finishPage();
        }
    }

    /**
     * Collects one URL for each upload reply. Once uploadCount URLs are gathered, it sends the
     * event entry with the text, the URL list and the consignee fields. For example, with three
     * photos the third successful reply makes the count 3 and triggers publishEventEntry. If no
     * address has been loaded, nothing is sent and the form is restored for another try.
     */
    private void handleEventImageUploaded(String result) {
        try {
            JSONArray pictures = new JSONObject(result).optJSONObject("_Response").optJSONArray("iu");
            try {
                String onePicture = String.valueOf(pictures.get(0));
                uploadedPics.put(onePicture);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uploadCount == uploadedPics.length()) {
                Hashtable<String, Object> params = new Hashtable<>();
                params.put("acid", eventId);
                // A blank article id is sent as an empty string.
                if(CommonHelper.isBlank(articleId)) {
                    articleId = "";
                }
                params.put("aid", articleId);
                params.put("pics", uploadedPics);
                params.put("des", commentText);
                params.put("ud", userId);
                params.put("un", userToken);
                if (null != address) {
                    params.put("ue", address.getUe());
                    // The address is sent as province, city and detail joined with no separator,
                    // unlike the tab-separated display in showAddress.
                    params.put("ads", address.getProvi() + address.getCity() + address.getAds());
                    params.put("tel", address.getTel());
                    presenter.publishEventEntry(params, this);
                } else {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_prompt_address));
                    rlPublishLoading.setVisibility(View.GONE);
                    tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
                }
            }
        } catch (Exception e) {
            rlPublishLoading.setVisibility(View.GONE);
            tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
            e.printStackTrace();
        }
    }

    /**
     * Type 48 counterpart: it counts replies the same way, but the final request is
     * publishTopicComment with articleId as tid and no address.
     */
    private void handleReviewImageUploaded(String result) {
        try {
            JSONArray pictures = new JSONObject(result).optJSONObject("_Response").optJSONArray("iu");
            try {
                String onePicture = String.valueOf(pictures.get(0));
                uploadedPics.put(onePicture);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uploadCount == uploadedPics.length()) {
                Hashtable<String, Object> params = new Hashtable<>();
                params.put("tid", articleId);
                params.put("pics", uploadedPics);
                params.put("ud", userId);
                params.put("un", userToken);
                params.put("cnt", commentText);
                presenter.publishTopicComment(params, this);
            }
        } catch (Exception e) {
            rlPublishLoading.setVisibility(View.GONE);
            tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
            e.printStackTrace();
        }
    }

    /**
     * Type 64 counterpart. A reply without URLs stops the flow with an error toast. The last
     * expected URL triggers publishTopic with every '#' stripped from the labels and the product
     * values taken from selectedPNameMap.
     */
    private void handleTopicImageUploaded(String result) {
        try {
            // Empty text is replaced with the publish_no_introduce string, since type 64 allows
            // publishing with photos alone.
            if(commentText.length() <= 0) {
                commentText = CommonHelper.getStringById(R.string.publish_no_introduce);
            }
            JSONArray pictures = new JSONObject(result).optJSONObject("_Response").optJSONArray("iu");
            if(pictures.length() <= 0) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.upload_picture_error));
                rlPublishLoading.setVisibility(View.GONE);
                tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
            } else {
                String onePicture = String.valueOf(pictures.get(0));
                uploadedPics.put(onePicture);
                if (uploadCount == uploadedPics.length()) {
                    JSONArray tagArr = new JSONArray();
                    JSONArray pnameArr = new JSONArray();
                    for (int i = 0; i < globalVariable.selectedLabelData.size(); i++) {
                        // For example, the label "#skin#" is sent as "skin".
                        tagArr.put(globalVariable.selectedLabelData.get(i).replaceAll("#",""));
                    }
                    // pids holds the map's values, not the displayed names that serve as its keys;
                    // their order follows the map's key iteration.
                    Set<String> ps = globalVariable.selectedPNameMap.keySet();
                    for (String key : ps) {
                        pnameArr.put(globalVariable.selectedPNameMap.get(key));
                    }
                    Hashtable<String, Object> params = new Hashtable<>();
                    params.put("pics", uploadedPics);
                    params.put("ud", userId);
                    params.put("un", userToken);
                    params.put("cnt", commentText);
                    params.put("tags", tagArr);
                    params.put("pids", pnameArr);
                    presenter.publishTopic(params, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(CommonHelper.getStringById(R.string.upload_error));
            rlPublishLoading.setVisibility(View.GONE);
            tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
        }
    }

    @Override
    public void onError2(Object msg, String tag) {
        // Publish and picture upload failures clear the overlay. An address failure
        // only shows a prompt.
        if (TextUtils.equals("uploadPublishArticleComment", tag)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_fail));
            rlPublishLoading.setVisibility(View.GONE);
            tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
        }
        if (TextUtils.equals("uploadPublishExerciseComment", tag)
                || TextUtils.equals("uploadExerciseLink", tag)
                || TextUtils.equals("uploadPublishTopicData", tag)
                || TextUtils.equals("uploadPublishTopicComment", tag)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_fail));
            rlPublishLoading.setVisibility(View.GONE);
            tvPublishCommentSend.setTextColor(CommonHelper.getColorById(R.color.red_theme));
        }
        if (TextUtils.equals("requestUserAddress", tag)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_prompt_address));
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    /**
     * Pre-fills AddressActivity with the current address when one is loaded; request code 106
     * makes onActivityResult fetch the address again afterwards.
     */
    private void openAddressPicker() {
        Intent goAddress = new Intent(this, AddressActivity.class);
        if (null != address) {
            goAddress.putExtra("addressUserName", address.getUe());
            goAddress.putExtra("addressUserPhone", address.getTel());
            goAddress.putExtra("addressUserProvince", address.getProvi());
            goAddress.putExtra("addressUserCity", address.getCity());
            goAddress.putExtra("addressDetail", address.getAds());
        }
        goAddress.putExtra(AddressActivity.EXTRA_IS_NOT_TRY_OUT_APPLY, true);
        startActivityForResult(goAddress, 106);
    }

    /**
     * Set by onAddressLoaded; handleEventImageUploaded will not send an event entry while it is
     * null.
     */
    private AddressInfo.DataEntity address;

    private void onAddressLoaded(AddressInfo result) {
        address = result.getData();
        showAddress(address);
    }

    /**
     * Hides the prompt and shows the consignee block; the address line joins province, city and
     * detail with tabs.
     */
    private void showAddress(AddressInfo.DataEntity data) {
        tvAddressPrompt.setVisibility(View.INVISIBLE);
        rlConsigneeUserInfo.setVisibility(View.VISIBLE);
        String userName = CommonHelper.getStringById(R.string.consignee_name) + data.getUe();
        tvConsigneeName.setText(userName);
        String phone = data.getTel();
        tvConsigneePhone.setText(phone);
        String address = CommonHelper.getStringById(R.string.consignee_address) + data.getProvi() + "\t" + data.getCity() + "\t" + data.getAds();
        tvConsigneeAddress.setText(address);
    }

    /**
     * Same contract as checkErrcodeError, but for the _Status, _Code and _Msg reply shape; a
     * missing _Status throws inside the try and counts as no error.
     */
    private boolean checkStatusError(String result) {
        try {
            JSONObject status = new JSONObject(result).optJSONObject("_Status");
            int code = status.optInt("_Code");
            if (4105 == code) {
                ToastUtils.showToast(status.optString("_Msg"));
                rlPublishLoading.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 4:
                if (PermissionUtils.isGranted(grantResults)) {
                    ChoicePicturePopup.photograph(PublishCommentActivity.this);
                } else {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.request_camera));
                }
                break;
            case 7:
                if (PermissionUtils.isGranted(grantResults)) {
                    startActivityForResult(BGAPhotoPickerActivity.a(this, null, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false), ChoicePicturePopup.CHOICE_PHOTO_ALBUM);
                } else {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.request_file_wr));
                }
                break;
        }
    }

    @Override protected void onRestart() {
        super.onRestart();
    }
}
