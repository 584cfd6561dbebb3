package com.drarerix.voice.view.expandabletextview.util;

import java.util.UUID;

/**
 * Names for uploaded files: 32 hex digits from a random UUID, so two uploads never share a name.
 */
public class FileNameGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
