package com.drarerix.voice.data;

import java.io.Serializable;

/**
 * Holds one nested certification record.
 */
public class CertificationData implements Serializable {

    public UserAuthTutorData userAuthTutor;


    /**
     * Identity, contact and bank fields for one user's certification.
     */
    public static class UserAuthTutorData  implements Serializable{

        /**
         * Long user id, 0 if absent.
         */
        public long userId;
        public String identityCardIconHold;
        public String identityCardIconA;
        public String identityCardIconB;
        public String userIdentityCard;
        public String realName;
        public String userMobile;
        public String bankName;
        public String bankCardNumber;
        public String userQQ;
        public int authStatus;//去认证的时候为0
    }
}
