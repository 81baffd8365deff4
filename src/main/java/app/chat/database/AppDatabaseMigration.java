/*
 * Tells Room's open helper how to build and check the local chat database. createAllTables lays
 * down four tables (users, invite messages, message types, app keys), their indexes and Room's
 * identity row. onValidateSchema rebuilds the expected shape of each table and compares it with
 * what is on disk. The SQL and the TableInfo values describe the same schema twice. A column,
 * type, nullability, key or index changed in one place must be changed in the other, or validation
 * fails on open.
 */
package app.chat.database;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.neo.ssp.chat.common.db.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class AppDatabaseMigration extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    /**
     * version is passed straight to the Room delegate base class.
     */
    public AppDatabaseMigration(AppDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    /**
     * Room calls this on a fresh database; IF NOT EXISTS on every statement lets it run without
     * error over tables that already exist.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // em_users is keyed by username; the NOT NULL integer columns such as contact, gender and
        // the two timestamps have no default, so every insert must give them a value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `em_users` (`username` TEXT NOT NULL, `nickname` TEXT, `initialLetter` TEXT, `avatar` TEXT, `contact` INTEGER NOT NULL, `lastModifyTimestamp` INTEGER NOT NULL, `modifyInitialLetterTimestamp` INTEGER NOT NULL, `email` TEXT, `phone` TEXT, `gender` INTEGER NOT NULL, `sign` TEXT, `birth` TEXT, `ext` TEXT, PRIMARY KEY(`username`))");
        // This unique index on the key column is also expected by onValidateSchema, so dropping it
        // here means dropping it there too.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_em_users_username` ON `em_users` (`username`)");
        // Invite messages are keyed by time, not id, so two invites with the same time value
        // cannot both be stored.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `em_invite_message` (`id` INTEGER NOT NULL, `from` TEXT, `time` INTEGER NOT NULL, `reason` TEXT, `type` TEXT, `status` TEXT, `groupId` TEXT, `groupName` TEXT, `groupInviter` TEXT, `isUnread` INTEGER NOT NULL, PRIMARY KEY(`time`))");
        // Message types are keyed by id, and the unique index below also forbids two rows with the
        // same type text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `em_msg_type` (`id` INTEGER NOT NULL, `type` TEXT, `extField` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_em_msg_type_type` ON `em_msg_type` (`type`)");
        // timestamp is stored as REAL, a floating-point column, and must match the REAL type
        // expected in validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_key` (`appKey` TEXT NOT NULL, `timestamp` REAL NOT NULL, PRIMARY KEY(`appKey`))");
        // Room's own bookkeeping table; the row written below holds the schema identity hash that
        // the open helper reads back on later opens, so it changes together with the tables above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, so running this again
        // overwrites the row instead of duplicating it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '674594264705153f26e2d2855d291746')");

    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {

    }

    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
    }

    /**
     * Room calls this to check an existing database. Tables are checked in order, and the first
     * mismatch ends the check with a failure, so later tables are not inspected.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity equals the column count, 13; it only sizes the map and does not limit it.
        final HashMap<String, TableInfo.Column> _columnsEmUsers = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, SQL type, NOT NULL flag, position in the primary key (1 for
        // the only key column, 0 for none), default value and origin, so username is non-null and
        // makes up the whole key.
        _columnsEmUsers.put("username", new TableInfo.Column("username", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("initialLetter", new TableInfo.Column("initialLetter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("contact", new TableInfo.Column("contact", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("lastModifyTimestamp", new TableInfo.Column("lastModifyTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("modifyInitialLetterTimestamp", new TableInfo.Column("modifyInitialLetterTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("gender", new TableInfo.Column("gender", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("birth", new TableInfo.Column("birth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmUsers.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected; this empty set must match the empty set read from the
        // database.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmUsers = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique index created on username; its name, uniqueness and column list must
        // all agree.
        _indicesEmUsers.add(new TableInfo.Index("index_em_users_username", true, Arrays.asList("username")));
        final TableInfo _infoEmUsers = new TableInfo("em_users", _columnsEmUsers, _foreignKeysEmUsers, _indicesEmUsers);
        // Reads the columns, foreign keys and indexes as they actually exist on disk.
        final TableInfo _existingEmUsers = TableInfo.read(_db, "em_users");
        // TableInfo equality compares the table name, columns, foreign keys and indexes, so drift
        // in any one of them fails here.
        if (!_infoEmUsers.equals(_existingEmUsers)) {
            // The failure text carries both the expected and the found table description, so the
            // two can be compared.
            return new RoomOpenHelper.ValidationResult(false, "em_users(com.neo.ssp.chat.common.db.entity.EmUserEntity).\n"
                    + " Expected:\n" + _infoEmUsers + "\n"
                    + " Found:\n" + _existingEmUsers);
        }
        final HashMap<String, TableInfo.Column> _columnsEmInviteMessage = new HashMap<String, TableInfo.Column>(10);
        _columnsEmInviteMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("from", new TableInfo.Column("from", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time, not id, has key position 1, matching PRIMARY KEY(`time`) in the create statement.
        _columnsEmInviteMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("reason", new TableInfo.Column("reason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("groupInviter", new TableInfo.Column("groupInviter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmInviteMessage.put("isUnread", new TableInfo.Column("isUnread", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmInviteMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmInviteMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmInviteMessage = new TableInfo("em_invite_message", _columnsEmInviteMessage, _foreignKeysEmInviteMessage, _indicesEmInviteMessage);
        final TableInfo _existingEmInviteMessage = TableInfo.read(_db, "em_invite_message");
        if (!_infoEmInviteMessage.equals(_existingEmInviteMessage)) {
            return new RoomOpenHelper.ValidationResult(false, "em_invite_message(com.neo.ssp.chat.common.db.entity.InviteMessage).\n"
                    + " Expected:\n" + _infoEmInviteMessage + "\n"
                    + " Found:\n" + _existingEmInviteMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsEmMsgType = new HashMap<String, TableInfo.Column>(3);
        _columnsEmMsgType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmMsgType.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmMsgType.put("extField", new TableInfo.Column("extField", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmMsgType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmMsgType = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique index on type created for em_msg_type.
        _indicesEmMsgType.add(new TableInfo.Index("index_em_msg_type_type", true, Arrays.asList("type")));
        final TableInfo _infoEmMsgType = new TableInfo("em_msg_type", _columnsEmMsgType, _foreignKeysEmMsgType, _indicesEmMsgType);
        final TableInfo _existingEmMsgType = TableInfo.read(_db, "em_msg_type");
        if (!_infoEmMsgType.equals(_existingEmMsgType)) {
            return new RoomOpenHelper.ValidationResult(false, "em_msg_type(com.neo.ssp.chat.common.db.entity.MsgTypeManageEntity).\n"
                    + " Expected:\n" + _infoEmMsgType + "\n"
                    + " Found:\n" + _existingEmMsgType);
        }
        final HashMap<String, TableInfo.Column> _columnsAppKey = new HashMap<String, TableInfo.Column>(2);
        _columnsAppKey.put("appKey", new TableInfo.Column("appKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL here must match the REAL column created for timestamp; changing the type on only
        // one side fails validation.
        _columnsAppKey.put("timestamp", new TableInfo.Column("timestamp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppKey = new TableInfo("app_key", _columnsAppKey, _foreignKeysAppKey, _indicesAppKey);
        final TableInfo _existingAppKey = TableInfo.read(_db, "app_key");
        if (!_infoAppKey.equals(_existingAppKey)) {
            return new RoomOpenHelper.ValidationResult(false, "app_key(com.neo.ssp.chat.common.db.entity.AppKeyEntity).\n"
                    + " Expected:\n" + _infoAppKey + "\n"
                    + " Found:\n" + _existingAppKey);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
