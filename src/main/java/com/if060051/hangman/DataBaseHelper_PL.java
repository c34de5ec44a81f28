/*
 * Points DataBaseHelper at hangman_pl.db, filled from the words_pl.txt asset.
 */
package com.if060051.hangman;

import android.content.Context;

public class DataBaseHelper_PL extends DataBaseHelper {

	public DataBaseHelper_PL(Context context) {
		super(context, "hangman_pl.db", "words_pl.txt");
	}
}
