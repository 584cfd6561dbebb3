/*
 * Three link kinds, LINK_TYPE, MENTION_TYPE and SELF, with ordinals 0 to 2.
 */
package com.drarerix.voice.view.expandabletextview.app;

public enum LinkType {
    LINK_TYPE,
    MENTION_TYPE,
    SELF,
}
