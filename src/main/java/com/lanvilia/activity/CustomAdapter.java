package com.lanvilia.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Drawer rows: one image per icon resource id, in list order. The rows take no clicks of their
 * own, so the ListView's item click sees each position.
 */
public class CustomAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> icons;

    public CustomAdapter(Context context, ArrayList<Integer> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(context);
        imageView.setPadding(16, 16, 16, 16);
        imageView.setImageResource(icons.get(position));
        return imageView;
    }
}
