package com.dravevex.boilerplate.data.database.model.verses;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the verse_result table. Writes run inside a transaction, and the two fetch methods
 * return Flowables that re-query whenever verse_result changes.
 */
public class VerseDao_Impl implements VerseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVerse;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVerse;

  public VerseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVerse = new EntityInsertionAdapter<Verse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row with an existing pid is overwritten rather than rejected,
        // so inserting the same verse twice leaves one row.
        return "INSERT OR REPLACE INTO `verse_result`(`pid`,`chapter_number`,`data`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Verse value) {
        // Placeholders are 1-based and follow the column order in the INSERT: pid, chapter_number,
        // data. A null field binds SQL NULL instead of failing.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
        if (value.getChapterNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getChapterNumber());
        }
        if (value.getData() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getData());
        }
      }
    };
    this.__deletionAdapterOfVerse = new EntityDeletionOrUpdateAdapter<Verse>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by pid only, so a Verse with a null pid binds NULL, and since NULL
        // never equals anything, nothing is deleted.
        return "DELETE FROM `verse_result` WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Verse value) {
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
      }
    };
  }

  @Override
  public void insertVerses(List<Verse> verses) {
    // Each list is written in one transaction, so if any row fails, none of the list is committed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfVerse.insert(verses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Verse verse) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVerse.insert(verse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Verse verse) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVerse.handle(verse);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Verse>> fetchVerses() {
    final String _sql = "SELECT * FROM verse_result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable runs again each time verse_result is invalidated. Because of that, the
    // statement is released only in finalize, not after each query.
    return RxRoom.createFlowable(__db, new String[]{"verse_result"}, new Callable<List<Verse>>() {
      @Override
      public List<Verse> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
          final int _cursorIndexOfChapterNumber = _cursor.getColumnIndexOrThrow("chapter_number");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          // The count is only a capacity hint. An empty table yields an empty list, never null.
          final List<Verse> _result = new ArrayList<Verse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Verse _item;
            _item = new Verse();
            final Integer _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            }
            _item.setPid(_tmpPid);
            final Integer _tmpChapterNumber;
            if (_cursor.isNull(_cursorIndexOfChapterNumber)) {
              _tmpChapterNumber = null;
            } else {
              _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
            }
            _item.setChapterNumber(_tmpChapterNumber);
            final String _tmpData;
            // data is read without a null check because getString already returns null for a NULL
            // column.
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _item.setData(_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared by every re-run of the query, so it can only be returned to the
      // pool once the Callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Verse> fetchVerseByVerseNumber(int verseNumber) {
    // The int is bound to LIKE against chapter_number, so the match is on chapter_number, not on
    // any verse field. Only the first matching row is mapped.
    final String _sql = "SELECT * FROM verse_result where chapter_number LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, verseNumber);
    return RxRoom.createFlowable(__db, new String[]{"verse_result"}, new Callable<Verse>() {
      @Override
      public Verse call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
          final int _cursorIndexOfChapterNumber = _cursor.getColumnIndexOrThrow("chapter_number");
          final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("data");
          final Verse _result;
          if(_cursor.moveToFirst()) {
            _result = new Verse();
            final Integer _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            }
            _result.setPid(_tmpPid);
            final Integer _tmpChapterNumber;
            if (_cursor.isNull(_cursorIndexOfChapterNumber)) {
              _tmpChapterNumber = null;
            } else {
              _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
            }
            _result.setChapterNumber(_tmpChapterNumber);
            final String _tmpData;
            _tmpData = _cursor.getString(_cursorIndexOfData);
            _result.setData(_tmpData);
          } else {
            // If no row matches, the result is null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * This runs synchronously on the calling thread, with no observation, so the statement is
   * released right after the single read.
   */
  @Override
  public int countVersesByVerseNumber(int verseNumber) {
    // As with the fetch, the number is compared to chapter_number through LIKE.
    final String _sql = "SELECT COUNT(*) FROM verse_result WHERE chapter_number LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, verseNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the fallback to 0 is only defensive.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countVerses() {
    final String _sql = "SELECT COUNT(*) from verse_result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
