package com.drarerix.voice.data;

/**
 * One priced skill entry built in a single step by its constructor.
 */
public class AnchorSkillData {
     public String skillType;
     public int skillPrice;
     public int skillNum;
     public String skillImage;
     public int skillStagePriceId;
     public String skillLevelName;
     public int skillUnit;

     /**
      * Arguments map to fields in order, so skillImage comes before skillStagePriceId and
      * skillLevelName comes before skillUnit. Swapping the two int or two String arguments would
      * compile but store the wrong values.
      */
     public AnchorSkillData(String skillType, int skillPrice, int skillNum, String skillImage, int skillStagePriceId,String skillLevelName ,int skillUnit) {
          this.skillType = skillType;
          this.skillPrice = skillPrice;
          this.skillNum = skillNum;
          this.skillImage = skillImage;
          this.skillStagePriceId = skillStagePriceId;
          this.skillLevelName=skillLevelName;
          this.skillUnit = skillUnit;
     }
}
