/*
 * Points DataBaseHelper at hangman_ru.db, filled from the words_ru.txt asset.
 */
package com.if060051.hangman;

import android.content.Context;

public class DataBaseHelper_RU extends DataBaseHelper {

	public DataBaseHelper_RU(Context context) {
		super(context, "hangman_ru.db", "words_ru.txt");
	}
}
