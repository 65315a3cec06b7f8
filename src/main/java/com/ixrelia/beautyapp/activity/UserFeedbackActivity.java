/*
 * Runs a chat-like feedback screen in one of two modes, chosen once from the login state in
 * initAdapter. When the user is logged in, pages of feedback are fetched from the server through
 * FeedbackApi, reversed and appended. New messages go to the top of the adapter's list and are
 * then submitted; pull-to-refresh and a network-reconnect event both load more. When the user is
 * logged out, messages live in a list shared through ForeverGlobalVariable. That list is read from
 * an XML file on external storage on a background thread at start-up and written back on another
 * thread when the activity is destroyed. The same login flag also sets the reverse layout and
 * whether swipe refresh is enabled.
 */
package com.ixrelia.beautyapp.activity;

import android.os.Environment;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.RefreshRecycleView;
import com.ixrelia.beautyapp.R;
import com.ixrelia.beautyapp.config.Payload;
import com.ixrelia.beautyapp.adapter.FeedbackAdapter;
import com.ixrelia.beautyapp.bean.common.FeedbackBean;
import com.ixrelia.beautyapp.bean.message.NativeFKBean;
import com.ixrelia.beautyapp.data.article.FeedbackApi;
import com.ixrelia.beautyapp.data.RequestUtils;
import com.ixrelia.beautyapp.model.BaseModel.EntityHolder;
import com.ixrelia.beautyapp.model.CompactModel.FeedbackComPact;
import com.ixrelia.beautyapp.model.session.UserSession;
import com.ixrelia.beautyapp.storage.ForeverGlobalVariable;
import com.ixrelia.beautyapp.utils.ToastUtils;
import com.ixrelia.beautyapp.utils.IoUtils;
import com.ixrelia.beautyapp.utils.CommonHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * 处理用户反馈信息
 */
public class UserFeedbackActivity extends RecyclerViewActivity {

