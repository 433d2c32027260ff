package com.drarerix.camera.activity;

import android.os.Bundle;

import org.ralberel.BaseActivity;

/**
 * Only sets its layout; all other behaviour comes from BaseActivity.
 */
public class PuzzActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ohm.beauty.camera.R.layout.aw);
    }


}
