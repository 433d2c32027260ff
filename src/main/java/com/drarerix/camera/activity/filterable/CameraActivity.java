/*
 * Sets up the home screen's four buttons after inflating its layout. The edit and collage buttons
 * both open PhotoSelectActivity and are told apart only by the "from_edit" or "from_collage" tag.
 * The store and settings buttons start their screens with plain intents.
 */
package com.drarerix.camera.activity.filterable;

import android.content.Intent;
import android.os.Bundle;

import com.drarerix.camera.activity.PhotoSelectActivity;
import com.drarerix.camera.activity.StoreActivity;
import com.drarerix.camera.widgets.setting.SettingsActivity;
import com.ohm.beauty.camera.R;

import org.ralberel.BaseActivity;

/**
 * The home page: one button each for the editor, the collage, the store and the settings.
 */
public class CameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first, since each findViewById below looks up a button inside it.
        setContentView(R.layout.activity_camera);
        findViewById(R.id.camera_edit).setOnClickListener(v -> PhotoSelectActivity.startFrom(this, "from_edit"));
        findViewById(R.id.camera_collage).setOnClickListener(v -> PhotoSelectActivity.startFrom(this, "from_collage"));
        findViewById(R.id.camera_store).setOnClickListener(v -> startActivity(new Intent(this, StoreActivity.class)));
        findViewById(R.id.camera_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingsActivity.class)));
    }
}
