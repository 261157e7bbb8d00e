/*
 * Shows each drawer title in the platform's one-line list row, with the icon at the same index
 * drawn to the left of its text.
 */
package com.mobile.didar.webtoapp.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

// drawer rows: each title with its icon
public class CustomAdapter extends ArrayAdapter<String> {

    private final int[] icons;

    public CustomAdapter(Context context, String[] titles, int[] icons) {
        super(context, android.R.layout.simple_list_item_1, titles);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        // icons must have an entry for every title; setting the drawable on each call also
        // replaces the icon left on a recycled row.
        row.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        return row;
    }
}
