/*
 * Lets the user pick photos from phone albums, up to a cap that defaults to 5 and can be set by a
 * number extra from a collage start. onCreate reads the extras, shows or hides the bottom
 * selection bar by source, and attaches a PhotoSelectPresenter that loads the albums.
 * onAlbumsLoaded then opens the photo grid of the Camera album if there is one, otherwise the
 * album list. switchFragment swaps the album list and the photo grid in one container and hides
 * the fragment shown before. addPhoto adds a thumbnail, updates the counters and start button, and
 * notifies the select listener. The static accessors expose state to the listener classes that are
 * built with this activity.
 */
package com.drarerix.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.drarerix.camera.beans.PhoneAlbumItem;
import com.drarerix.camera.fragment.PhoneAlbumsFragment;
import com.drarerix.camera.fragment.PhonePhotosFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ralberel.AlbumComparator;
import org.ralberel.AlbumNameClickListener;
import org.ralberel.AnimUtils;
import org.ralberel.BackClickListener;
import org.ralberel.BaseActivity;
import org.ralberel.PhoneAlbumsFragmentBuilder;
import org.ralberel.PhonePhotosFragmentBuilder;
import org.ralberel.PhotoClickCallback;
import org.ralberel.PhotoSelectListener;
import org.ralberel.PhotoSelectPresenter;
import org.ralberel.PhotoSelectView;
import org.ralberel.RemovePhotoClickListener;
import org.ralberel.ScrollToEndTask;
import org.ralberel.SelectedPhotoView;
import org.ralberel.StartClickListener;
import org.ralberel.ToastUtils;

public class PhotoSelectActivity extends BaseActivity implements PhotoSelectView {
    /**
     * Read from the id extra only when a number extra is present; otherwise it stays 0.
     */
    private int collageId;

