package com.drarerix.voice.data;

/**
 * One mode flag, false when absent.
 */
public class ChangeMainData {
      /**
       * 是否开启安全模式
       */
     public boolean youngModeSafetyMode;
}
