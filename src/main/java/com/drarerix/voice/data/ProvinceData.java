/*
 * Plain public fields with no accessors or defaults, so any of them, children included, may be
 * null.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

/**
 * 省份，children 为其下的城市
 */
public class ProvinceData implements Serializable {
    public String id;
    public String parentId;
    public String title;
    public List<City> children;
}
