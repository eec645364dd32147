/*
 * Hosts the game engine and serves as the platform bridge it calls for storage, dialogs, sounds,
 * billing, analytics, ads and network checks. onCreate unpacks bundled data, registers a screen
 * receiver, starts the engine with this activity passed in, creates billing and records the
 * first-installed version code. Many bridge methods only post a message code to the handler, so
 * the work runs later on the handler's thread. showDialog stores the title, text and listener in
 * fields that onPrepareDialog reads afterwards. The storage methods share one path rule:
 * "dir/name" maps to a private app directory and a bare name to the app's private files.
 */
package com.telrilin.dragracingbe;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telrilin.billing.BillingInterface;
import com.telrilin.dragracingbe.callback.GameCallback;
import com.telrilin.dragracingbe.config.DebugConfig;
import com.telrilin.dragracingbe.dialogs.DialogListener;
import com.telrilin.dragracingbe.dialogs.DialogTypes;
import com.telrilin.dragracingbe.engine.sound.SoundEffect;
import com.telrilin.dragracingbe.engine.sound.SoundRegistry;
import com.telrilin.dragracingbe.gui.screens.stats.StatsTracker;
import com.telrilin.dragracingbe.loader.MediaLoadRequest;
import com.telrilin.dragracingbe.model.PlayerModel;
import com.telrilin.media.MediaFeed;
import com.telrilin.media.MediaThumbnail;
import com.flurry.android.FlurryAgent;
import com.flurry.android.i;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements both bridge interfaces itself, so one instance serves as every platform hook the
 * engine calls.
 */
public class DragRacingBEActivity extends AndroidApplication implements PlatformBridge, GameCallbacks 
{

	/**
	 * Cleared by onPause and set again in onResume once the screen is on. A false value at resume
	 * time is what queues a ResumeTask, so the task runs once per pause rather than on every
	 * resume.
	 */
	public static boolean userPresent = true;
	/**
	 * Set true only when onCreate finds no stored "firstVersion" preference. The shown code never
	 * resets it to false.
	 */
	public static boolean firstRun = false;

	/**
	 * Created in onCreate. The lifecycle methods check it for null, but requestPurchase and
	 * isPurchaseSupported call it directly, so they rely on onCreate having run.
	 */
	private BillingInterface billing;

