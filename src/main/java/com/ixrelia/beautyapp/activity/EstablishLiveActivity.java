/*
 * Lets the user fill in a live broadcast's start time, title, description and cover picture, then
 * either creates a new broadcast or updates an existing one, depending on the currentLiveId extra.
 * The cover comes from the system picker and goes through UCrop; it may be scaled up and saved
 * again before its file is kept in imageFile. The start time comes from a picker that replaces
 * past times with now. submitLive checks the fields and sends them through LiveApi, and the title
 * bar text set in initData decides between create and update. For an existing broadcast,
 * requestLiveInfo prefills the form from the server.
 */
package com.ixrelia.beautyapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.base.BaseActivity;
import com.ixrelia.beautyapp.bean.common.LiveInfoBean;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.data.article.LiveApi;
import com.ixrelia.beautyapp.exlib.pickerview.TimePickerView;
import com.ixrelia.beautyapp.exlib.ucrop.UCrop;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.EstablishLiveComPact;
import com.ixrelia.beautyapp.model.CompactModel.LiveInfoComPact;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.utils.CommonHelper;
import com.ixrelia.beautyapp.utils.ImageLoader;
import com.ixrelia.beautyapp.utils.TimeUtils;
import com.ixrelia.beautyapp.utils.ToastUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * 创建/更改直播
 */
public class EstablishLiveActivity extends BaseActivity {

    @Bind(R.id.rl_establish_title)
    RelativeLayout rlEstablishTitle;
    @Bind(R.id.rl_establish_time_group)
    RelativeLayout rlEstablishTimeGroup;
    @Bind(R.id.tv_establish_start)
    TextView tvEstablishStart;
    @Bind(R.id.iv_add_live_cover)
    ImageView ivAddLiveCover;
    @Bind(R.id.et_live_title)
    EditText etLiveTitle;
    @Bind(R.id.et_live_content)
    EditText etLiveContent;
    @Bind(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Bind(R.id.ibn_title_enter)
    ImageButton ibnTitleEnter;

    private TimePickerView timePicker;//时间选择器

    /**
     * Stays null until a crop succeeds, so a submit without a new cover passes whatever value it
     * holds, possibly null.
     */
    private File imageFile;
    /**
     * "0" or a blank value means a new broadcast; any other value is the id to load and update.
     */
    private String currentLiveId;//现在进行中的直播ID

    private UserSession userSession;
    private LiveApi livePresenter;

    /**
     * 600 * 1000 ms = 600,000 ms, or ten minutes, which the picker adds to the current time as its
     * preset.
     */
    private final long defaultStartDelay = 600 * 1000L; //注册10分钟开始直播
    private boolean timeSelected;
    private File cropFile;
    private Uri cropUri;
    private String cropFileName;
    /**
     * Counts successful crops; it forms part of the crop file names built in loadData,
     * applyCroppedImage and prepareCoverPick.
     */
    private int cropCount = 0;

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_establish_live;
    }

    @Override
    protected void initViews() {
        livePresenter = new com.ixrelia.beautyapp.api.impl.LiveApi();
        currentLiveId = getIntent().getStringExtra("currentLiveId");

        userSession = UserSession.getInstance();

        initTimePicker();
    }

    @OnClick(R.id.ibn_title_go_back)
    public void currentFinish() {
        finish();
    }

    @Override
    protected void initData() {

        // "0" and a blank id both open the screen in create mode. The title bar text set here is
        // what submitLive later compares to choose between create and update.
        if ("0".equals(currentLiveId) || CommonHelper.isBlank(currentLiveId)) {
            tvTitleBar.setText(CommonHelper.getStringById(R.string.establish_live));
        } else {
            tvTitleBar.setText(CommonHelper.getStringById(R.string.change_live));
            //获取直播详情信息
            requestLiveInfo();
        }

        ibnTitleEnter.setImageResource(R.drawable.selector_feedback_commit);

        CommonHelper.hideKeyboardFor(etLiveTitle);
        rlEstablishTitle.setBackgroundColor(CommonHelper.getColorById(R.color.ol_gray));
    }

