/*
 * Runs the photo editing screen over a bitmap kept in the static sourceBitmap field; other
 * screens, such as the crop screen, also write that field. One EditFunctionMode at a time decides
 * which bottom strip is visible and which save icon shows. updateModeUi switches the mode, and
 * commitEdits applies the current mode's change back to the bitmap. Views are bound in
 * onCreateView, controllers and listeners are built in onActivityCreated, and the presenter is
 * attached in onViewCreated and detached in onDestroy. Helper listener classes reach the
 * fragment's private state through the static accessors.
 */
package com.drarerix.camera.fragment.photoedit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ohm.beauty.camera.BeautyCameraApp;
import com.ohm.beauty.camera.R;
import com.ixnono.magicfilter.widget.MagicImageView;
import com.drarerix.camera.activity.filterable.CameraActivity;
import com.drarerix.camera.beans.StickerItem;
import com.drarerix.camera.widgets.AdjustBottomView;
import com.drarerix.camera.widgets.AdjustView;
import com.drarerix.camera.widgets.OverlayView;
import com.drarerix.camera.widgets.PhotoActionBar;
import com.drarerix.camera.widgets.StickerHorizontalGroup;
import com.drarerix.camera.widgets.customgroup.FilterHorizentationGroup;
import com.drarerix.camera.widgets.customgroup.GraffitiHorizontalGroup;
import com.drarerix.camera.widgets.customgroup.TextHorizontalGroup;

import java.util.List;

import org.ralberel.AdjustBottomClickListener;
import org.ralberel.BaseFragment;
import org.ralberel.CommonDialog;
import org.ralberel.CommonDialogBuilder;
import org.ralberel.FilterController;
import org.ralberel.FilterItemClickListener;
import org.ralberel.FilterProvider;
import org.ralberel.FilterResultCallback;
import org.ralberel.FilterSelectedListener;
import org.ralberel.FunctionEditor;
import org.ralberel.EditFunctionMode;
import org.ralberel.GraffitiController;
import org.ralberel.GraffitiControllerListener;
import org.ralberel.GraffitiEditListener;
import org.ralberel.GraffitiEditorListener;
import org.ralberel.GraffitiIconClickListener;
import org.ralberel.GraffitiStartEditListener;
import org.ralberel.ImageScaleType;
import org.ralberel.MenuDialogCancelListener;
import org.ralberel.MenuDialogConfirmListener;
import org.ralberel.NamedTaskQueue;
import org.ralberel.OverlayStartEditListener;
import org.ralberel.PhotoSaveTask;
import org.ralberel.StickerActionBarItemListener;
import org.ralberel.StickerAdjustListener;
import org.ralberel.StickerController;
import org.ralberel.StickerControllerListener;
import org.ralberel.StickerDataView;
import org.ralberel.StickerEditStateListener;
import org.ralberel.StickerItemClickListener;
import org.ralberel.StickerPresenter;
import org.ralberel.TextController;
import org.ralberel.TextEditorListener;
import org.ralberel.TextIconClickListener;
import org.ralberel.TextInputListener;
import org.ralberel.TextStyleListener;
import org.ralberel.TextViewClickListener;

/**
 * 图片编辑的fragment
 */
public class StickerFragment extends BaseFragment implements View.OnClickListener, StickerDataView {

    // 源bitmap
    public static Bitmap sourceBitmap;

    /**
     * 获取当前功能模式
     */
    public static EditFunctionMode getFunctionMode(StickerFragment fragment) {
        // Null until initBottomBar in onCreateView applies the filter mode.
        return fragment.functionMode;
    }

    /**
     * This accessor and the controller and editor getters below return fields set in
     * onActivityCreated, so they are null before it runs. The field behind getMenuDialog is set
     * earlier, in onCreateView.
     */
    public static GraffitiController getGraffitiController(StickerFragment fragment) {
        return fragment.graffitiController;
    }

    public static FunctionEditor getGraffitiEditor(StickerFragment fragment) {
        return fragment.graffitiEditor;
    }

    public static CommonDialog getMenuDialog(StickerFragment fragment) {
        return fragment.menuDialog;
    }

    public static FilterController getFilterController(StickerFragment fragment) {
        return fragment.filterController;
    }


    public static FunctionEditor getTextEditor(StickerFragment fragment) {
        return fragment.textEditor;
    }

    public static TextController getTextController(StickerFragment fragment) {
        return fragment.textController;
    }

