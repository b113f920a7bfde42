/*
 * Implements MediaItemRepository on top of a Room database, reading and writing two tables:
 * MediaItem rows, mapped to and from MediaItem2 objects, and OfflineRow rows that record an id, a
 * size and an added time. Writes run through two insert-or-replace adapters, three shared fixed
 * statements and several statements whose IN lists are sized at call time. Each write runs inside
 * its own transaction. Reads come in two forms: blocking methods that query and close the cursor
 * before returning, and Rx streams whose callables run the query again whenever a watched table
 * changes. Every read and write converts Uri and DateTime values through the single __converter
 * instance, so stored text and numbers decode back with the same rules.
 */
package app.data.store;

import org.joda.time.DateTime;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.gallery.model.MediaItem2;
import app.offline.OfflineRow;
import app.prefs.db.TypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All SQL compares status against the literal strings 'Active', 'Processing' and 'InTrash', so a
 * stored status only takes part in a query when it matches one of these exactly.
 */
public final class MediaItemDaoImpl implements MediaItemRepository {
	/**
	 * Database handle shared by every method: each query, transaction and statement compilation
	 * goes through it, so calls in this class join any transaction the caller already has open on
	 * the same handle.
	 */
	public final RoomDatabase __db;

	/**
	 * Writes whole MediaItem2 objects; its bind method fills the 20 placeholders in the same
	 * column order its INSERT names, and that order is the order the MediaItem2 constructor
	 * receives when rows are read back.
	 */
	public final EntityInsertionAdapter<MediaItem2> __insertionAdapterOfMediaItem_2;

	/**
	 * Writes OfflineRow objects into the OfflineRow table with the same replace-on-conflict rule
	 * as the MediaItem adapter.
	 */
	public final EntityInsertionAdapter<OfflineRow> __insertionAdapterOfOfflineRow;

	/**
	 * Removes every MediaItem row whose status is 'InTrash'; it has no parameters, so one compiled
	 * copy can be reused across calls.
	 */
	public final SharedSQLiteStatement __preparedStmtOfDeleteTrash;

	/**
	 * Empties the OfflineRow table and leaves the MediaItem table untouched.
	 */
	public final SharedSQLiteStatement __preparedStmtOfDeleteOffline;

	/**
	 * Moves every 'InTrash' row back to 'Active' and stamps them all with one bound modified time.
	 */
	public final SharedSQLiteStatement __preparedStmtOfRestoreTrash;

	/**
	 * Shared converter that turns Uri into text and DateTime into long on write, and does the
	 * reverse on read; a change here changes how every stored column of these kinds is read back.
	 */
	public final TypeConverters __converter = new TypeConverters();

