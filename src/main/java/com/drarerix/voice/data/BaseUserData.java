package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * Empty Serializable base with no fields.
 */
public class BaseUserData implements Serializable {

}
