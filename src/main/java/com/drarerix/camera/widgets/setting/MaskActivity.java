/*
 * Builds a vertical list of mask icons, one row per drawable in maskIcons, and shows it in a
 * RecyclerView through MaskAdapter. onCreate inflates an extra view first, and initViews then
 * builds the data and the adapter and hands that view to the adapter last, so maskView must exist
 * before initViews runs. Row clicks go to MaskItemClickListener and the extra view's button to
 * MaskViewClickListener. The activity's own onClick is set on one view of the layout and passes to
 * MaskClickHandler. The camera field is only set and read through the static accessors.
 */
package com.drarerix.camera.widgets.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.ohm.beauty.camera.BeautyCameraApp;
import com.ohm.beauty.camera.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.ralberel.BaseActivity;
import org.ralberel.MaskAdapter;
import org.ralberel.MaskClickHandler;
import org.ralberel.MaskItemClickListener;
import org.ralberel.MaskViewClickListener;

/**
 * Mask picker. It shows one row per maskIcons entry, and clicks go through MaskClickHandler and
 * the org.ralberel listeners.
 */
public class MaskActivity extends BaseActivity implements View.OnClickListener
{
    private View maskView;
    private LinearLayoutManager layoutManager;
    /**
     * Public and never assigned in this class, so it keeps its default of 0 unless outside code
     * sets it.
     */
    public int selectedPosition;
    private String[] maskNames;

    /**
     * 用于显示列表
     */
    private RecyclerView recyclerView;

    private BeautyCameraApp camera;

    public static BeautyCameraApp getCamera(MaskActivity activity)
    {
        return activity.camera;
    }

    public static BeautyCameraApp setCamera(MaskActivity activity, BeautyCameraApp camera)
    {
        // Returns the value just stored, so a caller can assign and use it in one expression.
        return (activity.camera = camera);
    }

    /**
     * Array order fixes row order: entry i becomes row i, so these 19 drawables give 19 rows.
     */
    private Integer[] maskIcons =
            {
                    R.drawable.o2, R.drawable.o4, R.drawable.o6, R.drawable.o8,
                    R.drawable.o_, R.drawable.ob, R.drawable.od, R.drawable.of,
                    R.drawable.oh, R.drawable.ol, R.drawable.on, R.drawable.op,
                    R.drawable.or, R.drawable.ot, R.drawable.ow, R.drawable.oy,
                    R.drawable.p0, R.drawable.p2, R.drawable.p4
            };

    /**
     * 显示在RecyclerView控件中的数据
     * 键：imageView 图标资源ID
     */
    private List<Map<String, Object>> maskItems;

    private MaskAdapter adapter;

    /**
     * Works on the adapter field, so it may only run after initViews has built the adapter.
     */
    private void attachEmptyView(RecyclerView v)
    {
        adapter.setExtraView(maskView);
    }

    /**
     * 创建数据
     */
    private List<Map<String, Object>> buildMaskList()
    {
        // Each map has the single key "imageView" holding one Integer drawable id, for example row
        // 0 maps "imageView" to R.drawable.o2.
        List<Map<String, Object>> maskList = new ArrayList<Map<String, Object>>();

        for (int i = 0; i < maskIcons.length; i++)
        {
            Map<String, Object> map = new HashMap<String, Object>();

            map.put("imageView", maskIcons[i]);

            maskList.add(map);
        }

        return maskList;
    }

    public void initViews()
    {
        recyclerView = findViewById(R.id.h0);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        maskNames = getResources().getStringArray(R.array.a);
        findViewById(R.id.gz).setOnClickListener(this);

        maskItems = buildMaskList();
        // The adapter is given this same list object, not a copy made here.
        adapter = new MaskAdapter(this, maskItems);
        adapter.setOnItemClickListener(new MaskItemClickListener(this));
        recyclerView.setAdapter(adapter);

        attachEmptyView(recyclerView);
    }

    @Override
    public void onClick(View v)
    {
        // The clicked view is not inspected; any view given this activity as its listener, here
        // only the one set in initViews, takes this path.
        MaskClickHandler.handleClick(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_);

        // Inflated with no parent, so it gets no layout params from a container; it must be
        // inflated before initViews, which passes it to the adapter.
        maskView = LayoutInflater.from(this).inflate(R.layout.dj, null);

        // Sets the fullscreen flag in both the flags and the mask argument, so only that flag
        // changes.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        maskView.findViewById(R.id.h1).setOnClickListener(new MaskViewClickListener(this));

        initViews();
    }
}