    public static StickerController getStickerController(StickerFragment fragment) {
        return fragment.stickerController;
    }


    public static void recycleSourceBitmap() {
        // The renderOriginImage queue is cleared before the bitmap is released.
        NamedTaskQueue.get("renderOriginImage").clear();
        // 释放图片
        if (StickerFragment.sourceBitmap != null) {
            // A bitmap that is already recycled stays in the field instead of being set to null. A
            // garbage collection is still requested whenever the field was non-null.
            if (!StickerFragment.sourceBitmap.isRecycled()) {
                StickerFragment.sourceBitmap.recycle();
                StickerFragment.sourceBitmap = null;
            }
            System.gc();
        }
    }

    /**
     * Set in initSaveBitmap each time a save starts, together with appMode.
     */
    private BeautyCameraApp application;
    /**
     * Read again from the application just before each save task is posted.
     */
    public int appMode;

    /**
     * Created in onViewCreated; onActivityResult uses it, and onDestroy detaches it behind a null
     * check.
     */
    StickerPresenter stickerPresenter;

    /**
     * One task object for the fragment's lifetime, posted again on each save.
     */
    Runnable saveBitmapTask = new PhotoSaveTask(this);

    /**
     * The crop screen calls this with its cropped bitmap; the previous bitmap is replaced here but
     * not recycled.
     */
    public static void setSourceBitmap(Bitmap sourceBitmap) {
        StickerFragment.sourceBitmap = sourceBitmap;
    }

    public static void applyFunctionMode(StickerFragment fragment, EditFunctionMode newMode) {
        fragment.applyMode(newMode);
    }

    /**
     * Returns the value it has just stored.
     */
    public static boolean setBottomBarShown(StickerFragment fragment, boolean bottomBarShown) {
        fragment.bottomBarShown = bottomBarShown;
        return bottomBarShown;
    }

    /**
     * Shows the adjust bar only while bottomBarShown is still false; see revealBottomBar.
     */
    public static void showBottomBar(StickerFragment fragment) {
        fragment.revealBottomBar();
    }


    // 绑定view

    @BindView(R.id.oq)
    ImageView mIvBack;

    @BindView(R.id.or)
    ImageView mIvSave;

    /**
     * Shows sourceBitmap scaled CENTER_INSIDE, and in filter mode commitEdits asks it for the
     * filtered bitmap.
     */
    @BindView(R.id.kn)
    public MagicImageView mMagicImageView; // 图片

    @BindView(R.id.kt)
    public View topbar;

    /**
     * In sticker, text and graffiti modes, commitEdits renders this layer into a new bitmap.
     */
    @BindView(R.id.kp)
    public OverlayView overlayView; // 图片编辑layer

    /**
     * Visible only in edit mode, where it receives sourceBitmap and commitEdits has it apply its
     * adjustment.
     */
    @BindView(R.id.kq)
    public AdjustView adjustView; // 图片调节

    // 底部滚动条
    @BindView(R.id.kr)
    public GraffitiHorizontalGroup graffitiHorizontalGroup;

    @BindView(R.id.ks)
    FilterHorizentationGroup filterHorizentationGroup;

    @BindView(R.id.kz)
    StickerHorizontalGroup stickerHorizontalGroup;

    @BindView(R.id.ky)
    TextHorizontalGroup textHorizontalGroup;

    // 底部actionBar
    @BindView(R.id.kx)
    public PhotoActionBar mPhotoActionBar;

    // 底部调节bar
    @BindView(R.id.ku)
    public AdjustBottomView mAbv;

    /**
     * Opened by the back button; showMenuDialog attaches its content view on every show.
     */
    private CommonDialog menuDialog;

    private View menuView;

    private GraffitiController graffitiController;

    private FunctionEditor graffitiEditor;

    private TextController textController;

    private StickerController stickerController;

    private FunctionEditor textEditor;

    private FilterController filterController;

    // 当前功能模式
    private EditFunctionMode functionMode;

    /**
     * True once the adjust bar has been revealed for the current mode. A save runs commitEdits
     * only while this is set. updateModeUi, the back button and finishEditing all reset it.
     */
    private boolean bottomBarShown;

    @BindView(R.id.kv)
    View viewIndex;

    /**
     * 初始化底部栏
     */
    private void initBottomBar() {
        // Filter mode is the starting mode, applied during onCreateView.
        mPhotoActionBar.setOnBottomActionBarItemClick(new StickerActionBarItemListener(this));
        applyMode(EditFunctionMode.MODE_FUNCTION_FILTER);
    }

