package com.drarerix.voice.db.greendao;

import com.drarerix.voice.db.MusicEntity;
import com.drarerix.voice.db.buryingpoint.BuryingPointEntity;
import com.drarerix.voice.db.chatroom.ChatRoomImageEntity;
import com.drarerix.voice.db.im.UserEntity;

import java.util.Map;

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.b.a;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoSession extends c_2 {

    private final a musicEntityDaoConfig;
    private final a buryingPointEntityDaoConfig;
    private final a chatRoomImageEntityDaoConfig;
    private final a userEntityDaoConfig;

    private final MusicEntityDao musicEntityDao;
    private final BuryingPointEntityDao buryingPointEntityDao;
    private final ChatRoomImageEntityDao chatRoomImageEntityDao;
    private final UserEntityDao userEntityDao;

    /**
     * Each DAO class must have an entry in daoConfigMap. Map.get returns null for a missing key,
     * and the chained a() call then throws NullPointerException.
     */
    public DaoSession(org.greenrobot.greendao.a.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>,
            a> daoConfigMap) {
        super(db);

        musicEntityDaoConfig = daoConfigMap.get(MusicEntityDao.class).a();
        // The same IdentityScopeType is handed to all four configs.
        musicEntityDaoConfig.a(type);

        buryingPointEntityDaoConfig = daoConfigMap.get(BuryingPointEntityDao.class).a();
        buryingPointEntityDaoConfig.a(type);

        chatRoomImageEntityDaoConfig = daoConfigMap.get(ChatRoomImageEntityDao.class).a();
        chatRoomImageEntityDaoConfig.a(type);

        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).a();
        userEntityDaoConfig.a(type);

        // Each DAO is built from its own config and this session. registerDao below then maps each
        // entity class to its DAO.
        musicEntityDao = new MusicEntityDao(musicEntityDaoConfig, this);
        buryingPointEntityDao = new BuryingPointEntityDao(buryingPointEntityDaoConfig, this);
        chatRoomImageEntityDao = new ChatRoomImageEntityDao(chatRoomImageEntityDaoConfig, this);
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);

        registerDao(MusicEntity.class, musicEntityDao);
        registerDao(BuryingPointEntity.class, buryingPointEntityDao);
        registerDao(ChatRoomImageEntity.class, chatRoomImageEntityDao);
        registerDao(UserEntity.class, userEntityDao);
    }
    
    /**
     * Covers all four configs. A DAO added to this session must be added here too.
     */
    public void clear() {
        musicEntityDaoConfig.c();
        buryingPointEntityDaoConfig.c();
        chatRoomImageEntityDaoConfig.c();
        userEntityDaoConfig.c();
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
