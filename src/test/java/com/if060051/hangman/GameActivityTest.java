/*
 * Drives GameActivity under Robolectric. Each test writes settings before startGame, presses
 * keyboard buttons, moves the main-looper clock with wait, and then reads views and fields.
 * Interstitials are counted from log lines tagged "Appodeal". Appodeal.videoReady is static and
 * shared between tests, so HangmanTest resets it before each test.
 */
package com.if060051.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Jobs 9 to 16 of the game screen. */
public class GameActivityTest extends HangmanTest {

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Adds 500 ms past the whole seconds so the clock can pass each mark. For example, wait(10)
	 * idles 10 500 ms, and the test then expects "00:00:10".
	 */
	static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L + 500));
	}

	/**
	 * Lists the keys whose letter is absent from the word, in keyboard order, so tests can pick
	 * wrong guesses.
	 */
	static List<Character> wrongLetters(GameActivity game) {
		List<Character> wrong = new ArrayList<>();
		for (Button key : keys(game))
			if (word(game).indexOf(key.getText().charAt(0)) < 0)
				wrong.add(key.getText().charAt(0));
		return wrong;
	}

	/** The letters shown so far. */
	static String shown(GameActivity game) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < game.word_view.getChildCount(); i++)
			s.append(((TextView) game.word_view.getChildAt(i)).getText());
		return s.toString();
	}

	/**
	 * Clicks the given button on the newest dialog, then idles so the work it posts runs before
	 * any check.
	 */
	static void tapHintThen(GameActivity game, int dialogButton) {
		game.findViewById(R.id.hint).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(dialogButton).performClick();
		idle();
	}

	static long interstitials() {
		return ShadowLog.getLogsForTag("Appodeal").stream()
				.filter(log -> log.msg.equals("show " + Appodeal.INTERSTITIAL)).count();
	}

	/**
	 * Level 1 starts at faze 3 with 8 tries. The loop starts as many games as the category has
	 * words and requires a new word each time, so no word comes back within that run. Level 2
	 * starts at faze 5.
	 */
	@Test
	public void aNewGameShowsABlankWordOfTheCategoryNotRepeated() throws Exception {
		settings().edit().putInt("kategorija", 1).putInt("lygis", 1).commit();
		GameActivity game = startGame();
		assertEquals("Animals", text(game, R.id.label_kategorija));
		assertEquals("00:00:00", text(game, R.id.label_time));
		assertEquals("", shown(game));
		assertEquals(3, game.kartuves.faze);
		assertEquals(8, game.bandymu);

		List<String> animals = words("words_en.txt", "Animals");
		Set<String> seen = new HashSet<>();
		for (int i = 0; i < animals.size(); i++) {
			assertTrue(animals.contains(word(game)));
			assertTrue(seen.add(word(game)));
			game.findViewById(R.id.menu_button).performClick();
			game.findViewById(R.id.new_word_btn).performClick();
		}

		settings().edit().putInt("kategorija", 0).putInt("lygis", 2).commit();
		game = startGame();
		assertTrue(words("words_en.txt", text(game, R.id.label_kategorija)).contains(word(game)));
		assertEquals(5, game.kartuves.faze);
	}

	/**
	 * With default settings, a right letter leaves 11 tries. A wrong one drops the count to 10,
	 * sets faze 1, and disables the key and tags it "used".
	 */
	@Test
	public void aRightKeyRevealsItsLetterAWrongOneCostsATry() {
		GameActivity game = startGame();
		char right = word(game).charAt(0);
		press(game, right);
		for (int i = 0; i < game.word_view.getChildCount(); i++) {
			TextView letter = (TextView) game.word_view.getChildAt(i);
			assertEquals(letter.getTag().equals(right) ? String.valueOf(right) : "", letter.getText().toString());
		}
		assertEquals(11, game.bandymu);
		assertFalse(key(game, right).isEnabled());

		char wrong = wrongLetters(game).get(0);
		press(game, wrong);
		assertEquals(10, game.bandymu);
		assertEquals(1, game.kartuves.faze);
		assertFalse(key(game, wrong).isEnabled());
		assertEquals("used", key(game, wrong).getTag());
	}

	/**
	 * Category 2 is Cities at level 0. The first win at 10 s stores 00:00:10. A second, instant
	 * win stores 00:00:00 and shows the old best. A 20 s win is not a record, so it shows the
	 * stored best instead.
	 */
	@Test
	public void aWinShowsTheTimeAndKeepsTheBestOne() {
		settings().edit().putInt("kategorija", 2).commit();
		GameActivity game = startGame();
		wait(10);
		win(game);
		assertEquals("You found the word!", text(game, R.id.txt_laimejo));
		assertEquals("New best time:", text(game, R.id.txt_jusu_laikas));
		assertEquals("00:00:10", text(game, R.id.txt_laikas_laikas));
		assertEquals("00:00:10", bestTime(new DataBaseHelper(RuntimeEnvironment.getApplication()), "Cities", 0));

		game.findViewById(R.id.new_word_btn_win).performClick();
		win(game);
		assertEquals("New best time:", text(game, R.id.txt_jusu_laikas));
		assertEquals("Old best time:", text(game, R.id.txt_geriausias_laikas));
		assertEquals("00:00:10", text(game, R.id.txt_geriausias_laikas_laikas));
		assertEquals("00:00:00", bestTime(new DataBaseHelper(RuntimeEnvironment.getApplication()), "Cities", 0));

		game.findViewById(R.id.new_word_btn_win).performClick();
		wait(20);
		win(game);
		assertEquals("Your time:", text(game, R.id.txt_jusu_laikas));
		assertEquals("00:00:20", text(game, R.id.txt_laikas_laikas));
		assertEquals("Best time:", text(game, R.id.txt_geriausias_laikas));
		assertEquals("00:00:00", text(game, R.id.txt_geriausias_laikas_laikas));
		assertEquals("00:00:00", bestTime(new DataBaseHelper(RuntimeEnvironment.getApplication()), "Cities", 0));
	}

	/**
	 * At level 2, five wrong letters still leave the game running and the sixth loses it, which
	 * puts the word in the best-time field.
	 */
	@Test
	public void theLevelsWrongKeysLoseAndShowTheWord() {
		settings().edit().putInt("lygis", 2).commit();
		GameActivity game = startGame();
		List<Character> wrong = wrongLetters(game);
		for (int i = 0; i < 5; i++)
			press(game, wrong.get(i));
		assertFalse(game.game_over);
		press(game, wrong.get(5));
		assertEquals("Sorry, you lost.", text(game, R.id.txt_laimejo));
		assertEquals(word(game), text(game, R.id.txt_geriausias_laikas));
	}

	/**
	 * While the menu is open, the clock stops and the keys are disabled. Continue restores each
	 * key's earlier state, so a used key stays off. Pausing and resuming the activity reopens the
	 * menu.
	 */
	@Test
	public void theMenuPausesContinuesStartsANewWordAndLeaves() {
		ActivityController<GameActivity> controller = launchGame();
		GameActivity game = controller.get();
		char right = word(game).charAt(0), wrong = wrongLetters(game).get(0);
		press(game, right);
		game.findViewById(R.id.menu_button).performClick();
		ViewGroup menu = game.findViewById(R.id.inflaterContainerMM);
		assertEquals(1, menu.getChildCount());
		assertFalse(key(game, wrong).isEnabled());
		wait(5);
		assertEquals("00:00:00", text(game, R.id.label_time));

		menu.findViewById(R.id.continue_btn).performClick();
		assertEquals(0, menu.getChildCount());
		assertTrue(key(game, wrong).isEnabled());
		assertFalse(key(game, right).isEnabled());
		wait(5);
		assertEquals("00:00:05", text(game, R.id.label_time));

		controller.pause().resume();
		assertEquals(1, menu.getChildCount());
		String first = word(game);
		menu.findViewById(R.id.new_word_btn).performClick();
		assertEquals(0, menu.getChildCount());
		assertTrue(!first.equals(word(game)) && key(game, right).isEnabled());

		controller.pause().resume();
		assertEquals(1, menu.getChildCount());
		menu.findViewById(R.id.main_menu_btn).performClick();
		assertTrue(game.isFinishing());
	}

	/**
	 * An open hint dialog stops the clock. With no video ready, a "No video" dialog comes up and
	 * reveals nothing. With a video, one letter shows in all its places and the hint button hides.
	 */
	@Test
	public void aHintRevealsALetterOrSaysThereIsNoVideo() {
		GameActivity game = startGame();
		game.findViewById(R.id.hint).performClick();
		wait(5);
		assertEquals("00:00:00", text(game, R.id.label_time));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		wait(5);
		assertEquals("00:00:05", text(game, R.id.label_time));

		Appodeal.videoReady = false;
		tapHintThen(game, AlertDialog.BUTTON_POSITIVE);
		assertEquals("No video", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals("", shown(game));
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		wait(5);
		assertEquals("00:00:10", text(game, R.id.label_time));

		Appodeal.videoReady = true;
		tapHintThen(game, AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, shown(game).chars().distinct().count());
		assertEquals(View.INVISIBLE, game.hint.getVisibility());
	}

	@Test
	public void theBackKeyClosesTheGame() {
		GameActivity game = startGame();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	@Test
	public void anInterstitialFollowsAGameButNotAHintsLastLetter() {
		settings().edit().putInt("lygis", 2).commit();
		GameActivity game = startGame();
		for (char letter : wrongLetters(game).subList(0, 6))
			press(game, letter);
		assertEquals(1, interstitials());

		game.findViewById(R.id.new_word_btn_win).performClick();
		String word = word(game);
		// Every distinct letter except one that occurs once is pressed, so the hint is left to
		// reveal that last letter.
		word.chars().distinct().filter(letter -> letter != lastSingle(word)).forEach(letter -> press(game, (char) letter));
		tapHintThen(game, AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.game_over);
		assertEquals(1, interstitials());

		game.findViewById(R.id.new_word_btn_win).performClick();
		win(game);
		assertEquals(2, interstitials());
	}

	/** The last letter that stands once in the word. */
	static char lastSingle(String word) {
		// The loop has no lower bound, so the word must hold at least one letter that occurs once.
		// For LLAMA it returns M.
		for (int i = word.length() - 1; ; i--)
			if (word.indexOf(word.charAt(i)) == i && word.lastIndexOf(word.charAt(i)) == i)
				return word.charAt(i);
	}
}
