/*
 * Shows a crop screen for a bitmap that the caller stores in a static field before launch.
 * setSourceBitmap must therefore run before start or startFromFragment, because onCreate loads
 * that field into the crop view. onCreate binds the views, builds the six ratio choices, the
 * bottom ratio popup and the exit dialog, then hands them to listener objects; those listeners
 * reach back into the activity through the static getters and updateRotateAngle. Confirming stores
 * the cropped bitmap in StickerFragment's static field and finishes with RESULT_OK for request
 * code 100. Cancel and back only open the exit dialog.
 */
package com.drarerix.camera.fragment.photoedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.beans.CropRatioItem;
import com.drarerix.ucrop.view.GestureCropImageView;
import com.drarerix.ucrop.view.OverlayView;
import com.drarerix.ucrop.view.UCropView;
import com.drarerix.ucrop.view.widget.HorizontalProgressWheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.ralberel.BaseActivity;
import org.ralberel.CommonDialog;
import org.ralberel.CommonDialogBuilder;
import org.ralberel.CropExitCancelListener;
import org.ralberel.CropExitConfirmListener;
import org.ralberel.CropRatioAdapter;
import org.ralberel.CropTransformListener;
import org.ralberel.DisplayUtils;
import org.ralberel.RatioItemClickListener;
import org.ralberel.RatioPopupCloseListener;
import org.ralberel.RotateWheelScrollListener;

/**
 * The activity is also the click listener for its save, cancel, rotate and ratio buttons, and
 * onClick tells them apart by view id.
 */
public class PhotoCropActivity extends BaseActivity implements View.OnClickListener {

    // 裁剪比例图标
    private static int[] cropRatioIcons = {
            R.drawable.kl,
            R.drawable.kg,
            R.drawable.kh,
            R.drawable.kk,
            R.drawable.kj,
            R.drawable.ki
    };

    // 裁剪比例标签
    private static String[] cropRatioLabels = {
            "Free", "1:1", "16:9", "9:16", "4:3", "3:4"
    };

    // 图片
    private static Bitmap sourceBitmap;

    // 裁剪item
    private static List<CropRatioItem> ratioItems = new ArrayList<>();

    /**
     * The field is static, so the bitmap outlives this screen and every instance shares it; set it
     * before the activity is created.
     */
    public static void setSourceBitmap(Bitmap sourceBitmap) {
        PhotoCropActivity.sourceBitmap = sourceBitmap;
    }

    /**
     * These static getters let the helper listener classes, which are given the activity, reach
     * its private fields. Each returns null until the matching init step in onCreate has run.
     */
    public static PopupWindow getRatioPopupWindow(PhotoCropActivity activity) {
        return activity.ratioPopupWindow;
    }

    public static GestureCropImageView getCropImageView(PhotoCropActivity activity) {
        return activity.cropImageView;
    }

    public static CommonDialog getExitDialog(PhotoCropActivity activity) {
        return activity.exitDialog;
    }

    public static CropRatioAdapter getRatioAdapter(PhotoCropActivity activity) {
        return activity.ratioAdapter;
    }

    public static OverlayView getOverlayView(PhotoCropActivity activity) {
        return activity.overlayView;
    }

    /**
     * Lets an outside listener refresh the angle label; the formatting is done in
     * setRotateAngleText.
     */
    public static void updateRotateAngle(PhotoCropActivity activity, float rotateAngle) {
        activity.setRotateAngleText(rotateAngle);
    }

    /**
     * The window's root view, captured in onCreate; showRatioPopup anchors the popup to its first
     * child.
     */
    private ViewGroup decorView;

    /**
     * ButterKnife.bind fills this in onCreate, and the crop image view and overlay are taken from
     * it right after.
     */
    @BindView(R.id.h5)
    UCropView mUCropView;

    /**
     * Does the crop itself: rotateBy runs on the rotate button and getCroppedBitmap on save.
     */
    private GestureCropImageView cropImageView;

    /**
     * The crop frame drawn over the image. onCreate enables freestyle cropping, which fits the
     * Free item that starts selected.
     */
    private OverlayView overlayView;

    private PopupWindow ratioPopupWindow;

    private ImageView popupCloseView;

    private RecyclerView ratioRecyclerView;

    private CropRatioAdapter ratioAdapter;

    // 顶部保存和取消
    @BindView(R.id.h4)
    ImageView mIvSave;
    @BindView(R.id.h3)
    ImageView mIvNotSave;

    // 旋转角度和刻度
    @BindView(R.id.h7)
    TextView mTvRotateAngle;
    @BindView(R.id.h8)
    HorizontalProgressWheelView mWheelView;

    // 裁剪比例
    @BindView(R.id.h9)
    ImageView mCropRatio;

    // 旋转
    @BindView(R.id.h6)
    ImageView mIvRotate;

    // 退出dialog
    private CommonDialog exitDialog;

