package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * Certification id and URL pair.
 */
public class AuthIdentityData implements Serializable {
   public String certifyId;
   public String certifyUrl;
}
