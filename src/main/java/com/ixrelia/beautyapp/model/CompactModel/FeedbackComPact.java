/*
 * Payload that parses the whole response object into a list of FeedbackBean and exposes it through
 * a getter and setter; its implicit no-argument constructor allows reflective creation by the
 * response wrappers.
 */
package com.ixrelia.beautyapp.model.CompactModel;

import com.ixrelia.beautyapp.bean.common.FeedbackBean;
import com.ixrelia.beautyapp.model.BaseModel.IEntityKind;
import com.ixrelia.beautyapp.utils.json.JsonParser2;

import java.util.List;

import org.json.JSONObject;

public class FeedbackComPact implements IEntityKind {

    /**
     * Null until doParseData or the setter runs.
     */
    private List<FeedbackBean> feedbackData;


    @Override
    public void doParseData(JSONObject obj) {

        setFeedbackData(JsonParser2.parseList(obj, FeedbackBean.class));
    }


    public List<FeedbackBean> getFeedbackData() {
        return feedbackData;
    }

    public void setFeedbackData(List<FeedbackBean> feedbackData) {
        this.feedbackData = feedbackData;
    }
}