    /**
     * Holds the directory on external storage where the logged-out history is kept as
     * feedback.xml; both saveFeedbackToFile and loadLocalFeedback use this path.
     */
    private static final String feedbackDir = Environment.getExternalStorageDirectory() + "/ol_feedback/";
    @Bind(R.id.rl_user_feedback_title)
    RelativeLayout rlUserFeedbackTitle;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.et_user_feedback)
    EditText etUserFeedback;
    @Bind(R.id.btn_feedback_send)
    Button btnFeedbackSend;
    @Bind(R.id.srl_feedback)
    SwipeRefreshLayout srlFeedback;
    /**
     * Created in initAdapter; the field has the data-layer type but holds an instance of the
     * api.impl class.
     */
    private FeedbackApi feedbackPresenter;
    private UserSession userSession;
    /**
     * Read once in initAdapter and not updated afterwards, so logging in or out while the screen
     * is open does not change its mode.
     */
    private boolean loggedIn;
    /**
     * Starts out as the shared list from ForeverGlobalVariable, so unsent local history outlives
     * this activity; loadLocalFeedback may replace it with a new list.
     */
    private List<NativeFKBean> feedbackList;

    @OnClick(R.id.iv_go_back)
    public void currentFinish() {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected boolean isGridLayout() {
        return false;
    }

    @Override
    protected void loadFirstPage() {
    }

    @Override
    protected void loadNextPage() {
    }

    @Override
    protected int getGridSpanCount() {
        return 0;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected boolean isPullFromEndOnly() {
        return true;
    }

    @Override
    protected boolean isPullFromStartOnly() {
        return true;
    }

    /**
     * Only the logged-in mode uses a reversed layout, which matches server pages being reversed
     * and new items being inserted at index 0.
     */
    @Override
    protected boolean isReverseLayout() {
        return loggedIn;
    }

    @Override
    protected RefreshRecycleView createRefreshView() {
        return (RefreshRecycleView) findViewById(R.id.rrv_feedback_content);
    }

    /**
     * Besides creating the adapter, this decides the mode: it sets loggedIn, which
     * isReverseLayout, initAfterLayout, submitInput and onDestroy all read later.
     */
    @Override
    protected void initAdapter() {
        feedbackPresenter = new com.ixrelia.beautyapp.api.impl.FeedbackApi();
        adapter = new FeedbackAdapter(this);
        feedbackList = ForeverGlobalVariable.getInstance().feedbackData;
        userSession = UserSession.getInstance();
        loggedIn = userSession.isLogin();
        if (loggedIn) {
            startRefreshing(srlFeedback);
            loadFeedbackPage();
        } else {
            // The local file is read off the main thread; loadLocalFeedback passes its result back
            // to the UI thread itself.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadLocalFeedback();
                }
            }).start();
        }
    }

    @Override
    protected void loadInitialData() {
        rlUserFeedbackTitle.setBackgroundColor(CommonHelper.getColorById(R.color.white));
        tvTitle.setText(CommonHelper.getStringById(R.string.feedback_title));
        srlFeedback.setColorSchemeColors(CommonHelper.getColorById(R.color.red_theme),
                CommonHelper.getColorById(R.color.pink));
    }

    @Override
    protected void initAfterLayout() {
        btnFeedbackSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitInput();
            }
        });
        // Swipe refresh is enabled only for logged-in users, because the local history has no
        // pages to load.
        srlFeedback.setEnabled(loggedIn);
        srlFeedback.setOnRefreshListener(refreshListener);
        refreshView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state, including the start of a drag, hides the keyboard
                // for the input field.
                CommonHelper.hideKeyboardFor(etUserFeedback);
            }
        });
    }

    @Override
    protected void setupExtraListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only logged-out sessions write their history to disk, and they do it on a new thread
        // after the base class has run its teardown.
        if (!loggedIn) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveFeedbackToFile();
                }
            }).start();
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The page index is raised before loading, so a pull made while on page 1 requests
            // page 2.
            setPageIndex(getPageIndex() + 1);
            loadFeedbackPage();
        }
    };

    @Subscribe
    public void reconnectionData(Payload bean) {
        // Only code 8 is handled and every other code is ignored; when isConnect is true, the page
        // at the current index is reloaded whatever the login mode.
        switch (bean.getCode()) {
            case 8:
                if (bean.getData().getBoolean("isConnect")) { // 网络连接上后处理
                    startRefreshing(srlFeedback);
                    loadFeedbackPage();
                }
                break;
        }
    }

    private void saveFeedbackToFile() { // 反馈的数据备份到本地
        File saveDir = new File(feedbackDir);
        if (!saveDir.exists()) {
            // Creates the directory if it is missing, before the output stream is opened.
            saveDir.mkdir();
        }
        File filePath = new File(feedbackDir, "feedback.xml");
        FileOutputStream fos = null;
        try {
            // Opening the stream this way replaces any existing file, so the whole list is written
            // again on every save.
            fos = new FileOutputStream(filePath);
            XmlSerializer fbSerializer = Xml.newSerializer();
            fbSerializer.setOutput(fos, "utf-8");
            fbSerializer.startDocument("utf-8", true);
            fbSerializer.startTag(null, "userFeedback");
            // Writes a root userFeedback element containing one feedback element per list entry,
            // each holding a message and a version child.
            for (NativeFKBean fb : feedbackList) {
                fbSerializer.startTag(null, "feedback");
                fbSerializer.startTag(null, "message");
                // If writing the message throws, an empty text is written instead, so the entry's
                // tags still close in order.
                try {
                    fbSerializer.text(fb.getFeedbackMSG());
                } catch (Exception e) {
                    fbSerializer.text("");
                }
                fbSerializer.endTag(null, "message");
                fbSerializer.startTag(null, "version");
                // Every entry is written with the app's current version name, not the version
                // stored in the bean.
                fbSerializer.text(CommonHelper.getAppVersionName());
                fbSerializer.endTag(null, "version");
                fbSerializer.endTag(null, "feedback");
            }
            fbSerializer.endTag(null, "userFeedback");
            fbSerializer.endDocument();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed here whether or not writing succeeded.
            IoUtils.closeQuietly(fos);
        }
    }

    private void submitInput() {    // 处理用户的输入操作
        // The text is trimmed first, so input made only of spaces counts as empty and gets the
        // empty-input toast.
        final String s = etUserFeedback.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.feedback_null));
            return;
        }
        // The limit is exclusive: 499 characters pass, but 500 are rejected.
        if (s.length() >= 500) {
            ToastUtils.showToast(CommonHelper.getStringById(R.string.feedback_exceed500));
            return;
        }
        if (loggedIn) { // 已登陆
            // The message is inserted at index 0 and shown before it is sent, so it appears at
            // once whatever the server answers.
            FeedbackBean newFB = new FeedbackBean();
            newFB.setCnt(s);
            newFB.setUid(userSession.getUserId());
            newFB.setUl(userSession.getUserIcon());
            adapter.getList().add(0, newFB);
            adapter.notifyDataSetChanged();
            refreshView.getRefreshableView().scrollToPosition(1);
            sendFeedback(s);
        } else {  // 未登陆
            NativeFKBean newFB = new NativeFKBean();
            newFB.setFeedbackMSG(s);
            newFB.setVersion(CommonHelper.getAppVersionName());
            // The message is appended to the end of the shared list, sent to the server as well,
            // and then the whole list is handed to appendData and scrolled to its last entry.
            feedbackList.add(newFB);
            sendFeedback(s);
            appendData(feedbackList);
            refreshView.getRefreshableView().scrollToPosition(feedbackList.size() - 1);
        }
        // The input is cleared in both modes right after sending starts, without waiting for the
        // server's answer.
        etUserFeedback.setText("");
    }

    private void loadFeedbackPage() {
        // pageIndex comes from the base class and is raised only by the refresh listener.
        feedbackPresenter.loadFeedback(pageIndex, new RequestUtils.ResultListener<FeedbackComPact>() {
            @Override
            public void onSuccess(EntityHolder<FeedbackComPact> response) {
                stopRefreshing(srlFeedback);
                List<FeedbackBean> feedbackData = response.data.getFeedbackData();
                // Each page is reversed in place before it is appended; this list is the same
                // object passed to appendData.
                Collections.reverse(feedbackData);
                appendData(feedbackData);
                // Only the first page, and only when it has items, moves the view; later pages
                // leave the scroll position alone.
                if (pageIndex == 1 && feedbackData.size() > 0) {
                    refreshView.getRefreshableView().scrollToPosition(1);
                }
            }

            @Override
            public void onError(String error) {
                stopRefreshing(srlFeedback);
            }

            @Override
            public void onFailure(String failure) {
                stopRefreshing(srlFeedback);
            }
        });
    }

    private void sendFeedback(String s) {
        startRefreshing(srlFeedback);
        feedbackPresenter.submitFeedback(s, new RequestUtils.ResultListener() {
            @Override
            public void onSuccess(EntityHolder response) {
                stopRefreshing(srlFeedback);
            }

            @Override
            public void onError(String error) {
                stopRefreshing(srlFeedback);
                JSONObject jsResponse;
                try {
                    // The reply is read from the error text: it is parsed as JSON and its
                    // "_Response" object is used. If that object is missing the method returns,
                    // and text that is not JSON ends in the JSONException handler.
                    jsResponse = new JSONObject(error).optJSONObject("_Response");
                    if (jsResponse == null) return;
                    final String retState = jsResponse.optString("success");
                    final String cnt = jsResponse.optString("cnt");
                    final String ul = jsResponse.optString("ul");
                    final int uid = jsResponse.optInt("uid");
                    // Only success "1" adds a reply. Missing keys give empty strings for cnt and
                    // ul and 0 for uid.
                    if ("1".equals(retState)) { // 提交的成功消息
                        if (loggedIn) {
                            // In logged-in mode the reply is inserted at index 0 after a 666 ms
                            // delay, using a Handler created inside this callback.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    FeedbackBean responseResult = new FeedbackBean();
                                    responseResult.setCnt(cnt);
                                    responseResult.setUid(uid);
                                    responseResult.setUl(ul);
                                    adapter.getList().add(0, responseResult);
                                    adapter.notifyDataSetChanged();
                                }
                            }, 666);
                        } else {
                            NativeFKBean responseIn = new NativeFKBean();
                            // In logged-out mode the reply is stored in the bean's reply field and
                            // appended after the user's message.
                            responseIn.setReplyMSG(cnt);
                            feedbackList.add(responseIn);
                            appendData(feedbackList);
                            refreshView.getRefreshableView().scrollToPosition(feedbackList.size() - 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String failure) {
                // On failure the spinner stops and a toast is shown; the locally added entry
                // remains.
                stopRefreshing(srlFeedback);
                ToastUtils.showToast(CommonHelper.getStringById(R.string.feedback_error));
            }
        });
    }

    private void loadLocalFeedback() { // 从本地读取用户的反馈
        // The list is cleared first, so a missing or unreadable file leaves an empty list to
        // display.
        feedbackList.clear();
        try {
            // This starting bean gives message and version tags a target even if they come before
            // any feedback tag.
            NativeFKBean tempFB = new NativeFKBean();
            XmlPullParser xmlParser = Xml.newPullParser();
            FileInputStream fis = new FileInputStream(feedbackDir + "feedback.xml");
            xmlParser.setInput(fis, "utf-8");
            int parseState = xmlParser.getEventType();
            while (parseState != XmlPullParser.END_DOCUMENT) {
                switch (parseState) {
                    case XmlPullParser.START_DOCUMENT:
                        // The start of the document assigns a new list, so the parsed entries go
                        // into it rather than into the shared list cleared above.
                        feedbackList = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String tagName = xmlParser.getName();
                        if ("feedback".equals(tagName)) {
                            tempFB = new NativeFKBean();
                        } else if ("message".equals(tagName)) {
                            // nextText reads the element's text and moves the parser to its end
                            // tag, so the following next() continues after that element.
                            tempFB.setFeedbackMSG(xmlParser.nextText());
                        } else if ("version".equals(tagName)) {
                            tempFB.setVersion(xmlParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("feedback".equals(xmlParser.getName())) {
                            // An entry is added only when its closing feedback tag is reached, so
                            // an entry cut off at the end of the file is not added.
                            feedbackList.add(tempFB);
                        }
                        break;
                }
                parseState = xmlParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is shown on the main thread, which alone may touch the views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appendData(feedbackList);
                refreshView.getRefreshableView().scrollToPosition(feedbackList.size() - 1);
            }
        });
    }
}
