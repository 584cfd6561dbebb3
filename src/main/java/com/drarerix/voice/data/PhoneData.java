/*
 * Holds a single mobile number string, which is null until assigned.
 */
package com.drarerix.voice.data;

public class PhoneData {
    public String mobile;
}
