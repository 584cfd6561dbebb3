package com.drarerix.voice.data;

/**
 * Flat skill and order fields.
 */
public class CustomExtsData {
     public String skillImage;
     public int skillNum;
     public String skillType;
     public int skillStagePriceId;
     public int orderId;
     public String nickName;
     public int skillUnit;
}
