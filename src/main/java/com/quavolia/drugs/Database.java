/*
 * Keeps game settings as name/value rows in one SQLite table: a best score for each of the MILL
 * and BLITZ game types, and a sound flag. onCreate makes the table and seeds all three rows, and
 * the getters and setters then read or update a row by its name. The setters only update, so they
 * depend on those seeded rows. Both a version change and resetScores drop the table and re-seed
 * it, which loses stored scores and the sound setting.
 */
package com.quavolia.drugs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {
	
	private static String mDbName = "MOZ_DRUGS";
	private static String mTableParams = "PARAMS";
	private static String mColName = "NAME";
	private static String mColValue = "VALUE";
	private static String mMillionaireName = "MILL_SCORE";
	private static String mBlitzName = "BLITZ_SCORE";
	private static String mSoundName = "SOUND";

	public Database(Context context) {
		// Version 11: raising this number makes SQLiteOpenHelper call onUpgrade, which wipes all
		// rows.
		super(context, mDbName, null, 11);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE IF NOT EXISTS " + mTableParams + " ("
				+ mColName + " TEXT PRIMARY_KEY, " + mColValue
				+ " NUMBER)");

		// Integer.MAX_VALUE marks that there is no Millionaire score yet, and
		// DrugUtils.renderMillionaireScore shows it as "-"; Blitz starts at 0 and sound at 1.
		insertParam(db, mMillionaireName, Integer.MAX_VALUE);
		insertParam(db, mBlitzName, 0);
		insertParam(db, mSoundName, 1);

	}

	private void insertParam(SQLiteDatabase db, String name, int value) {
		ContentValues cv = new ContentValues();
		cv.put(mColName, name);
		cv.put(mColValue, value);
		db.insert(mTableParams, null, cv);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		db.execSQL("DROP TABLE IF EXISTS " + mTableParams);

		onCreate(db);

	}
	
	public void resetScores() {
		SQLiteDatabase db = getReadableDatabase();
		db.execSQL("DROP TABLE IF EXISTS " + mTableParams);
		onCreate(db);
	}


	public int getLevelScore(int gameType) {
		String name = "";
		switch (gameType) {
		// Maps the game type to its row name; any other type leaves the name empty.
		case GameActivity.MILL:
			name = mMillionaireName;
			break;
		case GameActivity.BLITZ:
			name = mBlitzName;
			break;
		default:
			break;
		}
		int score;
		// Open database
		SQLiteDatabase myDB = this.getReadableDatabase();
		// Create search params
		String[] searchParams = { name };
		// Search!
		Cursor search = myDB.rawQuery("SELECT " + mColValue + " FROM "
				+ mTableParams + " WHERE " + mColName + " =? ", searchParams);
		// Move!
		search.moveToFirst();
		// Get!
		int index = search.getColumnIndex(mColValue);
		// Reads the first matching row, relying on onCreate having seeded it.
		score = search.getInt(index);
		// Close
		search.close();

		return score;
	}

	public int setLevelScore(int gameType, int score) {
		String name = "";
		switch (gameType) {
		case GameActivity.MILL:
			name = mMillionaireName;
			break;
		case GameActivity.BLITZ:
			name = mBlitzName;
			break;
		default:
			break;
		}
		// Open database
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(mColValue, score);
		// Returns how many rows had a matching name; no row is ever inserted here.
		int numRowsAffected = myDB.update(mTableParams, cv, mColName + " =? ",
				new String[] { name });
		return numRowsAffected;

	}


	/**
	 * Stores the sound setting in the SOUND row; getSoundValue reads it back the same way
	 * getLevelScore reads a score.
	 */
	public int setSoundValue(int i) {
		// Open database
		SQLiteDatabase myDB = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(mColValue, i);
		int numRowsAffected = myDB.update(mTableParams, cv, mColName + " =? ",
				new String[] { mSoundName });
		return numRowsAffected;
	}

	public int getSoundValue() {
		int score;
		// Open database
		SQLiteDatabase myDB = this.getReadableDatabase();
		// Create search params
		String[] searchParams = { mSoundName };
		// Search!
		Cursor search = myDB.rawQuery("SELECT " + mColValue + " FROM "
				+ mTableParams + " WHERE " + mColName + " =? ", searchParams);
		// Move!
		search.moveToFirst();
		// Get!
		int index = search.getColumnIndex(mColValue);
		score = search.getInt(index);
		// Close
		search.close();

		return score;
	}

}
