package com.drarerix.voice.data;

import com.drarerix.voice.view.IndexBar.entity.PinyinIndexEntity;

import java.io.Serializable;

/**
 * City entry for a pinyin-indexed list. Its name is the indexed text, and the isTop flag decides
 * whether the entry is indexed at all.
 */
public class CityData extends PinyinIndexEntity implements Serializable {
    /**
     * areaCityCode : 164357
     * areaCityName : 曲阜市
     * areaInitial : Q
     */


    public String areaCityCode;
    public String areaCityName;
    public String areaInitial;

    /**
     * Has no setter in this class and defaults to false.
     */
    private boolean isTop;

    @Override
    public String getTarget() {
        return areaCityName;
    }

    public boolean isTop() {
        return isTop;
    }

    @Override
    public boolean isNeedToPinyin() {
        // Top entries skip pinyin conversion, while others are converted.
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        // Top entries show no floating header, while others do.
        return !isTop;
    }

}
