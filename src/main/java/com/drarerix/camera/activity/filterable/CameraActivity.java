package com.drarerix.camera.activity.filterable;

import android.content.Intent;
import android.os.Bundle;

import com.ohm.beauty.camera.R;

import org.ralberel.BaseActivity;

/**
 * The home page: one button each for the editor, the collage, the store and the settings.
 */
public class CameraActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        findViewById(R.id.camera_edit).setOnClickListener(v -> open("activity.PhotoSelectActivity", "from_edit"));
        findViewById(R.id.camera_collage).setOnClickListener(v -> open("activity.PhotoSelectActivity", "from_collage"));
        findViewById(R.id.camera_store).setOnClickListener(v -> open("activity.StoreActivity", null));
        findViewById(R.id.camera_settings).setOnClickListener(v -> open("widgets.setting.SettingsActivity", null));
    }

    /** Opens the screen of class com.drarerix.camera.[screen], with "from" telling the picker what it picks for. */
    private void open(String screen, String from) {
        startActivity(new Intent().setClassName(this, "com.drarerix.camera." + screen).putExtra("from", from));
    }
}
