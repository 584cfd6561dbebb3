package com.drarerix.voice.data;

import com.drarerix.voice.view.pickerview.model.PickerItem;

import java.util.List;

/**
 * Last picker level, with no sub-items.
 */
public class CountyData extends BaseAddressData implements PickerItem {

    /**
     * id : 4
     * parentId : 5
     * title : 浮梁县
     * children : {}
     */

    public String id;
    public String parentId;
    public String title;
    public boolean checked;


    @Override
    public CharSequence getCharSequence() {
        return title;
    }

    @Override
    public String getValue() {
        return title;
    }

    @Override
    public List<? extends PickerItem> getSubs() {
        // Null ends the picker chain.
        return null;
    }
}
