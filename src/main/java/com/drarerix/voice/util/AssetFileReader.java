/*
 * Reads a file from the app's assets into a String in one of two ways: line by line, or in a
 * single read of the reported byte count. Both methods return an empty string when the file cannot
 * be opened or read, and both close their stream in finally.
 */
package com.drarerix.voice.util;

import com.drarerix.voice.GlobalApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetFileReader {
    public static String  readAssetText(String path){
        BufferedReader reader = null;
        String result = "";
        try {
            InputStreamReader streamReader = new InputStreamReader(GlobalApplication.getGlobalContext().getAssets().open(path));
            reader = new BufferedReader(streamReader);
            String line;
            // Line terminators are not kept, so "a\nb" comes back as "ab". This suits JSON but
            // merges the lines of plain text.
            while ((line = reader.readLine()) != null) {
                result += line;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;

    }
    public static String readAssetBytes(String file){
        InputStream is = null;
        String json = "";
        try {
            is = GlobalApplication.getGlobalContext().getAssets().open(file);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return json;
    }
}
