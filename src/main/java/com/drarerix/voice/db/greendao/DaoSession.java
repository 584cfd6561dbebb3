/*
 * Gives one database session its own DAO instances for four entity types. Each DAO gets a copy of
 * the config that DaoMaster registered, with an identity scope of the chosen type. Getters hand
 * out the DAOs, and clear empties every scope.
 */
package com.drarerix.voice.db.greendao;

import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.db.chatroom.ChatRoomImageEntity;
import com.drarerix.voice.db.im.UserEntity;

import java.util.Map;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig musicEntityDaoConfig;
    private final DaoConfig buryingPointEntityDaoConfig;
    private final DaoConfig chatRoomImageEntityDaoConfig;
    private final DaoConfig userEntityDaoConfig;

    private final MusicEntityDao musicEntityDao;
    private final BuryingPointEntityDao buryingPointEntityDao;
    private final ChatRoomImageEntityDao chatRoomImageEntityDao;
    private final UserEntityDao userEntityDao;

    /**
     * Each DAO class must have an entry in daoConfigMap. Map.get returns null for a missing key,
     * and the chained clone() call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Each config is cloned so that every session has its own identity scope and does not
        // share cached entities with other sessions.
        musicEntityDaoConfig = daoConfigMap.get(MusicEntityDao.class).clone();
        musicEntityDaoConfig.initIdentityScope(type);

        buryingPointEntityDaoConfig = daoConfigMap.get(BuryingPointEntityDao.class).clone();
        buryingPointEntityDaoConfig.initIdentityScope(type);

        chatRoomImageEntityDaoConfig = daoConfigMap.get(ChatRoomImageEntityDao.class).clone();
        chatRoomImageEntityDaoConfig.initIdentityScope(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        userEntityDaoConfig.initIdentityScope(type);

        // The configs must be initialised before the DAOs are built, since each DAO receives its
        // config here.
        musicEntityDao = new MusicEntityDao(musicEntityDaoConfig, this);
        buryingPointEntityDao = new BuryingPointEntityDao(buryingPointEntityDaoConfig, this);
        chatRoomImageEntityDao = new ChatRoomImageEntityDao(chatRoomImageEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        // Maps each entity class to its DAO, so the session's generic methods can find the right
        // DAO from an entity's class.
        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(BuryingPointEntity.class, buryingPointEntityDao);
        registerDao(ChatRoomImageEntity.class, chatRoomImageEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Empties the identity scope of all four DAOs. Entities loaded afterwards are read again from
     * the database rather than from the cache.
     */
    public void clear() {
        musicEntityDaoConfig.clearIdentityScope();
        buryingPointEntityDaoConfig.clearIdentityScope();
        chatRoomImageEntityDaoConfig.clearIdentityScope();
        userEntityDaoConfig.clearIdentityScope();
    }

    public MusicEntityDao getMusicEntityDao() {
        return musicEntityDao;
    }

    public BuryingPointEntityDao getBuryingPointEntityDao() {
        return buryingPointEntityDao;
    }

    public ChatRoomImageEntityDao getChatRoomImageEntityDao() {
        return chatRoomImageEntityDao;
    }

    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

}
