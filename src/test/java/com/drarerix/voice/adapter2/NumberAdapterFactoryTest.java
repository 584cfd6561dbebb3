/*
 * Parses JSON with a Gson built like the app's, using NumberAdapterFactory, into MomentVideoData
 * and VoiceTaskInfo to see how numeric fields are read. Numbers, decimals with no fraction and
 * numeric text become ints. Empty text, null and non-numeric text become 0 without failing the
 * parse, and a string field beside them still reads normally.
 */
package com.drarerix.voice.adapter2;

import static org.junit.Assert.assertEquals;

import com.drarerix.voice.data.moment.MomentVideoData;
import com.drarerix.voice.data.voiceroom.VoiceTaskInfo;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

/** Server numbers reach the models whether they come as numbers, as text, empty or null. */
public class NumberAdapterFactoryTest {

    /** Built the way AppServices builds gson2. */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new NumberAdapterFactory())
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    @Test
    public void intFieldsAcceptNumbersAndNumericText() {
        // high arrives as text and wide as a number; both become ints.
        MomentVideoData video = gson.fromJson("{\"wide\":720,\"high\":\"1280\",\"video\":\"v.mp4\"}", MomentVideoData.class);
        assertEquals(720, video.getWide());
        assertEquals(1280, video.getHigh());

        // 3.0 is a decimal with no fraction and still reads as Integer 3.
        VoiceTaskInfo task = gson.fromJson("{\"progress\":3.0,\"total\":\"10\"}", VoiceTaskInfo.class);
        assertEquals(Integer.valueOf(3), task.getProgress());
        assertEquals(Integer.valueOf(10), task.getTotal());
    }

    @Test
    public void emptyNullOrNonNumericTextReadsAsZeroInsteadOfFailingTheReply() {
        // An empty string and null both read as 0 for these int fields.
        MomentVideoData video = gson.fromJson("{\"wide\":\"\",\"high\":null}", MomentVideoData.class);
        assertEquals(0, video.getWide());
        assertEquals(0, video.getHigh());

        // isFinish is an Integer yet reads as 0 rather than null, and "n/a" for total reads as 0.
        VoiceTaskInfo task = gson.fromJson("{\"progress\":\"\",\"total\":\"n/a\",\"isFinish\":null,\"name\":\"t\"}", VoiceTaskInfo.class);
        assertEquals(Integer.valueOf(0), task.getProgress());
        assertEquals(Integer.valueOf(0), task.getTotal());
        assertEquals(Integer.valueOf(0), task.getIsFinish());
        // The string field is unaffected by the number adapter.
        assertEquals("t", task.getName());
    }
}
