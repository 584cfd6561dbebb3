/*
 * Stores the voice room's music list in a local table through the greenDAO session from
 * DaoManager. It maps VoiceMusicData into MusicEntity rows that are looked up by musicId. Every
 * method depends on DaoManager.getDaoSession() being non-null; without a session it returns
 * nothing, null or false, so calls made before a session exists have no effect. updateMusic and
 * checkMusicEntityExist both build on queryMusicById.
 */
package com.drarerix.voice.db;

import android.text.TextUtils;

import com.drarerix.voice.data.voiceroom.VoiceMusicData;
import com.drarerix.voice.db.greendao.MusicEntityDao;
import com.drarerix.voice.util.LogUtil;

import java.util.List;

public class MusicDBOperation {

    /**
     * Copies singer into author and duration into totalTime. insertOrReplace overwrites a row that
     * has the same key instead of adding a second one.
     */
    public static void addMusic(VoiceMusicData data) {

        if (data == null || DaoManager.getDaoSession() == null) {
            return;
        }
        MusicEntity entity = new MusicEntity();
        entity.setMusicId(data.getMusicId());
        entity.setAuthor(data.getSinger());
        entity.setName(data.getName());
        entity.setUrl(data.getUrl());
        entity.setTotalTime(data.getDuration());
        entity.setPlaying(data.isPlaying());
        LogUtil.d("Music", "insert music: " + data.toString());
        DaoManager.getDaoSession().getMusicEntityDao().insertOrReplace(entity);
        // getAllMusicList cannot return null here, because the session was checked at the top of
        // this method.
        LogUtil.d("Music", "insert music size : " + getAllMusicList().size());
    }

    /**
     * Only flips the playing flag of an existing row. An unknown musicId is ignored, not inserted.
     */
    public static void updateMusic(String musicId, boolean isPlaying) {

        if (musicId == null || DaoManager.getDaoSession() == null) {
            return;
        }
        MusicEntity entity = queryMusicById(musicId);
        if (entity == null) {
            return;
        }
        entity.setPlaying(isPlaying);
        DaoManager.getDaoSession().getMusicEntityDao().insertOrReplace(entity);

    }

    public static boolean checkMusicEntityExist(String musicId) {
        MusicEntity entity = queryMusicById(musicId);
        return entity != null;
    }

    public static MusicEntity queryMusicById(String musicId) {
        if (TextUtils.isEmpty(musicId) || DaoManager.getDaoSession() == null) {
            return null;
        }
        // unique() gives null when no row has this musicId, which checkMusicEntityExist turns into
        // false.
        return DaoManager.getDaoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.MusicId.eq(musicId)).unique();
    }

    public static List<MusicEntity> getAllMusicList() {
        if (DaoManager.getDaoSession() == null) {
            return null;
        }

        List<MusicEntity> list = DaoManager.getDaoSession().getMusicEntityDao().queryBuilder().list();
        return list;
    }

    /**
     * Deletes by query, so a musicId with no row deletes nothing and raises no error.
     */
    public static void deleteMusic(String musicId) {
        if (TextUtils.isEmpty(musicId) || DaoManager.getDaoSession() == null) {
            return;
        }
        DaoManager.getDaoSession().getMusicEntityDao().queryBuilder()
                .where(MusicEntityDao.Properties.MusicId.eq(musicId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

}