    /**
     * Each of the five known modes goes through updateModeUi. Any other value only updates the
     * adjust bar type and leaves functionMode unchanged. A null mode throws at the switch, after
     * it has already been passed to the bar.
     */
    private void applyMode(EditFunctionMode newMode) {
        if (mAbv != null) {
            mAbv.setFunctionType(newMode);
        }
        switch (newMode) {
            case MODE_FUNCTION_FILTER:
                updateModeUi(newMode);
                break;
            case MODE_FUNCTION_STICKER:
                updateModeUi(newMode);
                break;
            case MODE_FUNCTION_TEXT:
                updateModeUi(newMode);
                break;
            case MODE_FUNCTION_GRAFFITI:
                updateModeUi(newMode);
                break;
            case MODE_FUNCTION_EDIT:
                updateModeUi(newMode);
                break;
            default:
                break;
        }
    }

    // 显示底部调节栏（仅一次）
    private void revealBottomBar() {
        // Only the first call after a reset shows the bar; later calls do nothing until the flag
        // is cleared.
        if (!bottomBarShown) {
            mAbv.setVisibility(View.VISIBLE);
            bottomBarShown = true;
        }
    }


    /**
     * 初始化保存图片
     */
    private void initSaveBitmap() {
        // getActivity() must not be null here, so saving works only while the fragment is
        // attached.
        application = (BeautyCameraApp) getActivity().getApplication();
        appMode = application.getCurrentMode();

        // The same task instance is taken off the saveBitmap queue before it is posted again.
        NamedTaskQueue.get("saveBitmap").remove(saveBitmapTask);
        NamedTaskQueue.get("saveBitmap").post(saveBitmapTask);
    }

    /**
     * 完成编辑
     */
    public void finishEditing() {
        // Pending edits are applied only if the adjust bar was revealed. The save is posted either
        // way, and the flag is reset afterwards.
        if (bottomBarShown) {
            commitEdits();
        }
        initSaveBitmap();
        bottomBarShown = false;
    }


    /**
     * Uses the same layout as the crop screen's exit dialog: the title gets the cancel listener,
     * the content gets the confirm listener, and the dialog is built without content, which
     * showMenuDialog adds on each show.
     */
    private void initMenuDialog() {
        menuView = LayoutInflater.from(getContext()).inflate(R.layout.b4, null);
        TextView tvTitle = menuView.findViewById(R.id.kg);
        tvTitle.setOnClickListener(new MenuDialogCancelListener(this));
        TextView tvContent = menuView.findViewById(R.id.kh);
        tvContent.setOnClickListener(new MenuDialogConfirmListener(this));
        menuDialog = new CommonDialogBuilder(getContext()).create();
    }


