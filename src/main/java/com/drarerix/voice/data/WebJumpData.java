/*
 * Pairs a jump type string with a url, both public.
 */
package com.drarerix.voice.data;

public class WebJumpData {
    public String type;
    public String url;

}
