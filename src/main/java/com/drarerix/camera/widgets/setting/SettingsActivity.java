/*
 * Builds the camera settings screen: initViews fills each switch and label from stored settings
 * and only then attaches listener objects, and onCreate adds a broadcast receiver and a preview
 * image taken from previewIcons. Because the initial setChecked calls come before the change
 * listeners are set, loading saved values does not fire those listeners. The listeners, the
 * handler and the receiver are all given this activity and reach its private views through the
 * static getters. The receiver registered in onCreate is unregistered in onDestroy.
 */
package com.drarerix.camera.widgets.setting;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.SwitchCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.ohm.beauty.camera.BeautyCameraApp;
import com.ohm.beauty.camera.R;
import com.drarerix.camera.activity.filterable.CameraActivity;

import org.ralberel.AboutClickListener;
import org.ralberel.AccountClickListener;
import org.ralberel.AccountUtils;
import org.ralberel.AppInfoUtils;
import org.ralberel.BaseActivity;
import org.ralberel.CheckUpdateClickListener;
import org.ralberel.EventTracker;
import org.ralberel.FaceDetectCheckedListener;
import org.ralberel.FaceDetectSettings;
import org.ralberel.FeedbackClickListener;
import org.ralberel.GridCheckedListener;
import org.ralberel.GridSettings;
import org.ralberel.HelpClickListener;
import org.ralberel.LocationCheckedListener;
import org.ralberel.LocationSettings;
import org.ralberel.MirrorCheckedListener;
import org.ralberel.MirrorSettings;
import org.ralberel.PhotoQualitySettings;
import org.ralberel.PreferenceUtils;
import org.ralberel.PreviewClickListener;
import org.ralberel.QualityClickListener;
import org.ralberel.RateClickListener;
import org.ralberel.SettingsBackClickListener;
import org.ralberel.SettingsHandler;
import org.ralberel.SettingsReceiver;
import org.ralberel.ShareClickListener;
import org.ralberel.ShutterCheckedListener;
import org.ralberel.ShutterSettings;
import org.ralberel.SoundEffectCheckedListener;
import org.ralberel.WatermarkCheckedListener;
import org.ralberel.WatermarkSettings;

/**
 * Settings screen. selectedIndex and storedValue are static, so they outlive this activity and are
 * shared with org.ralberel code through the static accessors.
 */
public class SettingsActivity extends BaseActivity
{
    private SwitchCompat locationSwitch;
    private SwitchCompat gridSwitch;
    private SwitchCompat mirrorSwitch;
    private SwitchCompat watermarkSwitch;
    private SwitchCompat shutterSwitch;
    private SwitchCompat faceDetectSwitch;
    private SwitchCompat soundEffectSwitch;

    private TextView qualityLabel;

    /**
     * 照片质量取值
     */
    private final int highQuality = 100;
    /**
     * Only highQuality and lowQuality are compared in initViews; this value is never tested, so it
     * shares the default label.
     */
    private final int mediumQuality = 80;
    private final int lowQuality = 60;
    /**
     * Read once during initViews, with false when nothing is stored yet.
     */
    private final String soundEffectsPrefKey = "pref_key_camera_sound_effects";

    private ImageView previewImage;

    /**
     * 当前的索引
     */
    private static int currentIndex;
    /**
     * Index into previewIcons, so valid values are 0 to 19; it starts at 1, the first non-zero
     * entry, and a value set through setSelectedIndex stays for later instances in the same
     * process.
     */
    private static int selectedIndex = 1;
    private int lastIndex = 0;
    /**
     * Static and only read or written through getStoredValue and setStoredValue.
     */
    private static int storedValue = 0;

    /**
     * 信息值文本
     */
    private TextView infoText;

    /**
     * 定义资源ID数组
     */
    private int[] previewIcons =
            {
                    0,
                    R.drawable.o3, R.drawable.o5, R.drawable.o7, R.drawable.o9,
                    R.drawable.oa, R.drawable.oc, R.drawable.oe, R.drawable.og,
                    R.drawable.ok, R.drawable.om, R.drawable.oo, R.drawable.oq,
                    R.drawable.os, R.drawable.ou, R.drawable.ox, R.drawable.oz,
                    R.drawable.p1, R.drawable.p3, R.drawable.p5
            };

    private TextView accountText;

    /**
     * Built when the instance is created, before onCreate, so it holds this activity while the
     * view fields are still null.
     */
    private Handler handler = new SettingsHandler(this);

    public static int getSelectedIndex()
    {
        return selectedIndex;
    }

    public static TextView getQualityLabel(SettingsActivity activity)
    {
        return activity.qualityLabel;
    }

    public static int setSelectedIndex(int value)
    {
        // Returns the stored value; the next onCreate uses it as the preview index, so it has to
        // stay within previewIcons.
        return (selectedIndex = value);
    }

    public static TextView getInfoText(SettingsActivity activity)
    {
        return activity.infoText;
    }

    public static int setStoredValue(int value)
    {
        return (storedValue = value);
    }

    public static int[] getPreviewIcons(SettingsActivity activity)
    {
        return activity.previewIcons;
    }

    public static int getStoredValue()
    {
        return storedValue;
    }

