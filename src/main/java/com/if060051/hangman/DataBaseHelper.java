/*
 * Keeps one SQLite database per word asset, with a table of category and word rows and a table of
 * best times per category and level. Call createDataBase first: it fills the word table from the
 * asset only while that table is empty. Then call openDataBase, which sets the handle that
 * getZodis, getLaikas, addRecord and updateRecord read. The subclasses only pick another database
 * file and asset through the protected constructor.
 */
package com.if060051.hangman;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * Zodziu ir geriausiu laiku duomenu baze, viena kiekvienai kalbai.
 * Zodziai imami is assets failo, kurio eilute yra "Kategorija: zodis zodis ...".
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private final Context myContext;
	private final String wordsAsset;
	/**
	 * Stays null until openDataBase runs, so the four query and record methods need that call
	 * first.
	 */
	private SQLiteDatabase myDataBase;

	public DataBaseHelper(Context context) {
		this(context, "hangman_en.db", "words_en.txt");
	}

	/**
	 * Passes version 1 to SQLiteOpenHelper, so onUpgrade is not reached while the version stays 1.
	 */
	protected DataBaseHelper(Context context, String dbName, String wordsAsset) {
		super(context, dbName, null, 1);
		this.myContext = context;
		this.wordsAsset = wordsAsset;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE zodziai (kategorija TEXT, zodis TEXT)");
		// laikas is TEXT in "HH:mm:ss" form, so getLaikas can take MIN as a string.
		db.execSQL("CREATE TABLE laikai (kategorija TEXT, lygis INTEGER, laikas TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Pirma karta uzpildo baze zodziais is assets; jau uzpildytos neliecia.
	 */
	public void createDataBase() throws IOException {
		SQLiteDatabase db = getWritableDatabase();
		// This emptiness check means only the first call reads the asset, and a second call
		// returns at once.
		if (DatabaseUtils.queryNumEntries(db, "zodziai") > 0)
			return;
		BufferedReader in = new BufferedReader(new InputStreamReader(myContext.getAssets().open(wordsAsset), StandardCharsets.UTF_8));
		// All inserts share one transaction. If any line fails, endTransaction runs without
		// setTransactionSuccessful and rolls everything back, so the table stays empty and the
		// next call loads the asset again.
		db.beginTransaction();
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				// The line splits at its first colon only, and the trimmed text before it is the
				// category. For "Animals: cat dog", the rows are (Animals, cat) and (Animals,
				// dog).
				String[] parts = line.split(":", 2);
				for (String zodis : parts[1].trim().split("\\s+")) {
					ContentValues values = new ContentValues();
					values.put("kategorija", parts[0].trim());
					values.put("zodis", zodis);
					db.insertOrThrow("zodziai", null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			in.close();
		}
	}

	public void openDataBase() throws SQLException {
		myDataBase = getWritableDatabase();
	}

	/**
	 * Atsitiktinis kategorijos zodis, kurio nera juodajame sarase; jei tokio nera, bet kuris kategorijos zodis.
	 */
	public String getZodis(String kategorija, black_list_class black_list) {
		List<String> naudoti = Arrays.asList(black_list.getBlack_list());
		// ORDER BY RANDOM shuffles the rows, so the first row that is not black-listed is a random
		// pick.
		Cursor c = myDataBase.rawQuery("SELECT zodis FROM zodziai WHERE kategorija = ? ORDER BY RANDOM()", new String[] { kategorija });
		try {
			c.moveToFirst();
			// The first shuffled word is kept as the fallback. If the black list holds every word
			// of the category, the loop finds none and this word is returned.
			String zodis = c.getString(0);
			do {
				if (!naudoti.contains(c.getString(0)))
					return c.getString(0);
			} while (c.moveToNext());
			return zodis;
		} finally {
			c.close();
		}
	}

	/**
	 * Geriausias laikas "HH:mm:ss", arba "" jei jo dar nera.
	 */
	public String getLaikas(String kategorija, int lygis) {
		// MIN over no rows gives NULL, which IFNULL turns into "". Zero-padded "HH:mm:ss" strings
		// sort in time order, so "00:00:10" beats "00:00:20".
		return DatabaseUtils.stringForQuery(myDataBase, "SELECT IFNULL(MIN(laikas), '') FROM laikai WHERE kategorija = ? AND lygis = ?",
				new String[] { kategorija, String.valueOf(lygis) });
	}

	public void addRecord(String kategorija, int lygis, String laikas) {
		ContentValues values = new ContentValues();
		values.put("kategorija", kategorija);
		values.put("lygis", lygis);
		values.put("laikas", laikas);
		myDataBase.insertOrThrow("laikai", null, values);
	}

	public void updateRecord(String kategorija, int lygis, String laikas) {
		ContentValues values = new ContentValues();
		values.put("laikas", laikas);
		// Overwrites the time of every row with this category and level, not only the best one.
		myDataBase.update("laikai", values, "kategorija = ? AND lygis = ?", new String[] { kategorija, String.valueOf(lygis) });
	}
}
