/*
 * Plain pair of public strings, a title and a message.
 */
package com.drarerix.voice.data;

public class SystemTitleData {
    public String msg;
    public String title;
}
