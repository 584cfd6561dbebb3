/*
 * Adapts a title and a value to PickerItem as a leaf entry with no sub-items.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.view.pickerview.model.PickerItem;

import java.util.List;

public class OrderTimeData implements PickerItem {

	public OrderTimeData(String t, String value) {
		this.title = t;
		this.value = value;
	}

	public OrderTimeData(String t) {
		this.title = t;
	}

	public String title;
	public String value;

	@Override
	public CharSequence getCharSequence() {
		return title;
	}

	@Override
	public List<? extends PickerItem> getSubs() {
		return null;
	}

	@Override
	public String getValue() {
		// Concatenating with an empty string turns a null value, as the one-argument constructor
		// leaves it, into the text "null".
		return value + "";
	}
}
