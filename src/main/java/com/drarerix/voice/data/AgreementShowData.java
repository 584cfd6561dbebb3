package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * One agreement entry with its code, name and link.
 */
public class AgreementShowData implements Serializable{
    public int code;
    public String name;
    public String url;
}
