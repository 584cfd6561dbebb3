/*
 * One gift wall entry, held in public fields: gift image, name, count and the giver's icon.
 */
package com.drarerix.voice.data.mine;

import java.io.Serializable;

public class GiftWallData implements Serializable {

    public String giftImage;
    public String giftName;
    public Integer giftNum;
    public String giftGivingUserIcon;
}
