/*
 * Keeps a local SQLite copy of the operator list in a single table. insertOperatorList replaces
 * the whole table in one transaction. fetchAllOperatorByType reads back the rows of one type in
 * insertion order and rebuilds OperatorList objects column by column. A schema version change
 * drops and recreates the table, so stored operators are lost and must be inserted again.
 */
package com.belnodex.allpaysolution.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belnodex.allpaysolution.pojo.operator.OperatorList;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "allpaysolution.db";
    /**
     * Raising this makes onUpgrade run, which discards all cached operators.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_OPERATOR = "operator";
    /**
     * An autoincrement row id, used only to keep reads in the order the rows were inserted.
     */
    private static final String COLUMN_ROW_ID = "_id";
    private static final String COLUMN_OP_ID = "OpId";
    private static final String COLUMN_OP_NAME = "OpName";
    private static final String COLUMN_OP_TYPE = "OpType";
    private static final String COLUMN_OP_IMAGE_URL = "OpImageURL";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_OPERATOR + " ("
                + COLUMN_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_OP_ID + " TEXT, "
                + COLUMN_OP_NAME + " TEXT, "
                + COLUMN_OP_TYPE + " TEXT, "
                + COLUMN_OP_IMAGE_URL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is no migration: the table is dropped and rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OPERATOR);
        onCreate(db);
    }

    public void insertOperatorList(List<OperatorList> operatorList) {
        SQLiteDatabase db = getWritableDatabase();
        // The delete and the inserts share one transaction. If an exception escapes,
        // endTransaction runs without setTransactionSuccessful, so the changes roll back and the
        // old rows stay.
        db.beginTransaction();
        try {
            // Clearing first makes each call a full replacement, so an empty list leaves the table
            // empty and duplicates cannot build up across calls.
            db.delete(TABLE_OPERATOR, null, null);
            for (OperatorList operator : operatorList) {
                ContentValues values = new ContentValues();
                values.put(COLUMN_OP_ID, operator.getOpId());
                values.put(COLUMN_OP_NAME, operator.getOpName());
                values.put(COLUMN_OP_TYPE, operator.getOpType());
                values.put(COLUMN_OP_IMAGE_URL, operator.getOpImageURL());
                db.insert(TABLE_OPERATOR, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<OperatorList> fetchAllOperatorByType(String type) {
        List<OperatorList> operatorList = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.query(TABLE_OPERATOR,
                new String[]{COLUMN_OP_ID, COLUMN_OP_NAME, COLUMN_OP_TYPE, COLUMN_OP_IMAGE_URL},
                COLUMN_OP_TYPE + " = ?", new String[]{type}, null, null, COLUMN_ROW_ID + " ASC");
        try {
            while (cursor.moveToNext()) {
                OperatorList operator = new OperatorList();
                // Indexes 0 to 3 follow the projection array above, not the table's column order,
                // so the two must change together.
                operator.setOpId(cursor.getString(0));
                operator.setOpName(cursor.getString(1));
                operator.setOpType(cursor.getString(2));
                operator.setOpImageURL(cursor.getString(3));
                operatorList.add(operator);
            }
        } finally {
            // Closed in finally, so the cursor is released even if a getter throws.
            cursor.close();
        }
        return operatorList;
    }
}
