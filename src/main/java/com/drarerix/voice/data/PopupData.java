/*
 * Holds the content of one popup: its name, image URL, app jump target, H5 target, page width and
 * height, and button text, all stored as strings with plain accessors.
 */
package com.drarerix.voice.data;

/**
 * 弹窗信息
 */
public class PopupData {

    /**
     * name : 领取文字
     * imgUrl : https:
     * toAppUrl : 1 R.string.jump_bill
     * toH5Url : true
     * toPageWidth : 600
     * toPageHeight : 650
     * buttonText : 领取
     */

    private String name;
    private String imgUrl;
    private String toAppUrl;
    /**
     * Although the sample shows true, this is a String, so callers compare text rather than read a
     * boolean.
     */
    private String toH5Url;
    /**
     * Width and height are kept as strings, so a caller must parse them before using them as
     * sizes; the sample values are 600 by 650.
     */
    private String toPageWidth;
    private String toPageHeight;
    private String buttonText;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getToAppUrl() {
        return toAppUrl;
    }

    public void setToAppUrl(String toAppUrl) {
        this.toAppUrl = toAppUrl;
    }

    public String getToH5Url() {
        return toH5Url;
    }

    public void setToH5Url(String toH5Url) {
        this.toH5Url = toH5Url;
    }

    public String getToPageWidth() {
        return toPageWidth;
    }

    public void setToPageWidth(String toPageWidth) {
        this.toPageWidth = toPageWidth;
    }

    public String getToPageHeight() {
        return toPageHeight;
    }

    public void setToPageHeight(String toPageHeight) {
        this.toPageHeight = toPageHeight;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
