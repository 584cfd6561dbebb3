/*
 * Holds a list of integral log entries; each DataBean records an amount, an income flag, ids,
 * business fields and its creation time in two forms.
 */
package com.drarerix.voice.data;

import java.util.List;

public class MyDetailData  {
 

    public List<DataBean> integralLogList;

    public static class DataBean {
        public long createTimestamp;
        public boolean income;
        public int logId;
        public int userId;
        public int integrals;
        public List<Integer> createTime;
        public String bizId;
        public String bizValue;
      

    }
}
