/*
 * Shows poster templates in a horizontal list and previews the selected one in a complex layout,
 * scaled to fit, together with the chosen photos. After the activity is created, the fragment
 * binds its views, attaches a presenter and asks it to load templates. The presenter answers
 * through onTempletesLoaded, which keeps only templates matching the photo count and selects one
 * by puzzId, or else the first. A reload requested through setNeedsReload runs once on the next
 * onStart. Static accessors expose the selection index, photo index and adapter to code that holds
 * a reference to the fragment.
 */
package com.drarerix.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.beans.PosterTempleteItem;
import com.drarerix.camera.widgets.MyComplexLayout;

import java.util.ArrayList;
import java.util.List;

import org.ralberel.FragmentInjector;
import org.ralberel.OnPhotoChangeListener;
import org.ralberel.PosterItemClickListener;
import org.ralberel.PosterReselectClickListener;
import org.ralberel.PosterTempleteAdapter;
import org.ralberel.PosterTempletePresenter;
import org.ralberel.PosterTempleteView;
import org.ralberel.PuzzInfo;

public class PosterFragment extends Fragment implements PosterTempleteView {

    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.o8)
    RecyclerView mRecyclerView;
    @BindView(R.id.o9)
    public MyComplexLayout mComplexLayout;

    private PosterTempletePresenter posterLoader;
    private PosterTempleteAdapter adapter;
    private List<PosterTempleteItem> templeteItems;
    private View footerView;

    /**
     * List position 1 is the first real template, because position 0 always holds the null
     * placeholder added in onTempletesLoaded.
     */
    private int selectedIndex = 1;
    /**
     * Index into selectedPhotos of the slot waiting for a replacement photo; -1 means none, and
     * onActivityResult then ignores the result.
     */
    private int photoIndex = -1;

    /**
     * Photo paths shown in the poster; its size decides which templates are kept, and a null list
     * keeps none.
     */
    public ArrayList<String> selectedPhotos;

    /**
     * Zero means no preferred template, so the first one is selected after loading.
     */
    private int puzzId;

    private OnPhotoChangeListener photoChangeListener;



    /**
     * 是否需要 重新加载的标记
     */
    private boolean needsReload = false;

    public static float scaleFor(PosterFragment posterFragment, PuzzInfo puzzInfo) {
        return posterFragment.calculateScale(puzzInfo);
    }

    /**
     * Fits the poster into a 308 by 462 dp box converted to pixels: each side's ratio is computed,
     * and the smaller one wins so both sides fit. Example at density 2: the box is 616 by 924 px,
     * and a 1000 by 1000 poster gives 0.616 and 0.924, so the result is 0.616.
     */
    private float calculateScale(PuzzInfo puzzInfo) {
        float maxWidth =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 308, getResources().getDisplayMetrics());
        float maxHeight =  TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 462, getResources().getDisplayMetrics());
        float pw = maxWidth / puzzInfo.width;
        float ph =  maxHeight / puzzInfo.height;
        return Math.min(ph, pw);
    }

    public static int getSelectedIndex(PosterFragment posterFragment) {
        return posterFragment.selectedIndex;
    }

    public static int setSelectedIndex(PosterFragment posterFragment, int selectedIndex) {
        posterFragment.selectedIndex = selectedIndex;
        return posterFragment.selectedIndex;
    }

    public static int setPhotoIndex(PosterFragment posterFragment, int photoIndex) {
        posterFragment.photoIndex = photoIndex;
        return posterFragment.photoIndex;
    }

    public static PosterTempleteAdapter getAdapter(PosterFragment posterFragment) {
        return posterFragment.adapter;
    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        posterLoader = new PosterTempletePresenter();
        posterLoader.attachView(this);
    }


    /**
     * 初始化页面的view
     */
    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new PosterTempleteAdapter(getContext());
        adapter.setOnItemClickListener(new PosterItemClickListener(this));
        mRecyclerView.setAdapter(adapter);

        // Inflated without a parent and handed to the adapter as its footer on each template load.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.ej,null);
        // 添加 避免多次执行layout 以便高效
        mRecyclerView.setHasFixedSize(true);
        mComplexLayout.setOnReselectButtonClickListener(new PosterReselectClickListener(this));
    }

    @Override
    public void onLoadStarted() {

    }

    public int getPuzzId() {
        return puzzId;
    }

    public void setPuzzId(int puzzId) {
        this.puzzId = puzzId;
    }

    @Override
    public void onTempletesLoaded(List<PosterTempleteItem> models) {
        adapter.clearData();
        adapter.setFooterView(footerView);
        List<PosterTempleteItem> list = new ArrayList<>();
        // Keeps only templates that have a uri and whose photo count equals the number of selected
        // photos. Example: counts 2, 3, 2 with two photos selected keep the first and third.
        for (PosterTempleteItem templeteItem: models) {
            if (selectedPhotos != null && templeteItem.getPuzzInfo().photoCount ==
                    selectedPhotos.size() && templeteItem.getTempletUri() != null ){
                list.add(templeteItem);
            }
        }
        // The null placeholder at position 0 shifts every template by one, so a list of size 1
        // means nothing matched.
        list.add(0,null);

        adapter.setData(list);
        templeteItems = list;

        // With a preferred puzzId, the matching template is selected and previewed. If none
        // matches, nothing is selected, no poster is shown and selectedIndex keeps its earlier
        // value.
        if(puzzId != 0){
            if (list.size() > 1) {
                PosterTempleteItem templeteItem = null;
                for (int i=0; i< list.size();i++) {
                    templeteItem = list.get(i);
                    if (templeteItem != null) {
                        if(templeteItem.getPuzzInfo()!= null){
                            if (templeteItem.getPuzzInfo().puzzId == puzzId) {
                                templeteItem.setSelected(true);
                                setSelectedIndex(this,i);
                                PuzzInfo puzzInfo = templeteItem.getPuzzInfo();
                                mComplexLayout.showPoster(puzzInfo,calculateScale(puzzInfo),selectedPhotos);
                                break;
                            }
                        }
                    }
                }
            }
        }else {
            // Without a preferred id, the first real template, at position 1, is selected and
            // previewed.
            if (list.size() > 1) {
                PosterTempleteItem item = list.get(1);
                item.setSelected(true);
                setSelectedIndex(this,1);
                PuzzInfo puzzInfo = item.getPuzzInfo();
                mComplexLayout.showPoster(puzzInfo,calculateScale(puzzInfo),selectedPhotos);
            }

        }
        adapter.notifyDataSetChanged();

    }

    public void setPhotoChangeListener(OnPhotoChangeListener photoChangeListener) {
        this.photoChangeListener = photoChangeListener;
    }

    /**
     * 设置需要 重新加载的标记
     *
     * @param needsReload true表示需要重新加载
     */
    public void setNeedsReload(boolean needsReload) {
        this.needsReload = needsReload;
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: views are bound in onCreateView, initViews must create the adapter
        // before templates reach onTempletesLoaded, and the presenter must be attached before
        // loadTempletes runs.
        FragmentInjector.inject(this);
        mComplexLayout.setPosterFragment(this);
        initViews();
        initPresenter();
        posterLoader.loadTempletes();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            String photoPath = data.getStringExtra("photo");
            // Acts only when a slot was chosen and the result carried a photo path; the listener
            // gets the slot index and new path after the list entry is replaced.
            if (photoIndex != -1 && photoPath != null) {
                // 判空，防非空异常
                if (selectedPhotos.size() > photoIndex){
                    selectedPhotos.set(photoIndex, photoPath);
                    if (photoChangeListener != null) {
                        photoChangeListener.onPhotoChanged(photoIndex, photoPath);
                    } // 通知选中图片发生了变化
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.cp,null);

        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        posterLoader.detachView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads only if a reload was requested since the last reload. Clearing the flag here means
        // one request causes at most one reload.
        if (needsReload) {
            needsReload = false;
            posterLoader.loadTempletes();
        }
    }

}
