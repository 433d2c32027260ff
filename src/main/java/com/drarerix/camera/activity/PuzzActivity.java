package com.drarerix.camera.activity;

import android.os.Bundle;

import com.drarerix.camera.fragment.PuzzFragment;

import org.ralberel.BaseActivity;

/**
 * The collage screen. Extras: {@link #EXTRA_PHOTOS} ("selected_photos", ArrayList of photo paths) and, for a poster
 * template, {@link #EXTRA_ID} ("id", int collage id). Without a collage id it hosts PuzzFragment with the photos.
 */
public class PuzzActivity extends BaseActivity{

    public static final String EXTRA_PHOTOS = "selected_photos";
    public static final String EXTRA_ID = "id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ohm.beauty.camera.R.layout.aw);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(com.ohm.beauty.camera.R.id.puzz_container,
                    PuzzFragment.newInstance(getIntent().getStringArrayListExtra(EXTRA_PHOTOS))).commit();
        }
    }


}
