/*
 * A read-only festival day with a nested content object. Its rank list holds RankDTO tiers, and
 * each tier carries its own GiftDTO list. Only the outer isCheck and isStart getters turn null
 * into 0. name, content, rank, gift and the tier's title are returned as stored and can be null.
 */
package com.drarerix.voice.data.festivity;

import java.io.Serializable;
import java.util.List;

/**
 * 节日活动的一天：isCheck 为 1 表示当天，isStart 为 1 表示已开始，content 为当天的任务档位。
 */
public class QuerysData implements Serializable {
    private String name;
    private Integer isCheck;
    private Integer isStart;
    private ContentDTO content;

    public String getName() {
        return name;
    }

    public Integer getIsCheck() {
        return isCheck == null ? 0 : isCheck;
    }

    public Integer getIsStart() {
        return isStart == null ? 0 : isStart;
    }

    public ContentDTO getContent() {
        return content;
    }

    public static class ContentDTO implements Serializable {
        private List<RankDTO> rank;

        public List<RankDTO> getRank() {
            return rank;
        }

        /**
         * 任务档位：state 0、1 为未完成，2 为已完成；value 为星数。
         */
        public static class RankDTO implements Serializable {
            private String title;
            private Integer value;
            private Integer state;
            private List<GiftDTO> gift;

            public String getTitle() {
                return title;
            }

            /**
             * Unlike the outer getters, value and state get no null default, so unboxing either
             * one without a null check throws.
             */
            public Integer getValue() {
                return value;
            }

            public Integer getState() {
                return state;
            }

            public List<GiftDTO> getGift() {
                return gift;
            }
        }
    }
}
