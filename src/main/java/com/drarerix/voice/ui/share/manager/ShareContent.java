/*
 * Abstract share payload whose subclasses supply a title, summary, link and image reference.
 */
package com.drarerix.voice.ui.share.manager;

/**
 * 分享内容：ShareManager 按具体类型选择分享方式，再读取这些字段
 */
public abstract class ShareContent {

    public abstract String getTitle();

    public abstract String getSummary();

    public abstract String getUrl();

    public abstract String getImageUrl();
}