	/**
	 * The constructor only defines the SQL text and binding logic. Each statement is compiled from
	 * its createQuery text when it is first acquired or used, not here.
	 */
	public MediaItemDaoImpl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfMediaItem_2 = new EntityInsertionAdapter<MediaItem2>(__db) {
			@Override
			public String createQuery() {
				// INSERT OR REPLACE means a new row that clashes with an existing row on a unique
				// or primary key replaces that row rather than failing, so upserting the same item
				// twice leaves one row holding the later values.
				return "INSERT OR REPLACE INTO `MediaItem`(`itemId`,`name`,`download`,`preview`,`width`,`height`,`length`,`bitrate`,`size`,`created`,`modified`,`status`,`type`,`favoriteSince`,`hash`,`originalHash`,`originalIdWithDevice`,`play`,`link`,`expiredAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, MediaItem2 value) {
				// Nullable String fields bind SQL NULL instead of throwing; bindString cannot take
				// a null value.
				if (value.getItemId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getItemId());
				}
				if (value.getName() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getName());
				}
				// Uri fields go through the converter first; a null text result from the converter
				// becomes NULL in the column, so the column type stays TEXT or NULL.
				final String _tmp = __converter.uriToString(value.getDownload());
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, _tmp);
				}
				final String _tmp_1 = __converter.uriToString(value.getPreview());
				if (_tmp_1 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, _tmp_1);
				}
				// Width and height are primitive ints widened to long, so they are always bound
				// and there is no null case.
				stmt.bindLong(5, value.getWidth());
				stmt.bindLong(6, value.getHeight());
				// Despite holding a length, this field is a DateTime and is stored as the
				// converter's long; a null DateTime, or a null long from the converter, is stored
				// as NULL.
				final Long _tmp_2 = __converter.dateTimeToLong(value.getLength());
				if (_tmp_2 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindLong(7, _tmp_2);
				}
				// Bitrate is a boxed Integer, so it is nullable here while width, height and size
				// are not.
				if (value.getBitrate() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindLong(8, value.getBitrate());
				}
				// Size is a primitive long and is always written, with 0 rather than NULL when it
				// is unset.
				stmt.bindLong(9, value.getSize());
				// created is stored as the converter's long. Several reads sort by it with ORDER
				// BY created DESC, so rows with NULL created sort after every row that has a
				// value.
				final Long _tmp_3 = __converter.dateTimeToLong(value.getCreated());
				if (_tmp_3 == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, _tmp_3);
				}
				final Long _tmp_4 = __converter.dateTimeToLong(value.getModified());
				if (_tmp_4 == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindLong(11, _tmp_4);
				}
				// Status is stored as free text; the reads in this class only match the exact
				// spellings 'Active', 'Processing' and 'InTrash'.
				if (value.getStatus() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getStatus());
				}
				if (value.getType() == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindString(13, value.getType());
				}
				// A null favoriteSince is stored as NULL; the favourite queries filter on
				// favoriteSince > 0, and that test is never true for NULL, so such rows never
				// appear there.
				final Long _tmp_5 = __converter.dateTimeToLong(value.getFavoriteSince());
				if (_tmp_5 == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindLong(14, _tmp_5);
				}
				if (value.getHash() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getHash());
				}
				if (value.getOriginalHash() == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, value.getOriginalHash());
				}
				if (value.getOriginalIdWithDevice() == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, value.getOriginalIdWithDevice());
				}
				// The play Uri is converted and bound with the same null rule as download and
				// preview.
				final String _tmp_6 = __converter.uriToString(value.getPlay());
				if (_tmp_6 == null) {
					stmt.bindNull(18);
				} else {
					stmt.bindString(18, _tmp_6);
				}
				if (value.getLink() == null) {
					stmt.bindNull(19);
				} else {
					stmt.bindString(19, value.getLink());
				}
				// expiredAt is the last placeholder (20); adding a column means extending the
				// INSERT list, this bind order and every read mapping together.
				final Long _tmp_7 = __converter.dateTimeToLong(value.getExpiredAt());
				if (_tmp_7 == null) {
					stmt.bindNull(20);
				} else {
					stmt.bindLong(20, _tmp_7);
				}
			}
		};
		this.__insertionAdapterOfOfflineRow = new EntityInsertionAdapter<OfflineRow>(__db) {
			@Override
			public String createQuery() {
				// Only three columns are written; the OfflineRow entity is replaced whole when
				// another row with the same key is inserted.
				return "INSERT OR REPLACE INTO `OfflineRow`(`offlineId`,`size`,`added`) VALUES (?,?,?)";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, OfflineRow value) {
				if (value.getOfflineId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getOfflineId());
				}
				// Size is a primitive long and is always bound; observeModifiedTimes later reads
				// this column back.
				stmt.bindLong(2, value.getSize());
				// The added time feeds the ORDER BY added DESC in observeItemsPage, so a NULL here
				// sorts that item after every item whose added time is set.
				final Long _tmp = __converter.dateTimeToLong(value.getAdded());
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp);
				}
			}
		};
		this.__preparedStmtOfDeleteTrash = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// Deletes by status alone, so it removes every trashed row at once, whatever its
				// id or time.
				String _query = "DELETE FROM mediaItem WHERE status = 'InTrash'";
				return _query;
			}
		};
		this.__preparedStmtOfDeleteOffline = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				String _query = "DELETE FROM OfflineRow";
				return _query;
			}
		};
		this.__preparedStmtOfRestoreTrash = new SharedSQLiteStatement(__db) {
			@Override
			public String createQuery() {
				// The single placeholder is the new modified value, shared by every row that gets
				// restored.
				String _query = "UPDATE mediaItem SET status = 'Active',\n"
						+ "             modified = ? WHERE status = 'InTrash'";
				return _query;
			}
		};
	}

	@Override
	public void upsertItems(final Collection<MediaItem2> items) {
		__db.beginTransaction();
		try {
			// The cast picks the adapter's Iterable overload, which reuses one compiled statement
			// for every element.
			__insertionAdapterOfMediaItem_2.insert((Iterable<MediaItem2>) items);
			__db.setTransactionSuccessful();
		} finally {
			// endTransaction in finally commits only when setTransactionSuccessful was reached;
			// after an exception it rolls back and the exception still propagates to the caller.
			__db.endTransaction();
		}
	}

	@Override
	public void insertTrashItems(final Collection<OfflineRow> rows) {
		__db.beginTransaction();
		try {
			__insertionAdapterOfOfflineRow.insert((Iterable<OfflineRow>) rows);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public int getCount() {
		// Because of the INNER JOIN, an item with no OfflineRow is not counted, and an item
		// matched by two OfflineRows would be counted twice.
		final String _sql = "\n"
				+ "        SELECT count(*) FROM MediaItem\n"
				+ "        INNER JOIN OfflineRow ON OfflineRow.offlineId = MediaItem.itemId\n"
				+ "        WHERE status IN ('Active','Processing')\n"
				+ "    ";
		// Takes a query object from Room's shared pool sized for zero arguments; the finally block
		// must release it, or the pool loses an entry.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _result;
			// count(*) always yields one row, so the 0 branch only covers a cursor that returns no
			// rows at all.
			if (_cursor.moveToFirst()) {
				_result = _cursor.getInt(0);
			} else {
				_result = 0;
			}
			return _result;
		} finally {
			// Closes the cursor before the pooled query is released.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public int getTotalCount() {
		final String _sql = "SELECT count(itemId) FROM mediaItem";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _result;
			if (_cursor.moveToFirst()) {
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
	public Observable<Integer> observeCount() {
		final String _sql = "SELECT count(itemId) FROM mediaItem\n"
				+ "        WHERE status IN ('Active','Processing')";
		// The statement is built once per call to observeCount and shared by every re-run of the
		// callable below.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The table array tells Room which tables to watch; a write to any table not listed here
		// never triggers a fresh count.
		return RxRoom.createObservable(__db, new String[]{"mediaItem"}, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				// Each emission runs a new query on the same pooled statement, so the SQL and any
				// bindings are fixed when the stream is created.
				final Cursor _cursor = __db.query(_statement);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						final Integer _tmp;
						// A count is never NULL in SQL, so this branch only guards the cursor
						// read; the non-null branch is the one used in practice.
						if (_cursor.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(0);
						}
						_result = _tmp;
					} else {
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

	@Override
	public Observable<Integer> observeTrashCount() {
		final String _sql = "\n"
				+ "        SELECT count(*) FROM MediaItem\n"
				+ "        INNER JOIN OfflineRow ON OfflineRow.offlineId = MediaItem.itemId\n"
				+ "        WHERE status IN ('Active','Processing')\n"
				+ "    ";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// Both joined tables are watched, because adding or removing an OfflineRow changes the
		// result as much as a status change does.
		return RxRoom.createObservable(__db, new String[]{"MediaItem","OfflineRow"}, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final Integer _result;
					// A missing row and a NULL value are folded into one test here, while
					// observeCount checks them in two steps; the outcome is the same.
					if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
						_result = _cursor.getInt(0);
					} else {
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

	@Override
	public Observable<Integer> observeItemCount() {
		// Each subquery returns exactly one number, so the sum is one row. Album rows with a NULL
		// type are left out, because NULL != 'Screenshot' is not true in SQL; for example 5 items
		// plus 3 matching albums emit 8.
		final String _sql = "SELECT\n"
				+ "        (SELECT count(itemId) FROM mediaItem WHERE status IN ('Active','Processing')) +\n"
				+ "        (SELECT count(id) FROM album WHERE type != 'Screenshot')\n"
				+ "    ";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// album is watched as well as mediaItem, since the second subquery reads it.
		return RxRoom.createObservable(__db, new String[]{"mediaItem","album"}, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final Integer _result;
					if (_cursor.moveToFirst()) {
						final Integer _tmp;
						if (_cursor.isNull(0)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getInt(0);
						}
						_result = _tmp;
					} else {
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

	@Override
	public Observable<List<Long>> observeModifiedTimes() {
		final String _sql = "\n"
				+ "        SELECT OfflineRow.size FROM OfflineRow\n"
				+ "    ";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return RxRoom.createObservable(__db, new String[]{"OfflineRow"}, new Callable<List<Long>>() {
			@Override
			public List<Long> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					// The list is sized from the cursor's row count up front, so it does not have
					// to grow while rows are added.
					final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final Long _item;
						// A NULL size becomes a null element rather than a 0, so a caller must
						// allow null entries.
						if (_cursor.isNull(0)) {
							_item = null;
						} else {
							_item = _cursor.getLong(0);
						}
						_result.add(_item);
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

	@Override
	public Observable<List<MediaItem2>> observeItemsPage(final int offset, final int limit) {
		// The order is added DESC, then created DESC, then itemId ASC. The itemId tiebreaker gives
		// rows with equal times a fixed order, so the same row does not show up on two pages while
		// the data is unchanged.
		final String _sql = "\n"
				+ "        SELECT MediaItem.* FROM MediaItem\n"
				+ "        INNER JOIN OfflineRow ON OfflineRow.offlineId = MediaItem.itemId\n"
				+ "        WHERE status IN ('Active','Processing')\n"
				+ "        ORDER BY added DESC, created DESC, itemId ASC\n"
				+ "        LIMIT ? OFFSET ?\n"
				+ "    ";
		// Two placeholders; LIMIT appears before OFFSET in the SQL, so limit binds to index 1 and
		// offset to index 2.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// With limit 20 and offset 40, the page holds the 41st to the 60th matching rows; a
		// negative limit in SQLite means no upper bound.
		_statement.bindLong(_argIndex, limit);
		_argIndex = 2;
		_statement.bindLong(_argIndex, offset);
		// The page bounds are fixed at this call, so a re-run after a table change returns the
		// same window over the new data and not a shifted one.
		return RxRoom.createObservable(__db, new String[]{"MediaItem","OfflineRow"}, new Callable<List<MediaItem2>>() {
			@Override
			public List<MediaItem2> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					// Column positions are looked up by name once per run; if a column is missing
					// from the result, getColumnIndexOrThrow throws and the stream fails.
					final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
					final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
					final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
					final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
					final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
					final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
					final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
					final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
					final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
					final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
					final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
					final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
					final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
					final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
					final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
					final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
					// This list is a new object on every emission, so a subscriber may keep it
					// without later runs changing it.
					final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final MediaItem2 _item;
						final String _tmpItemId;
						// getString returns null for a NULL column, so nullable text fields need
						// no isNull check.
						_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final Uri _tmpDownload;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownload);
						// Text columns that hold Uris are decoded by the same converter that
						// encoded them on insert.
						_tmpDownload = __converter.parseUri(_tmp);
						final Uri _tmpPreview;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
						_tmpPreview = __converter.parseUri(_tmp_1);
						final int _tmpWidth;
						// getInt reads NULL as 0, so width and height cannot come back as null;
						// the MediaItem2 constructor takes primitive ints for them.
						_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
						final int _tmpHeight;
						_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
						final DateTime _tmpLength;
						final Long _tmp_2;
						// The isNull check is needed because getLong reads NULL as 0, which the
						// converter would turn into a real DateTime and not a null.
						if (_cursor.isNull(_cursorIndexOfLength)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
						}
						_tmpLength = __converter.longToDateTime(_tmp_2);
						final Integer _tmpBitrate;
						// Bitrate keeps NULL as null, matching the nullable Integer written by the
						// insert adapter.
						if (_cursor.isNull(_cursorIndexOfBitrate)) {
							_tmpBitrate = null;
						} else {
							_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
						}
						final long _tmpSize;
						// Size is read with no null check, so a NULL size reads back as 0.
						_tmpSize = _cursor.getLong(_cursorIndexOfSize);
						final DateTime _tmpCreated;
						final Long _tmp_3;
						if (_cursor.isNull(_cursorIndexOfCreated)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
						}
						_tmpCreated = __converter.longToDateTime(_tmp_3);
						final DateTime _tmpModified;
						final Long _tmp_4;
						if (_cursor.isNull(_cursorIndexOfModified)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
						}
						_tmpModified = __converter.longToDateTime(_tmp_4);
						final String _tmpStatus;
						_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final DateTime _tmpFavoriteSince;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
						}
						_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
						final String _tmpHash;
						_tmpHash = _cursor.getString(_cursorIndexOfHash);
						final String _tmpOriginalHash;
						_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
						final String _tmpOriginalIdWithDevice;
						_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
						final Uri _tmpPlay;
						final String _tmp_6;
						_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
						_tmpPlay = __converter.parseUri(_tmp_6);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final DateTime _tmpExpiredAt;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
						}
						_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
						// The constructor arguments follow the same column order as the INSERT
						// statement; moving one field means changing both places together.
						_item = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
						_result.add(_item);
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

	@Override
	public Flowable<List<MediaItem2>> observeItemsByStatus(final int offset, final int limit,
			final List<String> statuses) {
		// The SQL is assembled at call time because the number of IN placeholders depends on the
		// size of the list.
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("SELECT * FROM mediaItem");
		_stringBuilder.append("\n");
		_stringBuilder.append("        WHERE status IN (");
		final int _inputSize = statuses.size();
		// Appends one "?" for each status, separated by commas. An empty list gives "IN ()", which
		// SQLite accepts and which matches no row, so the page is empty.
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		_stringBuilder.append("\n");
		_stringBuilder.append("        ORDER BY created DESC, itemId ASC");
		_stringBuilder.append("\n");
		_stringBuilder.append("        LIMIT ");
		_stringBuilder.append("?");
		_stringBuilder.append(" OFFSET ");
		_stringBuilder.append("?");
		final String _sql = _stringBuilder.toString();
		// The argument count is the statuses plus limit and offset: for ["Active","Processing"] it
		// is 1 + 2 + 1 = 4.
		final int _argCount = 1 + _inputSize + 1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Statuses take indexes 1 to n in list order; a null entry binds NULL, which never matches
		// any status through IN.
		for (String _item : statuses) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex = _argIndex + 1;
		}
		// After n statuses, limit goes to index n + 1 and offset to n + 2; with two statuses these
		// are 3 and 4, which match the LIMIT ? OFFSET ? order in the SQL.
		_argIndex = 1 + _inputSize + 0;
		_statement.bindLong(_argIndex, limit);
		_argIndex = 1 + _inputSize + 1;
		_statement.bindLong(_argIndex, offset);
		// createFlowable gives a backpressure-aware stream; like the Observables here, it re-runs
		// this callable when mediaItem is invalidated.
		return RxRoom.createFlowable(__db, new String[]{"mediaItem"}, new Callable<List<MediaItem2>>() {
			@Override
			public List<MediaItem2> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
					final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
					final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
					final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
					final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
					final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
					final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
					final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
					final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
					final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
					final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
					final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
					final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
					final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
					final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
					final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
					// Maps rows the same way as observeItemsPage; only the SQL, its bindings and
					// the watched tables differ.
					final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final MediaItem2 _item_1;
						final String _tmpItemId;
						_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final Uri _tmpDownload;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownload);
						_tmpDownload = __converter.parseUri(_tmp);
						final Uri _tmpPreview;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
						_tmpPreview = __converter.parseUri(_tmp_1);
						final int _tmpWidth;
						_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
						final int _tmpHeight;
						_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
						final DateTime _tmpLength;
						final Long _tmp_2;
						if (_cursor.isNull(_cursorIndexOfLength)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
						}
						_tmpLength = __converter.longToDateTime(_tmp_2);
						final Integer _tmpBitrate;
						if (_cursor.isNull(_cursorIndexOfBitrate)) {
							_tmpBitrate = null;
						} else {
							_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
						}
						final long _tmpSize;
						_tmpSize = _cursor.getLong(_cursorIndexOfSize);
						final DateTime _tmpCreated;
						final Long _tmp_3;
						if (_cursor.isNull(_cursorIndexOfCreated)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
						}
						_tmpCreated = __converter.longToDateTime(_tmp_3);
						final DateTime _tmpModified;
						final Long _tmp_4;
						if (_cursor.isNull(_cursorIndexOfModified)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
						}
						_tmpModified = __converter.longToDateTime(_tmp_4);
						final String _tmpStatus;
						_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final DateTime _tmpFavoriteSince;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
						}
						_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
						final String _tmpHash;
						_tmpHash = _cursor.getString(_cursorIndexOfHash);
						final String _tmpOriginalHash;
						_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
						final String _tmpOriginalIdWithDevice;
						_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
						final Uri _tmpPlay;
						final String _tmp_6;
						_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
						_tmpPlay = __converter.parseUri(_tmp_6);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final DateTime _tmpExpiredAt;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
						}
						_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
						_item_1 = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
						_result.add(_item_1);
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

	@Override
	public Observable<List<MediaItem2>> observeItemsInStatus(final int offset, final int limit,
			final List<String> types) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("SELECT * FROM MediaItem");
		_stringBuilder.append("\n");
		// favoriteSince > 0 excludes both NULL and 0, so an item counts as a favourite only when
		// that time is stored as a positive number.
		_stringBuilder.append("        WHERE favoriteSince > 0");
		_stringBuilder.append("\n");
		_stringBuilder.append("        AND status IN ('Active','Processing')");
		_stringBuilder.append("\n");
		_stringBuilder.append("        AND type IN (");
		final int _inputSize = types.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		_stringBuilder.append("\n");
		// The most recently favourited come first; equal favourite times fall back to modified
		// DESC and then itemId ASC, so the paging order stays fixed.
		_stringBuilder.append("        ORDER BY favoriteSince DESC, modified DESC, itemId ASC");
		_stringBuilder.append("\n");
		_stringBuilder.append("        LIMIT ");
		_stringBuilder.append("?");
		_stringBuilder.append(" OFFSET ");
		_stringBuilder.append("?");
		final String _sql = _stringBuilder.toString();
		// Same layout as observeItemsByStatus: for three types the types take indexes 1 to 3,
		// limit takes 4 and offset takes 5.
		final int _argCount = 1 + _inputSize + 1;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Each type is bound in list order; an empty list gives "IN ()" and so an empty page.
		for (String _item : types) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex = _argIndex + 1;
		}
		_argIndex = 1 + _inputSize + 0;
		_statement.bindLong(_argIndex, limit);
		_argIndex = 1 + _inputSize + 1;
		_statement.bindLong(_argIndex, offset);
		return RxRoom.createObservable(__db, new String[]{"MediaItem"}, new Callable<List<MediaItem2>>() {
			@Override
			public List<MediaItem2> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
					final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
					final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
					final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
					final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
					final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
					final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
					final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
					final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
					final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
					final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
					final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
					final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
					final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
					final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
					final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
					// Row mapping follows the insert column order, as in the other list readers.
					final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final MediaItem2 _item_1;
						final String _tmpItemId;
						_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final Uri _tmpDownload;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownload);
						_tmpDownload = __converter.parseUri(_tmp);
						final Uri _tmpPreview;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
						_tmpPreview = __converter.parseUri(_tmp_1);
						final int _tmpWidth;
						_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
						final int _tmpHeight;
						_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
						final DateTime _tmpLength;
						final Long _tmp_2;
						if (_cursor.isNull(_cursorIndexOfLength)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
						}
						_tmpLength = __converter.longToDateTime(_tmp_2);
						final Integer _tmpBitrate;
						if (_cursor.isNull(_cursorIndexOfBitrate)) {
							_tmpBitrate = null;
						} else {
							_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
						}
						final long _tmpSize;
						_tmpSize = _cursor.getLong(_cursorIndexOfSize);
						final DateTime _tmpCreated;
						final Long _tmp_3;
						if (_cursor.isNull(_cursorIndexOfCreated)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
						}
						_tmpCreated = __converter.longToDateTime(_tmp_3);
						final DateTime _tmpModified;
						final Long _tmp_4;
						if (_cursor.isNull(_cursorIndexOfModified)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
						}
						_tmpModified = __converter.longToDateTime(_tmp_4);
						final String _tmpStatus;
						_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final DateTime _tmpFavoriteSince;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
						}
						_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
						final String _tmpHash;
						_tmpHash = _cursor.getString(_cursorIndexOfHash);
						final String _tmpOriginalHash;
						_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
						final String _tmpOriginalIdWithDevice;
						_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
						final Uri _tmpPlay;
						final String _tmp_6;
						_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
						_tmpPlay = __converter.parseUri(_tmp_6);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final DateTime _tmpExpiredAt;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
						}
						_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
						_item_1 = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
						_result.add(_item_1);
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

	@Override
	public Observable<List<MediaItem2>> observeAllItems() {
		// In SQLite, NULL sorts below every value, so trashed rows with no modified time come at
		// the end of the DESC order.
		final String _sql = "SELECT * FROM mediaItem  WHERE  status = 'InTrash' ORDER BY modified DESC";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return RxRoom.createObservable(__db, new String[]{"mediaItem"}, new Callable<List<MediaItem2>>() {
			@Override
			public List<MediaItem2> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
					final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
					final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
					final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
					final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
					final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
					final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
					final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
					final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
					final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
					final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
					final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
					final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
					final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
					final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
					final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
					final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final MediaItem2 _item;
						final String _tmpItemId;
						_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final Uri _tmpDownload;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownload);
						_tmpDownload = __converter.parseUri(_tmp);
						final Uri _tmpPreview;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
						_tmpPreview = __converter.parseUri(_tmp_1);
						final int _tmpWidth;
						_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
						final int _tmpHeight;
						_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
						final DateTime _tmpLength;
						final Long _tmp_2;
						if (_cursor.isNull(_cursorIndexOfLength)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
						}
						_tmpLength = __converter.longToDateTime(_tmp_2);
						final Integer _tmpBitrate;
						if (_cursor.isNull(_cursorIndexOfBitrate)) {
							_tmpBitrate = null;
						} else {
							_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
						}
						final long _tmpSize;
						_tmpSize = _cursor.getLong(_cursorIndexOfSize);
						final DateTime _tmpCreated;
						final Long _tmp_3;
						if (_cursor.isNull(_cursorIndexOfCreated)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
						}
						_tmpCreated = __converter.longToDateTime(_tmp_3);
						final DateTime _tmpModified;
						final Long _tmp_4;
						if (_cursor.isNull(_cursorIndexOfModified)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
						}
						_tmpModified = __converter.longToDateTime(_tmp_4);
						final String _tmpStatus;
						_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final DateTime _tmpFavoriteSince;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
						}
						_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
						final String _tmpHash;
						_tmpHash = _cursor.getString(_cursorIndexOfHash);
						final String _tmpOriginalHash;
						_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
						final String _tmpOriginalIdWithDevice;
						_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
						final Uri _tmpPlay;
						final String _tmp_6;
						_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
						_tmpPlay = __converter.parseUri(_tmp_6);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final DateTime _tmpExpiredAt;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
						}
						_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
						_item = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
						_result.add(_item);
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

	@Override
	public MediaItem2 getItemById(final String id) {
		// LIMIT 1 keeps the cursor to one row even if itemId is not unique.
		final String _sql = "SELECT * FROM mediaItem WHERE itemId = ? LIMIT 1";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null id binds NULL, and "itemId = NULL" is never true in SQL, so a null id always
		// returns null and not a row whose itemId is NULL.
		if (id == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, id);
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
			final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
			final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
			final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
			final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
			final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
			final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
			final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
			final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
			final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
			final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
			final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
			final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
			final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
			final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
			final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
			final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
			final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
			final MediaItem2 _result;
			// Only the first row is read; when the cursor is empty, the method skips the mapping
			// and returns null.
			if (_cursor.moveToFirst()) {
				final String _tmpItemId;
				_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final Uri _tmpDownload;
				final String _tmp;
				_tmp = _cursor.getString(_cursorIndexOfDownload);
				_tmpDownload = __converter.parseUri(_tmp);
				final Uri _tmpPreview;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
				_tmpPreview = __converter.parseUri(_tmp_1);
				final int _tmpWidth;
				_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
				final int _tmpHeight;
				_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
				final DateTime _tmpLength;
				final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfLength)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
				}
				_tmpLength = __converter.longToDateTime(_tmp_2);
				final Integer _tmpBitrate;
				if (_cursor.isNull(_cursorIndexOfBitrate)) {
					_tmpBitrate = null;
				} else {
					_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
				}
				final long _tmpSize;
				_tmpSize = _cursor.getLong(_cursorIndexOfSize);
				final DateTime _tmpCreated;
				final Long _tmp_3;
				if (_cursor.isNull(_cursorIndexOfCreated)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
				}
				_tmpCreated = __converter.longToDateTime(_tmp_3);
				final DateTime _tmpModified;
				final Long _tmp_4;
				if (_cursor.isNull(_cursorIndexOfModified)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
				}
				_tmpModified = __converter.longToDateTime(_tmp_4);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final DateTime _tmpFavoriteSince;
				final Long _tmp_5;
				if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
				}
				_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
				final String _tmpHash;
				_tmpHash = _cursor.getString(_cursorIndexOfHash);
				final String _tmpOriginalHash;
				_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
				final String _tmpOriginalIdWithDevice;
				_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
				final Uri _tmpPlay;
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
				_tmpPlay = __converter.parseUri(_tmp_6);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final DateTime _tmpExpiredAt;
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
				}
				_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
				_result = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			// The finally block runs on both the return and exception paths, so the cursor is
			// closed and the pooled query returned even when a column lookup throws.
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public MediaItem2 getItemByUri(final String uri) {
		final String _sql = "SELECT * FROM MediaItem WHERE itemId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		if (uri == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, uri);
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
			final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
			final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
			final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
			final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
			final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
			final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
			final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
			final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
			final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
			final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
			final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
			final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
			final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
			final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
			final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
			final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
			final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
			final MediaItem2 _result;
			// Whichever matching row the cursor gives first is returned; with no ORDER BY, which
			// duplicate that is has no fixed rule.
			if (_cursor.moveToFirst()) {
				final String _tmpItemId;
				_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final Uri _tmpDownload;
				final String _tmp;
				_tmp = _cursor.getString(_cursorIndexOfDownload);
				_tmpDownload = __converter.parseUri(_tmp);
				final Uri _tmpPreview;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
				_tmpPreview = __converter.parseUri(_tmp_1);
				final int _tmpWidth;
				_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
				final int _tmpHeight;
				_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
				final DateTime _tmpLength;
				final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfLength)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
				}
				_tmpLength = __converter.longToDateTime(_tmp_2);
				final Integer _tmpBitrate;
				if (_cursor.isNull(_cursorIndexOfBitrate)) {
					_tmpBitrate = null;
				} else {
					_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
				}
				final long _tmpSize;
				_tmpSize = _cursor.getLong(_cursorIndexOfSize);
				final DateTime _tmpCreated;
				final Long _tmp_3;
				if (_cursor.isNull(_cursorIndexOfCreated)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
				}
				_tmpCreated = __converter.longToDateTime(_tmp_3);
				final DateTime _tmpModified;
				final Long _tmp_4;
				if (_cursor.isNull(_cursorIndexOfModified)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
				}
				_tmpModified = __converter.longToDateTime(_tmp_4);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final DateTime _tmpFavoriteSince;
				final Long _tmp_5;
				if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
				}
				_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
				final String _tmpHash;
				_tmpHash = _cursor.getString(_cursorIndexOfHash);
				final String _tmpOriginalHash;
				_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
				final String _tmpOriginalIdWithDevice;
				_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
				final Uri _tmpPlay;
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
				_tmpPlay = __converter.parseUri(_tmp_6);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final DateTime _tmpExpiredAt;
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
				}
				_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
				_result = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<MediaItem2> getItemsByIds(final List<String> ids) {
		StringBuilder _stringBuilder = new StringBuilder();
		// The IN list is filled at call time, one placeholder per id; an empty list gives "IN ()"
		// and an empty result.
		_stringBuilder.append("SELECT * FROM mediaItem  WHERE itemId IN (");
		final int _inputSize = ids.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		_stringBuilder.append("\n");
		// Plain ORDER BY modified is ascending, so the oldest trashed items come first and those
		// with NULL modified come before all of them.
		_stringBuilder.append("            AND status = 'InTrash' ORDER BY modified");
		final String _sql = _stringBuilder.toString();
		// Only the ids are bound, so the argument count equals the list size; 3 ids acquire a
		// query with 3 arguments.
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// A duplicate id binds twice but the IN test still matches its row once, so duplicates in
		// the input do not duplicate the output.
		for (String _item : ids) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex = _argIndex + 1;
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
			final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
			final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
			final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
			final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
			final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
			final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
			final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
			final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
			final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
			final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
			final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
			final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
			final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
			final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
			final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
			final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
			final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
			// The result has one element per matching row, which can be fewer than the ids passed
			// in.
			final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final MediaItem2 _item_1;
				final String _tmpItemId;
				_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final Uri _tmpDownload;
				final String _tmp;
				_tmp = _cursor.getString(_cursorIndexOfDownload);
				_tmpDownload = __converter.parseUri(_tmp);
				final Uri _tmpPreview;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
				_tmpPreview = __converter.parseUri(_tmp_1);
				final int _tmpWidth;
				_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
				final int _tmpHeight;
				_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
				final DateTime _tmpLength;
				final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfLength)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
				}
				_tmpLength = __converter.longToDateTime(_tmp_2);
				final Integer _tmpBitrate;
				if (_cursor.isNull(_cursorIndexOfBitrate)) {
					_tmpBitrate = null;
				} else {
					_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
				}
				final long _tmpSize;
				_tmpSize = _cursor.getLong(_cursorIndexOfSize);
				final DateTime _tmpCreated;
				final Long _tmp_3;
				if (_cursor.isNull(_cursorIndexOfCreated)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
				}
				_tmpCreated = __converter.longToDateTime(_tmp_3);
				final DateTime _tmpModified;
				final Long _tmp_4;
				if (_cursor.isNull(_cursorIndexOfModified)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
				}
				_tmpModified = __converter.longToDateTime(_tmp_4);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final DateTime _tmpFavoriteSince;
				final Long _tmp_5;
				if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
				}
				_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
				final String _tmpHash;
				_tmpHash = _cursor.getString(_cursorIndexOfHash);
				final String _tmpOriginalHash;
				_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
				final String _tmpOriginalIdWithDevice;
				_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
				final Uri _tmpPlay;
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
				_tmpPlay = __converter.parseUri(_tmp_6);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final DateTime _tmpExpiredAt;
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
				}
				_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
				_item_1 = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
				_result.add(_item_1);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public List<MediaItem2> getItemsByIdsNow(final List<String> ids) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("SELECT * FROM mediaItem WHERE itemId IN (");
		final int _inputSize = ids.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		_stringBuilder.append(" ");
		// The order comes from created and not from the order of the ids, so callers cannot use
		// list positions to pair input ids with results.
		_stringBuilder.append("ORDER BY created DESC, itemId ASC");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String _item : ids) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex = _argIndex + 1;
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
			final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
			final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
			final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
			final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
			final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
			final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
			final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
			final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
			final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
			final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
			final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
			final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
			final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
			final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
			final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
			final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
			final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
			final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
			final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
			// Pre-sized from the cursor count, like the other list readers.
			final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final MediaItem2 _item_1;
				final String _tmpItemId;
				_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
				final String _tmpName;
				_tmpName = _cursor.getString(_cursorIndexOfName);
				final Uri _tmpDownload;
				final String _tmp;
				_tmp = _cursor.getString(_cursorIndexOfDownload);
				_tmpDownload = __converter.parseUri(_tmp);
				final Uri _tmpPreview;
				final String _tmp_1;
				_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
				_tmpPreview = __converter.parseUri(_tmp_1);
				final int _tmpWidth;
				_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
				final int _tmpHeight;
				_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
				final DateTime _tmpLength;
				final Long _tmp_2;
				if (_cursor.isNull(_cursorIndexOfLength)) {
					_tmp_2 = null;
				} else {
					_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
				}
				_tmpLength = __converter.longToDateTime(_tmp_2);
				final Integer _tmpBitrate;
				if (_cursor.isNull(_cursorIndexOfBitrate)) {
					_tmpBitrate = null;
				} else {
					_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
				}
				final long _tmpSize;
				_tmpSize = _cursor.getLong(_cursorIndexOfSize);
				final DateTime _tmpCreated;
				final Long _tmp_3;
				if (_cursor.isNull(_cursorIndexOfCreated)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
				}
				_tmpCreated = __converter.longToDateTime(_tmp_3);
				final DateTime _tmpModified;
				final Long _tmp_4;
				if (_cursor.isNull(_cursorIndexOfModified)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
				}
				_tmpModified = __converter.longToDateTime(_tmp_4);
				final String _tmpStatus;
				_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
				final String _tmpType;
				_tmpType = _cursor.getString(_cursorIndexOfType);
				final DateTime _tmpFavoriteSince;
				final Long _tmp_5;
				if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
				}
				_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
				final String _tmpHash;
				_tmpHash = _cursor.getString(_cursorIndexOfHash);
				final String _tmpOriginalHash;
				_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
				final String _tmpOriginalIdWithDevice;
				_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
				final Uri _tmpPlay;
				final String _tmp_6;
				_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
				_tmpPlay = __converter.parseUri(_tmp_6);
				final String _tmpLink;
				_tmpLink = _cursor.getString(_cursorIndexOfLink);
				final DateTime _tmpExpiredAt;
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
				}
				_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
				_item_1 = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
				_result.add(_item_1);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public int getPendingCount() {
		final String _sql = "SELECT count(itemId) FROM mediaItem WHERE status IN ('Active','Processing')";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _result;
			if (_cursor.moveToFirst()) {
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
	public int getTrashCount() {
		final String _sql = "SELECT count(*) FROM MediaItem WHERE status IN ('Active','Processing') AND favoriteSince > 0";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _result;
			if (_cursor.moveToFirst()) {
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
	public int countIdsIn(final List<String> types) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("SELECT count(*) FROM MediaItem WHERE status IN ('Active','Processing') AND favoriteSince > 0 AND type IN (");
		// An empty types list gives "IN ()" and a count of 0; a null list throws
		// NullPointerException here before any SQL runs.
		final int _inputSize = types.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String _item : types) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex = _argIndex + 1;
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _result;
			if (_cursor.moveToFirst()) {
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
	public List<String> getAllIds() {
		final String _sql = "SELECT itemId FROM MediaItem WHERE status = 'InTrash'";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			final List<String> _result = new ArrayList<String>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final String _item;
				// Column 0 is the only selected column, so no name lookup is needed.
				_item = _cursor.getString(0);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public Single<MediaItem2> observeItemById(final String id) {
		final String _sql = "SELECT * FROM MediaItem WHERE itemId = ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// The id is bound now, at method call, not at subscription, so every subscription to this
		// Single looks up the same id.
		if (id == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, id);
		}
		// Single.fromCallable defers the query until subscription and sends any exception from
		// call to the subscriber as an error.
		return Single.fromCallable(new Callable<MediaItem2>() {
			@Override
			public MediaItem2 call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
					final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
					final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
					final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
					final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
					final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
					final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
					final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
					final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
					final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
					final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
					final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
					final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
					final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
					final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
					final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
					final MediaItem2 _result;
					if (_cursor.moveToFirst()) {
						final String _tmpItemId;
						_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final Uri _tmpDownload;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownload);
						_tmpDownload = __converter.parseUri(_tmp);
						final Uri _tmpPreview;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
						_tmpPreview = __converter.parseUri(_tmp_1);
						final int _tmpWidth;
						_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
						final int _tmpHeight;
						_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
						final DateTime _tmpLength;
						final Long _tmp_2;
						if (_cursor.isNull(_cursorIndexOfLength)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
						}
						_tmpLength = __converter.longToDateTime(_tmp_2);
						final Integer _tmpBitrate;
						if (_cursor.isNull(_cursorIndexOfBitrate)) {
							_tmpBitrate = null;
						} else {
							_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
						}
						final long _tmpSize;
						_tmpSize = _cursor.getLong(_cursorIndexOfSize);
						final DateTime _tmpCreated;
						final Long _tmp_3;
						if (_cursor.isNull(_cursorIndexOfCreated)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
						}
						_tmpCreated = __converter.longToDateTime(_tmp_3);
						final DateTime _tmpModified;
						final Long _tmp_4;
						if (_cursor.isNull(_cursorIndexOfModified)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
						}
						_tmpModified = __converter.longToDateTime(_tmp_4);
						final String _tmpStatus;
						_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final DateTime _tmpFavoriteSince;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
						}
						_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
						final String _tmpHash;
						_tmpHash = _cursor.getString(_cursorIndexOfHash);
						final String _tmpOriginalHash;
						_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
						final String _tmpOriginalIdWithDevice;
						_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
						final Uri _tmpPlay;
						final String _tmp_6;
						_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
						_tmpPlay = __converter.parseUri(_tmp_6);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final DateTime _tmpExpiredAt;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
						}
						_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
						_result = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
					} else {
						_result = null;
					}
					// A Single cannot complete without a value, so an id with no row makes the
					// Single fail with EmptyResultSetException, whose message carries the SQL
					// text.
					if(_result == null) {
						throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

	@Override
	public Observable<List<MediaItem2>> observeTrashPage(final int offset, final int limit) {
		final String _sql = "SELECT * FROM MediaItem\n"
				+ "        WHERE status IN ('Active','Processing')\n"
				+ "        AND (type = 'video' OR type = 'local_video')\n"
				+ "        ORDER BY created DESC, itemId ASC\n"
				+ "        LIMIT ? OFFSET ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// Limit binds to index 1 and offset to index 2, matching their order in the SQL.
		_statement.bindLong(_argIndex, limit);
		_argIndex = 2;
		_statement.bindLong(_argIndex, offset);
		return RxRoom.createObservable(__db, new String[]{"MediaItem"}, new Callable<List<MediaItem2>>() {
			@Override
			public List<MediaItem2> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
					final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
					final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
					final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
					final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
					final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
					final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
					final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
					final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
					final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
					final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
					final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
					final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
					final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
					final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
					final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
					final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final MediaItem2 _item;
						final String _tmpItemId;
						_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final Uri _tmpDownload;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownload);
						_tmpDownload = __converter.parseUri(_tmp);
						final Uri _tmpPreview;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
						_tmpPreview = __converter.parseUri(_tmp_1);
						final int _tmpWidth;
						_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
						final int _tmpHeight;
						_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
						final DateTime _tmpLength;
						final Long _tmp_2;
						if (_cursor.isNull(_cursorIndexOfLength)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
						}
						_tmpLength = __converter.longToDateTime(_tmp_2);
						final Integer _tmpBitrate;
						if (_cursor.isNull(_cursorIndexOfBitrate)) {
							_tmpBitrate = null;
						} else {
							_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
						}
						final long _tmpSize;
						_tmpSize = _cursor.getLong(_cursorIndexOfSize);
						final DateTime _tmpCreated;
						final Long _tmp_3;
						if (_cursor.isNull(_cursorIndexOfCreated)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
						}
						_tmpCreated = __converter.longToDateTime(_tmp_3);
						final DateTime _tmpModified;
						final Long _tmp_4;
						if (_cursor.isNull(_cursorIndexOfModified)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
						}
						_tmpModified = __converter.longToDateTime(_tmp_4);
						final String _tmpStatus;
						_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final DateTime _tmpFavoriteSince;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
						}
						_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
						final String _tmpHash;
						_tmpHash = _cursor.getString(_cursorIndexOfHash);
						final String _tmpOriginalHash;
						_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
						final String _tmpOriginalIdWithDevice;
						_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
						final Uri _tmpPlay;
						final String _tmp_6;
						_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
						_tmpPlay = __converter.parseUri(_tmp_6);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final DateTime _tmpExpiredAt;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
						}
						_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
						_item = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
						_result.add(_item);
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

	@Override
	public Observable<List<MediaItem2>> observePage(final int offset, final int limit) {
		final String _sql = "SELECT * FROM MediaItem\n"
				+ "        WHERE favoriteSince > 0\n"
				+ "        AND status IN ('Active','Processing')\n"
				+ "        ORDER BY favoriteSince DESC, modified DESC, itemId ASC\n"
				+ "        LIMIT ? OFFSET ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		// With limit 10 and offset 0 this yields the ten most recently favourited items.
		_statement.bindLong(_argIndex, limit);
		_argIndex = 2;
		_statement.bindLong(_argIndex, offset);
		return RxRoom.createObservable(__db, new String[]{"MediaItem"}, new Callable<List<MediaItem2>>() {
			@Override
			public List<MediaItem2> call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
					final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
					final int _cursorIndexOfDownload = _cursor.getColumnIndexOrThrow("download");
					final int _cursorIndexOfPreview = _cursor.getColumnIndexOrThrow("preview");
					final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
					final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
					final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
					final int _cursorIndexOfBitrate = _cursor.getColumnIndexOrThrow("bitrate");
					final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
					final int _cursorIndexOfCreated = _cursor.getColumnIndexOrThrow("created");
					final int _cursorIndexOfModified = _cursor.getColumnIndexOrThrow("modified");
					final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
					final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
					final int _cursorIndexOfFavoriteSince = _cursor.getColumnIndexOrThrow("favoriteSince");
					final int _cursorIndexOfHash = _cursor.getColumnIndexOrThrow("hash");
					final int _cursorIndexOfOriginalHash = _cursor.getColumnIndexOrThrow("originalHash");
					final int _cursorIndexOfOriginalIdWithDevice = _cursor.getColumnIndexOrThrow("originalIdWithDevice");
					final int _cursorIndexOfPlay = _cursor.getColumnIndexOrThrow("play");
					final int _cursorIndexOfLink = _cursor.getColumnIndexOrThrow("link");
					final int _cursorIndexOfExpiredAt = _cursor.getColumnIndexOrThrow("expiredAt");
					final List<MediaItem2> _result = new ArrayList<MediaItem2>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final MediaItem2 _item;
						final String _tmpItemId;
						_tmpItemId = _cursor.getString(_cursorIndexOfItemId);
						final String _tmpName;
						_tmpName = _cursor.getString(_cursorIndexOfName);
						final Uri _tmpDownload;
						final String _tmp;
						_tmp = _cursor.getString(_cursorIndexOfDownload);
						_tmpDownload = __converter.parseUri(_tmp);
						final Uri _tmpPreview;
						final String _tmp_1;
						_tmp_1 = _cursor.getString(_cursorIndexOfPreview);
						_tmpPreview = __converter.parseUri(_tmp_1);
						final int _tmpWidth;
						_tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
						final int _tmpHeight;
						_tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
						final DateTime _tmpLength;
						final Long _tmp_2;
						if (_cursor.isNull(_cursorIndexOfLength)) {
							_tmp_2 = null;
						} else {
							_tmp_2 = _cursor.getLong(_cursorIndexOfLength);
						}
						_tmpLength = __converter.longToDateTime(_tmp_2);
						final Integer _tmpBitrate;
						if (_cursor.isNull(_cursorIndexOfBitrate)) {
							_tmpBitrate = null;
						} else {
							_tmpBitrate = _cursor.getInt(_cursorIndexOfBitrate);
						}
						final long _tmpSize;
						_tmpSize = _cursor.getLong(_cursorIndexOfSize);
						final DateTime _tmpCreated;
						final Long _tmp_3;
						if (_cursor.isNull(_cursorIndexOfCreated)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
						}
						_tmpCreated = __converter.longToDateTime(_tmp_3);
						final DateTime _tmpModified;
						final Long _tmp_4;
						if (_cursor.isNull(_cursorIndexOfModified)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getLong(_cursorIndexOfModified);
						}
						_tmpModified = __converter.longToDateTime(_tmp_4);
						final String _tmpStatus;
						_tmpStatus = _cursor.getString(_cursorIndexOfStatus);
						final String _tmpType;
						_tmpType = _cursor.getString(_cursorIndexOfType);
						final DateTime _tmpFavoriteSince;
						final Long _tmp_5;
						if (_cursor.isNull(_cursorIndexOfFavoriteSince)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getLong(_cursorIndexOfFavoriteSince);
						}
						_tmpFavoriteSince = __converter.longToDateTime(_tmp_5);
						final String _tmpHash;
						_tmpHash = _cursor.getString(_cursorIndexOfHash);
						final String _tmpOriginalHash;
						_tmpOriginalHash = _cursor.getString(_cursorIndexOfOriginalHash);
						final String _tmpOriginalIdWithDevice;
						_tmpOriginalIdWithDevice = _cursor.getString(_cursorIndexOfOriginalIdWithDevice);
						final Uri _tmpPlay;
						final String _tmp_6;
						_tmp_6 = _cursor.getString(_cursorIndexOfPlay);
						_tmpPlay = __converter.parseUri(_tmp_6);
						final String _tmpLink;
						_tmpLink = _cursor.getString(_cursorIndexOfLink);
						final DateTime _tmpExpiredAt;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfExpiredAt)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfExpiredAt);
						}
						_tmpExpiredAt = __converter.longToDateTime(_tmp_7);
						_item = new MediaItem2(_tmpItemId, _tmpName, _tmpDownload, _tmpPreview, _tmpWidth, _tmpHeight, _tmpLength, _tmpBitrate, _tmpSize, _tmpCreated, _tmpModified, _tmpStatus, _tmpType, _tmpFavoriteSince, _tmpHash, _tmpOriginalHash, _tmpOriginalIdWithDevice, _tmpPlay, _tmpLink, _tmpExpiredAt);
						_result.add(_item);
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

	@Override
	public Long getLastModifiedTime() {
		final String _sql = "SELECT max(modified) FROM mediaItem";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		final Cursor _cursor = __db.query(_statement);
		try {
			final Long _result;
			if (_cursor.moveToFirst()) {
				// max() over an empty table, or one whose modified values are all NULL, returns
				// one NULL row, so this is the usual path for an empty table.
				if (_cursor.isNull(0)) {
					_result = null;
				} else {
					_result = _cursor.getLong(0);
				}
			} else {
				_result = null;
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	@Override
	public int countByStatus(final String... type) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("SELECT count(*) FROM MediaItem WHERE type IN (");
		// Calling with no arguments gives an empty array, "IN ()" and a count of 0; passing a null
		// array throws NullPointerException here.
		final int _inputSize = type.length;
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(") AND status IN ('Active','Processing')");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		// Each vararg binds in order from index 1; a null element binds NULL and matches nothing.
		for (String _item : type) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex = _argIndex + 1;
		}
		final Cursor _cursor = __db.query(_statement);
		try {
			final int _result;
			if (_cursor.moveToFirst()) {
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
	public Observable<Integer> observeCountByStatus(final String... type) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("SELECT count(*) FROM MediaItem WHERE type IN (");
		final int _inputSize = type.length;
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(") AND status IN ('Active','Processing')");
		final String _sql = _stringBuilder.toString();
		final int _argCount = 0 + _inputSize;
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
		int _argIndex = 1;
		for (String _item : type) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex = _argIndex + 1;
		}
		return RxRoom.createObservable(__db, new String[]{"MediaItem"}, new Callable<Integer>() {
			@Override
			public Integer call() throws Exception {
				final Cursor _cursor = __db.query(_statement);
				try {
					final Integer _result;
					// count(*) cannot be NULL, so in practice this emits a number on every run.
					if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
						_result = _cursor.getInt(0);
					} else {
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

	@Override
	public void clearAll() {
		// The shared statement is acquired before the transaction and released only after
		// endTransaction, so it is never handed to another caller while still in use.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOffline.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteOffline.release(_stmt);
		}
	}

	@Override
	public void clearTrash() {
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrash.acquire();
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteTrash.release(_stmt);
		}
	}

	@Override
	public void deleteByIds(final List<String> id) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("DELETE FROM mediaItem WHERE itemId in (");
		final int _inputSize = id.size();
		// An empty list gives "DELETE ... IN ()", which deletes nothing.
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
		int _argIndex = 1;
		// Ids bind from index 1; a null id binds NULL and deletes nothing, since IN never matches
		// NULL.
		for (String _item : id) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		// The bindings are made before the transaction starts; only the execute step runs inside
		// it, and a failure there rolls back every deletion in the list.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public void markModifiedBefore(final List<String> id, final DateTime modified) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("UPDATE mediaItem SET status = 'InTrash',");
		_stringBuilder.append("\n");
		// The modified placeholder comes before the IN list, which fixes the binding order: the
		// time goes at index 1 and the ids at 2 onward.
		_stringBuilder.append("            modified = ");
		_stringBuilder.append("?");
		_stringBuilder.append("  WHERE itemId in (");
		final int _inputSize = id.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
		int _argIndex = 1;
		// The DateTime is converted by the shared converter; a null time, or a null converter
		// result, writes NULL into modified for every listed row.
		final Long _tmp = __converter.dateTimeToLong(modified);
		if (_tmp == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindLong(_argIndex, _tmp);
		}
		// Ids start at index 2: for ids [a, b, c] they bind to 2, 3 and 4, giving a statement with
		// 4 arguments.
		_argIndex = 2;
		for (String _item : id) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		// The update runs inside its own transaction, so all the listed rows change together or
		// none do.
		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public int countStatusBefore(final List<String> id, final DateTime modified) {
		StringBuilder _stringBuilder = new StringBuilder();
		_stringBuilder.append("UPDATE mediaItem SET status = 'Active',");
		_stringBuilder.append("\n");
		_stringBuilder.append("            modified = ");
		_stringBuilder.append("?");
		// The binding layout matches markModifiedBefore: the time at index 1, then one index per
		// id.
		_stringBuilder.append(" WHERE itemId in (");
		final int _inputSize = id.size();
		StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
		_stringBuilder.append(")");
		final String _sql = _stringBuilder.toString();
		final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
		int _argIndex = 1;
		final Long _tmp = __converter.dateTimeToLong(modified);
		if (_tmp == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindLong(_argIndex, _tmp);
		}
		_argIndex = 2;
		for (String _item : id) {
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}
		__db.beginTransaction();
		try {
			// executeUpdateDelete returns the number of rows changed; ids that match no row add
			// nothing, so 3 ids of which 2 exist return 2.
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			// The result is returned from inside the try; the finally block still ends and commits
			// the transaction first.
			return _result;
		} finally {
			__db.endTransaction();
		}
	}

	@Override
	public int countModifiedBefore(final DateTime modified) {
		final SupportSQLiteStatement _stmt = __preparedStmtOfRestoreTrash.acquire();
		__db.beginTransaction();
		try {
			// This binding runs inside the transaction because the shared statement is acquired
			// just before it; a bind failure still reaches the finally block, which releases the
			// statement.
			int _argIndex = 1;
			final Long _tmp = __converter.dateTimeToLong(modified);
			if (_tmp == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindLong(_argIndex, _tmp);
			}
			// The count of restored rows is 0 when nothing was in the trash; the transaction still
			// commits.
			final int _result = _stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
			// Releasing after endTransaction returns the compiled statement for the next caller,
			// with this call's time still bound until that caller binds again.
			__preparedStmtOfRestoreTrash.release(_stmt);
		}
	}
}