    @Override
    protected void initListeners() {
        ivAddLiveCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prepareCoverPick();
            }
        });

        ibnTitleEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLive();
            }
        });

    }

    @Override
    protected void loadData() {
        // Builds the first crop target in the cache directory from the user id and cropCount,
        // which is still 0 here; this relies on userSession having been set in initViews.
        cropFileName = userSession.getUserId() + cropCount + "CropImage.jpeg";
        cropFile = new File(getCacheDir(), cropFileName);
        cropUri = Uri.fromFile(cropFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results 69 and 35 are handled only with RESULT_OK, and 35 is the request code that
        // openImagePicker uses. 96 is tested separately because it arrives as the result code when
        // cropping fails.
        if (resultCode == RESULT_OK){
          //69: 裁切结果
          if (requestCode == 69){
              applyCroppedImage(data);
          //35: 相册选择结果
          }else if (requestCode == 35){
              Uri uri = data.getData();
              // A picker may return no uri; in that case a toast is shown and no crop starts.
              if (uri != null) {
                  startCrop(uri);
              } else {
                  ToastUtils.showToast(CommonHelper.getStringById(R.string.toast_cannot_retrieve_selected_image));
              }
          }
        }

        //96: 裁切出错
        if (resultCode == 96){
            showCropError(data);
        }
    }

    private void submitLive() {

        // The title bar text is read here, not the live title field; it only selects between
        // create and update below.
        String title = tvTitleBar.getText().toString();
        //将控件中的时间转化成服务器需要的格式
        String start = tvEstablishStart.getText().toString();
        String startTime = TimeUtils.getInstance().toServerFormat(start);

        String liveTitle = etLiveTitle.getText().toString();
        String liveDes = etLiveContent.getText().toString();

        // The checks run in order: start time, title, description. The first blank one shows its
        // toast and nothing is sent.
        if (CommonHelper.isBlank(startTime)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.establish_select_time));
        } else if (CommonHelper.isBlank(liveTitle)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.establish_live_title));
        } else if (CommonHelper.isBlank(liveDes)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.establish_live_content));
        } else if (CommonHelper.getStringById(R.string.establish_live).equals(title)){
            establishLive(startTime,liveTitle,liveDes);
        } else {
            changeLive(startTime,liveTitle,liveDes);
        }

    }

    private void startCrop(@NonNull Uri uri) {
        //等待cropUri可用，最多重试10次
        int count = 0;
        // count++ < 10 lets the loop run at most ten times at 100 ms each, so it waits about one
        // second at most on the calling thread. If cropUri is still null afterwards, no crop
        // starts and no message appears.
        while (cropUri == null && count++ < 10) {
            SystemClock.sleep(100);
            cropUri = Uri.fromFile(cropFile);
        }

        //配置裁切图片属性
        UCrop.Options options = new UCrop.Options();

        //设置裁切图片质量
        options.setCompressionQuality(100);

        //设置裁切图片的文件类型
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);


        // The 750:480 ratio (about 1.56:1) fixes the shape of the crop frame, and the result is
        // capped at 750 by 480 pixels. Output is written to cropUri as JPEG at quality 100.
        if (cropUri != null) {
            // 配置裁切活动属性并开始裁切
            UCrop.of(uri, cropUri)
                    .withAspectRatio(750.0F, 480.0F)
                    .withOptions(options)
                    .withMaxResultSize(750, 480)
                    .start(EstablishLiveActivity.this);
        }

    }

    private void applyCroppedImage(@NonNull Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            // Incremented before the scaled copy is named, so the copy never shares the name of
            // the crop it was made from.
            cropCount++;
            //将裁切后的图片设置为直播封面
            ivAddLiveCover.setImageURI(resultUri);
            // imageFile points at the crop target first and is replaced only if the scaling below
            // writes its file.
            imageFile = cropFile;

            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());

            //保证图片像素不小于640*410
            if (bitmap.getHeight() < 410 || bitmap.getWidth() < 640) {
                //缩放图片
                Bitmap BitmapOrg = bitmap;

                // Either side below the minimum triggers scaling to exactly 640 by 410; for
                // example, a 600 by 384 crop becomes 640 by 410, while 750 by 480 is kept. Both
                // sides are set independently, so an image of another shape is stretched.
                Bitmap BitmapResult = Bitmap.createScaledBitmap(BitmapOrg,
                        640,
                        410,
                        true);

                //缩放后的图片存入文件中
                cropFileName = userSession.getUserId() + cropCount + "CropImage.jpeg";
                File file = new File(getCacheDir(), cropFileName);

                //对BitmapResult进行压缩，并存入file文件中
                BufferedOutputStream bos = null;
                try {
                    bos = new BufferedOutputStream(new FileOutputStream(file));
                    // imageFile switches to the new file only after this write succeeds, and the
                    // preview keeps showing the unscaled crop.
                    BitmapResult.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();

                    imageFile = file;

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closes the stream if the write failed part way; on success it was already
                    // closed in the try block.
                    if (bos != null) {
                        try {
                            bos.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        } else {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.toast_cannot_retrieve_cropped_image));
        }
    }

    private void showCropError(@NonNull Intent result) {
        Throwable cropError = UCrop.getError(result);

        // Falls back to a generic message when the result carries no error.
        if (cropError != null) {
            Toast.makeText(EstablishLiveActivity.this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(EstablishLiveActivity.this, R.string.toast_unexpected_error, Toast.LENGTH_SHORT).show();
        }
    }

    //建立时间选择器
    private void initTimePicker() {
        //构建选择年、月、日、时、分、秒的选择器
        timePicker = new TimePickerView(this, TimePickerView.Type.ALL);
        //设置默认显示时间
        tvEstablishStart.setText(CommonHelper.getStringById(R.string.select_time));

        //设置是否循环滚动
        timePicker.setCyclic(false);

        //设置是否可以点击取消
        timePicker.setCancelable(true);
        //设置时间选择时间
        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                timeSelected = true;
                Date now = new Date();
                // A time earlier than now is replaced by the current time and an error toast is
                // shown; later times are shown as chosen.
                if (date.getTime() < now.getTime()){
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.select_time_error));
                    tvEstablishStart.setText(TimeUtils.getInstance().formatDate(now));
                } else{
                    tvEstablishStart.setText(TimeUtils.getInstance().formatDate(date));
                }
            }
        });
        //点击弹出选择时间器
        rlEstablishTimeGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonHelper.hideKeyboardFor(etLiveTitle);

                //默认时间，使用系统当前时间
                Date now = new Date();
                //注册10分钟开始直播
                timePicker.setTime(new Date(now.getTime() + defaultStartDelay));
                // The preset is recomputed on each tap: a tap at 14:00 opens the picker at 14:10.
                timePicker.show();
            }
        });
    }

    private void establishLive(String start, String title, String des) {

        // The start time is already in server format from submitLive; imageFile may be null if no
        // cover was cropped.
        livePresenter.startLive(start, title, des, imageFile, new RequestUtils.ResultListener<EstablishLiveComPact>() {
            @Override
            public void onSuccess(EntityHolder<EstablishLiveComPact> exhibitionEntityHolder) {
                // The toast is shown before the reply data is read, and finish runs only if that
                // data reads without an exception.
                try {
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.establish_live_success));
                    exhibitionEntityHolder.data.establishLiveBean.getLid();
                    finish();
                } catch (Exception e) {
                    //数据为空或者服务器数据解析失败
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String code) {

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(message);
            }
        });

    }

    //更新修改的内容
    private void changeLive(String start, String title, String des) {
        // Sends the same fields as establishLive plus currentLiveId; on success it closes the
        // screen without reading the reply data.
        livePresenter.updateLive(currentLiveId,start, title, des, imageFile, new RequestUtils.ResultListener<EstablishLiveComPact>() {
            @Override
            public void onSuccess(EntityHolder<EstablishLiveComPact> exhibitionEntityHolder) {
                ToastUtils.showToast(CommonHelper.getStringById(R.string.change_live_success));
                finish();
            }

            @Override
            public void onError(String code) {

            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    //拿到从服务器获取到的id,然后获取信息
    private void requestLiveInfo() {
        livePresenter.loadLiveInfo(currentLiveId, new RequestUtils.ResultListener<LiveInfoComPact>() {
            @Override
            public void onSuccess(EntityHolder<LiveInfoComPact> liveInfoEntity) {
                // Any exception while reading the reply or filling the form, such as a missing
                // data object, is caught and shown as a generic error toast.
                try {
                    TimeUtils timeUtils = TimeUtils.getInstance();
                    LiveInfoBean liveInfoBean = liveInfoEntity.data.liveInfoData;


                    String tt = liveInfoBean.getTt();
                    String des = liveInfoBean.getDes();
                    int stat = liveInfoBean.getStat();
                    String iu = liveInfoBean.getIu();

                    etLiveTitle.setText(tt);
                    etLiveContent.setText(des);
                    // stat is widened to long, turned into a date by TimeUtils and formatted with
                    // the same formatDate used for picked times, so the field holds text in one
                    // format either way.
                    final String startTime = timeUtils.formatDate(timeUtils.toDate((long) stat));
                    tvEstablishStart.setText(startTime);

                    // The server cover is loaded into the preview only; imageFile is not changed
                    // here.
                    ImageLoader.getInstance().load(EstablishLiveActivity.this, iu, ivAddLiveCover, false);
                } catch (Exception e) {
                    //服务器数据解析失败或者数据为空
                    e.printStackTrace();
                    ToastUtils.showToast(CommonHelper.getStringById(R.string.toast_unexpected_error));
                }
            }

            @Override
            public void onError(String code) {

            }

            @Override
            public void onFailure(String message) {

            }
        });

    }

    private void prepareCoverPick() {
        // After the first successful crop, a new name is built from the current cropCount before
        // picking; before any crop, the target built in loadData is reused.
        if (cropCount > 0) {
            cropFileName = userSession.getUserId() + cropCount + "CropImage.jpeg";
            cropFile = new File(getCacheDir(), cropFileName);
            cropUri = Uri.fromFile(cropFile);
        }

        openImagePicker();
    }

    private void openImagePicker(){

        Intent getAlbum = new Intent();
        getAlbum.setType("image/*");
        getAlbum.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits results to content that can be opened as a stream, and 35 is
        // the request code onActivityResult expects for the picked image.
        getAlbum.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(getAlbum, getString(R.string.label_select_picture)), 35);
    }
}
