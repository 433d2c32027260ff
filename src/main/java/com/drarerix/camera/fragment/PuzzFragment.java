/*
 * Builds a photo collage from the photo paths passed in the arguments. Each photo is decoded and
 * placed into pieces of a layout chosen from a config for that photo count, then drawn in a puzzle
 * layout. onCreateView binds the views and calls setupViews, which adds three icon tabs and runs
 * applyPuzzle before sizing the selectors from the loaded bitmaps. Each applyPuzzle call decodes
 * all photos again from the arguments, so a path replaced there in onActivityResult carries into
 * later rebuilds. Static accessors expose the piece sets, photo index and selected layout index to
 * code that holds the fragment.
 */
package com.drarerix.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ohm.beauty.camera.BeautyCameraApp;
import com.ohm.beauty.camera.R;
import com.drarerix.camera.bean.PuzzConfigBean;
import com.drarerix.camera.puzz.PuzzLayout;
import com.drarerix.camera.widgets.PuzzEditSeekBarGroup;
import com.drarerix.camera.widgets.PuzzSelectHorizentationGroup;

import java.util.ArrayList;
import java.util.List;

import org.ralberel.PuzzBgClickListener;
import org.ralberel.PuzzBorderSeekBarListener;
import org.ralberel.PuzzConfigLoader;
import org.ralberel.PuzzModelClickListener;
import org.ralberel.PuzzReselectClickListener;
import org.ralberel.PuzzStyle;
import org.ralberel.PuzzTabSelectedListener;
import org.ralberel.PuzzUtils;
import org.ralberel.PuzzlePiece;

public class PuzzFragment extends Fragment {

    private static final String KEY_SELECT_PHOTO = "key_select_photo";

    @BindView(R.id.oc)
    public PuzzSelectHorizentationGroup puzzModelSelector;
    @BindView(R.id.od)
    public PuzzSelectHorizentationGroup puzzBgSelector;
    @BindView(R.id.ob)
    public TabLayout tabLayout;
    @BindView(R.id.oe)
    public PuzzEditSeekBarGroup puzzSeekBar;
    @BindView(R.id.oa)
    public PuzzLayout puzzLayout;

    /**
     * One icon per tab; setupViews reads exactly three.
     */
    private int[] tabIcons = {R.drawable.u4,R.drawable.ji,R.drawable.qu};

    /**
     * Kept parallel with photoPaths: entry i of each comes from the same argument path.
     */
    private ArrayList<Bitmap> bitmaps;
    private List<String> photoPaths;


    /**
     * Arguments are attached only for a non-empty list, so a null or empty list leaves the
     * fragment without arguments.
     */
    public static PuzzFragment newInstance(ArrayList<String> selectPhoto) {
        PuzzFragment fragment = new PuzzFragment();
        if(selectPhoto != null && selectPhoto.size() > 0 ){
            Bundle args = new Bundle();
            args.putStringArrayList(KEY_SELECT_PHOTO,selectPhoto);
            fragment.setArguments(args);
        }
        return fragment;
    }

    private List<PuzzConfigBean.PieceSetBean> pieceSets;

    /**
     * Id of the piece set currently shown, read back through getPieceIdText.
     */
    private int pieceId;

    /**
     * Index into pieceSets of the layout to build; setupViews resets it to 0.
     */
    private int selectedIndex;

    public void applyStyle(PuzzStyle style) {
        if (puzzLayout != null) {
            puzzLayout.setStyle(style);
        }
    }

    public String getPieceIdText() {
        return pieceId +"";
    }

    public static List getPieceSets(PuzzFragment puzzFragment) {
        return puzzFragment.pieceSets;
    }

    /**
     *
     * 当前需要重新图片，对应图片位置的索引
     *
     */
    private int photoIndex;

    public static int getPhotoIndex(PuzzFragment puzzFragment) {
        return puzzFragment.photoIndex;
    }

    public static int setPhotoIndex(PuzzFragment puzzFragment, int photoIndex) {
        puzzFragment.photoIndex = photoIndex;
        return puzzFragment.photoIndex;
    }

    public static int setSelectedIndex(PuzzFragment puzzFragment, int selectedIndex) {
        puzzFragment.selectedIndex = selectedIndex;
        return puzzFragment.selectedIndex;
    }