    /**
     * Inflated once in initExitDialog and set on the dialog again each time onBackPressed shows
     * it.
     */
    private View exitDialogView;
    private TextView confirmTextView;
    private TextView cancelTextView;

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key only opens this dialog. The content
        // view and width are applied after show, on the dialog's window.
        exitDialog.show();
        exitDialog.setContentView(exitDialogView);
        Window dialogWindow = exitDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the width is set, from a dp value through DisplayUtils; the height keeps what the
        // dialog window already has.
        lp.width = DisplayUtils.dpToPx(this, 340.0F);
        dialogWindow.setAttributes(lp);
    }

    /**
     * 启动裁剪界面-从activity
     */
    public static void start(Activity activity) {
        // The caller receives request code 100; StickerFragment.onActivityResult acts on RESULT_OK
        // here and does not check this code.
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        activity.startActivityForResult(intent, 100);
    }


    /**
     * 启动裁剪界面-从fragment
     */
    public static void startFromFragment(Fragment fragment) {
        // Starting through the fragment sends the result to that fragment's onActivityResult.
        Intent intent = new Intent(fragment.getContext(), PhotoCropActivity.class);
        fragment.startActivityForResult(intent, 100);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 确定
            case R.id.h4:
                // The result goes out through StickerFragment's static field, not the Intent. The
                // caller reloads from that field when it sees RESULT_OK. This activity's own
                // sourceBitmap is left unchanged.
                StickerFragment.setSourceBitmap(cropImageView.getCroppedBitmap());
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // 取消
            case R.id.h3:
                // Cancel takes the same path as the back key, so it also just opens the exit
                // dialog.
                onBackPressed();
                break;
            // 旋转
            case R.id.h6:
                // Each tap turns by a fixed -90 degrees, so four taps bring the image back to
                // where it started.
                cropImageView.rotateBy(-90.0F);
                break;
            // 比例
            case R.id.h9:
                showRatioPopup();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);
        // This must come before the next line, because mUCropView stays null until ButterKnife
        // fills it.
        ButterKnife.bind(this);
        cropImageView = mUCropView.getCropImageView();
        cropImageView.setScaleEnabled(true);

        overlayView = mUCropView.getOverlayView();
        overlayView.setFreestyleCropEnabled(true);
        // Reads the static bitmap set before launch.
        cropImageView.setImageBitmap(sourceBitmap);
        decorView = (ViewGroup) getWindow().getDecorView();
        initRatioItems();
        initRatioPopup();
        // initListeners needs cropImageView, which was taken from mUCropView above, to be set
        // already.
        initListeners();
        initExitDialog();
    }

    /**
     * Builds the exit dialog's content view; the dialog itself is created bare, and onBackPressed
     * attaches the content on each show. The title view gets the cancel listener and the content
     * view the confirm listener. confirmTextView and cancelTextView only receive their labels
     * here.
     */
    private void initExitDialog() {
        exitDialogView = LayoutInflater.from(this).inflate(R.layout.b4, null);
        TextView tvTitle = exitDialogView.findViewById(R.id.kg);
        confirmTextView = exitDialogView.findViewById(R.id.ke);
        confirmTextView.setText(getString(R.string.du));
        cancelTextView = exitDialogView.findViewById(R.id.kf);
        cancelTextView.setText(getString(R.string.dt));

        tvTitle.setOnClickListener(new CropExitCancelListener(this));
        TextView tvContent = exitDialogView.findViewById(R.id.kh);
        tvContent.setOnClickListener(new CropExitConfirmListener(this));
        exitDialog = new CommonDialogBuilder(this).create();
    }

    private void initListeners() {
        mIvSave.setOnClickListener(this);
        mIvNotSave.setOnClickListener(this);
        mCropRatio.setOnClickListener(this);
        mIvRotate.setOnClickListener(this);
        mWheelView.setScrollingListener(new RotateWheelScrollListener(this));
        cropImageView.setTransformImageListener(new CropTransformListener(this));
    }

    private void initRatioItems() {
        // The list is static: without clearing, each new screen would add the six items again.
        ratioItems.clear();
        // Icons and labels are paired by index, so both arrays must keep the same length and
        // order. For example, index 2 pairs the third icon with "16:9". Only index 0, "Free",
        // starts selected.
        for (int index = 0; index < cropRatioIcons.length; index++) {
            CropRatioItem item = new CropRatioItem();
            item.isSelected = index == 0;
            item.src = cropRatioIcons[index];
            item.ratio = cropRatioLabels[index];
            ratioItems.add(item);
        }
    }

    /**
     * The popup is focusable, touchable outside and has a background, so a touch outside dismisses
     * it.
     */
    private void initRatioPopup() {
        ratioPopupWindow = new PopupWindow();
        View popupView = LayoutInflater.from(this).inflate(R.layout.ek, null);
        ratioPopupWindow.setFocusable(true);
        ratioPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ke));
        ratioPopupWindow.setOutsideTouchable(true);

        ratioPopupWindow.setContentView(popupView);
        ratioPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ratioPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ratioPopupWindow.setAnimationStyle(R.style.ky);

        popupCloseView = popupView.findViewById(R.id.sm);
        ratioRecyclerView = popupView.findViewById(R.id.sn);
        popupCloseView.setOnClickListener(new RatioPopupCloseListener(this));
        // Three columns, so the six ratio items fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ratioRecyclerView.setLayoutManager(layoutManager);
        ratioRecyclerView.setClickable(true);
        ratioAdapter = new CropRatioAdapter(this, this);
        ratioAdapter.setOnItemClickListener(new RatioItemClickListener(this));
        ratioRecyclerView.setAdapter(ratioAdapter);
    }

    private void setRotateAngleText(float rotateAngle) {
        // Formats to one decimal place in the default locale, so -90.0 becomes "-90.0°", or
        // "-90,0°" in a locale that uses a comma decimal separator.
        this.mTvRotateAngle.setText(String.format(Locale.getDefault(), "%.1f°", rotateAngle));
    }

    private void showRatioPopup() {
        // Opens at the bottom with no offset. decorView is assigned in onCreate, so this only
        // works after that.
        ratioPopupWindow.showAtLocation(decorView.getChildAt(0), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The shared static list, as rebuilt by the most recent onCreate.
     */
    public static List<CropRatioItem> getRatioItems() {
        return ratioItems;
    }

    public static String[] getRatioLabels() {
        return cropRatioLabels;
    }

    public static int[] getRatioIcons() {
        return cropRatioIcons;
    }
}
