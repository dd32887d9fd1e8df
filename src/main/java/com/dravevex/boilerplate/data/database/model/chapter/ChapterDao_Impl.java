package com.dravevex.boilerplate.data.database.model.chapter;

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

@SuppressWarnings("unchecked")
public class ChapterDao_Impl implements ChapterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfChapterResponse;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChapterResponse;

  public ChapterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChapterResponse = new EntityInsertionAdapter<ChapterResponse>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE: a row that conflicts on a unique key is deleted and rewritten, so
        // re-inserting a chapter overwrites it instead of failing. Placeholder positions 1..13
        // must stay in the order of this column list.
        return "INSERT OR REPLACE INTO `chapter`(`pid`,`id`,`chapter_number`,`bismillah_pre`,`revelation_order`,`revelation_place`,`name_complex`,`name_arabic`,`verses_count`,`name_simple`,`start_pages`,`end_pages`,`translate_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterResponse value) {
        // Each nullable field is bound as NULL explicitly, because bindLong cannot take a null
        // Integer and unboxing it would throw.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getChapterNumber() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getChapterNumber());
        }
        if (value.getBismillahPre() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBismillahPre());
        }
        if (value.getRevelationOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getRevelationOrder());
        }
        if (value.getRevelationPlace() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRevelationPlace());
        }
        if (value.getNameComplex() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNameComplex());
        }
        if (value.getNameArabic() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNameArabic());
        }
        if (value.getVersesCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVersesCount());
        }
        if (value.getNameSimple() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNameSimple());
        }
        if (value.getStartPages() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getStartPages());
        }
        if (value.getEndPages() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getEndPages());
        }
        if (value.getTranslateName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTranslateName());
        }
      }
    };
    this.__deletionAdapterOfChapterResponse = new EntityDeletionOrUpdateAdapter<ChapterResponse>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by pid alone; the other fields of the passed object are ignored.
        return "DELETE FROM `chapter` WHERE `pid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChapterResponse value) {
        // A null pid binds NULL, and `pid = NULL` is never true, so nothing is deleted.
        if (value.getPid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getPid());
        }
      }
    };
  }

  @Override
  public void insertChapters(List<ChapterResponse> chapters) {
    // The whole list is written in one transaction: if any row fails, endTransaction rolls back
    // every row of this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterResponse.insert(chapters);
      // Must be reached before endTransaction, otherwise the transaction is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when an insert throws.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(ChapterResponse chapter) {
    // Same commit-or-rollback pattern as insertChapters, for a single row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChapterResponse.insert(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ChapterResponse chapter) {
    // handle() runs the DELETE inside this transaction; an entity with no matching pid is not an
    // error.
    __db.beginTransaction();
    try {
      __deletionAdapterOfChapterResponse.handle(chapter);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<ChapterResponse>> fetchChapters() {
    final String _sql = "SELECT * FROM chapter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queries and emits a fresh list on each change to the chapter table, so subscribers see
    // every insert, replace and delete made through this DAO.
    return RxRoom.createFlowable(__db, new String[]{"chapter"}, new Callable<List<ChapterResponse>>() {
      @Override
      public List<ChapterResponse> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are resolved once by name before iterating, so column order in SELECT *
          // does not matter; a missing column throws here instead of reading the wrong data.
          final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfChapterNumber = _cursor.getColumnIndexOrThrow("chapter_number");
          final int _cursorIndexOfBismillahPre = _cursor.getColumnIndexOrThrow("bismillah_pre");
          final int _cursorIndexOfRevelationOrder = _cursor.getColumnIndexOrThrow("revelation_order");
          final int _cursorIndexOfRevelationPlace = _cursor.getColumnIndexOrThrow("revelation_place");
          final int _cursorIndexOfNameComplex = _cursor.getColumnIndexOrThrow("name_complex");
          final int _cursorIndexOfNameArabic = _cursor.getColumnIndexOrThrow("name_arabic");
          final int _cursorIndexOfVersesCount = _cursor.getColumnIndexOrThrow("verses_count");
          final int _cursorIndexOfNameSimple = _cursor.getColumnIndexOrThrow("name_simple");
          final int _cursorIndexOfStartPages = _cursor.getColumnIndexOrThrow("start_pages");
          final int _cursorIndexOfEndPages = _cursor.getColumnIndexOrThrow("end_pages");
          final int _cursorIndexOfTranslateName = _cursor.getColumnIndexOrThrow("translate_name");
          // Presized to the row count to avoid regrowing the list.
          final List<ChapterResponse> _result = new ArrayList<ChapterResponse>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChapterResponse _item;
            _item = new ChapterResponse();
            final Integer _tmpPid;
            // Integer columns need an isNull check because getInt returns 0 for NULL, which would
            // be indistinguishable from a stored 0.
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            }
            _item.setPid(_tmpPid);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Integer _tmpChapterNumber;
            if (_cursor.isNull(_cursorIndexOfChapterNumber)) {
              _tmpChapterNumber = null;
            } else {
              _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
            }
            _item.setChapterNumber(_tmpChapterNumber);
            final String _tmpBismillahPre;
            // String columns need no isNull check: getString already returns null for a NULL
            // column.
            _tmpBismillahPre = _cursor.getString(_cursorIndexOfBismillahPre);
            _item.setBismillahPre(_tmpBismillahPre);
            final Integer _tmpRevelationOrder;
            if (_cursor.isNull(_cursorIndexOfRevelationOrder)) {
              _tmpRevelationOrder = null;
            } else {
              _tmpRevelationOrder = _cursor.getInt(_cursorIndexOfRevelationOrder);
            }
            _item.setRevelationOrder(_tmpRevelationOrder);
            final String _tmpRevelationPlace;
            _tmpRevelationPlace = _cursor.getString(_cursorIndexOfRevelationPlace);
            _item.setRevelationPlace(_tmpRevelationPlace);
            final String _tmpNameComplex;
            _tmpNameComplex = _cursor.getString(_cursorIndexOfNameComplex);
            _item.setNameComplex(_tmpNameComplex);
            final String _tmpNameArabic;
            _tmpNameArabic = _cursor.getString(_cursorIndexOfNameArabic);
            _item.setNameArabic(_tmpNameArabic);
            final Integer _tmpVersesCount;
            if (_cursor.isNull(_cursorIndexOfVersesCount)) {
              _tmpVersesCount = null;
            } else {
              _tmpVersesCount = _cursor.getInt(_cursorIndexOfVersesCount);
            }
            _item.setVersesCount(_tmpVersesCount);
            final String _tmpNameSimple;
            _tmpNameSimple = _cursor.getString(_cursorIndexOfNameSimple);
            _item.setNameSimple(_tmpNameSimple);
            final Integer _tmpStartPages;
            if (_cursor.isNull(_cursorIndexOfStartPages)) {
              _tmpStartPages = null;
            } else {
              _tmpStartPages = _cursor.getInt(_cursorIndexOfStartPages);
            }
            _item.setStartPages(_tmpStartPages);
            final Integer _tmpEndPages;
            if (_cursor.isNull(_cursorIndexOfEndPages)) {
              _tmpEndPages = null;
            } else {
              _tmpEndPages = _cursor.getInt(_cursorIndexOfEndPages);
            }
            _item.setEndPages(_tmpEndPages);
            final String _tmpTranslateName;
            _tmpTranslateName = _cursor.getString(_cursorIndexOfTranslateName);
            _item.setTranslateName(_tmpTranslateName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this callable is garbage-collected, not after call(), because the
        // Flowable re-runs the same bound statement every time the chapter table changes.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<ChapterResponse> fetchChapterByNameSimple(String name_simple) {
    // LIKE with no wildcards added here: callers must supply % or _ themselves for partial
    // matches; a plain value matches the whole name, ignoring ASCII case.
    final String _sql = "SELECT * FROM chapter where name_simple LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and LIKE NULL matches no row, so the lookup then finds nothing.
    if (name_simple == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name_simple);
    }
    // Only the chapter table is watched, so a change to it re-runs the lookup even if the matching
    // row is untouched.
    return RxRoom.createFlowable(__db, new String[]{"chapter"}, new Callable<ChapterResponse>() {
      @Override
      public ChapterResponse call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfPid = _cursor.getColumnIndexOrThrow("pid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfChapterNumber = _cursor.getColumnIndexOrThrow("chapter_number");
          final int _cursorIndexOfBismillahPre = _cursor.getColumnIndexOrThrow("bismillah_pre");
          final int _cursorIndexOfRevelationOrder = _cursor.getColumnIndexOrThrow("revelation_order");
          final int _cursorIndexOfRevelationPlace = _cursor.getColumnIndexOrThrow("revelation_place");
          final int _cursorIndexOfNameComplex = _cursor.getColumnIndexOrThrow("name_complex");
          final int _cursorIndexOfNameArabic = _cursor.getColumnIndexOrThrow("name_arabic");
          final int _cursorIndexOfVersesCount = _cursor.getColumnIndexOrThrow("verses_count");
          final int _cursorIndexOfNameSimple = _cursor.getColumnIndexOrThrow("name_simple");
          final int _cursorIndexOfStartPages = _cursor.getColumnIndexOrThrow("start_pages");
          final int _cursorIndexOfEndPages = _cursor.getColumnIndexOrThrow("end_pages");
          final int _cursorIndexOfTranslateName = _cursor.getColumnIndexOrThrow("translate_name");
          final ChapterResponse _result;
          // Only the first matching row is read; further matches are ignored, and their order is
          // unspecified without ORDER BY.
          if(_cursor.moveToFirst()) {
            _result = new ChapterResponse();
            final Integer _tmpPid;
            if (_cursor.isNull(_cursorIndexOfPid)) {
              _tmpPid = null;
            } else {
              _tmpPid = _cursor.getInt(_cursorIndexOfPid);
            }
            _result.setPid(_tmpPid);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Integer _tmpChapterNumber;
            if (_cursor.isNull(_cursorIndexOfChapterNumber)) {
              _tmpChapterNumber = null;
            } else {
              _tmpChapterNumber = _cursor.getInt(_cursorIndexOfChapterNumber);
            }
            _result.setChapterNumber(_tmpChapterNumber);
            final String _tmpBismillahPre;
            _tmpBismillahPre = _cursor.getString(_cursorIndexOfBismillahPre);
            _result.setBismillahPre(_tmpBismillahPre);
            final Integer _tmpRevelationOrder;
            if (_cursor.isNull(_cursorIndexOfRevelationOrder)) {
              _tmpRevelationOrder = null;
            } else {
              _tmpRevelationOrder = _cursor.getInt(_cursorIndexOfRevelationOrder);
            }
            _result.setRevelationOrder(_tmpRevelationOrder);
            final String _tmpRevelationPlace;
            _tmpRevelationPlace = _cursor.getString(_cursorIndexOfRevelationPlace);
            _result.setRevelationPlace(_tmpRevelationPlace);
            final String _tmpNameComplex;
            _tmpNameComplex = _cursor.getString(_cursorIndexOfNameComplex);
            _result.setNameComplex(_tmpNameComplex);
            final String _tmpNameArabic;
            _tmpNameArabic = _cursor.getString(_cursorIndexOfNameArabic);
            _result.setNameArabic(_tmpNameArabic);
            final Integer _tmpVersesCount;
            if (_cursor.isNull(_cursorIndexOfVersesCount)) {
              _tmpVersesCount = null;
            } else {
              _tmpVersesCount = _cursor.getInt(_cursorIndexOfVersesCount);
            }
            _result.setVersesCount(_tmpVersesCount);
            final String _tmpNameSimple;
            _tmpNameSimple = _cursor.getString(_cursorIndexOfNameSimple);
            _result.setNameSimple(_tmpNameSimple);
            final Integer _tmpStartPages;
            if (_cursor.isNull(_cursorIndexOfStartPages)) {
              _tmpStartPages = null;
            } else {
              _tmpStartPages = _cursor.getInt(_cursorIndexOfStartPages);
            }
            _result.setStartPages(_tmpStartPages);
            final Integer _tmpEndPages;
            if (_cursor.isNull(_cursorIndexOfEndPages)) {
              _tmpEndPages = null;
            } else {
              _tmpEndPages = _cursor.getInt(_cursorIndexOfEndPages);
            }
            _result.setEndPages(_tmpEndPages);
            final String _tmpTranslateName;
            _tmpTranslateName = _cursor.getString(_cursorIndexOfTranslateName);
            _result.setTranslateName(_tmpTranslateName);
          } else {
            // No matching row leaves the result null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released on collection rather than after call(): the Flowable re-executes this
        // statement, with its bound name, on each change to the chapter table.
        _statement.release();
      }
    });
  }

  @Override
  public int countChapters() {
    // Blocking query run on the calling thread, unlike the fetch methods, which are observed
    // through Flowable.
    final String _sql = "SELECT COUNT(*) from chapter";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // COUNT(*) always yields one row; the 0 fallback only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use here because, unlike the Flowable queries, this statement is
      // never re-run.
      _statement.release();
    }
  }
}
