/*
 * Exercises the greenDAO-backed store through MusicDBOperation and ChatImageDBOperation: saving,
 * looking up, updating and deleting music rows, and querying cached chat images by user. It also
 * runs MigrationHelper and GreenDaoHelper.onUpgrade over a filled database and checks that rows
 * survive, and that DaoManager.deleteAllDataBase empties both tables. DaoManager is initialised
 * before each test. After each write, the DaoSession is cleared so that later reads come from the
 * tables rather than from the session's cached entities.
 */
package com.drarerix.voice.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drarerix.voice.data.voiceroom.VoiceMusicData;
import com.drarerix.voice.db.chatroom.ChatRoomImageEntity;
import com.drarerix.voice.db.greendao.DaoMaster;
import com.drarerix.voice.db.greendao.MusicEntityDao;
import com.drarerix.voice.db.greendao.UserEntityDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import aldevel.appbase.BaseApplication;

/** The local database as the music list and the chat-room image cache use it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MusicAndImageStoreTest {

    @Before
    public void setUp() {
        // Every test needs the DaoManager session, so it is initialised against the Robolectric
        // application before each one.
        DaoManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a track whose singer and URL come from the id, with a fixed duration of 215. The
     * first assertions check these values after they are mapped into MusicEntity fields (singer to
     * author, duration to total time).
     */
    private static VoiceMusicData music(String id, String name, boolean playing) {
        VoiceMusicData data = new VoiceMusicData();
        data.setMusicId(id);
        data.setName(name);
        data.setSinger("singer " + id);
        data.setUrl("file:///music/" + id + ".mp3");
        data.setDuration(215);
        data.setPlaying(playing);
        return data;
    }

    @Test
    public void musicIsSavedFoundUpdatedAndDeleted() {
        MusicDBOperation.addMusic(music("m1", "First", false));
        MusicDBOperation.addMusic(music("m2", "Second", false));

        MusicEntity found = MusicDBOperation.queryMusicById("m1");
        assertEquals("First", found.getName());
        assertEquals("singer m1", found.getAuthor());
        assertEquals(215, found.getTotalTime());
        assertFalse(found.isPlaying());

        MusicDBOperation.updateMusic("m1", true);
        // Clearing the session drops greenDAO's cached entities, so the next query has to read the
        // updated playing flag from the table.
        DaoManager.getDaoSession().clear();
        assertTrue(MusicDBOperation.queryMusicById("m1").isPlaying());

        MusicDBOperation.deleteMusic("m1");
        assertFalse(MusicDBOperation.checkMusicEntityExist("m1"));
        assertTrue(MusicDBOperation.checkMusicEntityExist("m2"));
    }

    @Test
    public void addingTheSameTrackAgainReplacesItsRow() {
        MusicDBOperation.addMusic(music("m1", "Old name", false));
        // The same music id is added twice. Only one row may remain, holding the second call's
        // name and playing flag.
        MusicDBOperation.addMusic(music("m1", "New name", true));

        List<MusicEntity> all = MusicDBOperation.getAllMusicList();
        assertEquals(1, all.size());
        assertEquals("New name", all.get(0).getName());
        assertTrue(all.get(0).isPlaying());
    }

    @Test
    public void updatingAnUnknownTrackAddsNothing() {
        // Updating an id with no row must neither fail nor insert a row.
        MusicDBOperation.updateMusic("absent", true);
        assertNull(MusicDBOperation.queryMusicById("absent"));
        assertTrue(MusicDBOperation.getAllMusicList().isEmpty());
    }

    @Test
    public void imagesAreFoundByTheirUser() {
        // A null key lets the database assign the id. Images for u1 are saved first and third,
        // with u2 in between.
        ChatImageDBOperation.saveImage(new ChatRoomImageEntity(null, "/sdcard/a.png", "a.png", "media-1", "u1"));
        ChatImageDBOperation.saveImage(new ChatRoomImageEntity(null, "/sdcard/b.png", "b.png", "media-2", "u2"));
        ChatImageDBOperation.saveImage(new ChatRoomImageEntity(null, "/sdcard/c.png", "c.png", "media-3", "u1"));

        List<ChatRoomImageEntity> images = ChatImageDBOperation.queryById("u1");
        assertEquals(2, images.size());
        // The two u1 images come back in the order they were saved: media-1 first, then the one at
        // /sdcard/c.png.
        assertEquals("media-1", images.get(0).getMediaId());
        assertEquals("/sdcard/c.png", images.get(1).getFilePath());
        // An empty user id yields null rather than an empty list.
        assertNull(ChatImageDBOperation.queryById(""));
    }

    @Test
    public void aSchemaMigrationKeepsTheMusicRows() {
        MusicDBOperation.addMusic(music("m1", "Kept", true));
        Database db = DaoManager.getDaoSession().getDatabase();

        // Migrating just the music table keeps its rows, including the playing flag.
        MigrationHelper.getInstance().migrate(db, MusicEntityDao.class);
        DaoManager.getDaoSession().clear();

        MusicEntity kept = MusicDBOperation.queryMusicById("m1");
        assertEquals("Kept", kept.getName());
        assertTrue(kept.isPlaying());
    }

    @Test
    public void aSchemaUpgradeKeepsTheSavedChatImages() {
        ChatImageDBOperation.saveImage(new ChatRoomImageEntity(null, "/sdcard/a.png", "a.png", "media-1", "u1"));
        Database db = DaoManager.getDaoSession().getDatabase();

        // Runs the upgrade path from the schema version just below the current one to the current
        // one, on the live database.
        new GreenDaoHelper(RuntimeEnvironment.getApplication(), "GreenDao.db", null)
                .onUpgrade(db, DaoMaster.SCHEMA_VERSION - 1, DaoMaster.SCHEMA_VERSION);
        DaoManager.getDaoSession().clear();

        List<ChatRoomImageEntity> images = ChatImageDBOperation.queryById("u1");
        assertEquals(1, images.size());
        assertEquals("media-1", images.get(0).getMediaId());
    }

    @Test
    public void aMigrationWithATableNewInThisVersionStillKeepsTheMusicRows() {
        MusicDBOperation.addMusic(music("m1", "Kept", false));
        Database db = DaoManager.getDaoSession().getDatabase();
        // The user table is new in this version: the old database has none, so it gets no temp copy.
        UserEntityDao.dropTable(db, true);

        // The user table is listed ahead of the music table and is absent from the database. The
        // migration must still complete and keep the music row.
        MigrationHelper.getInstance().migrate(db, UserEntityDao.class, MusicEntityDao.class);
        DaoManager.getDaoSession().clear();

        assertEquals("Kept", MusicDBOperation.queryMusicById("m1").getName());
    }

    @Test
    public void deletingTheWholeDatabaseEmptiesEveryTable() {
        MusicDBOperation.addMusic(music("m1", "Gone", false));
        ChatImageDBOperation.saveImage(new ChatRoomImageEntity(null, "/sdcard/a.png", "a.png", "media-1", "u1"));

        DaoManager.deleteAllDataBase();
        // The cache is cleared after the wipe, so the emptiness checks read the tables.
        DaoManager.getDaoSession().clear();

        assertTrue(MusicDBOperation.getAllMusicList().isEmpty());
        assertTrue(ChatImageDBOperation.queryById("u1").isEmpty());
    }
}
