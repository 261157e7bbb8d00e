/*
 * Reuses the webtoapp drawer adapter under the lvsclient package, passing titles and icons
 * straight through.
 */
package com.mobile.didar.lvsclient.Adapter;

import android.content.Context;

public class CustomAdapter extends com.mobile.didar.webtoapp.Adapter.CustomAdapter {

    public CustomAdapter(Context context, String[] titles, int[] icons) {
        super(context, titles, icons);
    }
}