	// unpacks the "data" asset archive into the application's data directory, skipping existing files
	private void extractAssetData() {

		// Builds the target path from the package name, so "com.telrilin.dragracingbe" gives
		// "/data/data/com.telrilin.dragracingbe/" and an entry "cars/a.png" lands at
		// "/data/data/com.telrilin.dragracingbe/cars/a.png".
		String separator = "/";
		// One word serves as both the asset name opened below and both parts of the "/data/data/"
		// prefix.
		String dataDirName = "data";
		// Size in bytes of both the copy array and the buffered writer.
		int BUFFER = 2048;		

		String dataApkName = this.getPackageName();
		AssetManager manager = this.getAssets();

		String dataAssetName = new StringBuilder().append(separator).append(dataDirName).append(separator).append(dataDirName)
		.append(separator).append(dataApkName).append(separator).toString();

		try {
			// If no asset has this name, open throws, and the catch at the end logs it and leaves
			// nothing extracted.
			InputStream inputStream = manager.open(dataDirName);

			ZipInputStream zipinputstream = new ZipInputStream(inputStream);

			ZipEntry zipentry;
			while ((zipentry = zipinputstream.getNextEntry()) != null) {
				String entryName = zipentry.getName();

				String fullDir = new StringBuilder().append(dataAssetName).append(entryName).toString();

				File file = new File(fullDir);
				// Any path that already exists is skipped, so a file from an earlier launch is
				// never overwritten even if the archive holds a different copy.
				if (file.exists()) continue;


				// Directory entries only create folders. A file entry is written into a folder
				// made by an earlier entry. If that folder is missing, FileOutputStream throws and
				// the outer catch ends extraction of every entry after it.
				if (zipentry.isDirectory()) {
					file = new File(fullDir);
					if (!file.exists()) {
						file.mkdirs();
					}
				} else {					
					int count;
					byte data[] = new byte[BUFFER];

					FileOutputStream fileoutputstream = new FileOutputStream(file);
					BufferedOutputStream bufferedoutputstream = new BufferedOutputStream(fileoutputstream, BUFFER);
					// read returns -1 at the end of the current entry, not the whole archive, so
					// this loop copies exactly one file.
					while ((count = zipinputstream.read(data, 0, BUFFER)) != -1) {
						bufferedoutputstream.write(data, 0, count);
					}
					bufferedoutputstream.flush();
					bufferedoutputstream.close();
				}
			}
			zipinputstream.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{

		// The same long toast is queued five times, so the notice stays on screen for five long
		// durations in a row.
		Toast.makeText(this, "示例网独家发布，请登录store.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录store.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录store.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录store.example", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "示例网独家发布，请登录store.example", Toast.LENGTH_LONG).show();
		
		// Runs on the main thread before super.onCreate, so the extracted files exist before the
		// engine is initialized below.
		extractAssetData();

		super.onCreate(savedInstanceState);

		System.out.println("!!!!!!!!!!!ON CREATE!!!!!!!!!!!!!");

		// The receiver keeps ScreenReceiver.screenOn current, and onResume reads that flag to
		// decide whether to resume sound and game work.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		ScreenReceiver screenReceiver = new ScreenReceiver();
		registerReceiver(screenReceiver, filter);



		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.i = false;
		config.j = false;
		config.l = true;

		// The activity fills both constructor arguments, since it implements both PlatformBridge
		// and GameCallbacks.
		GameEngine engine = new GameEngine(this, this);
		initialize(engine, config);		

		billing = new BillingInterface(this);

		// Mode 0 gives private preferences scoped to this activity.
		SharedPreferences prefs = getPreferences(0);
		// -1 means never stored. The first launch saves the running versionCode, so an install at
		// version 12 that later updates to 15 still reads 12 here.
		int first = prefs.getInt("firstVersion", -1);
		if (first == -1) {
			firstRun = true;
			try {
				String packageName = this.getPackageName();
				PackageInfo info = this.getPackageManager().getPackageInfo(packageName, 0);
				first = info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				// If the package lookup fails, 1 is stored instead, and it stays that way on every
				// later launch.
				first = 1;
			}
			SharedPreferences.Editor edit = prefs.edit();
			edit.putInt("firstVersion", first);
			edit.commit();
		}
		// Assigned on every onCreate, whether the value was just stored or read back.
		DragRacingBEActivity.firstVersionCode = first;
	}

	/**
	 * Builds a cancelable warning dialog whose OK button has a null listener, so it only
	 * dismisses.
	 */
	private Dialog createAlertDialog(final String title, final String message) {		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title)
		.setIcon(android.R.drawable.stat_sys_warning)
		.setMessage(message)
		.setCancelable(true)
		.setPositiveButton(android.R.string.ok, null);
		return dialog.create();		
	}

	@Override
	protected Dialog onCreateDialog(int id) {	

		int testId = id;
		Dialog dialog = null;

		// ids 1 and 2 are the billing dialogs, the rest are DialogTypes ids
		switch (testId) {
			case 1:
				dialog = createAlertDialog("Can't make purchases", "The Market billing service is not available at this time.  You can continue to use this app but you won't be able to make purchases."	);
				break;
			case 2:
				dialog = createAlertDialog("cannot_connect_title", "This app cannot connect to Market. Your version of Market may be out of date. You can continue to use this app but you won't be able to make purchases.");
				break;

			default:

				// Every id other than 1 and 2 is mapped to a dialog type. The four text types
				// share one layout and the text listeners; the numeric type uses its own layout
				// and listeners. NONE leaves the result null.
				final DialogTypes type = DialogTypes.fromId(id);

				final LayoutInflater li = LayoutInflater.from(getApplicationContext());
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);

				switch (type) {
				case DIALOG_CHANGE_BIKE_NAME:
				case DIALOG_LETTER_TEXTBOX:
				case DIALOG_INPUT_TEXT_15_LEN:
				case DIALOG_CHANGE_PLAYER_NAME:		
					// Managed dialogs are created once per id and then reused, so the title here
					// applies only at creation. onPrepareDialog sets the current title and text
					// before every display.
					final View view =  li.inflate(R.layout.textlayout, null);

					builder.setTitle(dialogTitle)
					.setView(view)
					.setCancelable(true)
					.setPositiveButton(android.R.string.ok, new TextOkListener(this, view))
					.setNegativeButton(android.R.string.cancel, new TextCancelListener(this, view));

					dialog = builder.create();
					break;
				case DIALOG_NUMERIC_TEXTBOX:
					final View nview =  li.inflate(R.layout.numericlayout, null);

					builder.setTitle(dialogTitle)
					.setView(nview)
					.setCancelable(true)
					.setPositiveButton(android.R.string.ok, new NumericOkListener(this, nview))
					.setNegativeButton(android.R.string.cancel, new NumericCancelListener(this, nview));

					dialog = builder.create();
					break;
				case NONE:
					break;
				}
				break;
		}
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		System.out.println("!!! onPrepareDialog");
		System.out.println("!!! onPrepareDialog: " + dialogText);

		// Called before each display of a managed dialog, so this is where the dialogTitle and
		// dialogText stored by the latest showDialog are applied. Each case fills the field and
		// puts the cursor at the end of the text.
		final DialogTypes type = DialogTypes.fromId(id);
		switch (type) {
		case DIALOG_INPUT_TEXT_15_LEN:
			dialog.setTitle(dialogTitle);
			final EditText entry15 = (EditText)dialog.findViewById(R.id.entry_text); 
			entry15.setText(dialogText);
			InputFilter[] filterArray15;
			// The player-name filter is added only when showDialog was given a listener. Without
			// one, only the 15-character limit applies.
			if(dialogListener != null){
				filterArray15 = new InputFilter[2];
				filterArray15[0] = new InputFilter.LengthFilter(15);
				filterArray15[1] = new PlayerNameFilter(this, entry15);
			} else {
				filterArray15 = new InputFilter[1];				
				filterArray15[0] = new InputFilter.LengthFilter(15);	
			}			
			// The filters are set after setText, so they govern typing and leave the prefilled
			// text as given.
			entry15.setFilters(filterArray15);
			entry15.setSelection(entry15.getText().length());
			break;
		case DIALOG_LETTER_TEXTBOX:
			dialog.setTitle(dialogTitle);
			final EditText entrytext = (EditText)dialog.findViewById(R.id.entry_text); 
			entrytext.setText(dialogText);
			entrytext.setSelection(entrytext.getText().length());
			break;
		case DIALOG_NUMERIC_TEXTBOX:
			dialog.setTitle(dialogTitle);
			final EditText entry = (EditText)dialog.findViewById(R.id.entry_num); 
			entry.setText(dialogText);
			entry.setSelection(entry.getText().length());
			break;
		case DIALOG_CHANGE_BIKE_NAME:
			dialog.setTitle(dialogTitle);

			final EditText entry_t = (EditText)dialog.findViewById(R.id.entry_text); 
			entry_t.setText(dialogText);		
			InputFilter[] filterArray = new InputFilter[1];
			// The bike name gets only the letter filter and no length limit.
			filterArray[0] = new LetterFilter(this, entry_t);
			entry_t.setFilters(filterArray);				

			// Setting a new dismiss listener each time replaces the old one, so the listener
			// always holds the field shown now.
			dialog.setOnDismissListener(new BikeNameDismissListener(this, entry_t)); 			
			entry_t.setSelection(entry_t.getText().length());
			break;
		case NONE:
			break;	
		case DIALOG_CHANGE_PLAYER_NAME:
			dialog.setTitle(dialogTitle);
			final EditText playerText = (EditText)dialog.findViewById(R.id.entry_text);
			playerText.setText(dialogText);

			// Player names get both the 15-character limit and the reserved-name filter.
			InputFilter[] playerFilterArray = new InputFilter[2];
			playerFilterArray[0] = new InputFilter.LengthFilter(15);
			playerFilterArray[1] = new ReservedNameFilter(this);
			playerText.setFilters(playerFilterArray);	
			playerText.setSelection(playerText.getText().length());
			break;
		}
	}