    /**
     * Collage entry: number caps how many photos can be picked, and collageId is passed through to
     * the id extra.
     */
    public static void startFromCollage(Context context, int number, int collageId) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra("from", "from_collage");
        intent.putExtra("number", number);
        intent.putExtra("id", collageId);
        context.startActivity(intent);
    }

    public static void startFrom(Context context, String from) {
        Intent intent = new Intent(context, PhotoSelectActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    public static PhotoSelectListener getSelectListener(PhotoSelectActivity activity) {
        return activity.selectListener;
    }

    public static String getAlbumName(PhotoSelectActivity activity) {
        return activity.albumName;
    }

    public static Fragment getActiveFragment(PhotoSelectActivity activity) {
        return activity.activeFragment;
    }

    public static int getNumber(PhotoSelectActivity activity) {
        return activity.number;
    }

    public static void addPhoto(PhotoSelectActivity activity, String path) {
        activity.addPhoto(path);
    }

    /**
     * Hands out the live selection list, so changes made by a caller show up in this activity.
     */
    public static ArrayList getSelectedPaths(PhotoSelectActivity activity) {
        return activity.selectedPaths;
    }

    public static String getFromSource(PhotoSelectActivity activity) {
        return activity.fromSource;
    }

    public static void updateStartButton(PhotoSelectActivity activity) {
        activity.updateStartButton();
    }

    public static int getCollageId(PhotoSelectActivity activity) {
        return activity.collageId;
    }

    public static ArrayList getAlbums(PhotoSelectActivity activity) {
        return activity.albums;
    }

    private ArrayList<PhoneAlbumItem> albums;
    private String fromSource;
    /**
     * Default album name until setAlbumName runs.
     */
    private String albumName = "Camera";
    private PhotoSelectListener selectListener;
    /**
     * Read from the isforresult extra and false when it is absent; neither start helper here sets
     * that extra.
     */
    public boolean isForResult = false;
    /**
     * -1 when no number extra is given; any other value replaces maxSelect in onCreate and again
     * in addPhoto.
     */
    private int number;
    private PhoneAlbumsFragment albumsFragment;
    private PhonePhotosFragment photosFragment;

    private PhotoSelectPresenter presenter;
    @BindView(com.ohm.beauty.camera.R.id.hc)
    public TextView mTvPhotocount;
    @BindView(com.ohm.beauty.camera.R.id.hd)
    TextView mTvStart;
    @BindView(com.ohm.beauty.camera.R.id.hf)
    public LinearLayout mLlSelectPhotos;
    @BindView(com.ohm.beauty.camera.R.id.hb)
    RelativeLayout mRlBottom;
    @BindView(com.ohm.beauty.camera.R.id.he)
    public HorizontalScrollView mHsw;
    @BindView(com.ohm.beauty.camera.R.id.gc)
    ImageView mIvBack;
    @BindView(com.ohm.beauty.camera.R.id.i5)
    TextView mTvAlBumnName;
    @BindView(com.ohm.beauty.camera.R.id.i8)
    ImageView mIvChange;
    @BindView(com.ohm.beauty.camera.R.id.i7)
    LinearLayout mLlNameChange;
    @BindView(com.ohm.beauty.camera.R.id.gj)
    TextView mTvMaxCount;
    @BindView(com.ohm.beauty.camera.R.id.h_)
    RelativeLayout mRlPhotoSelect;

    /**
     * The fragment shown by the last switch; the next switch hides it.
     */
    private Fragment previousFragment;
    private Fragment activeFragment;

    private ArrayList<String> selectedPaths = new ArrayList<String>();
    /**
     * Cap on picked photos. With the default, the sixth addPhoto call is refused; startFromCollage
     * with number 3 lowers the cap to 3.
     */
    private int maxSelect = 5;

    @Override
    public void onReset() {

    }

    public void rotateChangeIcon(float start, float end) {
        AnimUtils.rotate(mIvChange, start, end, 500L);
    }

    public void setAlbumName(String name) {
        // The name is shown in upper case but stored as given, so getAlbumName returns the
        // original case.
        mTvAlBumnName.setText(name.toUpperCase());
        albumName = name;
    }

    /**
     * The flagTag album_type selects the album list, which is reused by tag if it is still added.
     * Any other tag builds a new photo grid for the album passed in args.
     */
    public void switchFragment(String flagTag, String fromType,
                               Bundle args) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment sameFragment = fm
                .findFragmentByTag(flagTag);
        // White behind the photo grid; the album list gets dark grey 40,40,40 instead.
        int bgColor = Color.WHITE;
        if ("album_type".equals(flagTag)) {
            bgColor = Color.rgb(40, 40, 40);
            if (sameFragment == null) {
                // Added under the album_type tag so that a later switch can find it again instead
                // of building a second list.
                albumsFragment = new PhoneAlbumsFragmentBuilder(
                        albums, fromSource).build();
                ft.add(com.ohm.beauty.camera.R.id.hg, albumsFragment, "album_type");
                activeFragment = albumsFragment;
            } else {
                activeFragment = sameFragment;
            }
            // Custom animations apply only to operations added after them, so these affect the
            // hide and show below, not the add above.
            ft.setCustomAnimations(com.ohm.beauty.camera.R.anim.a1,
                    com.ohm.beauty.camera.R.anim.a7);

        } else {
            // Without args the grid gets an empty album item; with args, the phoneAlbum parcelable
            // is used.
            PhoneAlbumItem item = new PhoneAlbumItem();
            if (args != null) {
                item = args.getParcelable("phoneAlbum");
            }
            photosFragment = new PhonePhotosFragmentBuilder(fromSource,
                    item).build();
            photosFragment.setFromType(fromType);
            // replace removes everything in the container, including an added album list, so the
            // next album_type switch finds no tag and builds a fresh list.
            ft.replace(com.ohm.beauty.camera.R.id.hg, photosFragment);
            photosFragment.setPhotoClickCallback(new PhotoClickCallback(
                    this));
            activeFragment = photosFragment;
            ft.setCustomAnimations(com.ohm.beauty.camera.R.anim.a6,
                    com.ohm.beauty.camera.R.anim.a2);
        }
        // When the album list is reused, previousFragment can be the same fragment as
        // activeFragment; hiding and then showing it leaves it visible.
        if (previousFragment != null)
            ft.hide(previousFragment);

        ft.show(activeFragment);
        ft.commit();
        // White behind the photo grid and dark grey behind the album list, chosen at the top of
        // this method.
        mRlPhotoSelect.setBackgroundColor(bgColor);
        previousFragment = activeFragment;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onAlbumsLoaded(ArrayList<PhoneAlbumItem> albums) {
        // Sorted with AlbumComparator before it is stored, so the album list fragment receives the
        // sorted order.
        Collections.sort(albums, new AlbumComparator(this));
        this.albums = albums;
        Bundle bundle = new Bundle();
        PhoneAlbumItem cameraAlbumItem = null;
        boolean hasCameraAlbum = false;
        // The first album named Camera, in any letter case, is chosen, e.g. camera or CAMERA.
        for (PhoneAlbumItem item : albums) {
            if ("Camera".equalsIgnoreCase(item.getName())) {
                cameraAlbumItem = item;
                hasCameraAlbum = true;
                break;
            }
        }
        if (hasCameraAlbum) {
            bundle.putParcelable("phoneAlbum", cameraAlbumItem);
            // The upper-cased name can never equal the lowercase album_type, so this call always
            // opens the photo grid for the Camera album.
            switchFragment(cameraAlbumItem.getName().toUpperCase(), fromSource,
                    bundle);
        } else {
            bundle.putParcelableArrayList("phoneAlbumlist", albums);
            switchFragment("album_type", fromSource, bundle);
            // On the fallback to the album list, the change icon turns from 0 to 180 degrees over
            // 500 ms.
            rotateChangeIcon(0f, 180f);
        }
    }

    public void setSelectListener(PhotoSelectListener listener) {
        this.selectListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ohm.beauty.camera.R.layout.ac);
        ButterKnife.bind(this);
        mLlNameChange.setVisibility(View.VISIBLE);
        fromSource = getIntent().getStringExtra("from");
        isForResult = getIntent().getBooleanExtra("isforresult", false);
        number = getIntent().getIntExtra("number", -1);
        // -1 means the caller set no cap, so the default of 5 stays and collageId is not read.
        if (number != -1) {
            maxSelect = number;
            collageId = getIntent().getIntExtra("id", 0);
        }

        // Sources from the editor, sticker store or font store hide the bar of picked thumbnails,
        // and a collage source shows it. Any other source leaves the layout's default visibility.
        if ("from_edit".equalsIgnoreCase(fromSource)
                || "from_sticker_store".equalsIgnoreCase(fromSource)
                || "from_font_store".equalsIgnoreCase(fromSource)) {
            mRlBottom.setVisibility(View.GONE);
        } else if ("from_collage".equalsIgnoreCase(fromSource)) {
            mRlBottom.setVisibility(View.VISIBLE);
        }

        // Album loading starts here, and the result arrives through onAlbumsLoaded.
        initPresenter();
        mTvPhotocount.setText("0");
        // With maxSelect 5 this reads "/5" followed by the gg string; with a collage number of 3
        // it reads "/3".
        mTvMaxCount.setText("/" + maxSelect + getString(com.ohm.beauty.camera.R.string.gg));
        mTvStart.setOnClickListener(new StartClickListener(this));
        updateStartButton();
        bindListeners();
    }

    private void bindListeners() {
        mIvBack.setOnClickListener(new BackClickListener(this));
        mLlNameChange.setOnClickListener(new AlbumNameClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        presenter = new PhotoSelectPresenter();
        presenter.attach(this);
        presenter.loadAlbums();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attach in initPresenter.
        presenter.detach();
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;

    }

    private void addPhoto(String path) {
        int size = selectedPaths.size();
        // The cap is set again from number on each call, undoing any other change made to
        // maxSelect.
        if (number != -1) {
            maxSelect = number;
        }
        // Example: with a cap of 5 and 5 photos already picked, nothing is added and a toast shows
        // the ge string formatted with 5.
        if (size < maxSelect) {
            SelectedPhotoView rlView = new SelectedPhotoView(this);
            Glide.with(this)
                    .load(new File(path)).centerCrop().into(rlView.getImageView());
            // The delete button's listener is given this thumbnail view and its path.
            rlView.getRlDelete().setOnClickListener(new RemovePhotoClickListener(this, rlView, path));
            mLlSelectPhotos.addView(rlView);
            selectedPaths.add(path);
            // 在这里传递的是list 地址.在刷新的时候会将集合地址传递过去，但是集合已经被修改 可以通知刷新
            if (selectListener != null) {
                // The listener receives the same list object that is kept here, not a copy, so
                // later changes are visible to it too.
                selectListener.onSelectionChanged(selectedPaths);
            }
            mTvPhotocount.setVisibility(View.VISIBLE);
            mTvMaxCount.setVisibility(View.VISIBLE);
            if (selectedPaths.size() == 0) {
                mTvPhotocount.setText("");
                mTvMaxCount.setText(com.ohm.beauty.camera.R.string.gf);
            } else {
                // Example: a third pick with a cap of 5 shows "3" and "/5" plus the gg string.
                mTvPhotocount.setText("" + selectedPaths.size());
                mTvMaxCount.setText("/" + maxSelect + getString(com.ohm.beauty.camera.R.string.gg));
            }
            updateStartButton();
            // ScrollToEndTask runs 100 ms after the thumbnail is added to the row.
            mLlSelectPhotos.postDelayed(new ScrollToEndTask(this), 100);
        } else {
            ToastUtils.show(this, getString(com.ohm.beauty.camera.R.string.ge, String.valueOf(maxSelect)));
        }
    }

    private void updateStartButton() {
        // An empty selection gets the eq color and the d5 background; one or more picks get b3 and
        // b7.
        if (selectedPaths.size() == 0) {
            mTvStart.setTextColor(getResources().getColor(com.ohm.beauty.camera.R.color.eq));
            mTvStart.setBackgroundResource(com.ohm.beauty.camera.R.drawable.d5);
        } else {
            mTvStart.setTextColor(getResources().getColor(com.ohm.beauty.camera.R.color.b3));
            mTvStart.setBackgroundResource(com.ohm.beauty.camera.R.drawable.b7);
        }
    }
}
