/*
 * Holds the full list of groups forming for one group-buy product, as a status and error pair
 * around a DataBean with a count and a list of GroupDataBean rows. Every class here implements
 * Serializable, so the whole object can be placed in an Intent or Bundle through putSerializable
 * and passed to another screen.
 */
package com.torvibex.healthymall.module.home.first.group.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某拼团商品所有在拼的团（mall?a=fightgroupmore）。
 */
public class PeopleBean implements Serializable {
    private String status;
    private String error;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int here, while the matching count in GroupDetailBean is a string, so the two cannot
         * be copied across without a conversion.
         */
        private int fightgroup_count;
        /**
         * Java serialization writes the whole object graph, so the list set here must itself be
         * serializable, as ArrayList is.
         */
        private List<GroupDataBean> group_data;

        public int getFightgroup_count() {
            return fightgroup_count;
        }

        public void setFightgroup_count(int fightgroup_count) {
            this.fightgroup_count = fightgroup_count;
        }

        public List<GroupDataBean> getGroup_data() {
            return group_data;
        }

        public void setGroup_data(List<GroupDataBean> group_data) {
            this.group_data = group_data;
        }

        /**
         * Must stay Serializable: if a nested class lost the interface, serializing the outer
         * object would throw NotSerializableException.
         */
        public static class GroupDataBean implements Serializable {
            private String order_id;
            private String buyer_name;
            private String avatar;
            private String count;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getBuyer_name() {
                return buyer_name;
            }

            public void setBuyer_name(String buyer_name) {
                this.buyer_name = buyer_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
