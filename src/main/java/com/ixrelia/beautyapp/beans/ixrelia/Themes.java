package com.ixrelia.beautyapp.beans.ixrelia;

import java.io.Serializable;
import java.util.List;

/**
 * Theme (column) list of the old app version: data.themes[]. A ThemeEntity travels to
 * SecondDetailActivity as the Serializable "data" extra.
 */
public class Themes {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private List<ThemeEntity> themes;

        public List<ThemeEntity> getThemes() {
            return themes;
        }

        public static class ThemeEntity implements Serializable {

            private String tid;
            private String tt;
            private String iu;

            public String getTid() {
                return tid;
            }

            public String getTt() {
                return tt;
            }

            public String getIu() {
                return iu;
            }
        }
    }
}
