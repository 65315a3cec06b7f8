/*
 * Maps a column page's JSON into SecDetailBeans, its DataEntity and the ArticlesEntity list;
 * ThemeEntityCallback hands getArticles to the list screen, and ThemeAdapter casts each row back
 * to ArticlesEntity to bind it.
 */
package com.ixrelia.beautyapp.bean.ixrelia;

import java.util.List;

/**
 * Articles of a second-level (column) page: data.articles[], each opened by PageJumper.
 */
public class SecDetailBeans {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        /**
         * Null when absent; the callback passes that null on, and the screen treats it like a
         * failed request.
         */
        private List<ArticlesEntity> articles;

        public List<ArticlesEntity> getArticles() {
            return articles;
        }

        public static class ArticlesEntity {

            private String aid;
            private String type;
            private String val;
            private String iu;
            private String rtmp;
            /**
             * Primitive, so a missing key reads as 0.
             */
            private int full;

            public String getAid() {
                return aid;
            }

            public String getType() {
                return type;
            }

            public String getVal() {
                return val;
            }

            public String getIu() {
                return iu;
            }

            public String getRtmp() {
                return rtmp;
            }

            public int getFull() {
                return full;
            }
        }
    }
}
