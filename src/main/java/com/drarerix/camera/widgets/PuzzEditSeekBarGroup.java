/*
 * Frame that inflates a layout holding border and corner seek bars, binds them with ButterKnife,
 * and gives each its own listener built with this group. The outside listener is stored here and
 * is reachable through the static getSeekBarChangeListener.
 */
package com.drarerix.camera.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ohm.beauty.camera.R;

import org.ralberel.BorderSeekBarListener;
import org.ralberel.CornerSeekBarListener;
import org.ralberel.OnPuzzSeekBarChangeListener;

public class PuzzEditSeekBarGroup extends FrameLayout {
    @BindView(R.id.p_)
    public SeekBar seekBarPuzzBorder;
    @BindView(R.id.pd)
    public SeekBar seekBarPuzzCorner;
    /**
     * Stays null until a non-null listener is set; the setter ignores null.
     */
    private OnPuzzSeekBarChangeListener listener;

    /**
     * Both shorter constructors chain to the three-argument one, so init runs exactly once.
     */
    public PuzzEditSeekBarGroup(Context context) {
        this(context, null);
    }

    public PuzzEditSeekBarGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PuzzEditSeekBarGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public static OnPuzzSeekBarChangeListener getSeekBarChangeListener(PuzzEditSeekBarGroup group) {
        return group.listener;
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.gd,this);
        ButterKnife.bind(this);

        seekBarPuzzBorder.setOnSeekBarChangeListener(new BorderSeekBarListener(this));
        seekBarPuzzCorner.setOnSeekBarChangeListener(new CornerSeekBarListener(this));
    }

    public int getCurrentBorderValue(){
       // Returns 0 if the border bar was not bound.
       return seekBarPuzzBorder != null ? seekBarPuzzBorder.getProgress():0;
    }

    public void setOnSeekBarChangeListener(OnPuzzSeekBarChangeListener changeListener) {
        if (changeListener != null) {
            listener = changeListener;
        }
    }
}
