/*
 * Checks the rewarded and full-screen video flows end to end. Each test sends JSON commands
 * through the bridge and steers the stub ad SDK with TTAdSdk's counters. It then reads the result
 * the app pushes to the script side, not the synchronous reply. A pushed result carries the
 * caller's id (7 in every test here), a ret code and a state under videoState or fullVideoState.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdFlowTest extends AppTestBase {
    /**
     * Reads the last payload logged by the engine bridge stub, so it only sees results that went
     * through evalString.
     */
    private static void assertSent(String ret, String stateKey, String state) throws Exception {
        JSONObject sent = sentToJs();
        assertEquals(7, sent.getInt("id"));
        assertEquals(ret, sent.getString("ret"));
        assertEquals(state, sent.getString(stateKey));
    }

    @Test
    public void createdVideoIsReadyUntilWatchedToTheEnd() throws Exception {
        // videoReady gives "0" before any createVideo; the stub loads and caches within the call,
        // so it gives "1" right after, with nothing pushed to the script.
        assertEquals("0", send("{\"cmd\":\"videoReady\"}").getString("value"));
        send("{\"cmd\":\"createVideo\"}");
        assertNull("a preloaded ad waits", sentToJs());
        assertEquals("1", send("{\"cmd\":\"videoReady\"}").getString("value"));

        // The direct reply to watchVideo is ret "0"; the reward comes separately through the
        // bridge, and watching uses up the ad, so videoReady drops back to "0".
        assertEquals("0", send("{\"cmd\":\"watchVideo\",\"id\":7}").getString("ret"));
        assertSent("0", "videoState", "reward");
        assertEquals("0", send("{\"cmd\":\"videoReady\"}").getString("value"));
    }

    @Test
    public void watchVideoLoadsOneFirstAndTellsAnEarlyClose() throws Exception {
        // With no preloaded ad, one is loaded on demand, then skipped; the push is ret 200 with
        // NO_COMPLETE.
        TTAdSdk.closeEarly = 1;
        send("{\"cmd\":\"watchVideo\",\"id\":7}");
        assertSent("200", "videoState", "NO_COMPLETE");
    }

    @Test
    public void watchVideoPlaysTheReloadAfterAPlaybackError() throws Exception {
        // The first play ends in onVideoError; a reload is expected to play through and pay the
        // reward.
        TTAdSdk.failPlays = 1;
        send("{\"cmd\":\"watchVideo\",\"id\":7}");
        assertSent("0", "videoState", "reward");
    }

    @Test
    public void watchVideoGivesUpAfterThreeFailures() throws Exception {
        TTAdSdk.failLoads = 3;
        send("{\"cmd\":\"watchVideo\",\"id\":7}");
        assertSent("100", "videoState", "have not video");

        // Clearing the log means the next assertSent cannot pass on the first round's push; after
        // createVideo has loaded an ad, one failed play plus two failed loads must also end in
        // "have not video".
        ShadowLog.clear();
        send("{\"cmd\":\"createVideo\"}");
        TTAdSdk.failPlays = 1;
        TTAdSdk.failLoads = 2;
        send("{\"cmd\":\"watchVideo\",\"id\":7}");
        assertSent("100", "videoState", "have not video");
    }

    @Test
    public void watchFullVideoRepliesForEachEnding() throws Exception {
        // Full-screen results differ from rewarded ones: ret 100 for reward, ret 200 for both an
        // early close and three failed loads.
        send("{\"cmd\":\"watchFullVideo\",\"id\":7}");
        assertSent("100", "fullVideoState", "reward");

        TTAdSdk.closeEarly = 1;
        send("{\"cmd\":\"watchFullVideo\",\"id\":7}");
        assertSent("200", "fullVideoState", "NO_COMPLETE");

        TTAdSdk.failLoads = 3;
        send("{\"cmd\":\"watchFullVideo\",\"id\":7}");
        assertSent("200", "fullVideoState", "have not video");
    }
}
