/*
 * Opens the main screen from the launcher intent and expects five list entries. It then clicks
 * Start, checks that the started intent targets GameActivity, and builds that activity from the
 * same intent. Finally it expects every letter view to start blank.
 */
package com.if060051.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The README's start command: the main screen, then the game its Start button opens. */
public class StartTest extends HangmanTest {

	@Test
	public void startButtonOpensAGameWithTheWordAsBlanks() {
		MainActivity main = startMain();
		assertEquals(5, main.listView.getCount());

		main.findViewById(R.id.begin_button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(GameActivity.class.getName(), intent.getComponent().getClassName());

		// Building from the captured intent passes on the extras that MainActivity set.
		GameActivity game = (GameActivity) Robolectric.buildActivity(GameActivity.class, intent).setup().get();
		idle();
		assertTrue(game.word_view.getChildCount() > 0);
		for (int i = 0; i < game.word_view.getChildCount(); i++)
			assertEquals("", ((TextView) game.word_view.getChildAt(i)).getText().toString());
	}
}
