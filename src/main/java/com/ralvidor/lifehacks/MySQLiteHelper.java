package com.ralvidor.lifehacks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves the prebuilt lifehacks.db shipped in assets. onCreate and onUpgrade are empty because the
 * schema comes with the copied file.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

	public static final String TABLE_NAME = "tblQuotes";
	public static final String FAVOURITE = "Favourite";
	private Context mContext;
	Cursor res = null;

	public static String DATABASE_NAME = "lifehacks.db";
	public static String DATABASE_PATH = null;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to access to the application assets and
	 * resources.
	 */
	public MySQLiteHelper(Context context) {

		super(context, DATABASE_NAME, null, 1);

		this.mContext = context;

		// The folder SQLiteOpenHelper keeps DATABASE_NAME in.
		DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

		System.out.println("DATABASE_PATH" + DATABASE_PATH);

	}


	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void createDatabase() throws IOException {

		// The asset is copied only when the file cannot be opened. An existing database, including
		// the user's favourites, is never overwritten.
		boolean dbExist = checkDatabase();

		if (!dbExist) {
			// By calling this method and empty database will be created into
			// the default system path
			// of your application so we are going to be able to overwrite that
			// database with our database.
			this.getReadableDatabase();

			try {

				copyDataBase();

			} catch (Exception e) {

				// Any copy failure becomes an Error. It is unchecked, so the IOException handler
				// in MainActivity does not catch it.
				throw new Error("Error copying database");

			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDatabase() {

		SQLiteDatabase checkDB = null;

		try {
			String myPath = DATABASE_PATH + DATABASE_NAME;
			// Any failure to open, including a missing file, is swallowed and counted as "does not
			// exist".
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

		} catch (Exception e) {
		}

		if (checkDB != null) {

			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created empty database in the system folder, from
	 * where it can be accessed and handled. This is done by transfering bytestream.
	 * */
	private void copyDataBase() throws IOException {

		// Open your local db as the input stream
		InputStream myInput = mContext.getAssets().open(DATABASE_NAME);

		// Path to the just created empty db
		String outFileName = DATABASE_PATH + DATABASE_NAME;

		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);

		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// Copies in chunks of at most 1024 bytes. read returns -1 at end of stream, which ends the
		// loop.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();

	}

	public void deleteFavMsg(String msg)
	{
		try {
			SQLiteDatabase db = this.getWritableDatabase();

			String whereClause = "msg = ?";
			System.out.println("DatabaseHelper.deleteFavMsg() whereClause "
					+ whereClause);

			String table_name = "fav";
			db.delete(table_name, whereClause, new String[] { msg });

			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public Cursor getData(int id) {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor res = db.rawQuery("select * from " + TABLE_NAME + " where num=" + id, null);

		return res;

	}

	public Cursor getFavorite() {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor res = db.rawQuery("select * from hacks where fav=1", null);

		return res;

	}

	public Cursor updateDataBase(int id) {

		SQLiteDatabase db = this.getReadableDatabase();

		Cursor upd = db.rawQuery("update hacks set fav=1 where num=" + id, null);

		System.out.println("DatabaseHelper.insertfav() 1 " + upd);

		return upd;
	}


	/**
	 * Stores fav=1 when isfavourite is false and fav=2 when it is true. getFavData lists both
	 * because it selects fav>0. Text is rewritten with getMessage(), the English text.
	 * Returns the number of rows updated, or 0 if the ID is not numeric.
	 */
	public int makefav(String TableName, CategoryItem currentData,
			boolean isfavourite) {

		int rows = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("num", Integer.parseInt(currentData.getID()));
			values.put("Text", currentData.getMessage());
			if (!isfavourite)
			{
				values.put("fav", 1);
			}
			else
			{
				values.put("fav", 2);
			}
			rows = db.update(TableName, values, "num = ?",
					new String[] { String.valueOf(currentData.getID()) });
		}

		catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return rows;
	}

	/**
	 * Clears the flag by writing fav=0. Returns the number of rows changed, or 0 if the ID is not
	 * numeric.
	 */
	public int deletefav(String TableName, CategoryItem currentData) {

		int rows = 0;
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("num", Integer.parseInt(currentData.getID()));
			values.put("Text", currentData.getMessage());

			values.put("fav", 0);

			rows = db.update(TableName, values, "num = ?",
					new String[] { String.valueOf(currentData.getID()) });
		}

		catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return rows;
	}

	/**
	 * Reads columns by position: 0 id, 1 message, 2 favourite, 3 hindiData. Reordering table
	 * columns changes what every reader here gets. The cursor in the field res is closed once read.
	 */
	public ArrayList<CategoryItem> getFavData() {
		ArrayList<CategoryItem> array_list = new ArrayList<CategoryItem>();

		// Select only Favarite items
		 res = this.getReadableDatabase().rawQuery(
				"select * from hacks where fav>0", null);

		if (res.moveToFirst()) {
			do {
				CategoryItem item = new CategoryItem();
				
				item.setID(res.getString(0));
				item.setMessage(res.getString(1));
				item.setFavourites(res.getString(2));
				item.hindiData = res.getString(3);

				System.out.println("fav "+item.getMessage());
				
				array_list.add(item);

			} while (res.moveToNext());
		}
		res.close();
		return array_list;
	}

	public ArrayList<CategoryItem> getAllData() {

		ArrayList<CategoryItem> array_list = new ArrayList<CategoryItem>();

		res = this.getReadableDatabase().rawQuery(
				"select * from hacks", null);

		if (res.moveToFirst()) {
			do {
				CategoryItem item = new CategoryItem();
				
				item.setID(res.getString(0));
				item.setMessage(res.getString(1));
				item.setFavourites(res.getString(2));
				item.hindiData = res.getString(3);
				

				array_list.add(item);

			} while (res.moveToNext());
		}
		res.close();
		return array_list;

	}

	String message;
	/**
	 * Returns a value from Low to High-1, so (1, 996) gives 1 to 995. If High <= Low, nextInt
	 * throws and 400 is returned.
	 */
	private int getRandomNum(int Low, int High) {

		int randomNo = 400;

		try {

			Random r = new Random();

			randomNo = r.nextInt(High - Low) + Low;

		} catch (Exception e) {

			e.printStackTrace();
		}

		return randomNo;
	}

	public String getRandomMessages() {

		try {
			// If no row has this num, message keeps its previous value. On a fresh helper, such as
			// the one AlarmReceiver creates on each alarm, that value is null.
			String selectQuery = "select * from hacks where num="
					+ getRandomNum(1, 996);

			SQLiteDatabase db = this.getWritableDatabase();

			Cursor cursor = db.rawQuery(selectQuery, null);

			if (cursor.moveToFirst()) {
				do {

				message = cursor.getString(1);

				} while (cursor.moveToNext());
			}

			cursor.close();

			db.close();

			 return message;

		} catch (Exception e) {

			e.printStackTrace();
		}

		// Returned only when the query or database open throws.
		return " Lots of Hacks are wating for you ";
	
	}

}