	@Override
	public void onDestroy() {
		System.out.println("!!!!!!!!!!!!!!!ON DESTROY!!!!!!!!!!!!!!!!!!!!");
		// Clears the engine's running flag and releases billing before the process is killed.
		// Because the process ends, static state such as userPresent, firstRun and
		// firstVersionCode starts fresh on the next launch.
		GameEngine.running = false;
		if(billing != null) 
			billing.finalize();

		android.os.Process.killProcess(android.os.Process.myPid());

		super.onDestroy();
	}

	public static int firstVersionCode;
	/**
	 * Replaced by a new map on each reportAnalytics call. It holds the bucketed player stats from
	 * the most recent call.
	 */
	public static Map<String, String> analyticsParams;

	@Override
	protected void onResume() {
		super.onResume();

		com.chartboost.sdk.k.a(this);

		System.out.println("ACTION_SCREEN_RESUME");
		// If the screen is not on yet, nothing here runs and userPresent stays false, so a later
		// resume still queues the task.
		if (ScreenReceiver.screenOn) {
			SoundManager.resumed = true;
			System.out.println("!!!!!!!!!!!!!!!!!!!! ACTION_USER_PRESENT !!!!!!!!!!!!!");

			if (!DragRacingBEActivity.userPresent) {
				// Runs on the engine's executor instead of the UI thread, and only on the first
				// resume after a pause.
				GameEngine.executor.execute(new ResumeTask(this));
			}
			DragRacingBEActivity.userPresent = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Both flags drop on every pause. The sound flag and userPresent are raised again only by
		// onResume.
		SoundManager.resumed = false;
		DragRacingBEActivity.userPresent = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		System.out.println("!!!!!!!!!!!ON START!!!!!!!!!!!!!");

		// Runs on every start, before the analytics session opens.
		if(billing != null)
			billing.restoreTransactions();

		try {				
			FlurryAgent.a(false);
			FlurryAgent.a();			
			// Pairs with onEndSession in onStop. Exceptions are logged so an analytics failure
			// cannot stop the activity from starting.
			FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		} catch (Exception e){
			e.printStackTrace();
		}		

		// In debug builds, every start posts a redraw.
		if (DebugConfig.debugEnabled) {
			requestRedraw();
		}
	}

	@Override
	public final void requestRedraw() {
		// Same pattern as the other post methods: obtain a message with a code, then send it to
		// the handler, which acts on it later on its own thread.
		Message m = handler.obtainMessage(INVALIDATE);
		handler.sendMessage(m);
	}

	@Override
	public void onStop() {
		super.onStop();		
		if (billing != null) {
			billing.unregisterObserver();
		}
		try {
			FlurryAgent.onEndSession(this);
		} catch (Exception e){
			e.printStackTrace();
		}		
	}

	@Override
	public final FileInputStream openReadStream(String fileName) {
		FileInputStream ifs = null;
		try {
			String[] pack = fileName.split("/");
			if(pack.length > 1) {
				File dir = this.getApplicationContext().getDir(pack[0], Context.MODE_PRIVATE);
				File f = new File(dir.getPath() + "/" + pack[1]);
				ifs = new FileInputStream(f);
			} else {
				ifs = this.getApplicationContext().openFileInput(fileName);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return ifs;
	}

	@Override
	public final FileOutputStream openWriteStream(String fileName) {
		FileOutputStream ifs = null;
		try {
			String[] pack = fileName.split("/");
			if(pack.length > 1) {
				File dir = this.getApplicationContext().getDir(pack[0], Context.MODE_PRIVATE);			
				File f = new File(dir.getPath() + "/" + pack[1]);

				ifs = new FileOutputStream(f);
			} else {
				ifs = this.getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return ifs;
	}

	@Override
	public final ObjectInputStream openObjectInput(String fileName) {
		ObjectInputStream obj = null;
		FileInputStream ifs = null;
		try {
			String[] pack = fileName.split("/");
			if(pack.length > 1) {
				File dir = this.getApplicationContext().getDir(pack[0], Context.MODE_PRIVATE);
				File file = new File(dir.getPath() + "/" + pack[1]);
				ifs = new FileInputStream(file);
			} else {
				ifs = getApplicationContext().openFileInput(fileName);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return obj;
		}
		// ObjectInputStream reads the stream header in its constructor, so an empty or
		// non-serialized file ends up here and the method returns null.
		try {
			obj = new ObjectInputStream(ifs);
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
			obj = null;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return obj;
	}

	@Override
	public final ObjectOutputStream openObjectOutput(String fileName) {
		ObjectOutputStream obj = null;
		FileOutputStream ofs = null;

		try {
			String[] pack = fileName.split("/");
			if(pack.length > 1) {
				File dir = this.getApplicationContext().getDir(pack[0], Context.MODE_PRIVATE);
				File file = new File(dir.getPath() + "/" + pack[1]);				
				ofs = new FileOutputStream(file);
			} else {
				ofs = this.getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return obj;
		}

		try {
			// ObjectOutputStream writes its header right away, and the caller must close the
			// stream for the data to reach the file.
			obj = new ObjectOutputStream(ofs);
		} catch (IOException e) {
			e.printStackTrace();
		}		

		return obj;
	}

	@Override
	public final String[] listDirectory(String dir) {
		try {
			// getDir creates the directory if it is absent, so the list is usually empty rather
			// than null. Entries are filtered by DirectoryFilter, and null is returned only on
			// failure.
			File d = getApplicationContext().getDir(dir, Context.MODE_PRIVATE);
			if(d != null && d.exists()) {
				return d.list(new DirectoryFilter(this));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public final void postTextMessage(String text) {
		Message m = handler.obtainMessage(POST_TEXT);
		m.obj = text;
		handler.sendMessage(m);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is only logged here, and the default handling below still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.d(this.getClass().getName(), "back button pressed");
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final String getCountryCode(){
		String countryCode = null;
		TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		String networkCode = tm.getNetworkCountryIso();
		// The network's country wins when it is non-empty; otherwise the locale's country is used.
		// For example, a network code "us" becomes "US", and with no network code a French locale
		// gives "FR".
		if(networkCode != null && !networkCode.equals("")){
			countryCode = networkCode;
		} else {
			Locale current = getApplicationContext().getResources().getConfiguration().locale;
			countryCode = current.getCountry();
		}
		return countryCode.toUpperCase();
	}

	@Override
	public final boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check if we are connected
		if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	public final void openUrl(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
		startActivity(intent);
	}

	@Override
	public final void requestPurchase(String item) {
		// Delegates to billing, which is only set after onCreate has run.
		billing.postPurchase(item);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}	

	@Override
	public final void requestUpdate() {
		Message m = handler.obtainMessage(UPDATE);
		handler.sendMessage(m);		
	}

	@Override
	public final void logEvent(String task) {		
		FlurryAgent.b(task);
	}

	@Override
	public final void reportAnalytics(String eventName, Map reportAnalytics){
		// Each threshold is checked from largest to smallest, so the last one that matches, the
		// smallest, wins. VP 150 passes <100000, <10000, <1000 and <200 but fails <100, giving
		// "<200". VP of 100000 or more matches none and reports "<0". Cash 7000 gives "<10000".
		analyticsParams = new HashMap<String, String>();

		if(PlayerModel.getPlayer() != null){
			if(PlayerModel.getPlayer().getBestBike() != null){
				int lvl = PlayerModel.getPlayer().getBestBike().getLevel();
				analyticsParams.put("Best bike level", "" + lvl);
			}

			int vp = 0;
			if(PlayerModel.getPlayer().getVp() < 100000) vp = 100000;
			if(PlayerModel.getPlayer().getVp() < 10000) vp = 10000;
			if(PlayerModel.getPlayer().getVp() < 1000) vp = 1000;
			if(PlayerModel.getPlayer().getVp() < 200) vp = 200;
			if(PlayerModel.getPlayer().getVp() < 100) vp = 100;
			if(PlayerModel.getPlayer().getVp() < 50) vp = 50;
			if(PlayerModel.getPlayer().getVp() < 20) vp = 20;

			analyticsParams.put("VP", "<" + vp);			

			// the cash bucket keeps the VP bucket when no threshold matches
			if(PlayerModel.getPlayer().getCash() < 100000000) vp = 100000000;
			if(PlayerModel.getPlayer().getCash() < 10000000) vp = 10000000;
			if(PlayerModel.getPlayer().getCash() < 1000000) vp = 1000000;
			if(PlayerModel.getPlayer().getCash() < 500000) vp = 500000;
			if(PlayerModel.getPlayer().getCash() < 100000) vp = 100000;
			if(PlayerModel.getPlayer().getCash() < 50000) vp = 50000;
			if(PlayerModel.getPlayer().getCash() < 10000) vp = 10000;
			analyticsParams.put("cash", "<" + vp);
		}

		FlurryAgent.a(eventName, (Map) null);	
	}

	/**
	 * Written by showDialog on the caller's thread and read by onPrepareDialog when the handler
	 * shows the dialog. If two calls overlap, the later one's title and text are shown.
	 */
	String dialogTitle = "";
	String dialogText = "";
	DialogListener dialogListener;

	@Override
	public final void showDialog(DialogTypes type, String title, String text, StatsTracker listener, DialogListener dlistener) {
		// Stored before the message is posted, so onPrepareDialog already sees it when choosing
		// filters.
		this.dialogListener = dlistener;

		System.out.println("!!! showDialog");

		// The stats tracker travels in obj and the dialog type's id in arg1. That id is the same
		// one onCreateDialog and onPrepareDialog map back with DialogTypes.fromId.
		Message m = handler.obtainMessage(SHOW_DIALOG);
		m.obj = listener;
		m.arg1 = type.getId();
		dialogTitle = title;
		dialogText = text;
		handler.sendMessage(m);		
	}

	public static void loadThumbnails() {
		// Each thumbnail is queued on the engine's media queue as a load request. A null list
		// returns without queuing anything.
		Vector<MediaThumbnail> thumbnails = MediaFeed.getThumbnails();
		if (thumbnails == null) {
			return;
		}
		for (MediaThumbnail thumbnail : thumbnails) {
			System.out.println("mThumbnaiilUrlHi: " + thumbnail.url);
			GameEngine.mediaQueue.add(new MediaLoadRequest(thumbnail.url, thumbnail.title, thumbnail.subtitle, thumbnail.id, thumbnail.imageUrl));			
		}
	}

	public static void loadFeedItems() {
		// Works the same way as loadThumbnails, but each feed item is wrapped whole in a request.
		List<i> items = MediaFeed.getFeedItems();		
		if (items == null) {
			return;
		}
		for (i item : items) {
			GameEngine.mediaQueue.add(new MediaLoadRequest(item));
		}
	}

	@Override
	public final void postObjectMessage(Object data) {
		Message m = handler.obtainMessage(SERIALIZED_DATA);
		m.obj = data;
		handler.sendMessage(m);		
	}

	@Override
	public final void postDataMessage(String data) {
		Message m = handler.obtainMessage(DATA);
		m.obj = data;
		handler.sendMessage(m);		
	}

	@Override
	public final void postSyncMessage() {
		// Posts the LOW_MEMORY code with no payload.
		Message m = handler.obtainMessage(LOW_MEMORY);
		handler.sendMessage(m);
	}

	@Override
	public final String getResourceString(final int param) {
		return getResources().getString(param);
	}

	GameCallback gameCallback;
	@Override
	public final void setGameCallback(GameCallback callback) {
		// The field is set before the message is posted, so the handler can read the callback when
		// it handles SET_CALLBACK.
		gameCallback = callback;

		Message m = handler.obtainMessage(SET_CALLBACK);
		handler.sendMessage(m);
	}

	@Override
	public final void deleteStoredFile(String fileName) {
		// Uses the same "dir/name" rule as the stream methods. Failures are only logged, and the
		// result of delete is not checked.
		try {
			String[] pack = fileName.split("/");
			if(pack.length > 1) {
				File dir = this.getApplicationContext().getDir(pack[0], Context.MODE_PRIVATE);
				File f = new File(dir.getPath() + "/" + pack[1]);
				f.delete();
			} else {
				this.getApplicationContext().deleteFile(fileName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void saveScreenshot(String file, int imageData[], int width, int height) 
	{
		String savedImageURL = null;
		File f = null;
		FileOutputStream output = null;
		try {
			File dir = this.getApplicationContext().getDir("screenshots", Context.MODE_PRIVATE);

			f = new File(dir.getPath() + "/" + file + ".jpg");

			output = new FileOutputStream(f);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		if(output != null && f != null){
			try {    	   
				// The pixel array must hold at least width times height ARGB values. The image is
				// compressed to JPEG at quality 85.
				Bitmap image = Bitmap.createBitmap(imageData, width, height, Bitmap.Config.ARGB_8888);
				image.compress(Bitmap.CompressFormat.JPEG, 85, output);
				output.flush();
				output.close();

				// The private file is copied into the shared media store, and the content URI
				// returned is what the share intent carries. If insertImage fails and gives null,
				// the share step is skipped.
				savedImageURL = MediaStore.Images.Media.insertImage(
						getContentResolver(),
						f.getAbsolutePath(),
						f.getName(),
						f.getName()
						);

			} catch (Exception e) {		
				e.printStackTrace();
			}

			if(savedImageURL != null) {
				try	{
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("image/jpg");
					Uri uri = Uri.parse(savedImageURL);
					sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
					FlurryAgent.b("Send screenshot");
					startActivity(Intent.createChooser(sharingIntent, "Send Image To:"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public final void playSoundOnce(int resource) {		
		// Thin wrappers: the boolean selects looping, and playSoundLooped passes true.
		SoundManager.play(resource, false);
	}

	@Override
	public final void playSoundLooped(int resource) {		
		SoundManager.play(resource, true);
	}

	@Override
	public final void stopSound(int resource) {
		SoundManager.stop(resource);
	}

	@Override
	public final void setSoundVolume(int resource, float volume) {
		SoundManager.setVolume(resource, volume);		
	}

	@Override
	public final void setSoundPitch(int resource, float pitch) {
		SoundManager.setPitch(resource, pitch);
	}

	@Override
	public final void releaseSounds() {
		SoundManager.release();		
	}	

	@Override
	public final void initSounds(int level) {
		// Level -100 loads the interface sounds. It releases the old set, loads nine clips, and
		// maps keys -2 to -10 onto indices 0 to 8, so key -5 plays index 3, add_money_1.
		if(level == -100){
			SoundManager.release();

			SoundManager.soundIds = new int[] {
					R.raw.click_1,
					R.raw.unavailible_1,
					R.raw.back_1,
					R.raw.add_money_1,
					R.raw.click_slider_push,
					R.raw.click_slider_release,
					R.raw.upgrade_1,
					R.raw.window_appear_1,
					R.raw.window_disappear_1
			};

			SoundManager.load(getApplicationContext());		

			SoundRegistry.register(Integer.valueOf(-2), new SoundEffect(0));
			SoundRegistry.register(Integer.valueOf(-3), new SoundEffect(1));
			SoundRegistry.register(Integer.valueOf(-4), new SoundEffect(2));
			SoundRegistry.register(Integer.valueOf(-5), new SoundEffect(3));
			SoundRegistry.register(Integer.valueOf(-6), new SoundEffect(4));
			SoundRegistry.register(Integer.valueOf(-7), new SoundEffect(5));
			SoundRegistry.register(Integer.valueOf(-8), new SoundEffect(6));
			SoundRegistry.register(Integer.valueOf(-9), new SoundEffect(7));
			SoundRegistry.register(Integer.valueOf(-10), new SoundEffect(8));

			// Blocks the calling thread in 50 ms steps until the engine's sound loader is ready,
			// so the sounds can be used as soon as this returns.
			while(!GameEngine.soundLoader.isReady()){
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return;
		}

		System.out.println("SOUNDINIT: " + level);
		// Levels 1 to 6 pick that bike's idle, mid and high engine sounds. Any other level falls
		// back to the bike 1 set.
		switch(level){
		case 1:
			SoundManager.soundIds = new int[] {
					R.raw.gearchange,
					R.raw.bike_1_idle,
					R.raw.bike_1_mid,
					R.raw.bike_1_high,
					R.raw.turbo,
					R.raw.nitro,
					R.raw.tires_1,
					R.raw.nitro_shot
			};
			break;	
		case 2:
			SoundManager.soundIds = new int[] {
					R.raw.gearchange,
					R.raw.bike_2_idle,
					R.raw.bike_2_mid,
					R.raw.bike_2_high,
					R.raw.turbo,
					R.raw.nitro,					
					R.raw.tires_1,
					R.raw.nitro_shot
			};
			break;	
		case 3:
			SoundManager.soundIds = new int[] {
					R.raw.gearchange,
					R.raw.bike_3_idle,
					R.raw.bike_3_mid,
					R.raw.bike_3_high,
					R.raw.turbo,
					R.raw.nitro,					
					R.raw.tires_1,
					R.raw.nitro_shot
			};
			break;	
		case 4:
			SoundManager.soundIds = new int[] {
					R.raw.gearchange,
					R.raw.bike_4_idle,
					R.raw.bike_4_mid,
					R.raw.bike_4_high,
					R.raw.turbo,
					R.raw.nitro,					
					R.raw.tires_1,
					R.raw.nitro_shot
			};
			break;	
		case 5:
			SoundManager.soundIds = new int[] {
					R.raw.gearchange,
					R.raw.bike_5_idle,
					R.raw.bike_5_mid,
					R.raw.bike_5_high,
					R.raw.turbo,
					R.raw.nitro,					
					R.raw.tires_1,
					R.raw.nitro_shot
			};
			break;	
		case 6:
			SoundManager.soundIds = new int[] {
					R.raw.gearchange,
					R.raw.bike_6_idle,
					R.raw.bike_6_mid,
					R.raw.bike_6_high,
					R.raw.turbo,
					R.raw.nitro,					
					R.raw.tires_1,
					R.raw.nitro_shot
			};
			break;	
		default: 			
			SoundManager.soundIds = new int[] {
					R.raw.gearchange,
					R.raw.bike_1_idle,
					R.raw.bike_1_mid,
					R.raw.bike_1_high,
					R.raw.turbo,
					R.raw.nitro,					
					R.raw.tires_1,
					R.raw.nitro_shot
			};
			break;
		}

		SoundManager.load(getApplicationContext());
		// Registers keys 0 to 7, each on the same index, so key 1 is idle, 2 mid and 3 high.
		// Registration order does not matter.
		SoundRegistry.register(Integer.valueOf(3), new SoundEffect(3));
		SoundRegistry.register(Integer.valueOf(1), new SoundEffect(1));
		SoundRegistry.register(Integer.valueOf(2), new SoundEffect(2));
		SoundRegistry.register(Integer.valueOf(0), new SoundEffect(0));
		SoundRegistry.register(Integer.valueOf(5), new SoundEffect(5));
		SoundRegistry.register(Integer.valueOf(6), new SoundEffect(6));
		SoundRegistry.register(Integer.valueOf(7), new SoundEffect(7));
		SoundRegistry.register(Integer.valueOf(4), new SoundEffect(4));

		// Waits for loading in the same way as the interface sound branch above.
		while(!GameEngine.soundLoader.isReady()){			
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public final boolean isSoundLoaded() {
		return SoundManager.isLoaded();
	}

	@Override
	public final void sendInstallTracking()
	{
		String device_id = "";
		String android_id = "";
		// the MAC address is not collected
		String mac_address = "";		

		try {
			// Each identifier is read in its own try, so a failure leaves that value empty and the
			// other is still tried.
			TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			device_id = telephonyManager.getDeviceId();	
		} catch (Exception e) {
		}

		try {
			android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID); 
		} catch (Exception e) {
		}

		System.out.println("device_id: " + device_id);
		System.out.println("android_id: " + android_id);
		System.out.println("mac_address: " + mac_address);

		String BaseUrl = "http://service.sponsorpay.com/installs?";

		HttpClient httpclient = new DefaultHttpClient();
		try {

			String fullUrl = BaseUrl;
			// The base URL already ends with "?", so nothing is appended here.
			if (!fullUrl.endsWith("?"))
				fullUrl += "?";

			boolean sendRequest = false;
			List <NameValuePair> nvps = new LinkedList<NameValuePair>();	    
			nvps.add(new BasicNameValuePair("appid", "YOUR_SPONSORPAY_APP_ID"));

			// Only non-empty identifiers are added. With just an Android ID, the query becomes the
			// app id followed by android_id.
			if(device_id != null && !device_id.equals("")){
				nvps.add(new BasicNameValuePair("device_id", device_id));
				sendRequest = true;
			}

			if(android_id != null && !android_id.equals("")){
				nvps.add(new BasicNameValuePair("android_id", android_id));
				sendRequest = true;
			}

			if(mac_address != null && !mac_address.equals("")){
				nvps.add(new BasicNameValuePair("mac_address", mac_address));
				sendRequest = true;
			}

			String paramString = URLEncodedUtils.format(nvps, "utf-8");
			fullUrl += paramString;

			// If no identifier was found, the method returns before any request is made. The
			// finally block still shuts down the client.
			if(sendRequest == false)
				fullUrl = null;

			if (fullUrl == null)
				return;

			HttpGet httpget = new HttpGet(fullUrl);
			System.out.println("executing request " + httpget.getURI());

			try {
				// The request runs on the calling thread and its response is ignored. Failures are
				// only logged.
				httpclient.execute(httpget);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} finally {
			// When HttpClient instance is no longer needed,
			// shut down the connection manager to ensure
			// immediate deallocation of all system resources
			httpclient.getConnectionManager().shutdown();
		}
	}

	@Override
	public final boolean isPurchaseSupported() {
		// Calls billing directly, so it depends on onCreate having created it.
		return billing.isBillingSupported();
	}

	@Override
	public final void showInterstitial(String file) {
		// Shows an ad only in debug builds with an ad client set, at most once every three
		// minutes. Because lastAdShownTime starts at 0, the first call passes; a call two minutes
		// later is skipped, and one at three minutes shows.
		if (DebugConfig.debugEnabled) {
			if (chartboost != null) {
				long now = System.currentTimeMillis();
				if (now - lastAdShownTime >= adIntervalMillis) {
					lastAdShownTime = now;
					chartboost.c(file);
				}
			}
		}
	}

	/**
	 * Created when the field is initialized and tied to this activity. Every post method and
	 * requestRedraw route their codes through it.
	 */
	protected Handler handler = new ActivityHandler(this);	
	
	com.chartboost.sdk.k chartboost;
	StatsTracker statsTracker;
	
	private long lastAdShownTime = 0;
	/**
	 * Three minutes, or 180000 ms.
	 */
	private final long adIntervalMillis = 3 * 60 * 1000;
	
	// message codes handled by the activity handler
	private final int MESSAGE_CODE_0 = 0;
	private final int MESSAGE_CODE_1 = 1;
	private final int POST_TEXT = 2;
	private final int MESSAGE_CODE_3 = 3;
	private final int MESSAGE_CODE_4 = 4;
	private final int UPDATE = 5;
	private final int SERIALIZED_DATA = 6;
	private final int DATA = 7;
	private final int LOW_MEMORY = 8;
	private final int SET_CALLBACK = 9;
	private final int INVALIDATE = 10;		
	/**
	 * The codes only need to be distinct from each other; SHOW_DIALOG sits at 21, well clear of 0
	 * to 10.
	 */
	private final int SHOW_DIALOG = 21;	
}