    /*
     * 控件添加并绑定
    */
    private void initViews()
    {
        // 声音效果
        soundEffectSwitch = findViewById(R.id.iy);
        // 照片质量
        qualityLabel = findViewById(R.id.iw);
        infoText = findViewById(R.id.ji);
        // 账户信息
        accountText = findViewById(R.id.jd);
        // 预览图片
        previewImage = findViewById(R.id.j9);
        // 地理定位
        locationSwitch = findViewById(R.id.iz);
        // 网格线
        gridSwitch = findViewById(R.id.j0);
        // 镜像效果
        mirrorSwitch = findViewById(R.id.j2);
        //  水印效果
        watermarkSwitch = findViewById(R.id.j4);
        // 点击快门开关
        shutterSwitch = findViewById(R.id.j6);
        // 人脸检测开关
        faceDetectSwitch = findViewById(R.id.j7);

        // Uses the application instance rather than this activity to read the stored preference.
        final boolean soundEffectOn =
                PreferenceUtils.getBoolean(BeautyCameraApp.getInstance(), soundEffectsPrefKey, false);

        // 按已保存的设置初始化声音开关
        soundEffectSwitch.setChecked(soundEffectOn);

        // 获取照片质量信息
        int quality = PhotoQualitySettings.getQuality(getApplicationContext());
        // Default label for any quality other than 100 or 60: a stored 80 keeps this string, and
        // so would 90, while 100 picks R.string.bm and 60 picks R.string.bn.
        int qualityStringResId = R.string.bo;

        if (quality == highQuality)
        {
            qualityStringResId = R.string.bm;
        }
        else
        if (quality == lowQuality)
        {
            qualityStringResId = R.string.bn;
        }

        qualityLabel.setText(qualityStringResId);

        findViewById(R.id.gg).setOnClickListener(new SettingsBackClickListener(this));

        // 设置帐户信息
        accountText.setText(AccountUtils.getAccountText(this));

        // 设置信息文本
        try
        {
            // If reading the version name throws, the stack trace is printed and infoText keeps
            // whatever text the layout gave it, so setup goes on.
            infoText.setText(AppInfoUtils.getVersionName(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // 设置地理定位开关
        locationSwitch.setChecked(LocationSettings.getInstance().isEnabled());
        // 设置网格开关
        gridSwitch.setChecked(GridSettings.isEnabled());
        // 设置镜像效果开关
        mirrorSwitch.setChecked(MirrorSettings.isEnabled());
        // 设置水印效果开关
        watermarkSwitch.setChecked(WatermarkSettings.isEnabled());
        // 设置点击快门开关
        shutterSwitch.setChecked(ShutterSettings.isEnabled());
        // 设置人脸检测开关
        faceDetectSwitch.setChecked(FaceDetectSettings.isEnabled());

        // Click listeners are attached only after every switch has its saved state, so none of
        // them reacts to the initial values.
        findViewById(R.id.j8).setOnClickListener(new PreviewClickListener(this));

        // 设置声音开关事件
        soundEffectSwitch.setOnCheckedChangeListener(new SoundEffectCheckedListener(this));

        // 点击照片质量设置事件
        findViewById(R.id.iu).setOnClickListener(new QualityClickListener(this));

        findViewById(R.id.j_).setOnClickListener(new FeedbackClickListener(this));

        findViewById(R.id.jc).setOnClickListener(new CheckUpdateClickListener(this));

        findViewById(R.id.je).setOnClickListener(new AboutClickListener(this));

        findViewById(R.id.jf).setOnClickListener(new RateClickListener(this));

        findViewById(R.id.jg).setOnClickListener(new ShareClickListener(this));

        findViewById(R.id.jb).setOnClickListener(new HelpClickListener(this));

        findViewById(R.id.ja).setOnClickListener(new AccountClickListener(this));

        // 设置地理定位开关
        locationSwitch.setOnCheckedChangeListener(new LocationCheckedListener(this));

        // 设置网格开关
        gridSwitch.setOnCheckedChangeListener(new GridCheckedListener(this));

        // 设置镜像效果开关
        mirrorSwitch.setOnCheckedChangeListener(new MirrorCheckedListener(this));

        // 设置水印效果开关
        watermarkSwitch.setOnCheckedChangeListener(new WatermarkCheckedListener(this));

        // 设置点击快门开关
        shutterSwitch.setOnCheckedChangeListener(new ShutterCheckedListener(this));


        // 设置人脸检测开关
        faceDetectSwitch.setOnCheckedChangeListener(new FaceDetectCheckedListener(this));
    }

    public static ImageView getPreviewImage(SettingsActivity activity)
    {
        return activity.previewImage;
    }

    public static Handler getHandler(SettingsActivity activity)
    {
        return activity.handler;
    }

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so back opens CameraActivity instead of finishing
        // this activity.
        startActivity(new Intent(SettingsActivity.this, CameraActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.au);

        initViews();

        // Listens for broadcasts whose action string is exactly "action"; it is registered after
        // initViews, so the views the receiver reaches already exist.
        IntentFilter filter = new IntentFilter("action");
        registerReceiver(receiver, filter);

        // With the default selectedIndex of 1 this shows previewIcons[1], R.drawable.o3; index 0
        // holds 0, which clears the background, and an index outside 0 to 19 throws
        // ArrayIndexOutOfBoundsException.
        currentIndex = getSelectedIndex();
        previewImage.setBackgroundResource(previewIcons[currentIndex]);
        EventTracker.getInstance().track("settings_home", "");
    }

    /**
     * A field initializer, so the receiver exists before onCreate registers it.
     */
    BroadcastReceiver receiver = new SettingsReceiver(this);

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the registerReceiver call in onCreate; Android throws
        // IllegalArgumentException when a receiver that is not registered is unregistered.
        unregisterReceiver(receiver);
    }
}
