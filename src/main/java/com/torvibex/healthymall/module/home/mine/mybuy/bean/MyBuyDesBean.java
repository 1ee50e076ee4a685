/*
 * Holds one detail response as read from JSON. Under the status and error envelope sits a single
 * record with its text fields, counts, image URLs and a comment tree. The tree has two levels:
 * com_data lists comments, and each comment's reply_data lists its replies. Every value, counts
 * included, is a string or a list of strings or entities, so this class does no conversion. A key
 * missing from the response leaves its field null, so each list may be null rather than empty.
 */
package com.torvibex.healthymall.module.home.mine.mybuy.bean;

import java.util.List;

/**
 * 买卖详情 (businessbase)
 */
public class MyBuyDesBean {

    /**
     * Envelope fields; the record itself sits in data.
     */
    private String status;
    private String error;
    /**
     * A single record, not a list, unlike the list response in MyBuyBean.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String id;
        private String address;
        private String nickname;
        private String avatar;
        private String title;
        private String desc;
        private String price;
        /**
         * Kept as a raw string; this class does no formatting or checking.
         */
        private String mobile;
        /**
         * Both counts are strings, so they need parsing, for example with Integer.parseInt, before
         * any arithmetic.
         */
        private String fabulous_count;
        private String browse_count;
        /**
         * Kept as a string flag; this class defines no values for it.
         */
        private String is_fabulous;
        /**
         * Plain URL strings, in the shape MyBuyGridImageAdapter takes.
         */
        private List<String> image;
        /**
         * Top-level comments in the order the response lists them; null if the key is absent.
         */
        private List<ComDataEntity> com_data;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getFabulous_count() {
            return fabulous_count;
        }

        public void setFabulous_count(String fabulous_count) {
            this.fabulous_count = fabulous_count;
        }

        public String getBrowse_count() {
            return browse_count;
        }

        public void setBrowse_count(String browse_count) {
            this.browse_count = browse_count;
        }

        public String getIs_fabulous() {
            return is_fabulous;
        }

        public void setIs_fabulous(String is_fabulous) {
            this.is_fabulous = is_fabulous;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }

        public List<ComDataEntity> getCom_data() {
            return com_data;
        }

        public void setCom_data(List<ComDataEntity> com_data) {
            this.com_data = com_data;
        }

        /**
         * Declared static, like every nested entity here, so a parser can create it without an
         * outer instance.
         */
        public static class ComDataEntity {

            /**
             * com_id identifies the comment, and uid, nickname and avatar describe its author.
             */
            private String com_id;
            private String uid;
            private String nickname;
            private String avatar;
            /**
             * Stored exactly as received; it is not parsed into a date or time.
             */
            private String ctime;
            private String content;
            /**
             * Replies under this comment. The list may be null when the response leaves the key
             * out.
             */
            private List<ReplyDataEntity> reply_data;

            public String getCom_id() {
                return com_id;
            }

            public void setCom_id(String com_id) {
                this.com_id = com_id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<ReplyDataEntity> getReply_data() {
                return reply_data;
            }

            public void setReply_data(List<ReplyDataEntity> reply_data) {
                this.reply_data = reply_data;
            }

            public static class ReplyDataEntity {

                /**
                 * comment_id and reply_id are both kept as plain strings, and this class does not
                 * link comment_id to the enclosing com_id.
                 */
                private String comment_id;
                private String reply_id;
                /**
                 * Kept as a string; its values are not defined in this class.
                 */
                private String reply_type;
                /**
                 * The sender has both a uid and a name, but the recipient has only a name in
                 * to_uname and no uid.
                 */
                private String from_uid;
                private String from_uname;
                private String to_uname;
                private String content;

                public String getComment_id() {
                    return comment_id;
                }

                public void setComment_id(String comment_id) {
                    this.comment_id = comment_id;
                }

                public String getReply_id() {
                    return reply_id;
                }

                public void setReply_id(String reply_id) {
                    this.reply_id = reply_id;
                }

                public String getReply_type() {
                    return reply_type;
                }

                public void setReply_type(String reply_type) {
                    this.reply_type = reply_type;
                }

                public String getFrom_uid() {
                    return from_uid;
                }

                public void setFrom_uid(String from_uid) {
                    this.from_uid = from_uid;
                }

                public String getFrom_uname() {
                    return from_uname;
                }

                public void setFrom_uname(String from_uname) {
                    this.from_uname = from_uname;
                }

                public String getTo_uname() {
                    return to_uname;
                }

                public void setTo_uname(String to_uname) {
                    this.to_uname = to_uname;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

            }

        }

    }

}
