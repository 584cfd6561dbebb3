/*
 * Static helpers that read and write ChatRoomImageEntity rows through the greenDAO session held by
 * DaoManager.
 */
package com.drarerix.voice.db;

import android.text.TextUtils;

import com.drarerix.voice.db.chatroom.ChatRoomImageEntity;
import com.drarerix.voice.db.greendao.ChatRoomImageEntityDao;

import java.util.List;

public class ChatImageDBOperation {
    public static List<ChatRoomImageEntity> queryById(String userId) {
        // Returns null for an empty userId but an empty list when nothing matches. DaoManager.init
        // must have run first.
        if (TextUtils.isEmpty(userId) || DaoManager.getDaoSession() == null)
            return null;
        return DaoManager.getDaoSession().getChatRoomImageEntityDao().queryBuilder().where(ChatRoomImageEntityDao.Properties.UserId.eq(userId)).list();
    }


    public static void saveImage(ChatRoomImageEntity entity) {
        try {
            // insertOrReplace overwrites a row with the same key; exceptions are printed and not
            // rethrown.
            if (entity != null && DaoManager.getDaoSession() != null)
                DaoManager.getDaoSession().getChatRoomImageEntityDao().insertOrReplace(entity);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