    private void loadPhotos() {
        ArrayList<String> selectedPhotos = this.getArguments().getStringArrayList(KEY_SELECT_PHOTO);
        bitmaps = new ArrayList<>();
        photoPaths = new ArrayList<>();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at half width and half height, a quarter of the pixels, to save memory.
        options.inSampleSize = 2;
        for (String photo : selectedPhotos) {
            Bitmap src = BitmapFactory.decodeFile(photo,options);
            Bitmap image =  PuzzUtils.adjustBitmap(photo,src);
            bitmaps.add(image);
            photoPaths.add(photo);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.cq, container, false);
        ButterKnife.bind(this, v);
        setupViews();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 初始化tablayout
     */
    private void setupViews() {
        for (int i = 0; i < 3; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.d1, null);
            ((ImageView)view.findViewById(R.id.p8)).setImageResource(tabIcons[i]);
            // Only the first tab starts selected; the selection listener is added after the loop,
            // so this initial selection does not reach it.
            if(i == 0){
                tabLayout.addTab(tabLayout.newTab().setCustomView(view),true);
            }else {
                tabLayout.addTab(tabLayout.newTab().setCustomView(view),false);
            }
        }
        tabLayout.addOnTabSelectedListener(new PuzzTabSelectedListener(this));
        selectedIndex = 0;
        applyPuzzle();
        // Runs after applyPuzzle because that call fills bitmaps.
        puzzModelSelector.setItemCount(bitmaps.size());
        puzzBgSelector.setItemCount(bitmaps.size());
        puzzSeekBar.setOnSeekBarChangeListener(new PuzzBorderSeekBarListener(this));
        puzzModelSelector.setOnItemClickListener(new PuzzModelClickListener(this));
        puzzBgSelector.setOnItemClickListener(new PuzzBgClickListener(this));
        puzzLayout.setOnReselectButtonClickListener(new PuzzReselectClickListener(this));
    }

    public void applyPuzzle(){
        loadPhotos();
        List<PuzzlePiece> puzzPieces = new ArrayList<>();
        // The config file is picked by the number of loaded photos, and the selected index picks
        // one piece set from it.
        pieceSets = PuzzConfigLoader.load(BeautyCameraApp.getInstance(),PuzzUtils.getConfigPath(bitmaps.size())).getPuzzConfig();
        List<PuzzConfigBean.PieceBean> piecesList = pieceSets.get(selectedIndex).getPiecesList();
        pieceId = pieceSets.get(selectedIndex).pieceId;
        for (int i=0; i < piecesList.size(); i++) {
            int j = i;
            // Each piece i normally takes photo i, so the pieces list must not be longer than the
            // photo list. A single photo with a two-piece set is the exception: both pieces use
            // photo 0.
            if(bitmaps.size() == 1 && piecesList.size() == 2){
                j = 0;
            }
            PuzzlePiece piece = new PuzzlePiece(bitmaps.get(j),piecesList.get(i).getPointList(),photoPaths.get(j));
            puzzPieces.add(piece);
        }
        if (puzzLayout != null) {
            puzzLayout.setPieces(puzzPieces,new Point(800,800));
            // Reapplies the seek bar's current border so a rebuilt layout keeps it.
            puzzLayout.setBorder(puzzSeekBar.getCurrentBorderValue());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            String photoPath = data.getStringExtra("photo");
            // Replaces the path at photoIndex in the argument list. With more than one path, the
            // old entry is removed first; with exactly one it is not, so [a] with index 0 becomes
            // [new, a]. The list is stored back so the next applyPuzzle decodes the new photo.
            if (photoIndex != -1) {
                //获取选择的图片路径集合
                ArrayList<String> selPhoto = this.getArguments().getStringArrayList(KEY_SELECT_PHOTO);
                //移除当前选择的图片路径
                if(selPhoto.size() != 1){
                    selPhoto.remove(photoIndex);
                }
                //把新的图片的路径添加到集合
                selPhoto.add(photoIndex,photoPath);
                this.getArguments().putStringArrayList(KEY_SELECT_PHOTO,selPhoto);
                // Decoded here without the sample-size option used in loadPhotos.
                Bitmap src = BitmapFactory.decodeFile(photoPath);
                Bitmap image =  PuzzUtils.adjustBitmap(photoPath,src);
                puzzLayout.replaceBitmap(image);
            }
        }
    }


}
