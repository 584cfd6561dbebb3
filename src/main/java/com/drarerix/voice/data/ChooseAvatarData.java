package com.drarerix.voice.data;

import java.util.List;

/**
 * List of default avatar icon strings.
 */
public class ChooseAvatarData {
     public List<String> defaultIconList;

}
