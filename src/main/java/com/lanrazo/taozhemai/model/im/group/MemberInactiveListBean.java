/*
 * Carries group members split across three lists named general, primary and serious. The lists sit
 * in a DataBean reached through getData() on a TempResponse subclass, and nothing here fills or
 * sorts them.
 */
package com.lanrazo.taozhemai.model.im.group;

import com.lf.tempcore.tempResponse.TempResponse;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;

import java.io.Serializable;
import java.util.List;

public class MemberInactiveListBean extends TempResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * Nothing here ties the three lists together: a member may appear in more than one, and
         * any list stays null until its setter runs.
         */
        private List<MemberBaseBean> general;
        private List<MemberBaseBean> primary;
        private List<MemberBaseBean> serious;

        public List<MemberBaseBean> getGeneral() {
            return general;
        }

        public List<MemberBaseBean> getPrimary() {
            return primary;
        }

        public List<MemberBaseBean> getSerious() {
            return serious;
        }

        public void setGeneral(List<MemberBaseBean> general) {
            this.general = general;
        }

        public void setPrimary(List<MemberBaseBean> primary) {
            this.primary = primary;
        }

        public void setSerious(List<MemberBaseBean> serious) {
            this.serious = serious;
        }
    }
}
