/*
 * Checks that GifLibEncoder caches a GIF resource as exactly the bytes it was built from, and that
 * for any other Resource implementation it returns false and leaves no file behind. Robolectric
 * runs the test, and a temporary folder holds both target files.
 */
package com.drarerix.voice.gif;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class GifLibEncoderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void cachesTheGifAsTheBytesItWasDecodedFromAndNothingForOtherResources() throws Exception {
        // These fourteen bytes open with the GIF89a signature and end with the ';' trailer, and
        // the file must hold exactly these bytes after encoding.
        byte[] gif = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0, 0, 0, ';'};
        File file = folder.newFile("gif");
        GifLibEncoder encoder = new GifLibEncoder();

        // The resource is built from the wrapped buffer alone, with null as its first argument.
        assertTrue(encoder.encode(new GifLibResource(null, ByteBuffer.wrap(gif)), file, new Options()));
        assertArrayEquals(gif, Files.readAllBytes(file.toPath()));

        // This anonymous resource is not a GifLibResource, has a null drawable and zero size, and
        // stands for any other source.
        Resource<GifDrawable> other = new Resource<GifDrawable>() {
            @Override
            public Class<GifDrawable> getResourceClass() {
                return GifDrawable.class;
            }

            @Override
            public GifDrawable get() {
                return null;
            }

            @Override
            public int getSize() {
                return 0;
            }

            @Override
            public void recycle() {
            }
        };
        // newFile would create the file up front, so the path is made with new File alone, and
        // exists() can then show that the encoder created nothing.
        File untouched = new File(folder.getRoot(), "other");
        assertFalse(encoder.encode(other, untouched, new Options()));
        assertFalse(untouched.exists());
    }
}
