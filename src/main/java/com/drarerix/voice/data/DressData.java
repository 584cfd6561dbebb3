package com.drarerix.voice.data;

import java.util.List;

/**
 * List of dress items owned by a user.
 */
public class DressData {
    public List<UserDressedBean> list;

    public static class UserDressedBean {

        /**
         * Int flag, 0 when absent.
         */
        public int canUse;
        public int dressedId;
        public String dressedIcon;
        public String naming;
        public int dressedType;
        /**
         * Remaining time is kept as a string.
         */
        public String timeRemaining;
        public String dressedStatus;
        public String dressedName;
        public String sendName;
        public long userId;
    }
}
