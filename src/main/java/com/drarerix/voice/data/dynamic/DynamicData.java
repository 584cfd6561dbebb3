/*
 * Wraps a list of article items as one Serializable object, and the list stays null until it is
 * set.
 */
package com.drarerix.voice.data.dynamic;

import java.io.Serializable;
import java.util.List;

public class DynamicData implements Serializable {

    private List<DynamicItemData> articles;

    public List<DynamicItemData> getArticles() {
        return articles;
    }

    public void setArticles(List<DynamicItemData> articles) {
        this.articles = articles;
    }
}
