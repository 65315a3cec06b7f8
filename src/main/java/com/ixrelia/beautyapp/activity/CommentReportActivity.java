/*
 * Lets the user write a trial report with a comment, a star rating and one to four photos, then
 * publish it. Tapping the submit text checks the comment, compresses the chosen photos and uploads
 * each one. Each upload reply adds its link to pictureList, and once the number of links equals
 * picCount the report is submitted with them. Both kinds of reply come back through
 * ResponseCallback and are told apart by request tag.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.data.ResponseCallback;
import com.ixrelia.beautyapp.data.article.AvatarApi;
import com.ixrelia.beautyapp.api.impl.TrialReportApiImpl;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.PermissionUtils;
import com.ixrelia.beautyapp.utils.PhotoUtils;
import com.ixrelia.beautyapp.utils.PreferenceUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.jumped.ActivityJumpHelper;
import com.ixrelia.beautyapp.view.ProperRatingBar;
import com.ixrelia.beautyapp.view.ProperRatingBarListener;
import com.ixrelia.beautyapp.view.popup.ChoicePicturePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentReportActivity extends BaseActivity implements ResponseCallback {
    private BGASortableNinePhotoLayout photoLayout;
    private EditText commentEditText;
    /**
     * userId, userToken and userName are read from preferences in initViews and sent with the
     * report as ud, un and usr.
     */
    private int userId;
    private String userToken;
    private String userName;
    /**
     * Created as TrialReportApiImpl in initViews; it handles both the picture uploads and the
     * final report submission, and replies through this activity's ResponseCallback methods.
     */
    private AvatarApi presenter;
    private String trialTryId;
    private String trialCoverLink;
    private String trialReportDescribe;
    private String reportComment;
    /**
     * Holds the last value from the rating bar listener; it stays 0 if the user never touches the
     * bar, and onPictureUploaded then sends 3.
     */
    private int rating;
    /**
     * picCount is the number of files in the current upload batch; the report is sent only when
     * pictureList has that many links.
     */
    private int picCount;
    boolean isLogin;
    private JSONArray pictureList = new JSONArray();

    @Bind(R.id.prb_trial_product_grade)
    ProperRatingBar prbTrialProductGrade;
    @Bind(R.id.iv_trial_product)
    ImageView ivTrialProduct;
    @Bind(R.id.rl_manager_comment)
    RelativeLayout rlManagerComment;
    @Bind(R.id.tv_trial_report_comment)
    TextView tvTrialReportComment;
    @Bind(R.id.tv_trial_product_info)
    TextView tvTrialProductInfo;
    @Bind(R.id.rl_publish_loading)
    RelativeLayout rlPublishLoading;

    @OnClick(R.id.iv_report_go_back)
    public void reportGoBack() {
        finish();
    }

    private void saveRating(ProperRatingBar ratingBar) {
        rating = ratingBar.getRating();
    }

    /**
     * Delegate for the photo grid. One callback opens the photo gallery at the tapped position
     * with every current photo, and the add callback opens the picture source popup.
     */
    private BGASortableNinePhotoLayout.a photoCallback = new BGASortableNinePhotoLayout.a() {
        @Override
        public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            photoLayout.a(position);
        }

        @Override
        public void b(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
            // The enum constant is looked up by its own name and then asked to open the gallery
            // without click handling, starting at position.
            ActivityJumpHelper.valueOf(ActivityJumpHelper.PHOTO_GALLERY.toString())
                    .noClickEnter(CommentReportActivity.this, position, models);
        }

        @Override
        public void a(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
            // The keyboard is hidden before the popup opens, so it does not stay over the picture
            // choices.
            CommonHelper.hideKeyboardFor(commentEditText);
            new ChoicePicturePopup(CommentReportActivity.this, photoLayout);
        }
    };

    /**
     * Handles one upload reply by reading the first link in _Response.iu and appending it to
     * pictureList. With picCount 3, the first two replies only append, and the third makes the
     * length 3 and submits the report with all three links. An empty iu array or a parse error
     * shows a toast, hides the overlay and turns the submit text red.
     */
    private void onPictureUploaded(String result) {
        try {
            JSONObject response = new JSONObject(result).optJSONObject("_Response");
            JSONArray jsonArray = response.optJSONArray("iu");
            if (jsonArray.length() > 0) {
                String pictureLink = String.valueOf(jsonArray.get(0));
                pictureList.put(pictureLink);

                if (picCount == pictureList.length()) {
                    System.out.println(pictureList);
                    Hashtable<String, Object> args = new Hashtable<>();
                    args.put("tryid", trialTryId);
                    args.put("ud", String.valueOf(userId));
                    args.put("un", userToken);
                    args.put("sub", tvTrialProductInfo.getText().toString());
                    args.put("des", reportComment);
                    args.put("usr", userName);
                    // 0 means the bar was never changed, so 3 is sent instead; for example 0
                    // becomes 3 and 5 stays 5.
                    rating = rating == 0 ? 3 : rating;
                    args.put("score", String.valueOf(rating));
                    // The links go in as the JSONArray itself, not as a string.
                    args.put("pics", pictureList);
                    presenter.submitTrialReport(args, this);
                }

            } else {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.upload_picture_error));
                rlPublishLoading.setVisibility(View.GONE);
                tvTrialReportComment.setTextColor(CommonHelper.getColorById(R.color.red_theme));
            }
        } catch (Exception e) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.upload_error));
            rlPublishLoading.setVisibility(View.GONE);
            tvTrialReportComment.setTextColor(CommonHelper.getColorById(R.color.red_theme));
            e.printStackTrace();
        }
    }

    /**
     * Check before any network work: the trimmed comment must have at least two characters, so "
     * a " trims to "a" and is rejected with a prompt.
     */
    private void submitReport() {
        if (commentEditText.getText() != null) {
            reportComment = commentEditText.getText().toString().trim();
        }
        if (reportComment.length() < 2) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_prompt));
            return;
        }
        CommonHelper.hideKeyboardFor(commentEditText);
        uploadPictures();
    }

    /**
     * Compresses the photos in the grid to files and starts one upload per file. If there are no
     * photos it only shows a toast, so a submitted report always carries at least one picture.
     */
    private void uploadPictures() {
        List<File> files = PhotoUtils.compressToPhotoFiles(photoLayout.getData());
        if (files.size() == 0) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_no_picture));
        } else {
            rlPublishLoading.setVisibility(View.VISIBLE);
            // pictureList is reset and picCount is set before any upload starts, so that replies
            // are counted against this batch only.
            pictureList = new JSONArray();
            picCount = files.size();
            for (File file : files) {
                synchronized (this) {
                    presenter.uploadPicture(1, file, this);
                }
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_report;
    }

    /**
     * Reads the trial's cover link, id and description from the launch intent, and the user's
     * stored login values from preferences, for use in loadData and in the report arguments.
     */
    @Override
    protected void initViews() {
        presenter = new TrialReportApiImpl();
        Intent intent = getIntent();
        trialCoverLink = intent.getStringExtra("trialCoverLink");
        trialTryId = intent.getStringExtra("trialTryId");
        trialReportDescribe = intent.getStringExtra("trialReportDescribe");
        isLogin = PreferenceUtils.getBoolean2("isLogin");
        userId = PreferenceUtils.getInt2("userId");
        userToken = PreferenceUtils.getString2("userToken");
        userName = PreferenceUtils.getString2("userName");
    }

    @Override
    protected void initData() {
        // The photo grid and the comment field are looked up by hand rather than bound;
        // initListeners uses photoLayout, so this must run before it.
        photoLayout = (BGASortableNinePhotoLayout) findViewById(R.id.bg_rv_trial_report);
        commentEditText = (EditText) findViewById(R.id.et_publish_trial);
        CommonHelper.hideKeyboardFor(commentEditText);
    }

    /**
     * The rating listener copies each change into rating; tapping the comment area shows the
     * keyboard, and tapping the submit text runs submitReport.
     */
    @Override
    protected void initListeners() {
        photoLayout.setDelegate(photoCallback);
        prbTrialProductGrade.setListener(new ProperRatingBarListener() {
            @Override
            public void onRatingChanged(ProperRatingBar ratingBar) {
                saveRating(ratingBar);
            }
        });
        rlManagerComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.showKeyboard(commentEditText);
            }
        });
        tvTrialReportComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport();
            }
        });
    }


    @Override
    protected void loadData() {
        // The limit of four also sets how many photos the album picker may add later: with one
        // photo already in the grid, it is opened for three.
        photoLayout.setMaxItemCount(4);
        ImageLoader.getInstance().display(CommentReportActivity.this,
                trialCoverLink, ivTrialProduct, false);
        tvTrialProductInfo.setText(trialReportDescribe);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        ArrayList<String> selectedPhotos;
        switch (requestCode) {
            // photo picker
            case ChoicePicturePopup.CHOICE_PHOTO_ALBUM:
                if (resultCode == RESULT_OK) {
                    selectedPhotos = BGAPhotoPickerActivity.a(data);
                    photoLayout.a(selectedPhotos);
                }
                break;
            // photo preview
            case 2:
                selectedPhotos = BGAPhotoPickerPreviewActivity.a(data);
                photoLayout.setData(selectedPhotos);
                break;
            // camera
            case ChoicePicturePopup.CHOICE_TAKE_PICTURE:
                if (resultCode == RESULT_OK) {
                    // The camera path is static state in ChoicePicturePopup; when it is null there
                    // is no shot to add.
                    if (ChoicePicturePopup.photoPath != null) {
                        selectedPhotos = new ArrayList<>(1);
                        selectedPhotos.add(ChoicePicturePopup.photoPath);
                        photoLayout.a(selectedPhotos);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PhotoUtils.clearPhotoDir();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // file read/write permission
            case 7:
                if (!PermissionUtils.isAllGranted(grantResults)) {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.request_file_wr));
                    return;
                }
                startActivityForResult(BGAPhotoPickerActivity.a(CommentReportActivity.this, null, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false),
                        ChoicePicturePopup.CHOICE_PHOTO_ALBUM);
                break;
            // camera permission
            case 4:
                if (!PermissionUtils.isAllGranted(grantResults)) {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.request_camera));
                    return;
                }
                ChoicePicturePopup.photograph(CommentReportActivity.this);
                break;
        }
    }

    @Override
    public void onSuccess(Object result, String requestTag) {
        if (TextUtils.equals(requestTag, "requestTrialReportComment")) {
            finish();
            rlPublishLoading.setVisibility(View.GONE);
        }
        if (TextUtils.equals(requestTag, "uploadPictureLink")) {
            onPictureUploaded((String) result);
        }
    }

    @Override
    public void onError2(Object result, String requestTag) {
        if (TextUtils.equals(requestTag, "requestTrialReportComment")) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.publish_fail));
            rlPublishLoading.setVisibility(View.GONE);
        }
        if (TextUtils.equals(requestTag, "uploadPictureLink")) {
            rlPublishLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
