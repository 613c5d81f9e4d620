/*
 * Checks the POST body MCBaseRequest builds. With no params it is empty; otherwise it is JSON
 * holding the params plus game_channel_id, an sdk_os of "1" and an md5_sign value.
 */
package com.meldatec.baselibrary.http;

import com.meldatec.baselibrary.util.GetMetaData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MCBaseRequestTest {
    @Test
    public void bodyIsSignedJsonOfTheParams() throws Exception {
        // Set directly, so the channel id in the body is known without reading meta-data.
        GetMetaData.getInstance().gameChannelId = "12";
        MCBaseRequest request = new MCBaseRequest("http://127.0.0.1/", null, null);
        // Before setHttpParams the body is zero bytes, not an empty JSON object.
        assertEquals(0, request.getBody().length);

        Map<String, String> params = new HashMap<>();
        params.put("b", "y");
        params.put("a", "x");
        request.setHttpParams(params);
        JSONObject body = new JSONObject(new String(request.getBody()));

        assertEquals("x", body.getString("a"));
        assertEquals("12", body.getString("game_channel_id"));
        assertEquals("1", body.getString("sdk_os"));
        // md5 of the values in key order (a, b, game_channel_id, sdk_os) and the salt
        assertEquals("1020678a7d6003a8edc4dc3a118e8aad", body.getString("md5_sign"));
    }
}
