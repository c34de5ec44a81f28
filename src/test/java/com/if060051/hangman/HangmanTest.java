/*
 * Base class for the Robolectric tests, with helpers the game tests share. Before each test it
 * gives MediaPlayer default media info, runs AsyncTask bodies on the calling thread, and marks a
 * rewarded video as ready. The launch helpers run setup and then idle the main looper, so posted
 * work is done before a test looks. word, keys, key, press and win read and drive the game through
 * its word_view and keyboard views.
 */
package com.if060051.hangman;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import com.appodeal.ads.Appodeal;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Host set-up for the tests: the media the phone has, and AsyncTask work done at once. */
@RunWith(RobolectricTestRunner.class)
public abstract class HangmanTest {

	@Before
	public void setUpHost() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		// Each AsyncTask runs inline, so its work has finished before setup returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The field is static and tests set it false, so each test starts again from true.
		Appodeal.videoReady = true;
	}

	static SharedPreferences settings() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The words of a category, as the asset lists them. */
	static List<String> words(String asset, String category) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				RuntimeEnvironment.getApplication().getAssets().open(asset), StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
			if (line.startsWith(category + ":"))
				return Arrays.asList(line.substring(category.length() + 1).trim().split(" "));
		throw new AssertionError("no category " + category);
	}

	/** The best time that a language's database holds. */
	static String bestTime(DataBaseHelper times, String category, int level) {
		times.openDataBase();
		String best = times.getLaikas(category, level);
		times.close();
		return best;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The app as the launcher starts it. */
	static ActivityController<MainActivity> launchMain() {
		// Starts from the launcher intent, so MainActivity gets the same intent as when launched
		// from the home screen.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.if060051.hangman");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();
		idle();
		return main;
	}

	static MainActivity startMain() {
		return launchMain().get();
	}

	static ActivityController<GameActivity> launchGame() {
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
		idle();
		return game;
	}

	static GameActivity startGame() {
		return launchGame().get();
	}

	/** The word's letters, as the game laid them out. */
	static String word(GameActivity game) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < game.word_view.getChildCount(); i++)
			s.append(game.word_view.getChildAt(i).getTag());
		return s.toString();
	}

	/**
	 * Flattens the keyboard rows, in order, into one list of buttons.
	 */
	static List<Button> keys(GameActivity game) {
		List<Button> keys = new ArrayList<>();
		for (int i = 0; i < game.keyboard.getChildCount(); i++) {
			LinearLayout row = (LinearLayout) game.keyboard.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++)
				keys.add((Button) row.getChildAt(j));
		}
		return keys;
	}

	static Button key(GameActivity game, char letter) {
		// findFirst().get() throws if no key starts with that letter.
		return keys(game).stream().filter(key -> key.getText().charAt(0) == letter).findFirst().get();
	}

	static void press(GameActivity game, char letter) {
		key(game, letter).performClick();
		idle();
	}

	static void win(GameActivity game) {
		// Presses each distinct letter once, in word order. For ANNA it presses A, then N.
		word(game).chars().distinct().forEach(letter -> press(game, (char) letter));
	}
}
