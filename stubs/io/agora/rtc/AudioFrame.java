// Stand-in for the Agora RTC 3.x voice SDK (voice cloud and audio device not available here): no sound is captured or played.
package io.agora.rtc;

import java.nio.ByteBuffer;

public class AudioFrame {
    public ByteBuffer samples;
}
