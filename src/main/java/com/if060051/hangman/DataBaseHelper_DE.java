/*
 * Points DataBaseHelper at hangman_de.db, filled from the words_de.txt asset.
 */
package com.if060051.hangman;

import android.content.Context;

public class DataBaseHelper_DE extends DataBaseHelper {

	public DataBaseHelper_DE(Context context) {
		super(context, "hangman_de.db", "words_de.txt");
	}
}
