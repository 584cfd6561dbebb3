/*
 * Queries the shared MediaStore audio table for songs and maps each row into a VoiceMusicData.
 * loadMusic builds the selection and runs the query, and readMusicList walks the cursor and then
 * closes it. formatDuration turns milliseconds into a minutes and seconds label.
 */
package com.drarerix.voice.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarerix.voice.data.voiceroom.VoiceMusicData;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicLoader {

    /**
     * These are the columns requested from MediaStore. readMusicList looks each one up by name, so
     * dropping a column it reads would make that lookup fail.
     */
    private static String[] projection = new String[] {
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ARTIST_ID,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.SIZE
    };

    /**
     * 加载本地歌曲
     */
    public static List<VoiceMusicData>  loadMusic(Context context){
        Uri uri;
        Cursor cursor;
        //扫描外置SD卡
        uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        ContentResolver resolver = context.getContentResolver();
        // The leading 1=1 lets each further condition start with "and". Rows with an empty title,
        // and anything 1000 ms or shorter, are excluded.
        StringBuilder builder = new StringBuilder(" 1=1 and title != ''");
        //过滤小于1秒的铃声
        builder.append(" and duration > 1000");

        LogUtil.d("Music selection... ",builder.toString());
        cursor = resolver.query(uri, projection,builder.toString() , null, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
        List<VoiceMusicData> voiceMusicData = readMusicList(cursor);
        return voiceMusicData;
    }

    /**
     * 解析音乐列表数据
     */
    public static List<VoiceMusicData> readMusicList(Cursor cursor) {
        // A null cursor, which ContentResolver.query can return, yields null rather than an empty
        // list, so callers must check for both.
        if (cursor == null ) {
            return null;
        }
        LogUtil.d("Music"," cursor: "+cursor.getCount());
        List<VoiceMusicData> voiceMusicDatas = new ArrayList<>();
        while (cursor.moveToNext()) {
            VoiceMusicData data = new VoiceMusicData();
            // The row id is read as an int and stored as its decimal string.
            data.setMusicId(String.valueOf(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID))));
            data.setDuration(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
            data.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE)));
            data.setSinger(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)));
            data.setUrl(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)));
            data.setSize(cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)));
            voiceMusicDatas.add(data);
        }
        cursor.close();
        return voiceMusicDatas;
    }

    /**
     * Takes milliseconds, drops the remainder below one second and pads seconds to two digits. For
     * example, 65000 gives "1:05" and 600000 gives "10:00".
     */
    public static  String formatDuration(int duration){
        int seconds = duration/1000;
        int second = seconds%60;
        String timeSting;
        if(second<10){
            timeSting = (seconds/60)+":0"+second;
        }else{
            timeSting = (seconds/60)+":"+second;
        }
        return timeSting;
    }

}
