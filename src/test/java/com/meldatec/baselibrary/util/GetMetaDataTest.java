/*
 * Checks how readConfig turns the application's meta-data into the channel id, the server domain
 * and the test-package flag, with SdkTestSupport.metaData setting the keys before each read. A
 * prefixed key wins over the bare one, and a value such as "aqy_12" yields "12". A channel of "0",
 * no keys at all, or null meta-data each mark a test package.
 */
package com.meldatec.baselibrary.util;

import android.app.Application;

import com.meldatec.sdk.SdkTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GetMetaDataTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the shared instance after reading, so a later read overwrites what an earlier call
     * returned.
     */
    private GetMetaData read(String... keysAndValues) throws Exception {
        SdkTestSupport.metaData(keysAndValues);
        GetMetaData.getInstance().readConfig(app, false);
        return GetMetaData.getInstance();
    }

    @Test
    public void prefixedKeyFirstThenTheBareKey() throws Exception {
        GetMetaData both = read("aqy_game_channel_id", "aqy_12", "game_channel_id", "34",
                "aqy_demain_url", "http://a/", "demain_url", "http://b/");
        assertEquals("12", both.gameChannelId);
        assertEquals("http://a/", both.sdkDemainUrl);
        assertFalse(both.isTestPacket());

        GetMetaData bare = read("game_channel_id", "xigu_34", "demain_url", "http://b/");
        assertEquals("34", bare.gameChannelId);
        assertEquals("http://b/", bare.sdkDemainUrl);
    }

    @Test
    public void emptyOrZeroChannelIsATestPackage() throws Exception {
        assertTrue(read("aqy_game_channel_id", "0").isTestPacket());
        assertTrue(read().isTestPacket());

        SdkTestSupport.metaData();
        // Here the bundle itself is null, not just empty, and the test-package flag must still
        // read true.
        app.getApplicationInfo().metaData = null;
        GetMetaData.getInstance().readConfig(app, false);
        assertTrue(GetMetaData.getInstance().isTestPacket());
    }
}
