/*
 * Shows the store screen, whose single control opens the poster category list, passing this
 * activity to StorePosterCategoryListActivity.launch as the starting context.
 */
package com.drarerix.camera.activity;

import android.os.Bundle;

import com.ohm.beauty.camera.R;

import org.ralberel.BaseActivity;

/**
 * The store: its one section, posters.
 */
public class StoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        findViewById(R.id.store_posters).setOnClickListener(v -> StorePosterCategoryListActivity.launch(this));
    }
}
