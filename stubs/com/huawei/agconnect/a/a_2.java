// Stand-in for Huawei HMS Push and AppGallery Connect (HMS Core is not available here): no push token is issued.
package com.huawei.agconnect.a;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** AppGallery Connect's services config: values read from assets/agconnect-services.json by path. */
public class a_2 {
    private final JSONObject config;

    private a_2(JSONObject config) {
        this.config = config;
    }

    public static a_2 a(Context context) {
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new a_2(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | org.json.JSONException e) {
            return new a_2(new JSONObject());
        }
    }

    /** The value at a path such as "client/app_id", or null when the config has none. */
    public String a(String path) {
        JSONObject node = config;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1; i++) {
            node = node.optJSONObject(keys[i]);
            if (node == null) {
                return null;
            }
        }
        return node.has(keys[keys.length - 1]) ? node.optString(keys[keys.length - 1]) : null;
    }
}
