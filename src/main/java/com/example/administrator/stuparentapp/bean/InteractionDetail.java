/*
 * Models one comment in a class-circle thread: who wrote it and when, its text, its own id and
 * author id, the reply it answers, counts, a label, a selection state and its attachments. Two
 * nested beans cover the parts: an attachment with suffix, path and length, and a child reply with
 * author, ids, text and the name it answers. Every member is a plain getter or setter with no
 * validation. The two constructors differ only in how many fields start filled.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.List;

/**
 * 评论Bean：one comment of a class-circle discussion or activity entry, with its attachments.
 */

public class InteractionDetail {

    /**
     * The author's name and head picture are plain strings. The short constructor leaves the head
     * null, so a view that shows it must handle null.
     */
    private String discussUserName;
    private String discussUserHead;
    private String discussTime;
    private String content;
    /**
     * discussId identifies this comment and discussUserId its author. Both start at 0, and an
     * entry built by the short constructor keeps 0 in both.
     */
    private int discussId;
    private int discussUserId;
    /**
     * replyUserId and replyId read 0 and replyUserName null unless set explicitly.
     */
    private int replyUserId;
    private String replyUserName;
    /**
     * replyId, replyUserId and replyUserName are three independent fields. Setting one leaves the
     * others unchanged, so they can disagree.
     */
    private int replyId;
    /**
     * discussCount is stored as given and is not derived from any list here; it changes only
     * through its setter.
     */
    private int discussCount;
    /**
     * discussLabel is a bare int with no range check and starts at 0.
     */
    private int discussLabel;
    /**
     * selectStatus is a bare int with no range check and starts at 0.
     */
    private int selectStatus;
    /**
     * The setter keeps the list it is given and the getter returns that same list, so edits made
     * through either show on both sides.
     */
    private List<AppendixListBean> appendixList;

    public InteractionDetail() {
    }

    /**
     * Sets only name, time and content; the head, reply fields, ids and counts stay null or 0.
     */
    public InteractionDetail(String discussUserName, String discussTime, String content) {
        this.discussUserName = discussUserName;
        this.discussTime = discussTime;
        this.content = content;
    }

    public int getSelectStatus() {
        return selectStatus;
    }

    public void setSelectStatus(int selectStatus) {
        this.selectStatus = selectStatus;
    }

    public int getDiscussId() {
        return discussId;
    }

    public void setDiscussId(int discussId) {
        this.discussId = discussId;
    }

    public int getDiscussUserId() {
        return discussUserId;
    }

    public void setDiscussUserId(int discussUserId) {
        this.discussUserId = discussUserId;
    }

    public String getDiscussUserName() {
        return discussUserName;
    }

    public void setDiscussUserName(String discussUserName) {
        this.discussUserName = discussUserName;
    }

    public String getDiscussUserHead() {
        return discussUserHead;
    }

    public void setDiscussUserHead(String discussUserHead) {
        this.discussUserHead = discussUserHead;
    }

    public String getDiscussTime() {
        return discussTime;
    }

    public void setDiscussTime(String discussTime) {
        this.discussTime = discussTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(int replyUserId) {
        this.replyUserId = replyUserId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public void setReplyUserName(String replyUserName) {
        this.replyUserName = replyUserName;
    }

    public int getDiscussCount() {
        return discussCount;
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public int getDiscussLabel() {
        return discussLabel;
    }

    public void setDiscussLabel(int discussLabel) {
        this.discussLabel = discussLabel;
    }

    /**
     * Prints only content, so comments with equal text look alike in logs; ids and names are left
     * out.
     */
    @Override
    public String toString() {
        // The text is built by string concatenation, so a null content prints as the word null
        // rather than throwing.
        return "Comment{" +
                "content='" + content + '\'' +
                '}';
    }

    public List<AppendixListBean> getAppendixList() {
        return appendixList;
    }

    public void setAppendixList(List<AppendixListBean> appendixList) {
        this.appendixList = appendixList;
    }

    /**
     * One attached file: its type (suffix, such as "jpg" or "amr"), where it is and, for a voice
     * clip, its length in seconds.
     */
    public static class AppendixListBean {
        private String suffix;
        private String filePath;
        /**
         * fileLength is an int with no check here, and it stays 0 for any attachment whose length
         * was never set.
         */
        private int fileLength;

        public String getSuffix() {
            return suffix;
        }

        public void setSuffix(String suffix) {
            this.suffix = suffix;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getFileLength() {
            return fileLength;
        }

        public void setFileLength(int fileLength) {
            this.fileLength = fileLength;
        }
    }

    /**
     * One reply under a comment; replyId is the comment or reply it answers.
     */
    public static class ChildListBean {
        /**
         * The child reply keeps its own discussUserId, discussId and replyId, separate from the
         * outer comment's fields. Nothing here links a child to a parent object.
         */
        private int discussUserId;
        private String discussUserName;
        private int discussId;
        private int replyId;
        private String content;
        private String replyUserName;

        public int getDiscussUserId() {
            return discussUserId;
        }

        public void setDiscussUserId(int discussUserId) {
            this.discussUserId = discussUserId;
        }

        public String getDiscussUserName() {
            return discussUserName;
        }

        public void setDiscussUserName(String discussUserName) {
            this.discussUserName = discussUserName;
        }

        public int getDiscussId() {
            return discussId;
        }

        public void setDiscussId(int discussId) {
            this.discussId = discussId;
        }

        public int getReplyId() {
            return replyId;
        }

        public void setReplyId(int replyId) {
            this.replyId = replyId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReplyUserName() {
            return replyUserName;
        }

        public void setReplyUserName(String replyUserName) {
            this.replyUserName = replyUserName;
        }
    }
}
