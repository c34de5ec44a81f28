/*
 * Points DataBaseHelper at hangman_it.db, filled from the words_it.txt asset.
 */
package com.if060051.hangman;

import android.content.Context;

public class DataBaseHelper_IT extends DataBaseHelper {

	public DataBaseHelper_IT(Context context) {
		super(context, "hangman_it.db", "words_it.txt");
	}
}
