package com.support;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row per preset name in the preset popup.
 */
public class DropDownMenuAdapter extends ArrayAdapter<String> {

	public DropDownMenuAdapter(Context context, String[] names) {
		super(context, android.R.layout.simple_list_item_1, names);
	}
}
