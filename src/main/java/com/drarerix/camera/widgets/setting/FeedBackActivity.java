/*
 * Shows a feedback form with a description field and a contact field, and hands its back click,
 * submit click and description text changes to listener objects built in onCreate. Each listener
 * is given the activity itself and reads its private views and presenter through the static
 * getters. onCreate must run before any getter is used, because the view fields and the presenter
 * stay null until then. The submit area starts unclickable, and no watcher is attached to the
 * contact field.
 */
package com.drarerix.camera.widgets.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ohm.beauty.camera.R;
import com.drarerix.camera.beans.AppEntity;

import org.ralberel.BaseActivity;
import org.ralberel.FeedbackBackClickListener;
import org.ralberel.FeedbackPresenter;
import org.ralberel.FeedbackSubmitClickListener;
import org.ralberel.FeedbackTextWatcher;

/**
 * Feedback screen. Listeners in org.ralberel reach its private views and presenter through the
 * static getters below.
 */
public class FeedBackActivity extends BaseActivity
{
    /**
     * 提交按钮
     */
    private RelativeLayout submitLayout;

    /**
     * 反馈描述文字输入框
     */
    private EditText feedbackInput;

    /**
     * 联系方式输入框
     */
    private EditText contactInput;

    /**
     * ScrollView容器
     */
    private ScrollView scrollView;

    /**
     * 反馈实体
     */
    public AppEntity.Feedback feedback = new AppEntity.Feedback();

    /**
     * Built in onCreate with this activity, so it is null before onCreate runs.
     */
    private FeedbackPresenter presenter;

    public static RelativeLayout getSubmitLayout(FeedBackActivity activity)
    {
        return activity.submitLayout;
    }

    public static EditText getFeedbackInput(FeedBackActivity activity)
    {
        return activity.feedbackInput;
    }

    public static EditText getContactInput(FeedBackActivity activity)
    {
        return activity.contactInput;
    }

    public static FeedbackPresenter getPresenter(FeedBackActivity activity)
    {
        return activity.presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a5);

        // Created before any listener is attached, so getPresenter already returns a non-null
        // value when one of them first runs.
        presenter = new FeedbackPresenter(this);

        feedbackInput = findViewById(R.id.gi);
        contactInput = findViewById(R.id.gl);
        scrollView = findViewById(R.id.ge);
        // The background is forced to white in code, whatever the layout sets.
        scrollView.setBackgroundColor(Color.WHITE);
        submitLayout = findViewById(R.id.gn);

        findViewById(R.id.gg).setOnClickListener(new FeedbackBackClickListener(this));

        submitLayout.setOnClickListener(new FeedbackSubmitClickListener(this));
        // Must come after setOnClickListener, which makes a view clickable when it is not, so the
        // submit area starts disabled although its listener is in place.
        submitLayout.setClickable(false);

        // Only the description field is watched, so typing in the contact field alone triggers no
        // listener here.
        feedbackInput.addTextChangedListener(new FeedbackTextWatcher(this));
    }
}
