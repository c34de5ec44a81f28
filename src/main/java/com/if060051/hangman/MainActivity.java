/*
 * Drives the main screen. It creates the bundled database for the language chosen by a string
 * resource, restores sound, background, difficulty and category from the "settings" preferences,
 * and writes each later choice straight back there. Choosing a difficulty and returning to the
 * screen both start an AsyncTask. Its background step reads one best time per category for the
 * current level into the adapter, and its post-execute step redraws the list on the UI thread. The
 * level field and the adapter are the state shared between the UI callbacks and those tasks. A
 * menu overlay, opened from the options key or a button, disables the controls until it is closed.
 */
package com.if060051.hangman;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import java.io.IOException;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Name of the private preferences file used by every read and write in this activity, holding
	 * the keys "sound", "fonas", "lygis" and "kategorija".
	 */
	public static final String PREFS_NAME = "settings";
	/**
	 * Current difficulty, 0 to 2 when set by the buttons. It is loaded from preferences in
	 * onCreate, updated by onCheckedChanged, and read on a worker thread when best times are
	 * fetched.
	 */
	public int level;
	/**
	 * Category names from the resource array. List rows and best-time lookups are both indexed by
	 * position in this array.
	 */
	public String [] kategorijos;
	ListView listView;
	Button pradeti;
	Button game_center;
	Button color_select;
	Button more_apps;
	ToggleButton sound;
	public MySimpleArrayAdapter adapter;
	SegmentedRadioGroup segmentLevel;
	/**
	 * Lets onResume skip its first run after onCreate. The difficulty restore at the end of
	 * onCreate can already start a best-times load through onCheckedChanged.
	 */
	private boolean resumeHasRun = false;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		setFooterAds();

		// The value of this string resource selects the language. Each check below compares it to
		// one code, so at most one database helper runs, and a value that matches none of them
		// creates no database.
		final String AppLang = getResources().getString(R.string.EN);
		if(AppLang.equals("EN")) {
			//Create DB
			DataBaseHelper myDbHelper = new DataBaseHelper(this);
			try {
				// Must finish before any best-times query opens the same database through the
				// matching gautiGeriausiusLaikus method.
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				// A failed creation is turned into an Error, so the activity does not start
				// without its database.
				throw new Error("Unable to create database");
			}
			myDbHelper.close();
		}
		if(AppLang.equals("DE")) {
			DataBaseHelper_DE myDbHelper = new DataBaseHelper_DE(this);
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper.close();
		}
		if(AppLang.equals("IT")) {
			DataBaseHelper_IT myDbHelper = new DataBaseHelper_IT(this);
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper.close();
		}
		if(AppLang.equals("PL")) {
			DataBaseHelper_PL myDbHelper = new DataBaseHelper_PL(this);
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper.close();
		}
		if(AppLang.equals("LT")) {
			DataBaseHelper_LT myDbHelper = new DataBaseHelper_LT(this);
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper.close();
		}
		if(AppLang.equals("RU")) {
			DataBaseHelper_RU myDbHelper = new DataBaseHelper_RU(this);
			try {
				myDbHelper.createDataBase();
			} catch (IOException ioe) {
				throw new Error("Unable to create database");
			}
			myDbHelper.close();
		}


		kategorijos = getResources().getStringArray(R.array.kategorijos_array);

		pradeti = (Button) findViewById (R.id.begin_button);
		game_center = (Button) findViewById (R.id.game_service);
		color_select = (Button) findViewById (R.id.color_select);
		more_apps = (Button) findViewById (R.id.more_apps);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		//Garsas arba negarsas toggle button
		boolean soundOn = settings.getBoolean("sound", true);
		sound = (ToggleButton) findViewById(R.id.toggleSound);
		sound.setChecked(soundOn);

		//Fono spalva
		RelativeLayout fonas = (RelativeLayout) findViewById(R.id.rrrr);
		// The background number defaults to 2 when nothing has been saved; select_background only
		// ever stores 1 to 5.
		int spalva = settings.getInt("fonas", 2); 
		// The drawable is looked up by name, so a stored value of 3 resolves to the resource named
		// background3.
		fonas.setBackgroundResource (getResources().getIdentifier("background" + spalva, "drawable", getPackageName()));

		//Difficulty
		segmentLevel = (SegmentedRadioGroup) findViewById(R.id.segment_text);
		// The listener is registered before the level is restored below. A check call there that
		// changes the selection therefore reaches onCheckedChanged, which saves the level and
		// loads best times.
		segmentLevel.setOnCheckedChangeListener(this);

		//Get Last selected Difficulty
		level = settings.getInt("lygis", 0);
		
		listView = (ListView) findViewById(R.id.list);
		// Single choice mode lets setItemChecked mark one row. The adapter also draws its own
		// radio button from its selected index, so both are set to the same saved position.
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		adapter = new MySimpleArrayAdapter(this, kategorijos); 

		//Get Last selected Category
		int kategorija = settings.getInt("kategorija", 0);
		adapter.setSelected(kategorija);
		listView.setAdapter(adapter);
		listView.setItemChecked( kategorija, true );

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

				// Each tap stores the position at once with commit, so the category survives a
				// restart. setSelected then redraws the rows so only the tapped row's radio button
				// is checked.
				SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt("kategorija", position);
				editor.commit();
				adapter.setSelected(position);			
			}
		});

		// Restore selected level
		switch(level) {  
		case 0:
			segmentLevel.check(R.id.button_one);  
			break;
		case 1:
			segmentLevel.check(R.id.button_two);
			break;
		case 2:
			segmentLevel.check(R.id.button_three);
			break;
		// Any other stored value selects the first button. The level field keeps that stored value
		// unless the resulting change callback resets it to 0.
		default:
			segmentLevel.check(R.id.button_one);  
			break;
		}
	}

	/**
	 * Runs on an AsyncTask worker thread. It opens the database, asks getLaikas for each category
	 * at the current level, and hands the array to the adapter in category order. The list is
	 * redrawn later by onPostExecute, not here.
	 */
	public void gautiGeriausiusLaikus() {
		DataBaseHelper laikai = new DataBaseHelper(this);
		try {
			laikai.openDataBase();
		} catch(SQLException sqle) {
			throw sqle;
		}

		// One slot per category, so index i of the times array lines up with row i of the list.
		String laiko_array[] = new String[kategorijos.length];
		for (int i=0; i<kategorijos.length; i++) {
			try {
				laiko_array[i] = laikai.getLaikas(kategorijos[i], level);
			} catch(Exception e) {
				// A lookup that throws leaves only that slot null, and the adapter then hides the
				// time for that row while the other rows still get theirs.
				laiko_array[i] = null;		
			}
		}
		adapter.setTimes(laiko_array);

		// Closed only after every category has been read; if opening fails, the method exits
		// before setTimes and the adapter keeps its earlier times.
		laikai.close();
	}

	/**
	 * Same steps as gautiGeriausiusLaikus, against the DE database helper.
	 */
	public void gautiGeriausiusLaikus_DE() {
		DataBaseHelper_DE laikai = new DataBaseHelper_DE(this);
		try {
			laikai.openDataBase();
		} catch(SQLException sqle) {
			throw sqle;
		}

		String laiko_array[] = new String[kategorijos.length];
		for (int i=0; i<kategorijos.length; i++) {
			try {
				laiko_array[i] = laikai.getLaikas(kategorijos[i], level);
			} catch(Exception e) {
				laiko_array[i] = null;		
			}
		}
		adapter.setTimes(laiko_array);

		laikai.close();
	}

	/**
	 * Same steps as gautiGeriausiusLaikus, against the IT database helper.
	 */
	public void gautiGeriausiusLaikus_IT() {
		DataBaseHelper_IT laikai = new DataBaseHelper_IT(this);
		try {
			laikai.openDataBase();
		} catch(SQLException sqle) {
			throw sqle;
		}

		String laiko_array[] = new String[kategorijos.length];
		for (int i=0; i<kategorijos.length; i++) {
			try {
				laiko_array[i] = laikai.getLaikas(kategorijos[i], level);
			} catch(Exception e) {
				laiko_array[i] = null;		
			}
		}
		adapter.setTimes(laiko_array);

		laikai.close();
	}

	/**
	 * Same steps as gautiGeriausiusLaikus, against the PL database helper.
	 */
	public void gautiGeriausiusLaikus_PL() {
		DataBaseHelper_PL laikai = new DataBaseHelper_PL(this);
		try {
			laikai.openDataBase();
		} catch(SQLException sqle) {
			throw sqle;
		}

		String laiko_array[] = new String[kategorijos.length];
		for (int i=0; i<kategorijos.length; i++) {
			try {
				laiko_array[i] = laikai.getLaikas(kategorijos[i], level);
			} catch(Exception e) {
				laiko_array[i] = null;		
			}
		}
		adapter.setTimes(laiko_array);

		laikai.close();
	}

	/**
	 * Same steps as gautiGeriausiusLaikus, against the LT database helper.
	 */
	public void gautiGeriausiusLaikus_LT() {
		DataBaseHelper_LT laikai = new DataBaseHelper_LT(this);
		try {
			laikai.openDataBase();
		} catch(SQLException sqle) {
			throw sqle;
		}

		String laiko_array[] = new String[kategorijos.length];
		for (int i=0; i<kategorijos.length; i++) {
			try {
				laiko_array[i] = laikai.getLaikas(kategorijos[i], level);
			} catch(Exception e) {
				laiko_array[i] = null;		
			}
		}
		adapter.setTimes(laiko_array);

		laikai.close();
	}

	/**
	 * Same steps as gautiGeriausiusLaikus, against the RU database helper.
	 */
	public void gautiGeriausiusLaikus_RU() {
		DataBaseHelper_RU laikai = new DataBaseHelper_RU(this);
		try {
			laikai.openDataBase();
		} catch(SQLException sqle) {
			throw sqle;
		}

		String laiko_array[] = new String[kategorijos.length];
		for (int i=0; i<kategorijos.length; i++) {
			try {
				laiko_array[i] = laikai.getLaikas(kategorijos[i], level);
			} catch(Exception e) {
				laiko_array[i] = null;		
			}
		}
		adapter.setTimes(laiko_array);

		laikai.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Opens the custom menu overlay instead of a system menu. Returning false means no system
		// options menu is shown.
		openMenu(null);
		return false;
	}

	/*
	 * Metodai kad gaut spalva / fona
	 */

	/**
	 * Metodas, kuris nuskaito spalva (jos id kaip skaiciu) ir pakeicia ja i ta kuria vartotojas pasirinko. Taip pat irasoma i
	 * shared preferences, kad butu galima atvaizduoti kiekvienu atveju.
	 */
	public void select_background(View view) {
		//Paimam is XML background kuri reik pakeist
		RelativeLayout fon = (RelativeLayout) findViewById (R.id.rrrr);

		//Pasiruosiam SharedPreferences naudojimui
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		//Gaunam spalva
		int index = 0;
		try {
			// A button's tag carries the background number as text. A tag that is not a number
			// leaves index at 0, which matches no case below, so neither the view nor the stored
			// value changes.
			index = Integer.parseInt(view.getTag().toString());
		} catch (NumberFormatException e) {
			System.out.println("Could not parse " + e);
		}

		//Pasirenkam fona
		switch (index) {
		// Each case sets the drawable and stores its number, so onCreate can rebuild the same
		// background by name on the next start.
		case 1: {
			fon.setBackgroundResource (R.drawable.background1);
			editor.putInt("fonas", 1);
			break;
		}
		case 2: {
			fon.setBackgroundResource (R.drawable.background2);
			editor.putInt("fonas", 2);
			break;
		}
		case 3: {
			fon.setBackgroundResource (R.drawable.background3);
			editor.putInt("fonas", 3);
			break;
		}
		case 4: {
			fon.setBackgroundResource (R.drawable.background4);
			editor.putInt("fonas", 4);
			break;
		}
		case 5: {
			fon.setBackgroundResource (R.drawable.background5);
			editor.putInt("fonas", 5);
			break;
		}
		};

		//Saugojam
		editor.commit();
	}

	public void onToggleClicked(View view) {
		// Paimam toggle button busena
		boolean on = ((ToggleButton) view).isChecked();

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();

		// onCreate reads this key back with true as the default, so the toggle starts on until the
		// user switches it off.
		editor.putBoolean("sound", on);
		editor.commit();
	}

	public void openMenu(View view) {
		//Atidarom meniu arba ji uzdarom, jei jau atidarytas
		ViewGroup container = (ViewGroup) findViewById(R.id.inflaterContainerLL);
		// Works as a toggle: a container that already holds children means the menu is open, so
		// the call closes it instead.
		if (container.getChildCount() > 0) {
			closeMenu(null);
		} else {
			// Brought to the front before inflating so the menu draws above the other views.
			container.bringToFront();
			getLayoutInflater().inflate(R.layout.manu_background,
					container, true);

			//uzraktas viskas (neveiks mygtukai)
			listView.setEnabled(false);
			// Every control is disabled while the menu is open, and closeMenu re-enables the same
			// set, so a new control must be added to both methods.
			pradeti.setEnabled(false);
			game_center.setEnabled(false);
			color_select.setEnabled(false);
			sound.setEnabled(false);
			more_apps.setEnabled(false);
			for(int i = 0; i < segmentLevel.getChildCount(); i++) {
				segmentLevel.getChildAt(i).setEnabled(false);
			}
		}
	}

	public void closeMenu(View view) {
		ViewGroup container = (ViewGroup) findViewById(R.id.inflaterContainerLL);
		// Emptying the container also makes the next openMenu call see no children and open the
		// menu again.
		container.removeAllViews();

		//atrakinam viskas (veiks mygtukai)
		listView.setEnabled(true);
		pradeti.setEnabled(true);
		game_center.setEnabled(true);
		color_select.setEnabled(true);
		sound.setEnabled(true);
		more_apps.setEnabled(true);
		for(int i = 0; i < segmentLevel.getChildCount(); i++) {
			segmentLevel.getChildAt(i).setEnabled(true);
		}
	}

	public void pradeti_click(View view) {

		Intent intent = new Intent(this, GameActivity.class);
		startActivity(intent);
	}

	/**
	 * Atsiteise sudetingumo parametrus ir pagal juos atnaujina sarasa su geriausiais laikais
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// An editor is made on every call but committed only when one of the three buttons
		// matches.
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		if (group == segmentLevel) {
			// Pagal kuri radio button yra paspaustas nustatom reiksme, kuria irasom i pref
			if (checkedId == R.id.button_one) {
				// Buttons one, two and three store levels 0, 1 and 2. An unknown id leaves level
				// unchanged, but the best times below are still reloaded.
				editor.putInt("lygis", 0);
				editor.commit();
				level = 0;
				
			}
			else if (checkedId == R.id.button_two) {
				editor.putInt("lygis", 1);
				editor.commit();
				level = 1;
				
			}
			else if (checkedId == R.id.button_three) {
				editor.putInt("lygis", 2);
				editor.commit();
				level = 2;
				
			}

			//Nustatom kalba
			final String AppLang = getResources().getString(R.string.EN);
			
			//Na ir paciam duomenu atnaujinimas
			if(AppLang.equals("EN")) {
				// A new task is created for each reload because an AsyncTask instance can be
				// executed only once. The string argument is not read by doInBackground.
				new BestTimesOperation_EN().execute("");
			}
			if(AppLang.equals("DE")) {
				new BestTimesOperation_DE().execute("");
			}
			if(AppLang.equals("IT")) {
				new BestTimesOperation_IT().execute("");
			}
			if(AppLang.equals("PL")) {
				new BestTimesOperation_PL().execute("");
			}
			if(AppLang.equals("LT")) {
				new BestTimesOperation_LT().execute("");
			}
			if(AppLang.equals("RU")) {
				new BestTimesOperation_RU().execute("");
			}
		}
	}

	/**
	 * Fetches best times from the EN database off the UI thread. It then redraws the list in
	 * onPostExecute, which runs on the UI thread where adapter notifications must be made.
	 */
	private class BestTimesOperation_EN extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				gautiGeriausiusLaikus();
			} catch (Exception e) {

				// Any failure, including a database that cannot be opened, is only printed.
				// onPostExecute still redraws with whatever times the adapter already holds.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter.forceReload();
			super.onPostExecute(result);
		}

	}
	/**
	 * Same as the EN task, calling gautiGeriausiusLaikus_DE.
	 */
	private class BestTimesOperation_DE extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				gautiGeriausiusLaikus_DE();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter.forceReload();
			super.onPostExecute(result);
		}

	}
	/**
	 * Same as the EN task, calling gautiGeriausiusLaikus_IT.
	 */
	private class BestTimesOperation_IT extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				gautiGeriausiusLaikus_IT();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter.forceReload();
			super.onPostExecute(result);
		}

	}
	/**
	 * Same as the EN task, calling gautiGeriausiusLaikus_PL.
	 */
	private class BestTimesOperation_PL extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				gautiGeriausiusLaikus_PL();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter.forceReload();
			super.onPostExecute(result);
		}

	}
	/**
	 * Same as the EN task, calling gautiGeriausiusLaikus_LT.
	 */
	private class BestTimesOperation_LT extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				gautiGeriausiusLaikus_LT();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter.forceReload();
			super.onPostExecute(result);
		}

	}
	/**
	 * Same as the EN task, calling gautiGeriausiusLaikus_RU.
	 */
	private class BestTimesOperation_RU extends AsyncTask<String, Void, Void> {

		@Override
		protected Void doInBackground(String... params) {
			try {
				gautiGeriausiusLaikus_RU();
			} catch (Exception e) {

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			adapter.forceReload();
			super.onPostExecute(result);
		}

	}

	/**
	 * Grizus i activity atnaujina geriausiu laiku sarasa
	 */
	@Override
	public void onResume() { 
		super.onResume(); 
		
		// pirmas onResume po onCreate praleidziamas
		if(!resumeHasRun) {
			// On the first pass only the flag is set and no load starts. From the second resume
			// on, such as returning from GameActivity, the list reloads so new best times appear.
			resumeHasRun = true;
			return;
		}
		
		//nustatom kalba
		final String AppLang = getResources().getString(R.string.EN);
		
		//Na, ir atnaujinam duomenis
		if(AppLang.equals("EN")) {
			// Picks the task the same way onCheckedChanged does, so the list always reads from the
			// database created in onCreate.
			new BestTimesOperation_EN().execute("");
		}
		if(AppLang.equals("DE")) {
			new BestTimesOperation_DE().execute("");
		}
		if(AppLang.equals("IT")) {
			new BestTimesOperation_IT().execute("");
		}
		if(AppLang.equals("PL")) {
			new BestTimesOperation_PL().execute("");
		}
		if(AppLang.equals("LT")) {
			new BestTimesOperation_LT().execute("");
		}
		if(AppLang.equals("RU")) {
			new BestTimesOperation_RU().execute("");
		}
	} 

	public void openGameMenu(View view) {
		}

	/**
	 * Atidaro parduotuveje kitas programas
	 */
	public void openMoreApps(View view) {
		// Opens a market search through an ACTION_VIEW intent; startActivity needs an installed
		// app that handles market links.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:Sample Developer"));
		startActivity(intent);
	}

	public void showPrivacyPolicy(View view) {
		// I want a confirmation dialog box.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Shows a cancelable dialog. Only the positive button leaves the app, opening the policy
		// page in a browser through an ACTION_VIEW intent.
		builder.setTitle(R.string.Privacy_Policy);
		builder.setMessage(R.string.view_in_browser);
		builder.setCancelable(true);
		builder.setNegativeButton(R.string.Cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.setPositiveButton(R.string.OK,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						Uri uriUrl = Uri.parse("https://privacy-policy.example");
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
						startActivity(launchBrowser);
					}
				});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
			}
		});	
		AlertDialog alert = builder.create();
		alert.show();
	}
}
