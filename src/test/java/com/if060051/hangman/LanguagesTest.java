/*
 * Each test runs under one locale qualifier: it stores a category index under "kategorija", opens
 * the main screen, pauses it and plays a game. The drawn word must come from that locale's word
 * asset under the localized category name. The game's label must match, and a win must store
 * "00:00:00" in that language's own DataBaseHelper subclass. Resuming the main screen must then
 * show the row title and a visible best time.
 */
package com.if060051.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A game in each language other than English, from its own database, and its best time on the main screen. */
public class LanguagesTest extends HangmanTest {

	/**
	 * label and row are separate arguments because the game's category label and the list row
	 * title need not match, as the Russian case shows.
	 */
	void playsIn(String asset, DataBaseHelper own, int category, String label, String row) throws Exception {
		settings().edit().putInt("kategorija", category).commit();
		ActivityController<MainActivity> controller = launchMain();
		// The main screen is paused and stopped before the game, so the restart below goes through
		// its resume path, which must then show the new best time.
		controller.pause().stop();
		GameActivity game = startGame();
		// The localized category name at the same index keys both the word-asset lookup and the
		// best-time lookup.
		String name = game.getResources().getStringArray(R.array.kategorijos_array)[category];
		assertTrue(words(asset, name).contains(word(game)));
		assertEquals(label, ((TextView) game.findViewById(R.id.label_kategorija)).getText().toString());
		win(game);
		assertEquals("00:00:00", bestTime(own, name, 0));

		controller.restart().start().resume();
		idle();
		MainActivity main = controller.get();
		View shown = main.adapter.getView(category, null, main.listView);
		assertEquals(row, ((TextView) shown.findViewById(R.id.text1)).getText().toString());
		assertEquals(View.VISIBLE, shown.findViewById(R.id.text2).getVisibility());
		assertTrue(((TextView) shown.findViewById(R.id.text2)).getText().toString().endsWith(" 00:00:00"));
	}

	@Test
	@Config(qualifiers = "de")
	public void german() throws Exception {
		playsIn("words_de.txt", new DataBaseHelper_DE(RuntimeEnvironment.getApplication()), 2, "Städte", "Städte");
	}

	@Test
	@Config(qualifiers = "it")
	public void italian() throws Exception {
		playsIn("words_it.txt", new DataBaseHelper_IT(RuntimeEnvironment.getApplication()), 2, "Città", "Città");
	}

	@Test
	@Config(qualifiers = "pl")
	public void polish() throws Exception {
		playsIn("words_pl.txt", new DataBaseHelper_PL(RuntimeEnvironment.getApplication()), 3, "Rośliny", "Rośliny");
	}

	@Test
	@Config(qualifiers = "lt")
	public void lithuanian() throws Exception {
		playsIn("words_lt.txt", new DataBaseHelper_LT(RuntimeEnvironment.getApplication()), 4, "Įvairūs", "Įvairūs");
	}

	@Test
	@Config(qualifiers = "ru")
	public void russian() throws Exception {
		// Russian is the one case where the game label and the row title differ.
		playsIn("words_ru.txt", new DataBaseHelper_RU(RuntimeEnvironment.getApplication()), 2, "городов", "городa");
	}
}
