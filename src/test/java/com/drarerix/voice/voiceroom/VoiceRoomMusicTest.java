/*
 * Robolectric tests of the room's music button. The userType in the room detail decides whether
 * the button shows. A song stored through MusicDBOperation before the tap must be listed on the
 * music page.
 */
package com.drarerix.voice.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drarerix.voice.R;
import com.drarerix.voice.data.voiceroom.VoiceMusicData;
import com.drarerix.voice.db.MusicDBOperation;
import com.drarerix.voice.ui.activity.voiceroom.VoiceMusicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room music: only an anchor has the music button, and it opens the music page with the room's songs. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomMusicTest extends RoomTestBase {

    @Test
    public void anAnchorsMusicButtonOpensTheMusicPage() throws Exception {
        signedIn();
        // Turns userType from 0 to 1, which makes the button visible. The unchanged data keeps 0,
        // and the listener test relies on that.
        editRoomDetail("\"sex\":2,\"userType\":0", "\"sex\":2,\"userType\":1");
        Activity room = enterRoom();
        assertEquals(View.VISIBLE, room.findViewById(R.id.iv_music).getVisibility());
        VoiceMusicData song = new VoiceMusicData();
        song.setMusicId("m1");
        song.setName("晚风");
        // The song is stored after entering and before the tap, and the page must list it when it
        // opens.
        MusicDBOperation.addMusic(song);

        click(room.findViewById(R.id.iv_music));
        Activity music = runner.follow();

        assertTrue(String.valueOf(music), music instanceof VoiceMusicActivity);
        assertNotNull(withText(music, "晚风"));
    }

    @Test
    public void aListenerHasNoMusicButton() throws Exception {
        Activity room = enterRoom();

        // Under the unchanged room data the button is GONE, not merely invisible.
        assertEquals(View.GONE, room.findViewById(R.id.iv_music).getVisibility());
    }
}
