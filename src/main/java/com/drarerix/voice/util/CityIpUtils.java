/*
 * Looks up a client IP over plain HTTP on ThreadPools' single pool and writes it to the
 * SharedPrefsCache held by StorageKeys.ipAddress. fetchCityIpAsync only queues requestCityIp,
 * which does the blocking network read. That method then cuts the JSON object out of the response
 * body and reads its "cip" field. After the catch blocks it writes cip to that cache, so a failed
 * lookup stores cip's initial value.
 */
package com.drarerix.voice.util;

import android.text.TextUtils;

import com.drarerix.voice.api.StorageKeys;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import aldevel.appbase.SharedPrefsCache;

import org.json.JSONException;
import org.json.JSONObject;

public class CityIpUtils {

    /**
     * Looks up the client IP address in the background and stores it.
     */
    public static void fetchCityIpAsync() {
        ThreadPools.getSinglePool().execute(() -> requestCityIp());
    }

    private static void requestCityIp() {
        String cip = "";
        HttpURLConnection connection = null;
        try {
            URL infoUrl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            connection = (HttpURLConnection) infoUrl.openConnection();

            // getResponseCode connects and sends the request. Any status other than 200 skips
            // parsing and leaves cip at its initial value.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                StringBuilder sb = new StringBuilder();

                // cip doubles as the line buffer, so it is reset to "" after the loop
                while ((cip = reader.readLine()) != null) {
                    sb.append(cip + "\n");
                }
                cip = "";
                inStream.close();

                int startIndex = sb.indexOf("{");
                int endIndex = sb.indexOf("}");

                if (startIndex > 0 && endIndex > 0) {
                    String jsonStr = sb.substring(startIndex, endIndex + 1);

                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject obj = new JSONObject(jsonStr);
                            // optString gives an empty value instead of throwing when "cip" is
                            // missing. A JSONException leaves cip as it was, and the put below
                            // still runs.
                            cip = obj.optString("cip");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        ((SharedPrefsCache) StorageKeys.ipAddress).put(cip);
                    }
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block releases the connection on every path through the try, including
            // the two caught exception paths.
            if (connection != null) {
                connection.disconnect();
            }
        }

        ((SharedPrefsCache) StorageKeys.ipAddress).put(cip);
    }
}
