package com.drarerix.voice.data;

import com.drarerix.voice.view.pickerview.model.PickerItem;

import java.util.List;

/**
 * Middle picker level that links a city to its county list.
 */
public class City extends BaseAddressData implements PickerItem {


    public String id;
    public String parentId;
    public String title;
    public boolean checked;
    public List<CountyData> children;


    @Override
    public CharSequence getCharSequence() {
        return title;
    }

    @Override
    public List<? extends PickerItem> getSubs() {
        // Returns the county list, so the picker can step down one level; null when absent.
        return children;
    }

    @Override
    public String getValue() {
        // The title serves as both label and value.
        return title;
    }
}
