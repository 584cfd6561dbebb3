/*
 * Stores tracked event records (BuryingPointEntity) in a local table through the greenDAO session.
 * Rows are inserted, found by randomId, updated in time and count, listed, and deleted by eventId
 * or all at once. Each method prints and swallows any exception, and returns null or does nothing
 * when the session is missing, so callers see no database exception.
 */
package com.drarerix.voice.db.buryingpoint;

import com.drarerix.voice.db.DaoManager;
import com.drarerix.voice.db.greendao.BuryingPointEntityDao;
import com.drarerix.voice.util.BuryingPointUtils;

import java.util.List;

public class BuryingPointDBOperation {

    public static void insert(BuryingPointEntity entity){
        try {
            if (entity==null||DaoManager.getDaoSession()==null){
                return;
            }
            DaoManager.getDaoSession().getBuryingPointEntityDao().insert(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the row up by randomId. If none exists, it inserts a base entity from
     * BuryingPointUtils.createBaseEntity(), and eventTime and eventNum are not applied to it. If a
     * row is found, both fields are overwritten and the row is updated in place.
     */
    public static void update(String randomId,int eventTime,int eventNum){
        try {
            if (DaoManager.getDaoSession()==null){
                return;
            }
            BuryingPointEntity entity = queryById(randomId);
            if (entity==null){
                BuryingPointEntity baseEntity = BuryingPointUtils.createBaseEntity();
                insert(baseEntity);
            }else {
                entity.setEventTime(eventTime);
                entity.setEventNum(eventNum);
                DaoManager.getDaoSession().getBuryingPointEntityDao().update(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BuryingPointEntity queryById(String randomId){
        try {
            if (DaoManager.getDaoSession()==null){
                return null;
            }
            // unique() returns null when nothing matches. If several rows share the randomId it
            // throws, and the catch turns that into a null result.
            return DaoManager.getDaoSession().getBuryingPointEntityDao().queryBuilder().where(BuryingPointEntityDao.Properties.RandomId.eq(randomId)).unique();


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when the session is missing or the query fails.
     */
    public static List<BuryingPointEntity> getAllList(){
        try {
            if (DaoManager.getDaoSession()==null){
                return null;
            }
            List<BuryingPointEntity> list = DaoManager.getDaoSession().getBuryingPointEntityDao().queryBuilder().list();
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Matches rows on eventId; an eventId with no row deletes nothing.
     */
    public static void delete(long eventId) {
        try {
            if (DaoManager.getDaoSession()==null){
                return;
            }
            DaoManager.getDaoSession().getBuryingPointEntityDao().queryBuilder()
                    .where(BuryingPointEntityDao.Properties.EventId.eq(eventId)).buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every row in the table in one call, whatever its randomId or eventId.
     */
    public static void delateAll(){
        try {
            if (DaoManager.getDaoSession()==null){
                return;
            }
            DaoManager.getDaoSession().getBuryingPointEntityDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