    @Override
    public void showLoading() {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 初始化滤镜组
        filterHorizentationGroup.setFilterData(FilterProvider.getFilterList(getContext()));
        filterHorizentationGroup.setOnFilterSelectedListener(new FilterSelectedListener(this));
        // 初始化贴纸
        stickerController = new StickerController(getContext());
        stickerHorizontalGroup.setOnItemClickListener(new StickerItemClickListener(this));
        stickerController.setOnStickerListener(new StickerControllerListener(this));
        // 初始化涂鸦
        filterController = new FilterController(getContext());
        graffitiEditor = new FunctionEditor(getContext(), EditFunctionMode.MODE_FUNCTION_GRAFFITI);
        graffitiHorizontalGroup.setOnGraffitiIconClcikListen(new GraffitiIconClickListener(this));
        // The filter controller may have no list view, and item clicks are wired only when it
        // does.
        if (filterController.getListView() != null) {
            filterController.getListView().setOnItemClickListener(new FilterItemClickListener(this));
        }
        graffitiEditor.setOnEditListener(new GraffitiEditorListener(this));
        graffitiHorizontalGroup.setOnGraffitiEditListener(new GraffitiEditListener(this));
        overlayView.setOnGraffitStartEditListener(new GraffitiStartEditListener(this));
        // 初始化文字
        textEditor = new FunctionEditor(getContext(), EditFunctionMode.MODE_FUNCTION_TEXT);
        graffitiController = new GraffitiController(getActivity());
        textController = new TextController(getActivity());
        textHorizontalGroup.setmTextIconClickListenner(new TextIconClickListener(this));
        textController.setOnTextInputListener(new TextInputListener(this));
        textController.setOnTextStyleListener(new TextStyleListener(this));
        textEditor.setOnEditListener(new TextEditorListener(this));
        // 文字点击监听
        overlayView.setOnTextViewClickListner(new TextViewClickListener(this));
        graffitiController.setOnGraffitiListener(new GraffitiControllerListener(this));
        overlayView.setOnGraffitStartEditListener(new OverlayStartEditListener(this));
        overlayView.setOnStickerEditStateChangeListener(new StickerEditStateListener(this));
        // 底部栏点击监听
        mAbv.setOnBottomClickListener(new AdjustBottomClickListener(this));
        adjustView.setOnAdjustViewListener(new StickerAdjustListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9527 reloads the stickers. Separately, any RESULT_OK reloads the adjust view and
        // the overlay from sourceBitmap. An example is the crop screen's code 100, after it has
        // stored its bitmap there. Both checks can fire for the same result.
        if (requestCode == 9527) {
            stickerPresenter.loadData();
        }
        if (resultCode == Activity.RESULT_OK) {
            adjustView.setmBitmap(sourceBitmap);
            overlayView.loadPhotoFromFragment();
        }
    }

    @Override
    public void onClick(View v) {
        // While the adjust bar is visible, back and save are ignored, so the bar has to be closed
        // first.
        if (mAbv.getVisibility() == View.VISIBLE) {
            return;
        }
        switch (v.getId()) {
            // 返回
            case R.id.oq:
                showMenuDialog();
                // Cleared when the menu opens, so a later save skips commitEdits.
                bottomBarShown = false;
                break;
            // 保存
            case R.id.or:
                finishEditing();
                break;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout params from a container are not applied to the root.
        View rootView = inflater.inflate(R.layout.cs, null);
        ButterKnife.bind(this, rootView);
        // Depends on the bindings from the line above, and does nothing when sourceBitmap is null
        // or recycled.
        refreshPreview();
        initBottomBar();
        initMenuDialog();
        // The top bar appears only when the fragment is hosted outside CameraActivity.
        if (!(getContext() instanceof CameraActivity)) {
            topbar.setVisibility(View.VISIBLE);
        }
        // Re-applies the mode that initBottomBar just set, which is filter mode for a fresh view.
        updateModeUi(functionMode);
        mIvBack.setOnClickListener(this);
        mIvSave.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (stickerPresenter != null) {
            stickerPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Each release checks for null because these objects exist only after onActivityCreated.
        // graffitiController.panel must be non-null whenever the controller exists.
        if (stickerHorizontalGroup != null) {
            stickerHorizontalGroup.release();
        }
        if (graffitiController != null) {
            graffitiController.panel.release();
        }
        if (graffitiEditor != null) {
            graffitiEditor.release();
        }
        if (textEditor != null) {
            textEditor.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads sourceBitmap when the fragment becomes visible again, because the crop screen,
        // for example, may have replaced it meanwhile.
        if (!hidden) {
            refreshPreview();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is created and attached each time the view is created, and only then
        // asked to load.
        stickerPresenter = new StickerPresenter();
        stickerPresenter.attachView(this);
        stickerPresenter.loadData();
    }

    /**
     * 刷新预览效果
     */
    private void refreshPreview() {
        // Skips a null or recycled bitmap, and skips both views when overlayView is not bound yet.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            if (overlayView != null) {
                overlayView.setPhotoView(sourceBitmap);
                mMagicImageView.setImageBitmap(sourceBitmap, ImageScaleType.CENTER_INSIDE);
            }
        }
    }

    /**
     * 更新功能模式
     */
    public void updateModeUi(EditFunctionMode newMode) {
        // 更新ui
        this.functionMode = newMode;
        // functionMode is stored even when null or before the views are bound; the UI part runs
        // only with a mode and a bound overlay. Every call here resets bottomBarShown, so changing
        // mode drops the pending commit on save.
        if (newMode != null && overlayView != null) {
            setBottomFunctionType(newMode);

            overlayView.setFunctionMode(newMode);
            bottomBarShown = false;
            // Each mode leaves exactly one bottom component visible: the strip for its function,
            // or the adjust view in edit mode. The save icon changes with it.
            switch (newMode) {
                case MODE_FUNCTION_FILTER:
                    stickerHorizontalGroup.setVisibility(View.GONE);
                    graffitiHorizontalGroup.setVisibility(View.GONE);
                    filterHorizentationGroup.setVisibility(View.VISIBLE);
                    textHorizontalGroup.setVisibility(View.GONE);
                    adjustView.setVisibility(View.GONE);
                    mMagicImageView.setVisibility(View.VISIBLE);
                    // Filter mode loads sourceBitmap into the preview again, so after a sticker,
                    // text or graffiti commit the preview shows the rendered result.
                    mMagicImageView.setImageBitmap(sourceBitmap, ImageScaleType.CENTER_INSIDE);
                    mMagicImageView.requestLayout();
                    mIvSave.setImageResource(R.drawable.pg);
                    break;
                case MODE_FUNCTION_STICKER:
                    stickerHorizontalGroup.setVisibility(View.VISIBLE);
                    graffitiHorizontalGroup.setVisibility(View.GONE);
                    filterHorizentationGroup.setVisibility(View.GONE);
                    textHorizontalGroup.setVisibility(View.GONE);
                    adjustView.setVisibility(View.GONE);
                    mIvSave.setImageResource(R.drawable.pi);
                    break;
                case MODE_FUNCTION_TEXT:
                    stickerHorizontalGroup.setVisibility(View.GONE);
                    graffitiHorizontalGroup.setVisibility(View.GONE);
                    filterHorizentationGroup.setVisibility(View.GONE);
                    textHorizontalGroup.setVisibility(View.VISIBLE);
                    adjustView.setVisibility(View.GONE);
                    mIvSave.setImageResource(R.drawable.pj);
                    break;
                case MODE_FUNCTION_GRAFFITI:
                    stickerHorizontalGroup.setVisibility(View.GONE);
                    graffitiHorizontalGroup.setVisibility(View.VISIBLE);
                    filterHorizentationGroup.setVisibility(View.GONE);
                    textHorizontalGroup.setVisibility(View.GONE);
                    adjustView.setVisibility(View.GONE);
                    mIvSave.setImageResource(R.drawable.ph);
                    break;
                case MODE_FUNCTION_EDIT:
                    stickerHorizontalGroup.setVisibility(View.GONE);
                    graffitiHorizontalGroup.setVisibility(View.GONE);
                    filterHorizentationGroup.setVisibility(View.GONE);
                    textHorizontalGroup.setVisibility(View.GONE);
                    adjustView.setVisibility(View.VISIBLE);
                    adjustView.setmBitmap(sourceBitmap);
                    mIvSave.setImageResource(R.drawable.j4);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showStickers(List<StickerItem> stickerItemList) {
        // Replaces the sticker strip's items with the given list.
        stickerHorizontalGroup.setData(stickerItemList);
    }

    /**
     * 提交编辑
     */
    public void commitEdits() {
        // In edit mode the adjust view applies its change and the adjust bar is left as it is;
        // every other mode hides the bar afterwards.
        if (functionMode == EditFunctionMode.MODE_FUNCTION_EDIT) {
            adjustView.applyAdjust();
        } else {
            if (functionMode == EditFunctionMode.MODE_FUNCTION_FILTER) {
                // The filtered result goes to FilterResultCallback instead of being returned, and
                // nothing on this path changes sourceBitmap.
                mMagicImageView.getFilteredBitmap(new FilterResultCallback(this));
            } else {
                // Flattens the overlay into a new bitmap, which becomes the preview, the static
                // source and the overlay's base photo, so the next edit starts from it. The
                // previous source bitmap is not recycled here.
                Bitmap resultBitmap = overlayView.renderResult();
                mMagicImageView.setImageBitmap(resultBitmap, ImageScaleType.CENTER_INSIDE);
                overlayView.stopEditing();
                StickerFragment.sourceBitmap = resultBitmap;
                overlayView.setPhotoView(resultBitmap);
            }
            mAbv.setVisibility(View.GONE);
        }
    }

    public void showMenuDialog() {
        // Shows the dialog first and sets its content view after, as the crop screen does with its
        // exit dialog.
        menuDialog.show();
        menuDialog.setContentView(menuView);
    }

    /**
     * 设置bottomAdjustView的类型
     */
    public void setBottomFunctionType(EditFunctionMode functionType) {
        // Does nothing while the adjust bar is not bound.
        if (mAbv != null) {
            mAbv.setFunctionType(functionType);
        }
    }
}
