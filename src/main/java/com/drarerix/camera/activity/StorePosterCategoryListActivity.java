/*
 * Shows a two-column grid of poster categories fetched from the store's poster-list endpoint.
 * onCreate binds the views, attaches the activity to a RequestPresenter as its RequestView, gives
 * the adapter an empty list and then issues the request. The presenter's callbacks move the
 * StateView between loading, error and content states. A successful response is parsed into
 * StoreItemBean objects and handed to the adapter. onClickBack closes the screen.
 */
package com.drarerix.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.beans.store.StoreItemBean;
import com.drarerix.camera.widgets.StateView;

import java.util.ArrayList;
import java.util.List;

import org.ralberel.BaseActivity;
import org.ralberel.EventTracker;
import org.ralberel.JsonUtils;
import org.ralberel.PosterCategoryAdapter;
import org.ralberel.PosterCategoryClickListener;
import org.ralberel.RequestPresenter;
import org.ralberel.RequestView;
import org.ralberel.ViewState;

public class StorePosterCategoryListActivity extends BaseActivity implements RequestView {
    @BindView(R.id.hx)
    StateView mStateView;
    @BindView(R.id.i6)
    RecyclerView mPosterRecyclerView;
    @BindView(R.id.i5)
    TextView mPosterTextView;
    private RequestPresenter presenter = new RequestPresenter();
    private PosterCategoryAdapter posterAdapter;

    private List<StoreItemBean> posters = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.am);
        ButterKnife.bind(this);
        // Attached before the request is issued, and paired with detachView in onDestroy.
        presenter.attachView(this);
        mPosterTextView.setVisibility(View.VISIBLE);
        mPosterTextView.setText(R.string.hf);
        posterAdapter = new PosterCategoryAdapter(this);
        mPosterRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mPosterRecyclerView.setAdapter(posterAdapter);
        posterAdapter.setOnItemClickListener(new PosterCategoryClickListener(this));
        // The grid starts from this empty list, so it stays blank until onRequestSuccess supplies
        // the parsed categories.
        posterAdapter.setData(posters);
        presenter.request("https://api.store.example/api/posterlist");
        EventTracker.getInstance().logEvent("store_poster_list", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching here stops later presenter callbacks from reaching this activity.
        presenter.detachView();
    }

    /**
     * Needs no extras, unlike the detail screen, which requires a category id or a photo list.
     */
    public static void launch(Context context) {
        context.startActivity( new Intent(context,StorePosterCategoryListActivity.class) );
    }

    @Override
    public void onRequestError(String msg) {
        mStateView.setState(ViewState.ERROR);
    }

    @Override
    public void onRequestStart() {
        mStateView.setState(ViewState.LOADING);
    }

    @Override
    public void onRequestComplete() {
        mStateView.setState(ViewState.CONTENT);
    }

    @Override
    public void onRequestSuccess(String msg) {
        mStateView.setState(ViewState.CONTENT);
        // Replaces the list reference instead of filling the old one, so the adapter must be given
        // the new list on the next line.
        posters = JsonUtils.parseList(msg, StoreItemBean.class);
        posterAdapter.setData(posters);
    }

    /**
     * The binding class wires R.id.gc to this method through PosterCategoryBackListener.
     */
    @OnClick(R.id.gc)
    public void onClickBack(){
        finish();
    }
}
