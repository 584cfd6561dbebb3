/*
 * Holds a list of recommended users, each with profile, level, labels and a play state.
 */
package com.drarerix.voice.data;

import com.drarerix.voice.enums.EnumPlay;

import java.util.List;

public class HomeHotRecommendData {

    public List<UserList> userList;

    public static class UserList {
        public String userIcon;
        public UserLevel userLevel;
        public int userStatus;
        public int userRole;
        public int identityAuthStatus;
        public String nickName;
        public int userId;
        public int userSex;
        /**
         * Typed as Object, so it accepts whatever shape arrives and callers must cast.
         */
        public Object userLabelStr;
        public Object userStat;
        /**
         * Reuses InterestData's label type, so the same label records serve both the interest
         * lists and these user cards.
         */
        public List<InterestData.LabelListBean> userLabelList;
        public String userProfession;
        public long userBirthday;
        public String userHometown;
        /**
         * Also Object-typed, so callers must cast.
         */
        public Object userSensitive;
        public String userWX;
        public String userSign;
        public String userQQ;
        public String userSchool;

        /* ----自定义 START----*/
        public EnumPlay enumPlay = EnumPlay.FREE;
        /* ----自定义  END ----*/


        public static class UserLevel {
            public int userExp;
            public int maxLevel;
            public int userId;
            public int userLevel;
            public int levelExp;
        }
    }

}
