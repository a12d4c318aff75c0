/*
 * Builds the start screen in code as a plain ListView: each row shows a title, and a click hands
 * the class name at the same position to DeviceCapabilities.openEntry. The titles and class names
 * are two separate arrays matched only by position, so both must list the entries in the same
 * order.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists its entries (R.array.activity_000_classes, under their titles) and opens
 * the one that is chosen.
 */
public class HomeActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] classNames = getResources().getStringArray(R.array.activity_000_classes);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.activity_000_titles)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // openEntry's result is ignored: an entry that cannot be loaded leaves this screen
                // as it is.
                DeviceCapabilities.openEntry(HomeActivity.this, classNames[position]);
            }
        });
        setContentView(list);
    }
}
