/*
 * Reads and writes the content tables for the screens. The suspend methods insert, update HTML and
 * clear rows through Room's coroutine executor, each in its own transaction, while the list and
 * find methods block the calling thread. Writes go through insertion adapters and shared
 * statements built once in the constructor; reads go through one row-mapping helper per table,
 * which turns each cursor row back into an entity. Clearing and inserting are separate calls and
 * separate transactions, so between them a reader can see an empty table. Each read releases its
 * statement and cursor once the rows are mapped.
 */
package com.meldaren.yoyo.datasource.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meldaren.yoyo.datasource.Converters;
import com.meldaren.yoyo.datasource.objects.db.Announcement;
import com.meldaren.yoyo.datasource.objects.db.Campaign;
import com.meldaren.yoyo.datasource.objects.db.ContentMedia;
import com.meldaren.yoyo.datasource.objects.db.ContentUrls;
import com.meldaren.yoyo.datasource.objects.db.WelcomeMessage;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the announcements, campaigns and welcome_message tables. Media and urls are
 * flattened into unprefixed columns, and the HTML of an item lives in html_content.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentDao_Impl implements ContentDao {
  // The database every statement here is prepared against and every transaction is begun on.
  private final RoomDatabase __db;

  // Each insertion adapter holds one compiled INSERT, reused across calls, and binds one entity
  // per execution.
  private final EntityInsertionAdapter<Campaign> __insertionAdapterOfCampaign;

  private final EntityInsertionAdapter<Announcement> __insertionAdapterOfAnnouncement;

  private final EntityInsertionAdapter<WelcomeMessage> __insertionAdapterOfWelcomeMessage;

  // Creation and update dates are stored as timestamp longs through this converter.
  private final Converters __converters = new Converters();

  // Shared statements are compiled once and handed out by acquire; each must be released after use
  // so the next call can take it again.
  private final SharedSQLiteStatement __preparedStmtOfSetCampaignHtml;

  private final SharedSQLiteStatement __preparedStmtOfSetAnnouncementHtml;

  private final SharedSQLiteStatement __preparedStmtOfClearCampaigns;

  private final SharedSQLiteStatement __preparedStmtOfClearAnnouncements;

  private final SharedSQLiteStatement __preparedStmtOfClearWelcomeMessage;

  // Only builds adapters and statements; no SQL runs until one of the methods is called.
  public ContentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Campaign adapter: its INSERT is bound once per element of the array passed to
    // insertCampaign.
    this.__insertionAdapterOfCampaign = new EntityInsertionAdapter<Campaign>(__db) {
      @Override
      public String createQuery() {
        // A plain insert: a row whose position is already stored fails the whole batch, so the
        // table is cleared first.
        return "INSERT OR ABORT INTO `campaigns` (`id`,`position`,`name`,`alias`,`slug`,`requirements`,`description`,`tags`,`status`,`display_status`,`use_type`,`created_at`,`updated_at`,`purchase_options`,`price`,`email_notes`,`html_content`,`view`,`grid`,`list`,`normal`,`secure`,`share`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list in createQuery, so a new
      // column needs both a name there and a matching index here.
      @Override
      public void bind(SupportSQLiteStatement stmt, Campaign value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        // These columns are NOT NULL in the table, so they are bound directly with no NULL branch.
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getAlias());
        stmt.bindString(5, value.getSlug());
        stmt.bindString(6, value.getRequirements());
        stmt.bindString(7, value.getDescription());
        stmt.bindString(8, value.getTags());
        stmt.bindString(9, value.getStatus());
        stmt.bindString(10, value.getDisplayStatus());
        stmt.bindString(11, value.getUseType());
        // A non-null Date is stored as its epoch milliseconds, so a Date of 1700000000000 ms
        // becomes the integer 1700000000000. created_at is NOT NULL in the table: a null date
        // binds NULL here, fails the constraint and aborts the insert, and since the exception
        // leaves insertCampaign before setTransactionSuccessful, the whole array is rolled back.
        final Long _tmpCreatedAt = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmpCreatedAt == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmpCreatedAt);
        }
        final Long _tmpUpdatedAt = __converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmpUpdatedAt == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmpUpdatedAt);
        }
        stmt.bindString(14, value.getPurchaseOptions());
        // price, email_notes and html_content may be NULL and read back as null strings.
        if (value.getPrice() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPrice());
        }
        if (value.getEmailNotes() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getEmailNotes());
        }
        if (value.getHtml() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHtml());
        }
        // A null media writes its three columns as NULL, and reads back as a null media.
        final ContentMedia _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          stmt.bindString(18, _tmpMedia.getView());
          stmt.bindString(19, _tmpMedia.getGrid());
          stmt.bindString(20, _tmpMedia.getList());
        } else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Urls are bound with no null check; normal, secure and share are NOT NULL columns.
        final ContentUrls _tmpUrls = value.getUrls();
        stmt.bindString(21, _tmpUrls.getNormal());
        stmt.bindString(22, _tmpUrls.getSecure());
        stmt.bindString(23, _tmpUrls.getShare());
      }
    };
    // Announcement adapter, with the same abort on a position already stored, as announcements are
    // keyed by position too.
    this.__insertionAdapterOfAnnouncement = new EntityInsertionAdapter<Announcement>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `announcements` (`id`,`position`,`title`,`alias`,`slug`,`excerpt`,`body`,`tags`,`status`,`created_at`,`updated_at`,`html_content`,`view`,`grid`,`list`,`normal`,`secure`,`share`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Announcement value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindString(3, value.getTitle());
        stmt.bindString(4, value.getAlias());
        stmt.bindString(5, value.getSlug());
        stmt.bindString(6, value.getExcerpt());
        stmt.bindString(7, value.getBody());
        stmt.bindString(8, value.getTags());
        stmt.bindString(9, value.getStatus());
        // Same date handling as for campaigns: epoch milliseconds, and created_at and updated_at
        // are NOT NULL.
        final Long _tmpCreatedAt = __converters.dateToTimestamp(value.getCreatedAt());
        if (_tmpCreatedAt == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmpCreatedAt);
        }
        final Long _tmpUpdatedAt = __converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmpUpdatedAt == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmpUpdatedAt);
        }
        if (value.getHtml() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHtml());
        }
        // A null media writes its three columns as NULL, and reads back as a null media.
        final ContentMedia _tmpMedia = value.getMedia();
        if (_tmpMedia != null) {
          stmt.bindString(13, _tmpMedia.getView());
          stmt.bindString(14, _tmpMedia.getGrid());
          stmt.bindString(15, _tmpMedia.getList());
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final ContentUrls _tmpUrls = value.getUrls();
        stmt.bindString(16, _tmpUrls.getNormal());
        stmt.bindString(17, _tmpUrls.getSecure());
        stmt.bindString(18, _tmpUrls.getShare());
      }
    };
    // welcome_message is keyed by id, so inserting a message whose id is already stored aborts the
    // insert.
    this.__insertionAdapterOfWelcomeMessage = new EntityInsertionAdapter<WelcomeMessage>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `welcome_message` (`id`,`layout`,`title`,`text`,`button`,`deeplink`,`background`,`image`,`url`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WelcomeMessage value) {
        stmt.bindLong(1, value.getId());
        // Layout is a nullable Integer; it and every later field are written as NULL when missing.
        if (value.getLayout() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLayout());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getText());
        }
        if (value.getButton() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getButton());
        }
        if (value.getDeeplink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDeeplink());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBackground());
        }
        if (value.getImage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getImage());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getUrl());
        }
      }
    };
    // Both HTML updates match on id, not on the position key, so every row sharing that id gets
    // the same HTML.
    this.__preparedStmtOfSetCampaignHtml = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE campaigns SET html_content = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetAnnouncementHtml = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE announcements SET html_content = ? WHERE id = ?";
        return _query;
      }
    };
    // The three clear statements delete every row of their table, with no WHERE clause.
    this.__preparedStmtOfClearCampaigns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM campaigns";
        return _query;
      }
    };
    this.__preparedStmtOfClearAnnouncements = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM announcements";
        return _query;
      }
    };
    this.__preparedStmtOfClearWelcomeMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM welcome_message";
        return _query;
      }
    };
  }

  // Inserts the whole array in one transaction: if any row fails, the exception skips
  // setTransactionSuccessful and endTransaction rolls back every row. An empty array inserts
  // nothing and still completes normally.
  @Override
  public Object insertCampaign(final Campaign[] campaigns,
      final Continuation<? super Unit> continuation) {
    // The true argument asks Room to run the block as a transaction on its coroutine executor; the
    // returned Object is the suspend function's result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCampaign.insert(campaigns);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAnnouncement(final Announcement[] announcements,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAnnouncement.insert(announcements);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // A single message, with the same all-or-nothing transaction as the array inserts.
  @Override
  public Object insertWelcomeMessage(final WelcomeMessage message,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfWelcomeMessage.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Both HTML setters share __setHtml and differ only in the prepared UPDATE they pass.
  @Override
  public Object setCampaignHtml(final int id, final String html,
      final Continuation<? super Unit> continuation) {
    return __setHtml(__preparedStmtOfSetCampaignHtml, id, html, continuation);
  }

  @Override
  public Object setAnnouncementHtml(final int id, final String html,
      final Continuation<? super Unit> continuation) {
    return __setHtml(__preparedStmtOfSetAnnouncementHtml, id, html, continuation);
  }

  // All three clears share __clear; each empties one table in its own transaction.
  @Override
  public Object clearCampaigns(final Continuation<? super Unit> continuation) {
    return __clear(__preparedStmtOfClearCampaigns, continuation);
  }

  @Override
  public Object clearAnnouncements(final Continuation<? super Unit> continuation) {
    return __clear(__preparedStmtOfClearAnnouncements, continuation);
  }

  @Override
  public Object clearWelcomeMessage(final Continuation<? super Unit> continuation) {
    return __clear(__preparedStmtOfClearWelcomeMessage, continuation);
  }

  // Blocking read on the caller's thread, allowed on the main thread by the database's builder; an
  // empty table gives an empty list, never null.
  @Override
  public List<Announcement> listAnnouncements() {
    final String _sql = "SELECT * FROM announcements";
    // acquire takes a query object for zero arguments from Room's pool; the row-mapping helper
    // returns it when done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryAnnouncements(_statement);
  }

  @Override
  public List<Campaign> listCampaigns() {
    final String _sql = "SELECT * FROM campaigns";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __queryCampaigns(_statement);
  }

  @Override
  public WelcomeMessage welcomeMessage() {
    // At most one row is read, and an empty table gives null.
    final String _sql = "SELECT * FROM welcome_message limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final List<WelcomeMessage> _result = __queryWelcomeMessages(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  // id is not the key of announcements, position is, so several rows may share an id; only the
  // first row the query returns is used.
  @Override
  public Announcement findAnnouncementById(final int id) {
    final String _sql = "SELECT * FROM announcements WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final List<Announcement> _result = __queryAnnouncements(_statement);
    // An id with no row gives null.
    return _result.isEmpty() ? null : _result.get(0);
  }

  // Same rules as findAnnouncementById: no row gives null, and when several rows share the id only
  // the first one returned is used.
  @Override
  public Campaign findCampaignById(final int id) {
    final String _sql = "SELECT * FROM campaigns WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final List<Campaign> _result = __queryCampaigns(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  // The limit is bound as a number: 3 returns at most three rows, 0 returns an empty list, and a
  // negative value sets no bound in SQLite, so every row comes back.
  @Override
  public List<Campaign> listCampaigns(final int limit) {
    final String _sql = "SELECT * FROM campaigns LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __queryCampaigns(_statement);
  }

  // Same limit rules as listCampaigns(limit).
  @Override
  public List<Announcement> listAnnouncements(final int limit) {
    final String _sql = "SELECT * FROM announcements LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __queryAnnouncements(_statement);
  }

  /**
   * Writes html into the row with this id. html is bound at 1 and id at 2, in the order they
   * appear in the statement. An id with no matching row changes nothing.
   */
  private Object __setHtml(final SharedSQLiteStatement _shared, final int id, final String html,
      final Continuation<? super Unit> continuation) {
    // html and id are bound before the transaction begins; the transaction wraps only the update
    // itself.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = _shared.acquire();
        int _argIndex = 1;
        // A null html writes NULL, which reads back as a null html in the entity.
        if (html == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, html);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          // The count of changed rows is not used: it is 0 for an id with no row and more than 1
          // when several rows share the id.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, even on failure, so the shared statement is free
          // for the next call.
          _shared.release(_stmt);
        }
      }
    }, continuation);
  }

  // Deletes every row of the table behind the statement passed in, inside one transaction; on an
  // already empty table it just commits.
  private Object __clear(final SharedSQLiteStatement _shared,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and given back in finally, whatever the
        // delete does.
        final SupportSQLiteStatement _stmt = _shared.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          _shared.release(_stmt);
        }
      }
    }, continuation);
  }

  // Maps every row of the query passed in to an Announcement; the caller's statement must select
  // all announcement columns, since each is looked up by name.
  private List<Announcement> __queryAnnouncements(final RoomSQLiteQuery _statement) {
    // Refuses to run inside a suspending transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // false reads the cursor directly rather than copying it; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once, by name, before the loop, so a missing column throws here
      // rather than partway through the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfExcerpt = CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html_content");
      final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
      final int _cursorIndexOfGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "grid");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
      final int _cursorIndexOfSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "secure");
      final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
      // Sized to the row count up front; a query with no rows returns an empty list.
      final List<Announcement> _result = new ArrayList<Announcement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
        final String _tmpBody = _cursor.getString(_cursorIndexOfBody);
        final String _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        // A NULL timestamp stays null instead of being read as a number, so fromTimestamp gives a
        // null Date; 1700000000000 becomes a Date that many milliseconds after the epoch.
        final Long _tmpCreatedAt_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt_1 = null;
        } else {
          _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt = __converters.fromTimestamp(_tmpCreatedAt_1);
        final Long _tmpUpdatedAt_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt_1 = null;
        } else {
          _tmpUpdatedAt_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __converters.fromTimestamp(_tmpUpdatedAt_1);
        final String _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
        final ContentMedia _tmpMedia;
        // Media is null only when all three columns are NULL; if any one holds a value, a
        // ContentMedia is built and the NULL ones come through as null strings.
        if (_cursor.isNull(_cursorIndexOfView) && _cursor.isNull(_cursorIndexOfGrid) && _cursor.isNull(_cursorIndexOfList)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = new ContentMedia(_cursor.getString(_cursorIndexOfView),_cursor.getString(_cursorIndexOfGrid),_cursor.getString(_cursorIndexOfList));
        }
        // Urls are always built, since their columns are NOT NULL.
        final ContentUrls _tmpUrls = new ContentUrls(_cursor.getString(_cursorIndexOfNormal),_cursor.getString(_cursorIndexOfSecure),_cursor.getString(_cursorIndexOfShare));
        _result.add(new Announcement(_tmpId,_tmpPosition,_tmpTitle,_tmpAlias,_tmpSlug,_tmpExcerpt,_tmpBody,_tmpTags,_tmpStatus,_tmpCreatedAt,_tmpUpdatedAt,_tmpHtml,_tmpMedia,_tmpUrls));
      }
      return _result;
    } finally {
      // Closing the cursor and returning the statement to the pool happen even when mapping
      // throws; neither may be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as for announcements, plus the campaign-only columns requirements,
  // display_status, use_type, purchase_options, price and email_notes.
  private List<Campaign> __queryCampaigns(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // Same direct cursor and no cancellation signal as the announcement read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "alias");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfRequirements = CursorUtil.getColumnIndexOrThrow(_cursor, "requirements");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfDisplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "display_status");
      final int _cursorIndexOfUseType = CursorUtil.getColumnIndexOrThrow(_cursor, "use_type");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfPurchaseOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase_options");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfEmailNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "email_notes");
      final int _cursorIndexOfHtml = CursorUtil.getColumnIndexOrThrow(_cursor, "html_content");
      final int _cursorIndexOfView = CursorUtil.getColumnIndexOrThrow(_cursor, "view");
      final int _cursorIndexOfGrid = CursorUtil.getColumnIndexOrThrow(_cursor, "grid");
      final int _cursorIndexOfList = CursorUtil.getColumnIndexOrThrow(_cursor, "list");
      final int _cursorIndexOfNormal = CursorUtil.getColumnIndexOrThrow(_cursor, "normal");
      final int _cursorIndexOfSecure = CursorUtil.getColumnIndexOrThrow(_cursor, "secure");
      final int _cursorIndexOfShare = CursorUtil.getColumnIndexOrThrow(_cursor, "share");
      final List<Campaign> _result = new ArrayList<Campaign>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpAlias = _cursor.getString(_cursorIndexOfAlias);
        final String _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        final String _tmpRequirements = _cursor.getString(_cursorIndexOfRequirements);
        final String _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpTags = _cursor.getString(_cursorIndexOfTags);
        final String _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final String _tmpDisplayStatus = _cursor.getString(_cursorIndexOfDisplayStatus);
        final String _tmpUseType = _cursor.getString(_cursorIndexOfUseType);
        final Long _tmpCreatedAt_1;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt_1 = null;
        } else {
          _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        final Date _tmpCreatedAt = __converters.fromTimestamp(_tmpCreatedAt_1);
        final Long _tmpUpdatedAt_1;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmpUpdatedAt_1 = null;
        } else {
          _tmpUpdatedAt_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        final Date _tmpUpdatedAt = __converters.fromTimestamp(_tmpUpdatedAt_1);
        final String _tmpPurchaseOptions = _cursor.getString(_cursorIndexOfPurchaseOptions);
        final String _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
        final String _tmpEmailNotes = _cursor.getString(_cursorIndexOfEmailNotes);
        final String _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
        final ContentMedia _tmpMedia;
        // Same media rule as for announcements: all three NULL gives a null media.
        if (_cursor.isNull(_cursorIndexOfView) && _cursor.isNull(_cursorIndexOfGrid) && _cursor.isNull(_cursorIndexOfList)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = new ContentMedia(_cursor.getString(_cursorIndexOfView),_cursor.getString(_cursorIndexOfGrid),_cursor.getString(_cursorIndexOfList));
        }
        final ContentUrls _tmpUrls = new ContentUrls(_cursor.getString(_cursorIndexOfNormal),_cursor.getString(_cursorIndexOfSecure),_cursor.getString(_cursorIndexOfShare));
        _result.add(new Campaign(_tmpId,_tmpPosition,_tmpName,_tmpAlias,_tmpSlug,_tmpRequirements,_tmpDescription,_tmpTags,_tmpStatus,_tmpDisplayStatus,_tmpUseType,_tmpCreatedAt,_tmpUpdatedAt,_tmpPurchaseOptions,_tmpPrice,_tmpEmailNotes,_tmpHtml,_tmpMedia,_tmpUrls));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps welcome_message rows; id is NOT NULL and read as an int, while every other column may
  // come back null.
  private List<WelcomeMessage> __queryWelcomeMessages(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfButton = CursorUtil.getColumnIndexOrThrow(_cursor, "button");
      final int _cursorIndexOfDeeplink = CursorUtil.getColumnIndexOrThrow(_cursor, "deeplink");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final List<WelcomeMessage> _result = new ArrayList<WelcomeMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmpLayout;
        // Checked before getInt so a NULL layout stays a null Integer instead of being read as a
        // number.
        if (_cursor.isNull(_cursorIndexOfLayout)) {
          _tmpLayout = null;
        } else {
          _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
        }
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpText = _cursor.getString(_cursorIndexOfText);
        final String _tmpButton = _cursor.getString(_cursorIndexOfButton);
        final String _tmpDeeplink = _cursor.getString(_cursorIndexOfDeeplink);
        final String _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final String _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.add(new WelcomeMessage(_tmpId,_tmpLayout,_tmpTitle,_tmpText,_tmpButton,_tmpDeeplink,_tmpBackground,_tmpImage,_tmpUrl));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
