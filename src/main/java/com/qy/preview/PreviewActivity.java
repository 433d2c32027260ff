/*
 * Shows a preview screen for a caller that supplies a callback, an index and options. startPreview
 * puts the session id, the index and the serialized options into an intent, and stores a weak
 * reference to the callback in a static map under the session id. onCreate takes the callback back
 * out and resolves preview info from it. It finishes at once if the session id, callback or info
 * is missing or the index is 0. Otherwise it builds the preview content into the container,
 * connects the image callback to the share button, and applies the options to the options panel.
 */
package com.qy.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dyv.CallbackImageView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.ralberel.AppLogger;
import org.ralberel.AppLoggerFactory;
import org.ralberel.Constants;
import org.ralberel.PreviewBinder;
import org.ralberel.PreviewCallback;
import org.ralberel.PreviewIds;
import org.ralberel.PreviewImageCallback;
import org.ralberel.PreviewInfo;
import org.ralberel.PreviewLayouts;
import org.ralberel.PreviewOptions;
import org.ralberel.PreviewUtils;
import org.ralberel.PreviewViewBuilder;
import org.ralberel.Serializer;

public class PreviewActivity extends Activity {

	private static final AppLogger logger = AppLoggerFactory.getLogger(Constants.PREVIEW_LOG_TAG);

	public static final String KEY_SESSION_ID = Constants.EXTRA_SESSION_ID;
	public static final String KEY_INDEX = Constants.EXTRA_INDEX;
	public static final String KEY_OPTIONS = Constants.EXTRA_OPTIONS;


	private PreviewCallback callback;

	private String sessionId;

	private int index;

	// Callbacks cannot travel inside an Intent, so they wait here keyed by session id
	private static final HashMap<String, WeakReference<PreviewCallback>> pendingCallbacks = new HashMap<String, WeakReference<PreviewCallback>>();

	private PreviewOptions options;

	public static String startPreview(final Context context,
									  final PreviewCallback callback,
									  final int index, final PreviewOptions options) {
		String sessionId = PreviewUtils.newSessionId();
		try {
			Intent i = new Intent(context, PreviewActivity.class);
			// NEW_TASK is needed because the given context may not be an activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra(KEY_SESSION_ID, sessionId);
			i.putExtra(KEY_INDEX, index);
			//将options序列化后保存
			byte[] optiondata = Serializer.serialize(options);
			i.putExtra(KEY_OPTIONS,optiondata);
			//将callback保存入全局hashmap
			pendingCallbacks.put(sessionId, new WeakReference<PreviewCallback>(callback));
			context.startActivity(i);
		} catch (Exception e) {

		}

		return sessionId;
	}

	public static String getSessionId(final Intent intent) {
		return intent != null ? intent.getStringExtra(KEY_SESSION_ID) : null;
	}

	private static PreviewCallback takeCallback(final String sessionId) {
		WeakReference<PreviewCallback> cbRef = pendingCallbacks
				.get(sessionId);
		// Removed on the first take, so each session's callback is handed out once; a recreated
		// activity finds none and finishes.
		pendingCallbacks.remove(sessionId);
		return cbRef != null ? cbRef.get() : null;
	}

	public static int getIndex(Intent intent) {
		// A missing index reads as 0, which onCreate treats as invalid.
		return intent != null ? intent.getIntExtra(KEY_INDEX, 0)
				: 0;
	}

	public static PreviewOptions getOptions(Intent intent) {
		// Absent or unreadable option bytes can yield null here, which onCreate replaces with
		// default options.
		return intent != null ? Serializer.deserialize(intent
				.getByteArrayExtra(KEY_OPTIONS),PreviewOptions.class): new PreviewOptions();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		sessionId = getSessionId(intent);
		callback = takeCallback(sessionId);
		index = getIndex(intent);
		options = getOptions(intent);
		if (options==null){
			options = new PreviewOptions();
		}
		final PreviewInfo info = PreviewBinder.resolveInfo(callback);
		// An index of 0 finishes the screen just as a missing session or callback does.
		if (sessionId == null || index == 0 || callback == null
				|| info == null) {
			finish();
		} else {
			setContentView(PreviewLayouts.preview);
			ViewGroup contentView = findViewById(PreviewIds.container);
			PreviewBinder.bind(this, info,
					new PreviewViewBuilder(this, "").setContainer(contentView).setContent(PreviewBinder.createContent(this, index)).build(), false);

			final Context context = getApplicationContext();
			ImageView touchView = findViewById(PreviewIds.image);
			final ImageView shareBtn = findViewById(PreviewIds.shareButton);
			// The share action is connected only when the image view accepts callbacks and the
			// layout has a share button.
			if (touchView instanceof CallbackImageView && shareBtn!=null){
				((CallbackImageView) touchView).setImageCallback(new PreviewImageCallback(this,touchView,context,shareBtn));
			}

			PreviewUtils.applyOptions(this,findViewById(PreviewIds.optionsPanel),options);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
