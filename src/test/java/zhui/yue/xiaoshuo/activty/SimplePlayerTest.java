/*
 * Starts SimplePlayer with a title and a video URI in the "rawId" extra. It checks that the player
 * plays that URI and shows the title in both the top bar and its own controls. It then checks back
 * handling: a press in full screen only leaves full screen, and the next press finishes the
 * activity.
 */
package zhui.yue.xiaoshuo.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zhui.yue.xiaoshuo.R;
import zhui.yue.xiaoshuo.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SimplePlayerTest {

    @Test
    public void playsTheGivenVideoAndBackLeavesFullScreenFirst() {
        String video = "android.resource://zhui.yue.xiaoshuo/raw/intro";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimplePlayer.class)
                .putExtra("title", "新书预告").putExtra("rawId", video);
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        // The "rawId" extra holds a full android.resource URI, and the player reports it
        // unchanged.
        assertEquals(video, player.getUrl());
        assertTrue(player.isPlaying());
        assertTrue(TestSupport.texts(activity.findViewById(R.id.topbar)).contains("新书预告"));
        assertTrue(TestSupport.texts(player).contains("新书预告"));

        player.enterFullScreen();
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
