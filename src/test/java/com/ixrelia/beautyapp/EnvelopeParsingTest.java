/*
 * Checks how ApiResponse and the compact models read beans out of a whole server JSON envelope:
 * the top-level rd and errcode fields become resultCode and errorCode, and the compact reads its
 * beans from under data. A second case shows that an envelope without data still gives its error
 * code, an empty focuses list and a null live info.
 */
package com.ixrelia.beautyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixrelia.beautyapp.bean.common.FocusesBean;
import com.ixrelia.beautyapp.model.BaseModel.ApiResponse;
import com.ixrelia.beautyapp.model.CompactModel.FocusesComPact;
import com.ixrelia.beautyapp.model.CompactModel.LiveInfoComPact;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beans are read out of a whole server envelope through the dotted paths their PathNode names. */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeParsingTest {

    @Test
    public void focusesAreReadFromTheNestedPathOfABeautyApiEnvelope() throws Exception {
        JSONObject body = new JSONObject("{\"rd\":1001,\"errcode\":0,\"errmsg\":\"\",\"data\":{\"focuses\":["
                + "{\"aid\":\"7\",\"tt\":\"Spring serum\",\"type\":\"1\"},{\"aid\":\"9\",\"tt\":\"Live lipstick\",\"type\":\"3\"}]}}");
        ApiResponse<FocusesComPact> response = new ApiResponse<>(body, FocusesComPact.class);

        assertEquals(1001, response.resultCode);
        assertEquals(0, response.errorCode);
        // Both entries of data.focuses arrive in their JSON order, so index 1 is the entry with
        // aid 9.
        assertEquals(2, response.data.focusesList.size());
        FocusesBean second = response.data.focusesList.get(1);
        assertEquals("9", second.getAid());
        assertEquals("Live lipstick", second.getTt());
    }

    @Test
    public void aMissingNodeGivesAnEmptyListOrNoObject() throws Exception {
        JSONObject failed = new JSONObject("{\"rd\":1001,\"errcode\":4105,\"errmsg\":\"token invalid\"}");
        ApiResponse<FocusesComPact> list = new ApiResponse<>(failed, FocusesComPact.class);
        assertEquals(4105, list.errorCode);
        // The list is present but empty, not null, so callers can size it without a null check.
        assertTrue(list.data.focusesList.isEmpty());

        LiveInfoComPact info = new LiveInfoComPact();
        // doParseData is called on the compact directly, and the same instance is parsed twice:
        // the field stays null for a body without data, then a later body with data fills it.
        info.doParseData(failed);
        assertNull(info.liveInfoData);
        info.doParseData(new JSONObject("{\"data\":{\"lid\":\"12\"}}"));
        assertEquals("12", info.liveInfoData.getLid());
    }
}
