/*
 * Keeps chat users in a local table keyed by emId, each row holding an ext JSON string, and caches
 * the parsed MessageExtInfoData of that JSON in a static map. The read methods and delete
 * lowercase the id before using it. getExtDataById and getNameById check the map first; on a miss
 * they fill it from the table, parsing with gson2, which this class gets through AppServices.
 * setUser writes the row and refreshes the map, and delete clears both. buildChatMessageExtInfo
 * only assembles ext data and stores nothing.
 */
package com.drarerix.voice.db;

import android.text.TextUtils;

import com.drarerix.voice.api.AppServices;
import com.drarerix.voice.data.message.MessageExtInfoData;
import com.drarerix.voice.db.greendao.UserEntityDao;
import com.drarerix.voice.db.im.UserEntity;
import com.drarerix.voice.manage.UserManager;
import com.drarerix.voice.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class UserDBOperation implements AppServices {

    // 按 emId 缓存解析后的扩展信息
    private static Map<String, MessageExtInfoData> dataMap = new HashMap<>();

    public static UserEntity queryById(String id) {
        if (DaoManager.getDaoSession() == null || TextUtils.isEmpty(id)) {
            return null;
        }
        //id, 全部转成小写
        String newId = id.toLowerCase();
        // Queries the lowercased id; unique() returns null when no user has it.
        UserEntity entity = DaoManager.getDaoSession().getUserEntityDao().queryBuilder()
                .where(UserEntityDao.Properties.EmId.eq(newId)).unique();
        return entity;
    }

    /**
     * Any exception is caught and printed, so a failure never reaches the caller. This includes a
     * null entity and ext JSON that gson2 cannot parse.
     */
    public static void setUser(UserEntity entity) {
        try {
            if (DaoManager.getDaoSession() == null) {
                return;
            }
            LogUtil.d( "EASEIM"," setUser  emid: " + entity.getEmId() + "ext: " + entity.getUserExt());
            DaoManager.getDaoSession().getUserEntityDao().insertOrReplace(entity);
            // The cache key is the emId exactly as given, but readers look up the lowercased id.
            // An entry cached here is therefore hit by them only when emId is already lowercase.
            if (!dataMap.containsKey(entity.getEmId())) {
                MessageExtInfoData data = gson2.fromJson(entity.getUserExt(), MessageExtInfoData.class);
                dataMap.put(entity.getEmId(), data);
            } else {

                // For an emId that is already cached, this re-reads the ext it just wrote. It
                // reparses only when that ext is non-empty and differs from the cached data
                // serialized back with gson2; an empty ext keeps the old cache entry.
                if (!TextUtils.isEmpty(getExtById(entity.getEmId()))) {
                    if (!TextUtils.equals(getExtById(entity.getEmId()),gson2.toJson(dataMap.get(entity.getEmId())))) {
                        MessageExtInfoData data = gson2.fromJson(entity.getUserExt(), MessageExtInfoData.class);
                        dataMap.put(entity.getEmId(), data);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string, not null, when the session is missing, the id is empty or no row
     * matches.
     */
    public static String getExtById(String emid) {
        if (DaoManager.getDaoSession() == null || TextUtils.isEmpty(emid)) {
            return "";
        }
        //id, 全部转成小写
        String newId = emid.toLowerCase();
        UserEntity entity = DaoManager.getDaoSession().getUserEntityDao().queryBuilder()
                .where(UserEntityDao.Properties.EmId.eq(newId)).unique();
        if (entity == null) {
            return "";
        }
        return entity.getUserExt();
    }


    public static MessageExtInfoData getExtDataById(String emid) {
        if (DaoManager.getDaoSession() == null || TextUtils.isEmpty(emid)) {
            return null;
        }
        //id, 全部转成小写
        String newId = emid.toLowerCase();
        LogUtil.d("EASEIM","getExtDataById newId: " + newId);
        // Uses containsKey rather than a null check, so a cached null is returned as is, without
        // querying again.
        if (dataMap.containsKey(newId)) {
            return dataMap.get(newId);
        }
        UserEntity entity = DaoManager.getDaoSession().getUserEntityDao().queryBuilder()
                .where(UserEntityDao.Properties.EmId.eq(newId)).unique();
        if (entity != null) {
            MessageExtInfoData data = gson2.fromJson(entity.getUserExt(), MessageExtInfoData.class);
            dataMap.put(newId, data);
            return data;
        }
        return null;
    }


    /**
     * Removes the cached entry along with the row, so a later getExtDataById misses the map,
     * queries the table and finds nothing.
     */
    public static void delete(String emid) {
        if (DaoManager.getDaoSession() == null || TextUtils.isEmpty(emid)) {
            return;
        }
        //id, 全部转成小写
        String newId = emid.toLowerCase();
        dataMap.remove(newId);
        DaoManager.getDaoSession().getUserEntityDao().queryBuilder()
                .where(UserEntityDao.Properties.EmId.eq(newId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Compares fromUserId, as a decimal string, with the lowercased id: if they are equal it
     * returns fromNickName, otherwise toNickName. Example: for id "1024", fromUserId 1024 gives
     * fromNickName and fromUserId 77 gives toNickName. A missing row, an empty ext or cached null
     * data falls through to the fixed label at the end.
     */
    public static String getNameById(String emid) {
        if (DaoManager.getDaoSession() == null || TextUtils.isEmpty(emid)) {
            return "";
        }
        //id, 全部转成小写
        String newId = emid.toLowerCase();
        if (dataMap.containsKey(newId)) {
            if (getExtDataById(newId) != null) {
                if (TextUtils.equals(String.valueOf(getExtDataById(newId).getFromUserId().intValue()), newId)) {
                    return dataMap.get(newId).getFromNickName();
                } else {
                    return dataMap.get(newId).getToNickName();
                }

            }
        } else {
            // On a cache miss, the row is parsed and cached before a name is chosen, so the next
            // call for this id takes the map branch.
            UserEntity entity = DaoManager.getDaoSession().getUserEntityDao().queryBuilder()
                    .where(UserEntityDao.Properties.EmId.eq(newId)).unique();
            if (entity != null && !TextUtils.isEmpty(entity.getUserExt())) {
                MessageExtInfoData data = gson2.fromJson(entity.getUserExt(), MessageExtInfoData.class);
                dataMap.put(newId, data);
                if (TextUtils.equals(String.valueOf(data.getFromUserId().intValue()), newId)) {
                    return data.getFromNickName();
                } else {
                    return data.getToNickName();
                }
            }
        }
        return "聊天";
    }


    /**
     * Fills the from side from UserManager.getUserInfo() and the to side from the arguments.
     */
    public static MessageExtInfoData buildChatMessageExtInfo(String toName, Integer toEmiId, String toIcon) {

        MessageExtInfoData infoData = new MessageExtInfoData();

        infoData.setFromNickName(UserManager.getUserInfo().nickName);
        infoData.setFromUserIcon(UserManager.getUserInfo().userIcon);
        infoData.setFromUserSex(UserManager.getUserInfo().userSex);
        infoData.setFromUserId(UserManager.getUserInfo().userId);
        infoData.setToNickName(toName);
        infoData.setToUserIcon(toIcon);
        infoData.setToUserId(toEmiId);
        return infoData;
    }


}
