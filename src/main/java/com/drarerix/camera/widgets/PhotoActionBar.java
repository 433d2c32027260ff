/*
 * Bottom bar of five tabs, inflated from a layout, that selects an edit mode. Tapping a tab
 * container resets all five icons to their defaults, swaps in the tapped tab's highlighted
 * drawable, and records its index through setFunctionType. It then forwards the mode to the
 * registered listener. A TabLayout also gets five custom tabs built from iconResIds, with the
 * first one selected; later selection changes go to ActionBarTabListener. Callers can use
 * setFunctionType to highlight a tab without notifying the listener.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ohm.beauty.camera.R;

import org.ralberel.ActionBarTabListener;
import org.ralberel.EditFunctionMode;
import org.ralberel.OnBottomActionBarItemClickListener;

public class PhotoActionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Index of the highlighted tab: 0 filter, 1 sticker, 2 graffiti, 3 text, 4 edit. It is -1
     * until something is selected or onMeasure defaults it to 0.
     */
    private int selectedIndex = -1;
    /**
     * Set once onMeasure finds the selected icon at a non-zero screen x; after that onMeasure
     * stops checking.
     */
    private boolean indicatorPositioned;

    private ImageView filterIcon, textIcon, stickerIcon, graffitiIcon, editIcon;
    private TabLayout tabLayout;
    private RelativeLayout filterTab, textTab, stickerTab, graffitiTab, editTab;

    /**
     * Receives the chosen mode on each tab tap; stays null until a non-null listener is set.
     */
    private OnBottomActionBarItemClickListener operationListener;

    public PhotoActionBar(Context context) {
        super(context);
        init();
    }

    public PhotoActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PhotoActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static OnBottomActionBarItemClickListener getItemClickListener(PhotoActionBar bar) {
        return bar.operationListener;
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.gb, this);
        findViews();
    }

    /**
     * Uses the same index order as selectedIndex. An index outside 0 to 4 leaves outLocation
     * unchanged.
     */
    private void getIconLocation(int selectedIndex, int[] outLocation) {
        switch (selectedIndex) {
            case 0:
                filterIcon.getLocationOnScreen(outLocation);
                break;
            case 1:
                stickerIcon.getLocationOnScreen(outLocation);
                break;
            case 2:
                graffitiIcon.getLocationOnScreen(outLocation);
                break;
            case 3:
                textIcon.getLocationOnScreen(outLocation);
                break;
            case 4:
                editIcon.getLocationOnScreen(outLocation);
            default:
                break;
        }
    }

    private void findViews() {
        filterIcon = findViewById(R.id.yj);
        textIcon = findViewById(R.id.yl);
        stickerIcon = findViewById(R.id.fh);
        graffitiIcon = findViewById(R.id.yn);
        editIcon = findViewById(R.id.yp);

        tabLayout = findViewById(R.id.ob);
        filterTab = findViewById(R.id.yi);
        textTab = findViewById(R.id.yk);
        stickerTab = findViewById(R.id.fe);
        graffitiTab = findViewById(R.id.ym);
        editTab = findViewById(R.id.yo);

        filterTab.setOnClickListener(this);
        textTab.setOnClickListener(this);
        stickerTab.setOnClickListener(this);
        graffitiTab.setOnClickListener(this);
        editTab.setOnClickListener(this);
        // Tab order follows iconResIds (filter, text, sticker, graffiti, edit icons), and only tab
        // 0 is selected when added.
        for (int i = 0; i < 5; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.d1, null);
            ImageView imageView = view.findViewById(R.id.p8);
            imageView.setImageResource(iconResIds[i]);
            if (i == 0) {
                tabLayout.addTab(tabLayout.newTab().setCustomView(view), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setCustomView(view), false);
            }
        }
        // Registered after the tabs are added, so the initial selection made during addTab is not
        // reported to it.
        tabLayout.addOnTabSelectedListener(new ActionBarTabListener(this));
    }

    /**
     * Field initializers run before the constructor body, so this array is filled by the time init
     * reads it.
     */
    private int[] iconResIds = {R.drawable.lu, R.drawable.m0, R.drawable.ly, R.drawable.lw, R.drawable.ls};

    /**
     * Restores the unhighlighted drawable on all five icons; callers then set the one highlighted
     * icon.
     */
    private void resetIcons() {
        filterIcon.setImageResource(R.drawable.lu);
        textIcon.setImageResource(R.drawable.m0);
        stickerIcon.setImageResource(R.drawable.ly);
        graffitiIcon.setImageResource(R.drawable.lw);
        editIcon.setImageResource(R.drawable.ls);
    }

    @Override
    public void onClick(View v) {
        // Each branch highlights the icon, calls setFunctionType (which highlights again and sets
        // selectedIndex), then notifies the listener if one is set. Clicks from other ids are
        // ignored.
        int viewId = v.getId();
        int[] point = new int[2];

        switch (viewId) {
            case R.id.yi:
                resetIcons();
                filterIcon.setImageResource(R.drawable.lt);
                filterIcon.getLocationOnScreen(point);
                setFunctionType(EditFunctionMode.MODE_FUNCTION_FILTER);
                if (operationListener != null) {
                    operationListener.onItemClick(EditFunctionMode.MODE_FUNCTION_FILTER);
                }
                break;
            case R.id.yk:
                resetIcons();
                textIcon.setImageResource(R.drawable.lz);
                textIcon.getLocationOnScreen(point);
                setFunctionType(EditFunctionMode.MODE_FUNCTION_TEXT);
                if (operationListener != null) {
                    operationListener.onItemClick(EditFunctionMode.MODE_FUNCTION_TEXT);
                }
                break;
            case R.id.fe:
                resetIcons();
                stickerIcon.setImageResource(R.drawable.lx);
                stickerIcon.getLocationOnScreen(point);
                setFunctionType(EditFunctionMode.MODE_FUNCTION_STICKER);
                if (operationListener != null) {
                    operationListener.onItemClick(EditFunctionMode.MODE_FUNCTION_STICKER);
                }
                break;
            case R.id.ym:
                resetIcons();
                graffitiIcon.setImageResource(R.drawable.lv);
                graffitiIcon.getLocationOnScreen(point);
                setFunctionType(EditFunctionMode.MODE_FUNCTION_GRAFFITI);
                if (operationListener != null) {
                    operationListener.onItemClick(EditFunctionMode.MODE_FUNCTION_GRAFFITI);
                }
                break;
            case R.id.yo:
                resetIcons();
                editIcon.setImageResource(R.drawable.lr);
                editIcon.getLocationOnScreen(point);
                setFunctionType(EditFunctionMode.MODE_FUNCTION_EDIT);
                if (operationListener != null) {
                    operationListener.onItemClick(EditFunctionMode.MODE_FUNCTION_EDIT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Waits until the filter icon has a measured width, and treats no selection as tab 0. The
        // flag is set only once the icon reports a non-zero screen x; until then it is retried on
        // the next measure pass.
        if (filterIcon.getMeasuredWidth() > 0 && !indicatorPositioned) {
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            int[] location = new int[2];
            getIconLocation(selectedIndex, location);
            if (location[0] != 0) {
                indicatorPositioned = true;
            }
        }
    }

    /**
     * type must be non-null, since switching on a null enum throws. This updates only the icons
     * and selectedIndex and never calls the listener.
     */
    public void setFunctionType(EditFunctionMode type) {
        int[] location = new int[2];
        switch (type) {
            case MODE_FUNCTION_FILTER:
                resetIcons();
                filterIcon.setImageResource(R.drawable.lt);
                filterIcon.getLocationOnScreen(location);
                selectedIndex = 0;
                break;
            case MODE_FUNCTION_TEXT:
                resetIcons();
                textIcon.setImageResource(R.drawable.lz);
                textIcon.getLocationOnScreen(location);
                selectedIndex = 3;
                break;
            case MODE_FUNCTION_STICKER:
                resetIcons();
                stickerIcon.setImageResource(R.drawable.lx);
                stickerIcon.getLocationOnScreen(location);
                selectedIndex = 1;
                break;
            case MODE_FUNCTION_GRAFFITI:
                resetIcons();
                graffitiIcon.setImageResource(R.drawable.lv);
                graffitiIcon.getLocationOnScreen(location);
                selectedIndex = 2;
                break;
            case MODE_FUNCTION_EDIT:
                resetIcons();
                editIcon.setImageResource(R.drawable.lr);
                editIcon.getLocationOnScreen(location);
                selectedIndex = 4;
                break;
            default:
                break;
        }
    }

    public void setOnBottomActionBarItemClick(OnBottomActionBarItemClickListener operationListener) {
        // A null argument is ignored, so an existing listener cannot be cleared this way.
        if (operationListener != null) {
            this.operationListener = operationListener;
        }
    }
}
