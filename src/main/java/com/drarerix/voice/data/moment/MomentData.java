/*
 * Wraps the list of moment items as a serializable bean; the list is null until setArticles is
 * called.
 */
package com.drarerix.voice.data.moment;

import java.io.Serializable;
import java.util.List;

public class MomentData implements Serializable{

    private List<MomentItemData> articles;

    public List<MomentItemData> getArticles() {
        return articles;
    }

    public void setArticles(List<MomentItemData> articles) {
        this.articles = articles;
    }
}
