/*
 * Drives the main screen under Robolectric. Starting it must restore the saved "kategorija",
 * "lygis", "sound" and "fonas" values, and each control must write its value back. A best time
 * must appear only for the category and level where a game was won. The background menu must
 * overlay the screen and disable its controls, and the privacy and more-apps buttons must launch
 * view intents. The helpers compare colors as ints read from ColorDrawable backgrounds and build
 * rows fresh from the adapter.
 */
package com.if060051.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 1 to 7 of the main screen; job 8, Start, is StartTest. */
public class MainActivityTest extends HangmanTest {

	/**
	 * The cast throws ClassCastException if the background is anything other than a plain
	 * ColorDrawable.
	 */
	static int color(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	static int color(int drawable) {
		return ((ColorDrawable) RuntimeEnvironment.getApplication().getDrawable(drawable)).getColor();
	}

	/**
	 * A null convertView makes the adapter build a new row, so the result reflects the adapter's
	 * current state rather than a recycled view.
	 */
	static View row(MainActivity main, int position) {
		return main.adapter.getView(position, null, main.listView);
	}

	static TextView bestTimeText(MainActivity main, int position) {
		return row(main, position).findViewById(R.id.text2);
	}

	@Test
	public void startMakesTheWordsAndRestoresTheSettings() throws Exception {
		// Every value differs from its default, so each restored control proves it was read:
		// "lygis" 1 must check the second level button.
		settings().edit().putInt("kategorija", 3).putInt("lygis", 1).putBoolean("sound", false)
				.putInt("fonas", 4).commit();
		MainActivity main = startMain();

		DataBaseHelper words = new DataBaseHelper(main);
		words.openDataBase();
		assertTrue(words("words_en.txt", "Plants").contains(words.getZodis("Plants", new black_list_class())));
		words.close();
		assertTrue(((RadioButton) row(main, 3).findViewById(R.id.radioButton)).isChecked());
		assertEquals(R.id.button_two, main.segmentLevel.getCheckedRadioButtonId());
		assertFalse(((ToggleButton) main.findViewById(R.id.toggleSound)).isChecked());
		assertEquals(color(R.drawable.background4), color(main.findViewById(R.id.rrrr)));
	}

	@Test
	public void tappingARowSelectsAndSavesTheCategory() {
		MainActivity main = startMain();
		// performItemClick takes the view, the position and the id, which are all 2 here.
		main.listView.performItemClick(row(main, 2), 2, 2);
		assertEquals(2, settings().getInt("kategorija", 0));
		assertTrue(((RadioButton) row(main, 2).findViewById(R.id.radioButton)).isChecked());
		assertFalse(((RadioButton) row(main, 0).findViewById(R.id.radioButton)).isChecked());

		// A freshly started main screen must read the saved category back.
		assertTrue(((RadioButton) row(startMain(), 2).findViewById(R.id.radioButton)).isChecked());
	}

	@Test
	public void theLevelShowsItsBestTimesAndAGamesTimeOnComingBack() {
		ActivityController<MainActivity> controller = launchMain();
		MainActivity main = controller.get();
		main.listView.performItemClick(row(main, 1), 1, 1);
		// button_three saves "lygis" as 2. No game has been won at that level yet, so row 1 shows
		// no best time.
		main.findViewById(R.id.button_three).performClick();
		idle();
		assertEquals(2, settings().getInt("lygis", 0));
		assertEquals(View.INVISIBLE, bestTimeText(main, 1).getVisibility());

		controller.pause().stop();
		GameActivity game = startGame();
		win(game);
		controller.restart().start().resume();
		idle();
		assertEquals(View.VISIBLE, bestTimeText(main, 1).getVisibility());
		assertEquals("Best time: 00:00:00", bestTimeText(main, 1).getText().toString());
		// Only category 1 got a time, so category 2 stays hidden.
		assertEquals(View.INVISIBLE, bestTimeText(main, 2).getVisibility());

		// The time was saved for level 2 only, so switching to button_one hides it again.
		main.findViewById(R.id.button_one).performClick();
		idle();
		assertEquals(View.INVISIBLE, bestTimeText(main, 1).getVisibility());
	}

	@Test
	public void theSoundToggleIsSaved() {
		MainActivity main = startMain();
		main.findViewById(R.id.toggleSound).performClick();
		assertFalse(settings().getBoolean("sound", true));
	}

	@Test
	public void theBackgroundMenuChangesAndSavesTheBackground() {
		MainActivity main = startMain();
		// While the menu is open, Start and the list are disabled, so neither a game nor a
		// category can be chosen underneath it.
		main.findViewById(R.id.color_select).performClick();
		ViewGroup menu = main.findViewById(R.id.inflaterContainerLL);
		assertEquals(1, menu.getChildCount());
		assertFalse(main.findViewById(R.id.begin_button).isEnabled());
		assertFalse(main.listView.isEnabled());

		// Tag "3" is a string tag; it must set background3 and save 3 under "fonas".
		menu.findViewWithTag("3").performClick();
		assertEquals(color(R.drawable.background3), color(main.findViewById(R.id.rrrr)));
		assertEquals(3, settings().getInt("fonas", 0));
		menu.findViewById(R.id.close_background).performClick();
		assertEquals(0, menu.getChildCount());
		assertTrue(main.findViewById(R.id.begin_button).isEnabled());

		// A newly started game must read the saved background as well.
		assertEquals(color(R.drawable.background3), color(startGame().findViewById(R.id.game_layout)));
	}

	@Test
	public void privacyPolicyOpensTheBrowserOnOkAndClosesOnCancel() {
		MainActivity main = startMain();
		main.findViewById(R.id.privacy_policy).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent browser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://privacy-policy.example", browser.getDataString());

		// A second tap opens a new dialog, fetched again as the latest one.
		main.findViewById(R.id.privacy_policy).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		// Cancel must close the dialog without queuing any activity.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void moreAppsOpensThePublishersStorePage() {
		MainActivity main = startMain();
		main.findViewById(R.id.more_apps).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page opens through a market search URI for the publisher.
		assertEquals("market://search?q=pub:Sample Developer", store.getDataString());
	}
}
