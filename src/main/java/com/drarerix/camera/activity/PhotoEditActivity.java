/*
 * Opens one photo for editing. The start helpers pass the photo path, the ordinal of the source
 * type and, optionally, a status int as extras. onCreate decodes the photo into StickerFragment's
 * static sourceBitmap and sets up the EditPictureView in filter mode, with this activity as its
 * proxy. The view reports back through onEditEvent, and back presses and activity results are
 * forwarded to it. A positive status is applied after 500 ms through ApplyStatusTask. A new intent
 * decodes a new bitmap and applies its status, and onDestroy recycles the shared bitmap.
 */
package com.drarerix.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarerix.camera.fragment.photoedit.StickerFragment;
import com.drarerix.camera.widgets.CameraLoadingView;
import com.drarerix.camera.widgets.EditPictureView;

import org.ralberel.ApplyStatusTask;
import org.ralberel.BaseActivity;
import org.ralberel.BitmapDecoder;
import org.ralberel.EditEvent;
import org.ralberel.EditProxy;
import org.ralberel.EditFunctionMode;
import org.ralberel.ImageSizeUtils;
import org.ralberel.PhotoSourceType;

public class PhotoEditActivity extends BaseActivity implements EditProxy {
    @BindView(com.ohm.beauty.camera.R.id.ga)
    public CameraLoadingView mLoadView;

    @BindView(com.ohm.beauty.camera.R.id.g_)
    public EditPictureView editPictureView;
    Handler handler = new Handler();

    public static void startEdit(Context context, String path, PhotoSourceType fromType) {
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("photo_select", path);
        // The source type is sent as its enum ordinal int, not as the enum itself.
        intent.putExtra("photo_source_type", fromType.ordinal());
        context.startActivity(intent);
    }

    public static void startEditWithStatus(Context context, String path, PhotoSourceType fromType, int status) {
        Intent intent = new Intent(context, PhotoEditActivity.class);
        intent.putExtra("photo_select", path);
        intent.putExtra("photo_source_type", fromType.ordinal());
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    public void onEditEvent(EditEvent editEvent) {
        switch (editEvent) {

            case BACKTOHOME:
                finish();
                break;
            case EDITSAVESTART:
                mLoadView.show();
                break;
            case EDITSAVEFINISH:
                mLoadView.dismiss();
                break;
        }
    }

    private void applyStatus(Intent intent, boolean delay) {
        // Reads -1 when there is no status extra. onNewIntent still posts the task in that case,
        // while initEditor calls this only for a status above 0.
        int status = intent.getIntExtra("status", -1);
        // Posted on the handler created with this activity, so the task runs on the main thread
        // after 500 ms; delay is passed to the task unchanged.
        handler.postDelayed(new ApplyStatusTask(this,status,delay), 500);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit view always gets the result first. Then, for request 102, result 202 closes
        // this screen, while 203 or any other result leaves it open.
        editPictureView.handleActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode != 203) {
                if (resultCode == 202) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone does not close this screen; closing
        // happens through BACKTOHOME, which calls finish.
        if (editPictureView != null)
            editPictureView.handleBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ohm.beauty.camera.R.layout.ab);
        ButterKnife.bind(this);
        prepareStickers(getIntent());
        initEditor(EditFunctionMode.MODE_FUNCTION_FILTER);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        prepareStickers(intent);
        applyStatus(intent, false);
    }

    private void prepareStickers(Intent intent) {
        String path = intent.getStringExtra("photo_select");
        // Stored in a static field, so one source bitmap is shared; each new intent overwrites it
        // with the newly decoded photo, sized by ImageSizeUtils.
        StickerFragment.sourceBitmap = BitmapDecoder.decode(path, ImageSizeUtils.getTargetSize(this, path));
    }

    private void initEditor(EditFunctionMode functionmode) {
        // The proxy is set before init, so events raised during init can already reach
        // onEditEvent.
        editPictureView.setmIProxy(this);
        editPictureView.init();
        editPictureView.setFunctionType(functionmode);
        // Only a status above 0 is applied on creation, e.g. status 3 is applied with delay true,
        // while a missing status (-1) is not applied.
        if (getIntent() != null && getIntent().getIntExtra("status", -1) > 0) {
            applyStatus(getIntent(), true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the static bitmap once this activity is destroyed.
        StickerFragment.recycleSourceBitmap();
    }
}
