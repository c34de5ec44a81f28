/*
 * Points DataBaseHelper at hangman_lt.db, filled from the words_lt.txt asset.
 */
package com.if060051.hangman;

import android.content.Context;

public class DataBaseHelper_LT extends DataBaseHelper {

	public DataBaseHelper_LT(Context context) {
		super(context, "hangman_lt.db", "words_lt.txt");
	}
}
