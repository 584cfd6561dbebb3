/*
 * One ranking row with level, membership and sex fields plus icons and names. The unsuffixed, 1
 * and 2 fields let one row carry more than one user.
 */
package com.drarerix.voice.data;

import java.io.Serializable;

public class HomeRankData implements Serializable {
    public String jwIcon;
    public String lvIcon;
    /**
     * lvId and memberId are boxed and can be null, while userId, userId1 and userId2 are ints that
     * read as 0.
     */
    public Integer lvId;
    public String userIcon;
    public Integer memberId;
    public String sex;
    public String nickName;
    public int userId;
    /**
     * The rank values arrive as Strings, so sorting or summing them needs parsing.
     */
    public String num;
    public String cpNum;

    public String memberIcon;
    public String memberIcon1;
    public String memberIcon2;

    public String nickName1;
    public String nickName2;

    public int userId1;
    public int userId2;
}
