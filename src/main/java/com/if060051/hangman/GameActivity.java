/*
 * Runs one hangman round at a time: a word comes from the word database for the app's language and
 * is laid out as blank tiles. Keyboard buttons either reveal the matching tiles or advance the
 * drawing, while a timer shows elapsed play time. Keys carry the tag "." or "used", word tiles
 * carry their letter as a tag, and those tags together with RAIDZIU and bandymu form the round
 * state shared by click, revealLetter and the menus. One overlay container holds either the pause
 * menu or the result menu; opening it stops the timer and disables keys, and closing it resumes
 * both. A win compares the time with the stored best and saves it through the same language's
 * helper, and a rewarded video can reveal one letter while the timer is paused.
 */
package com.if060051.hangman;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.RewardedVideoCallbacks;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GameActivity extends BaseActivity {

	/**
	 * SharedPreferences file read in onCreate for the background, sound, level and category
	 * settings.
	 */
	public static final String PREFS_NAME = "settings";
	
	public Button hint;
	public DrawView kartuves;
	public LinearLayout word_view;
	public boolean sound;
	public MediaPlayer click_sound;
	public MediaPlayer drow_sound;
	public MediaPlayer atspejo_sound;
	/**
	 * Set on win, loss and exit. click and openMenu1 return early while it is true, and onResume
	 * and the rewarded-close callback check it before acting.
	 */
	public boolean game_over = false;
	/**
	 * Number of word positions still hidden. It starts at the word length and drops by one per
	 * matching position, so a letter that occurs twice lowers it by two; reaching 0 is a win.
	 */
	public int RAIDZIU = 0;							//zodzio raides
	public String theZodis = "";
	/**
	 * Remaining wrong guesses. pradetiZaidima sets it from the level, and the round is lost when
	 * it reaches 0.
	 */
	public int bandymu = 11; 		//liko bandymu
	public int level = 0;
	/**
	 * Wall-clock start of the current running stretch. addMillis holds the time accumulated before
	 * that stretch and curMillis the last computed total, so paused time is left out of the shown
	 * time.
	 */
	long startTime = 0;
    long addMillis = 0;
    long curMillis = 0;
    /**
     * Index into kategorijos; 0 makes each word draw pick a random category from the other
     * entries.
     */
    public int kategorija = 0;						//nustatymuos kategorija pagal kuria galesim ieskoti zodzio
    public String[] kategorijos;
	/**
	 * Passed to every getZodis call, and each drawn word is added to it afterwards.
	 */
	public black_list_class black_list;
	/**
	 * Stored best time for the configured category and level, as returned by getLaikas.
	 * openMenu_laimejo treats a length of 2 or less as no record.
	 */
	public String bestTime = "";
	private TextView label_kategorija;
	private TextView label_time;
	/**
	 * Becomes true once the first round begins, so onResume does not open the pause menu before
	 * the first layout pass has started a game.
	 */
	boolean started = false;
	/**
	 * True while the pause menu is up; onResume checks it so it does not toggle an open menu
	 * closed.
	 */
	boolean isMenuOpen = false;
	
	Handler timerHandler = new Handler();
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Example: if 65,000 ms had accumulated before a pause and 1,500 ms have passed since
            // startTime was reset, millis is 66,500 and the label reads 00:01:06.
            long millis = System.currentTimeMillis() - startTime + addMillis;
            curMillis = millis;
            // Splitting example: 3,725,000 ms gives 3725 s, 62 min and 1 h; after the remainders
            // the label shows 01:02:05.
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            int hours = minutes / 60;
            seconds = seconds % 60;
            minutes = minutes % 60;

            label_time.setText(String.format("%02d:%02d:%02d", hours, minutes, seconds));

            // Reposts itself every half second until removeCallbacks is called. Each pause path
            // removes it and each resume path posts it again.
            timerHandler.postDelayed(this, 500);
        }
    };
    
    
	/**
	 * Returns true when any tile's stored letter equals txt, whether or not that tile has been
	 * revealed yet. Tiles keep their letter as the tag set in pradetiZaidima.
	 */
	public Boolean isGoodLetter(char txt){
		Boolean yes = false;
		for (int i = 0; i < word_view.getChildCount(); i++) {
			TextView tv = (TextView) word_view.getChildAt(i);
			if (txt == tv.getTag().toString().charAt(0))
			{
				yes = true;
				break;
			}
		}
		return yes;
	}
	
	/**
	 * Picks a random unpressed letter of the word and passes it through click as if it were
	 * tapped, so the counters, sounds and win check all run in the usual way. The hint button is
	 * then hidden for the rest of the round.
	 */
	public void revealLetter(){
		if (RAIDZIU==1)
			showAd = false;
		List<View> allbuttons = new ArrayList<>();
		
		//Iterates through keyboard_line to find keyboard_column views
	    for (int i = 0; i < keyboard.getChildCount(); i++){
	        if (keyboard.getChildAt(i) instanceof LinearLayout) {
	            LinearLayout layout = (LinearLayout) keyboard.getChildAt(i);
	            //Iterates through keyboard_column to find buttons
	            for (int j = 0; j < layout.getChildCount(); j++){
	                if (layout.getChildAt(j) instanceof Button){
	                    Button button = (Button) layout.getChildAt(j);
	                    // Pressed keys carry the tag "used", so only unpressed keys are
	                    // candidates. A letter of the word that was already pressed has revealed
	                    // all its tiles, so only hidden letters remain here.
	                    if (!button.getTag().toString().equals("used"))
	                    {
	                    	if (button.getText().length()>0)
	                    	{
				                if (isGoodLetter(button.getText().charAt(0)))
				                {
				                	allbuttons.add(button);
				                }
	                    	}
	                    }
	                }
	            }
	        }
	    }
	    // Shuffling and then taking the first entry picks one candidate at random.
	    Collections.shuffle(allbuttons);
		click(allbuttons.get(0));
		hint.setVisibility(View.INVISIBLE);
	}
	  
	/**
	 * Shows the rewarded video when one is loaded; the reveal and the timer restart then come from
	 * the callbacks set in onCreate. Otherwise an info dialog appears, and dismissing it with OK
	 * or back restarts the timer that openHintMenu stopped.
	 */
	public void showRewarded() {
		  if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
	          Appodeal.show(this,Appodeal.REWARDED_VIDEO);
	      } else {
	          final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.No_video);
				builder.setMessage(R.string.sorry_no_video_ad_at_this_moment);
				builder.setCancelable(true);
		 
				builder.setNegativeButton(
						R.string.OK,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								// startTime resets to now while addMillis keeps the total reached
								// before the pause. The posted runnable cannot run before this
								// callback returns on the main thread, so it sees both values.
								startTime = System.currentTimeMillis();
						        timerHandler.postDelayed(timerRunnable, 0);
						        addMillis = curMillis;
							}
						});
				
				final AlertDialog alert = builder.create();
				alert.show();
	          
	      }
	}
    
	/**
	 * Registers the rewarded-video callbacks, reads preferences, and loads sounds and fonts. It
	 * then prepares the keyboard and delays the first round until the drawing view has been laid
	 * out.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		setFooterAds();
		
		Appodeal.setRewardedVideoCallbacks(new RewardedVideoCallbacks() {
	        @Override
	        public void onRewardedVideoLoaded(boolean precache) {
	            Log.d("Appodeal", "onRewardedVideoLoaded");
	        }

	        @Override
	        public void onRewardedVideoFailedToLoad() {
	            Log.d("Appodeal", "onRewardedVideoFailedToLoad");
	        }

	        @Override
	        public void onRewardedVideoShown() {
	            Log.d("Appodeal", "onRewardedVideoShown");
	        }

	        @Override
	        public void onRewardedVideoFinished(double amount, String name) {
	            Log.d("Appodeal", "onRewardedVideoFinished");
	            // A finished video earns one revealed letter.
	            revealLetter();
	        }

	        @Override
	        public void onRewardedVideoClosed(boolean finished) {
	            Log.d("Appodeal", "onRewardedVideoClosed");
	            // The timer restarts only while the round is still running. revealLetter may have
	            // uncovered the last letter, and in that case click has already stopped the timer
	            // and set game_over.
	            if ((!game_over) && (RAIDZIU>0))
	            {
	            	startTime = System.currentTimeMillis();
			        timerHandler.postDelayed(timerRunnable, 0);
			        addMillis = curMillis;
	            }
	        }

	        @Override
	        public void onRewardedVideoExpired() {
	            Log.d("Appodeal", "onRewardedVideoExpired");
	        }

	        @Override
	        public void onRewardedVideoClicked() {
	            Log.d("Appodeal", "onRewardedVideoClicked");
	        }

	        @Override
	        public void onRewardedVideoShowFailed() {
	        }
	    });
	    
	    
		black_list = new black_list_class();
		
		kategorijos = getResources().getStringArray(R.array.kategorijos_array);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		
		RelativeLayout game_layout = (RelativeLayout)findViewById(R.id.game_layout);
		// Background number from settings, default 2, resolved by resource name; for example, 2
		// selects the drawable named background2.
		int background =settings.getInt("fonas", 2);
		game_layout.setBackgroundResource(getResources().getIdentifier("background" + background, "drawable", getPackageName()));
		
		sound=settings.getBoolean("sound",true);
		level=settings.getInt("lygis",0);
		
		kategorija = settings.getInt("kategorija",0);
		audio = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		
		this.click_sound=MediaPlayer.create(this.getApplicationContext(),R.raw.click);
		this.click_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		this.drow_sound=MediaPlayer.create(this.getApplicationContext(),R.raw.sound);
		this.drow_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		this.atspejo_sound=MediaPlayer.create(this.getApplicationContext(),R.raw.found_sound);
		this.atspejo_sound.setAudioStreamType(AudioManager.STREAM_MUSIC);
		
		label_kategorija = (TextView)findViewById(R.id.label_kategorija);
		label_time = (TextView)findViewById(R.id.label_time);
		
		Typeface tf = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
		// The R.string.EN resource holds a language code, and comparisons against "EN", "DE",
		// "IT", "PL", "LT" and "RU" drive font choice, word source and record storage throughout.
		String lang=getResources().getString(R.string.EN);
		if 	(lang.equals("RU"))
			tf = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
		
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
		
		label_kategorija.setTypeface(tf);
		label_time.setTypeface(tf2);
		
		hint = (Button) findViewById(R.id.hint);

		Typeface mywriting = Typeface.createFromAsset(getAssets(), "Mywriting.ttf");
		if 	(lang.equals("RU"))
			mywriting = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
		
		keyboard = (LinearLayout) findViewById(R.id.keyboard);
		//set typeface to keyboardbuttons
		//Iterates through keyboard_line to find keyboard_column views
	    for (int i = 0; i < keyboard.getChildCount(); i++){
	        if (keyboard.getChildAt(i) instanceof LinearLayout) {
	            LinearLayout layout = (LinearLayout) keyboard.getChildAt(i);
	            //Iterates through keyboard_column to find buttons
	            for (int j = 0; j < layout.getChildCount(); j++){
	                if (layout.getChildAt(j) instanceof Button){
	                    Button button = (Button) layout.getChildAt(j);
	                    button.setTypeface(mywriting);
	                    // Every key gets a non-null tag at the start, since revealLetter and
	                    // closeMenu1 call getTag().toString() on each button.
	                    button.setTag(".");
	                }
	            }
	        }
	    }
		
		
		word_view = (LinearLayout) findViewById(R.id.word_view);
		kartuves =(DrawView) this.findViewById(R.id.draw);
		
		// The first round needs the drawing view to be measured, so pradetiZaidima runs on the
		// first global layout. The listener then removes itself so later layout passes do not
		// start new rounds.
		ViewTreeObserver viewTreeObserver = kartuves.getViewTreeObserver();
		viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		    @SuppressWarnings("deprecation")
		    @Override
		    public void onGlobalLayout() {
		        pradetiZaidima(null);
		        // removeOnGlobalLayoutListener exists from API 16; older devices use the
		        // deprecated name.
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		        	kartuves.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		        } else {
		        	kartuves.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		        }
		        
		    }
		 });
		
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// Home-as-up needs the action bar, which is available from API 11.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		//Menu key opens the in-game menu
		openMenu1(null);
		// Returning false means no options menu is displayed; the call above only toggles the
		// in-game overlay.
		return false; 
	}
	
	/**
	 * Starts a new round: closes any overlay and resets the keys, then sets tries and drawing
	 * stage from the level. It fetches a word in the app's language, rebuilds blank tiles for it
	 * and restarts the timer from zero.
	 */
	public void pradetiZaidima(View view)	
	{
		hint.setVisibility(View.VISIBLE);
		hint.setEnabled(true);
		ViewGroup content = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		// An empty container means no overlay is showing and the keys are already reset, as on the
		// first round after onCreate tagged them.
		if (content.getChildCount() > 0)
        {
            content.removeAllViews();
            isMenuOpen=false;
            for (int i = 0; i < keyboard.getChildCount(); i++){
    	        if (keyboard.getChildAt(i) instanceof LinearLayout) {
    	            LinearLayout layout = (LinearLayout) keyboard.getChildAt(i);
    	            for (int j = 0; j < layout.getChildCount(); j++){
    	                if (layout.getChildAt(j) instanceof Button){
    	                    Button button = (Button) layout.getChildAt(j);
    	                    button.setEnabled(true);
    	                    button.setTag(".");
    	                    // Restores the normal key colour that click greys out.
    	                    button.setTextColor(Color.parseColor("#33322E"));
    	                }
    	            }
    	        }
    	    }
        }

		// Tries plus the starting stage passed to setView always add up to 11: level 1 gives 8
		// tries from stage 3, and level 2 gives 6 from stage 5. Any other level behaves like 0.
		switch(level)
		{
			case 0:
				bandymu = 11;
				kartuves.setView(0);
				break;
			case 1:
				bandymu = 8;
				kartuves.setView(3);
				break;
			case 2:
				bandymu = 6;
				kartuves.setView(5);
				break;
			default:
				bandymu = 11;
				kartuves.setView(0);
				break;
		}

		   // At most one loader runs. For an unrecognised code no word is fetched and theZodis
		   // keeps its previous content.
		   String lang=getResources().getString(R.string.EN);
		    if 	(lang.equals("EN"))
			gautiZodi();					 	//gauti zodzio
		    if 	(lang.equals("DE"))
			gautiZodi_DE();					 	//gauti zodzio VOKIECIU
		    if 	(lang.equals("IT"))
			gautiZodi_IT();					 	//gauti zodzio ITALU
		    if 	(lang.equals("PL"))
			gautiZodi_PL();					 	//gauti zodzio LENKU
		    if 	(lang.equals("LT"))
			gautiZodi_LT();					 	//gauti zodzio LIETUVIU
		    if 	(lang.equals("RU"))
			gautiZodi_RU();					 	//gauti zodzio RUSU
		game_over = false;
		// Counts positions, not distinct letters; for "APPLE" it starts at 5.
		RAIDZIU = theZodis.length();

		//zodis pazymimas likusiom raidem
		word_view.removeAllViews();
		
		Typeface mywriting = Typeface.createFromAsset(getAssets(), "Mywriting.ttf");
		if 	(lang.equals("RU"))
			mywriting = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
		Resources r = this.getResources();
		float textSize = r.getDimension(R.dimen.font_size_20);
		int marginLetters = ((int) r.getDimension(R.dimen.letters_space));
		for (int i = 0; i < RAIDZIU; i++) {
			char raide = theZodis.charAt(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			        LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			params.setMargins(marginLetters, 4, marginLetters, 4);

			TextView tv = new TextView(this);
			tv.setBackgroundResource(R.drawable.under);
			// The tag holds the letter as a Character, while the text stays empty until click
			// reveals it. isGoodLetter and click read tag.toString().charAt(0).
			tv.setTag(raide);
			tv.setLayoutParams(params);
			tv.setTextSize(textSize);
			tv.setTypeface(mywriting);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				// Autosizing from 2 to 30 dip in 1-dip steps exists only from API 26, so older
				// devices keep the fixed textSize.
				tv.setAutoSizeTextTypeUniformWithConfiguration(2, 30, 1, TypedValue.COMPLEX_UNIT_DIP);
			}
			tv.setGravity(Gravity.CENTER);

			word_view.addView(tv);
		}

		  // All three timer parts reset, so the new round counts from 00:00:00 instead of
		  // continuing the previous total.
		  curMillis = 0;
		  addMillis = 0;
		  startTime = System.currentTimeMillis();
		  timerHandler.postDelayed(timerRunnable, 0);
		  started = true;
	}
	
	/**
	 * Loads a word from the English database. The helper's createDataBase and openDataBase run
	 * first, an IOException becomes an Error, and the helper is closed after the word and best
	 * time are read.
	 */
	public void gautiZodi(){
		DataBaseHelper myDbHelper = new DataBaseHelper(this);
		 //Create the database
        try {
        	myDbHelper.createDataBase();
        	
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

        //Open the database
		try {
			myDbHelper.openDataBase();
		}catch(SQLException sqle){
			throw sqle;

		}
		 String s = kategorijos[kategorija];
			// Random mode draws from indices 1 to length-1 and never index 0 itself: with six
			// entries, nextInt(5) yields 0 to 4 and the +1 shifts that to 1 to 5.
			if (kategorija==0)	//jei random
			{
				Random r = new Random();
				int x = r.nextInt(kategorijos.length-1);
				x+=1;
				s = kategorijos[x];
			}
        theZodis =myDbHelper.getZodis(s, black_list);
        // The word is added to black_list as the database returned it, before uppercasing, and the
        // same object goes into the next getZodis call.
        black_list.setBlack_list_item(theZodis);
        theZodis = theZodis.toUpperCase(Locale.getDefault());
		
        // The best time is read under the configured category name, not the drawn one, so random
        // mode uses the entry named at index 0. addRecord and updateRecord use the same key.
        bestTime =  myDbHelper.getLaikas(kategorijos[kategorija], level);
	    myDbHelper.close();  
	    
		label_kategorija.setText(s);
	}  
	/**
	 * Same flow as gautiZodi, using the DE helper.
	 */
	public void gautiZodi_DE(){
		DataBaseHelper_DE myDbHelper_DE = new DataBaseHelper_DE(this);                                          

		 //Create the database
       try {
       	myDbHelper_DE.createDataBase();
       	
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

       //Open the database
		try {
			myDbHelper_DE.openDataBase();
		}catch(SQLException sqle){
			throw sqle;

		}
		String s = kategorijos[kategorija];
		if (kategorija==0)	//jei random
		{
			Random r = new Random();
			int x = r.nextInt(kategorijos.length-1);
			x+=1;
			s = kategorijos[x];
		}
       theZodis =myDbHelper_DE.getZodis(s, black_list);
       black_list.setBlack_list_item(theZodis);
       theZodis = theZodis.toUpperCase(Locale.getDefault());
       
       bestTime =  myDbHelper_DE.getLaikas(kategorijos[kategorija], level);
	    myDbHelper_DE.close();  
	    
		label_kategorija.setText(s);
     } 
	/**
	 * Same flow using the IT helper. After the label is set, three database category names are
	 * swapped for display spellings; s itself is unchanged.
	 */
	public void gautiZodi_IT(){
		DataBaseHelper_IT myDbHelper_IT = new DataBaseHelper_IT(this);                                          

		 //Create the database
       try {
       	myDbHelper_IT.createDataBase();
       	
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

       //Open the database
		try {
			myDbHelper_IT.openDataBase();
		}catch(SQLException sqle){
			throw sqle;

		}
		String s = kategorijos[kategorija];
		if (kategorija==0)	//jei random
		{
			Random r = new Random();
			int x = r.nextInt(kategorijos.length-1);
			x+=1;
			s = kategorijos[x];
		}
       theZodis =myDbHelper_IT.getZodis(s, black_list);
       black_list.setBlack_list_item(theZodis);
       theZodis = theZodis.toUpperCase(Locale.getDefault());
       
       bestTime =  myDbHelper_IT.getLaikas(kategorijos[kategorija], level);
	    myDbHelper_IT.close();  
	    
		label_kategorija.setText(s);
		if (s.equals("Piante")) label_kategorija.setText("Vegetali");
		if (s.equals("Citta")) label_kategorija.setText("Città");
		if (s.equals("Vario")) label_kategorija.setText("Varie");
     } 
	/**
	 * Same flow as gautiZodi, using the PL helper.
	 */
	public void gautiZodi_PL(){
		DataBaseHelper_PL myDbHelper_PL = new DataBaseHelper_PL(this);                                          

		 //Create the database
       try {
       	myDbHelper_PL.createDataBase();
       	
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

       //Open the database
		try {
			myDbHelper_PL.openDataBase();
		}catch(SQLException sqle){
			throw sqle;

		}
		String s = kategorijos[kategorija];
		if (kategorija==0)	//jei random
		{
			Random r = new Random();
			int x = r.nextInt(kategorijos.length-1);
			x+=1;
			s = kategorijos[x];
		}
       theZodis =myDbHelper_PL.getZodis(s, black_list);
       black_list.setBlack_list_item(theZodis);
       theZodis = theZodis.toUpperCase(Locale.getDefault());
       
       bestTime =  myDbHelper_PL.getLaikas(kategorijos[kategorija], level);
	    myDbHelper_PL.close();  
	    
		label_kategorija.setText(s);
     }
	/**
	 * Same flow as gautiZodi, using the LT helper.
	 */
	public void gautiZodi_LT(){
		DataBaseHelper_LT myDbHelper_LT = new DataBaseHelper_LT(this);                                          

		 //Create the database
        try {
        	myDbHelper_LT.createDataBase();
        	
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

        //Open the database
		try {
			myDbHelper_LT.openDataBase();
		}catch(SQLException sqle){
			throw sqle;

		}
		String s = kategorijos[kategorija];
		if (kategorija==0)	//jei random
		{
			Random r = new Random();
			int x = r.nextInt(kategorijos.length-1);
			x+=1;
			s = kategorijos[x];
		}
        theZodis =myDbHelper_LT.getZodis(s, black_list);
        black_list.setBlack_list_item(theZodis);
        theZodis = theZodis.toUpperCase(Locale.getDefault());
        
        bestTime =  myDbHelper_LT.getLaikas(kategorijos[kategorija], level);
	    myDbHelper_LT.close();  
	    
		label_kategorija.setText(s);
     }
	/**
	 * Same flow as gautiZodi, using the RU helper.
	 */
	public void gautiZodi_RU(){
		DataBaseHelper_RU myDbHelper_RU = new DataBaseHelper_RU(this);                                          

		 //Create the database
        try {
        	myDbHelper_RU.createDataBase();
        	
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}

        //Open the database
		try {
			myDbHelper_RU.openDataBase();
		}catch(SQLException sqle){
			throw sqle;

		}
		String s = kategorijos[kategorija];
		if (kategorija==0)	//jei random
		{
			Random r = new Random();
			int x = r.nextInt(kategorijos.length-1);
			x+=1;
			s = kategorijos[x];
		}
        theZodis =myDbHelper_RU.getZodis(s, black_list);
        black_list.setBlack_list_item(theZodis);
        theZodis = theZodis.toUpperCase(Locale.getDefault());
        
        bestTime =  myDbHelper_RU.getLaikas(kategorijos[kategorija], level);
	    myDbHelper_RU.close();  
	    
		label_kategorija.setText(s);
     }

	/**
	 * Rows of LinearLayouts whose Button children are the letter keys. Each key is tagged "."
	 * while unpressed and "used" after click.
	 */
	public LinearLayout keyboard;
	/**
	 * Toggles the pause overlay. If nothing is shown, it stops the timer, disables every key and
	 * inflates the pause menu; if the overlay is already up, it closes it. Does nothing once
	 * game_over is set.
	 */
	public void openMenu1(View view)
	{
		if (game_over)
			return;
		
		hint.setEnabled(false);
		
		// Set before the branch; when the branch closes the menu instead, closeMenu1 sets it back
		// to false.
		isMenuOpen=true;
		//disabling keyboard
		ViewGroup content = (ViewGroup) findViewById(R.id.inflaterContainerMM);
		if (content.getChildCount() <= 0)
        {
			timerHandler.removeCallbacks(timerRunnable);
            
        	for (int i = 0; i < keyboard.getChildCount(); i++){
    	        if (keyboard.getChildAt(i) instanceof LinearLayout) {
    	            LinearLayout layout = (LinearLayout) keyboard.getChildAt(i);

    	            for (int j = 0; j < layout.getChildCount(); j++){
    	                if (layout.getChildAt(j) instanceof Button){
    	                    Button button = (Button) layout.getChildAt(j);
    	                    // Tags are left alone here so closeMenu1 can tell pressed keys from
    	                    // unpressed ones when it re-enables them.
    	                    button.setEnabled(false);
    	                }
    	            }
    	        }
    	    }

    	    content.bringToFront();
    	    getLayoutInflater().inflate(R.layout.menu_menu, content, true);

    		Button new_word = (Button) this.findViewById(R.id.new_word_btn);
    		Typeface tf = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");
    		String lang=getResources().getString(R.string.EN);
    		if 	(lang.equals("RU"))
    			tf = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
    		
    		new_word.setTypeface(tf);
    		Button main_menu_btn = (Button) this.findViewById(R.id.main_menu_btn);
    		main_menu_btn.setTypeface(tf);
    		Button continue_btn = (Button) this.findViewById(R.id.continue_btn);
    		continue_btn.setTypeface(tf);
        }
		else
		{
			closeMenu1(null);
		}
	}
	
	
	/**
	 * Removes the overlay and re-enables only keys not tagged "used". It then resumes the timer
	 * from the total reached before the pause.
	 */
	public void closeMenu1(View view)		//end this menu
	{
		hint.setEnabled(true);
		ViewGroup content = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        content.removeAllViews();
        isMenuOpen=false;
        
        for (int i = 0; i < keyboard.getChildCount(); i++){
	        if (keyboard.getChildAt(i) instanceof LinearLayout) {
	            LinearLayout layout = (LinearLayout) keyboard.getChildAt(i);

	            for (int j = 0; j < layout.getChildCount(); j++){
	                if (layout.getChildAt(j) instanceof Button){
	                    Button button = (Button) layout.getChildAt(j);
	                    if (!button.getTag().toString().equals("used"))
	                    {
	                    	button.setEnabled(true);
	                    }
	                }
	            }
	        }
	    }
        
        startTime = System.currentTimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
        addMillis = curMillis;
	}
	
	/**
	 * Shows the result overlay for a win (true) or a loss (false), disabling all keys. On a win it
	 * compares the time with bestTime and stores it through the helper for the app's language.
	 * displayInterstitial runs in both cases.
	 */
	public void openMenu_laimejo(boolean laimejo)
	{

		hint.setEnabled(false);
		ViewGroup content = (ViewGroup) findViewById(R.id.inflaterContainerMM);
        content.removeAllViews();
        
        for (int i = 0; i < keyboard.getChildCount(); i++){
	        if (keyboard.getChildAt(i) instanceof LinearLayout) {
	            LinearLayout layout = (LinearLayout) keyboard.getChildAt(i);

	            for (int j = 0; j < layout.getChildCount(); j++){
	                if (layout.getChildAt(j) instanceof Button){
	                    Button button = (Button) layout.getChildAt(j);
	                    button.setEnabled(false);
	                    // Retagging to "." together with the now non-empty overlay lets the next
	                    // pradetiZaidima call re-enable and recolour every key.
	                    button.setTag(".");
	                }
	            }
	        }
	    }

	    content.bringToFront();
	    getLayoutInflater().inflate(R.layout.menu_laimejo, content, true);

	    Button new_word = (Button) this.findViewById(R.id.new_word_btn_win);
		Typeface tf = Typeface.createFromAsset(getAssets(), "ArchitectsDaughter.ttf");

		String lang=getResources().getString(R.string.EN);
		if 	(lang.equals("RU"))
			tf = Typeface.createFromAsset(getAssets(), "Neucha.ttf");
		Typeface tf2 = Typeface.createFromAsset(getAssets(), "DIGITALDREAM.ttf");
		 
		new_word.setTypeface(tf);
		Button main_menu_btn = (Button) this.findViewById(R.id.main_menu_btn_win);
		main_menu_btn.setTypeface(tf);
		
		if (laimejo)
		{
			TextView wintitle = (TextView) this.findViewById(R.id.txt_laimejo);
			wintitle.setTypeface(tf);
			wintitle.setVisibility(View.VISIBLE);
			wintitle.setText(R.string.You_found_the_word);
			TextView wintitle2 = (TextView) this.findViewById(R.id.txt_jusu_laikas);
			wintitle2.setTypeface(tf);
			wintitle2.setVisibility(View.VISIBLE);
			wintitle2.setText(R.string.Your_time);
			TextView winask = (TextView) this.findViewById(R.id.txt_laikas_laikas);
			winask.setTypeface(tf2);
			winask.setVisibility(View.VISIBLE);
			// The shown time is the label text as it stood when click removed the timer callbacks.
			winask.setText(label_time.getText());
			
			// A stored time such as "00:01:05" is longer than 2 characters. Anything shorter means
			// no record yet, which goes to the insert branch below.
			if (bestTime.length()>2)
			{
				if (arNaujasRekordas())
				{
					wintitle2.setText(R.string.New_best_time);
					
					TextView wintitle3 = (TextView) this.findViewById(R.id.txt_geriausias_laikas);
					wintitle3.setTypeface(tf);
					wintitle3.setVisibility(View.VISIBLE);
					wintitle3.setText(R.string.Old_best_time);
					TextView winask2 = (TextView) this.findViewById(R.id.txt_geriausias_laikas_laikas);
					winask2.setTypeface(tf2);
					winask2.setVisibility(View.VISIBLE);
					winask2.setText(bestTime);
					// Only a strictly faster time replaces the stored record, written by the
					// helper for the current language.
					if 	(lang.equals("EN"))
					updateRecord();
					if 	(lang.equals("DE"))
						updateRecord_DE();
					if 	(lang.equals("IT"))
						updateRecord_IT();
					if 	(lang.equals("PL"))
						updateRecord_PL();
					if 	(lang.equals("LT"))
					updateRecord_LT();
					if 	(lang.equals("RU"))
						updateRecord_RU();
				}
				else
				{
					TextView wintitle3 = (TextView) this.findViewById(R.id.txt_geriausias_laikas);
					wintitle3.setTypeface(tf);
					wintitle3.setVisibility(View.VISIBLE);
					wintitle3.setText(R.string.Best_time);
					TextView winask2 = (TextView) this.findViewById(R.id.txt_geriausias_laikas_laikas);
					winask2.setTypeface(tf2);
					winask2.setVisibility(View.VISIBLE);
					winask2.setText(bestTime);
				}
			}
			else
			{
				wintitle2.setText(R.string.New_best_time);
				TextView wintitle3 = (TextView) this.findViewById(R.id.txt_geriausias_laikas);
				wintitle3.setVisibility(View.INVISIBLE);
				TextView winask2 = (TextView) this.findViewById(R.id.txt_geriausias_laikas_laikas);
				winask2.setVisibility(View.INVISIBLE);
				
				// First finish for this category and level, so the time is inserted as a new
				// record.
				if 	(lang.equals("EN"))
				addRecord();
				if 	(lang.equals("DE"))
					addRecord_DE();
				if 	(lang.equals("IT"))
					addRecord_IT();
				if 	(lang.equals("PL"))
					addRecord_PL();
				if 	(lang.equals("LT"))
				addRecord_LT();
				if 	(lang.equals("RU"))
					addRecord_RU();
			}
		}
		else 
		{
			TextView wintitle = (TextView) this.findViewById(R.id.txt_laimejo);
			wintitle.setTypeface(tf);
			wintitle.setVisibility(View.VISIBLE);
			wintitle.setText(R.string.Sorry_you_lost);
			TextView wintitle2 = (TextView) this.findViewById(R.id.txt_jusu_laikas);
			wintitle2.setTypeface(tf);
			wintitle2.setVisibility(View.VISIBLE);
			wintitle2.setText(R.string.Word_was);
			TextView winask = (TextView) this.findViewById(R.id.txt_laikas_laikas);
			winask.setVisibility(View.INVISIBLE);
			TextView winask2 = (TextView) this.findViewById(R.id.txt_geriausias_laikas);
			winask2.setVisibility(View.VISIBLE);
			winask2.setTypeface(tf);
			winask2.setText(theZodis);
			TextView winask3 = (TextView) this.findViewById(R.id.txt_geriausias_laikas_laikas);
			winask3.setVisibility(View.INVISIBLE);
		}
	
		displayInterstitial();
	}

	/**
	 * Both times are parsed onto the same fixed date, so compareTo compares only the clock part;
	 * "00:01:05" against "00:01:30" compares negative and returns true. Equal times give false. If
	 * either parse fails, its date stays null, compareTo throws, compare remains 1 and the result
	 * is false.
	 */
	public Boolean arNaujasRekordas()
	{

		@SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date1 = null;
		try {
			date1 = format.parse("2000-01-01 " +  label_time.getText().toString());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date date2 = null;
		try {
			date2 = format.parse("2000-01-01 " +  bestTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		int compare = 1;
		try
		{
		 compare = date1.compareTo(date2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return compare < 0;
	}
	/**
	 * Inserts the current label time as the record for the configured category and level in the
	 * English database. There is no createDataBase call here; it runs only from the result
	 * overlay, after that round's gautiZodi used the same helper type.
	 */
	public void addRecord()
	{

		DataBaseHelper myDbHelper= new DataBaseHelper(this);                                          
		try {
			myDbHelper.openDataBase();
			myDbHelper.addRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper.close();
	}
	/**
	 * Same as addRecord, using the DE helper.
	 */
	public void addRecord_DE()
	{

		DataBaseHelper_DE myDbHelper_DE= new DataBaseHelper_DE(this);                                          
		try {
			myDbHelper_DE.openDataBase();
			myDbHelper_DE.addRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_DE.close();
	}
	/**
	 * Same as addRecord, using the IT helper.
	 */
	public void addRecord_IT()
	{

		DataBaseHelper_IT myDbHelper_IT= new DataBaseHelper_IT(this);                                          
		try {
			myDbHelper_IT.openDataBase();
			myDbHelper_IT.addRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_IT.close();
	}
	/**
	 * Same as addRecord, using the PL helper.
	 */
	public void addRecord_PL()
	{

		DataBaseHelper_PL myDbHelper_PL= new DataBaseHelper_PL(this);                                          
		try {
			myDbHelper_PL.openDataBase();
			myDbHelper_PL.addRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_PL.close();
	}
	/**
	 * Same as addRecord, using the LT helper.
	 */
	public void addRecord_LT()
	{

		DataBaseHelper_LT myDbHelper_LT= new DataBaseHelper_LT(this);                                          
		try {
			myDbHelper_LT.openDataBase();
			myDbHelper_LT.addRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_LT.close();
	}
	/**
	 * Same as addRecord, using the RU helper.
	 */
	public void addRecord_RU()
	{

		DataBaseHelper_RU myDbHelper_RU= new DataBaseHelper_RU(this);                                          
		try {
			myDbHelper_RU.openDataBase();
			myDbHelper_RU.addRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_RU.close();
	}
	
	
	/**
	 * Overwrites the stored record with the current label time for the configured category and
	 * level in the English database.
	 */
	public void updateRecord()
	{

		DataBaseHelper myDbHelper= new DataBaseHelper(this);                                          
		try {
			myDbHelper.openDataBase();
			myDbHelper.updateRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper.close(); 
	}
	/**
	 * Same as updateRecord, using the DE helper.
	 */
	public void updateRecord_DE()
	{

		DataBaseHelper_DE myDbHelper_DE= new DataBaseHelper_DE(this);                                          
		try {
			myDbHelper_DE.openDataBase();
			myDbHelper_DE.updateRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_DE.close(); 
	}
	/**
	 * Same as updateRecord, using the IT helper.
	 */
	public void updateRecord_IT()
	{

		DataBaseHelper_IT myDbHelper_IT= new DataBaseHelper_IT(this);                                          
		try {
			myDbHelper_IT.openDataBase();
			myDbHelper_IT.updateRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_IT.close(); 
	}
	/**
	 * Same as updateRecord, using the PL helper.
	 */
	public void updateRecord_PL()
	{

		DataBaseHelper_PL myDbHelper_PL= new DataBaseHelper_PL(this);                                          
		try {
			myDbHelper_PL.openDataBase();
			myDbHelper_PL.updateRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_PL.close(); 
	}
	/**
	 * Same as updateRecord, using the LT helper.
	 */
	public void updateRecord_LT()
	{

		DataBaseHelper_LT myDbHelper_LT= new DataBaseHelper_LT(this);                                          
		try {
			myDbHelper_LT.openDataBase();
			myDbHelper_LT.updateRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_LT.close(); 
	}
	/**
	 * Same as updateRecord, using the RU helper.
	 */
	public void updateRecord_RU()
	{

		DataBaseHelper_RU myDbHelper_RU= new DataBaseHelper_RU(this);                                          
		try {
			myDbHelper_RU.openDataBase();
			myDbHelper_RU.updateRecord(kategorijos[kategorija], level, label_time.getText().toString()); 
		}catch(SQLException sqle){
			throw sqle;
		}
	    myDbHelper_RU.close(); 
	}
	
	/**
	 * Releases the sounds and leaves the activity. Setting game_over keeps click, openMenu1 and
	 * onResume from acting if callbacks still arrive.
	 */
	public void go_main(View view)
	{
		endAudio();
		
		game_over = true;
		finish();
	}
	
	/**
	 * Handles a key press: marks the key used, then reveals every matching tile or costs one try.
	 * It checks for a win before a loss, and is ignored once game_over is set, which covers the
	 * short delay before the result overlay appears.
	 */
	public void click(View view){

		if (game_over)
			return;
        if (sound)
        {
        	click_sound.start();
        }
		Button button = (Button) view;
		char a = button.getText().charAt(0);						//pasirinkta raide
		button.setEnabled(false);
		// The "used" tag keeps closeMenu1 from re-enabling this key and removes it from
		// revealLetter's candidates.
		button.setTag("used");
		button.setTextColor(Color.parseColor("#787870"));
		
		boolean yes = false;

		for (int i = 0; i < word_view.getChildCount(); i++) {		//tikrinam ar yra tokia raide zodzy
			TextView tv = (TextView) word_view.getChildAt(i);
			// Each match lowers RAIDZIU once, so pressing P on "APPLE" reveals two tiles and takes
			// the count from 5 to 3.
			if (a == tv.getTag().toString().charAt(0)) {
				RAIDZIU--;							//liko raidziu atspetu
				yes = true;
				tv.setText(Character.toString(a)); 	//atspeta raide atidengiam
			}
		}

		if (!yes) 				//jei neatspejo, tai -1 gyvastele
		{
			// Only a miss advances the drawing and costs a try; a hit costs nothing.
			kartuves.setAction();
			bandymu--;
            if (sound)
                drow_sound.start();
		}

		if (RAIDZIU == 0) 		//jei daugiau nebera raidziu, laimejom
		{
			timerHandler.removeCallbacks(timerRunnable);
            if (sound)
                atspejo_sound.start();
			game_over = true;
			// The result overlay opens after a short background delay. The AsyncTask's
			// onPostExecute runs back on the main thread, where views can be changed.
			new WinTimeoutOperation().execute("");
		}
		if (bandymu == 0) 		//mirg
		{
			timerHandler.removeCallbacks(timerRunnable);
			game_over = true;
			new LossTimeoutOperation().execute("");
		}
	}

	
	
	@Override
	protected void onPause()
	{
	    // Stopping the ticks keeps background time from being counted and stops the runnable while
	    // the activity is paused.
	    super.onPause();
	    timerHandler.removeCallbacks(timerRunnable);
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // Returning to a running round opens the pause menu instead of restarting the timer
	    // directly, so play continues only when the player closes it.
	    if (!game_over)
	    {
	    	if (started)
	    	{
	    		if (!isMenuOpen)
	    		openMenu1(null);
	    	}
	    }
	}
	

	@Override
	public void onDestroy()
	{
		// Removing the runnable stops further ticks from touching label_time once the activity is
		// gone.
		timerHandler.removeCallbacks(timerRunnable);
		endAudio();
	    kategorijos = null;
		super.onDestroy();
	}
	
	/**
	 * Releases each player once and sets it to null, so repeated calls from go_main, the back key
	 * and onDestroy do nothing further.
	 */
	public void endAudio(){

		if (this.click_sound != null) {
			this.click_sound.release();
			this.click_sound = null;
		}
		if (this.drow_sound != null) {
			this.drow_sound.release();
			this.drow_sound = null;
		}
		if (this.atspejo_sound != null) {
			this.atspejo_sound.release();
			this.atspejo_sound = null;
		}
		
	}
	
	
	
	/**
	 * Waits 400 ms off the main thread, then opens the win overlay on the main thread.
	 */
	private class WinTimeoutOperation extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... params) {
            try {
				Thread.sleep(400);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        	openMenu_laimejo(true);
            super.onPostExecute(aVoid);
        }
    }
	/**
	 * Waits 500 ms off the main thread, then opens the loss overlay on the main thread.
	 */
	private class LossTimeoutOperation extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
        	openMenu_laimejo(false);
            super.onPostExecute(aVoid);
        }
    }
	
	
	//AUDIO
	private AudioManager audio;
	/**
	 * Volume keys adjust the music stream, the same stream the three sound players were set to,
	 * and show the system volume UI. The back key ends audio and finishes like go_main. Returning
	 * true consumes these keys.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_VOLUME_UP:
	        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	        return true;
	    case KeyEvent.KEYCODE_VOLUME_DOWN:
	        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,	AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	        return true;
	    case KeyEvent.KEYCODE_BACK:
			endAudio();
			
			game_over = true;
			finish();
	        return true;
	    default:
	        return super.onKeyDown(keyCode, event);
	    }
	}
	
	@Override
	public void onBackPressed()
	{
	    // After the default back handling, audio is released, the game is flagged over and the
	    // activity finishes.
	    super.onBackPressed();

		endAudio();
		game_over = true;
		finish();
	}
	
	/**
	 * Stops the timer and asks whether to watch a video for a hint. OK calls showRewarded and
	 * dismisses without cancelling, so the timer stays stopped until a rewarded-video callback or
	 * the no-video dialog restarts it. Cancel or back cancels the dialog, and the cancel listener
	 * resumes the timer.
	 */
	public void openHintMenu(View view)
	{
		timerHandler.removeCallbacks(timerRunnable);
			
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.show_hint);
		builder.setMessage(R.string.Watch_video_ad_to_reveal_1_letter);
		builder.setCancelable(true);
	 
		builder.setPositiveButton(
				R.string.OK,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						showRewarded();
					}
				});
		builder.setNegativeButton(
				R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				startTime = System.currentTimeMillis();
		        timerHandler.postDelayed(timerRunnable, 0);
		        addMillis = curMillis;
				
			}
		});
		
		final AlertDialog alert = builder.create();
		alert.show();
	}
	

}
