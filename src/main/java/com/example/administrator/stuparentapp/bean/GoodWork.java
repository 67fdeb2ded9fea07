/*
 * Holds one showcased homework item for a list: a title, a path, a description, and the teacher's
 * name and head-image link. The three constructors fill none, three or all five fields, and
 * toString prints every field for logging.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * 精品作业展示列表Bean
 */

public class GoodWork {

    private String title;             //标题
    /**
     * localPath is stored as given; nothing here checks whether it is a local file or a server
     * path.
     */
    private String localPath;           //路径
    private String content;             //描述
    private String distributeUserName;  //老师
    private String distributeUserHead;  //老师头像链接


    public GoodWork() {
    }

    /**
     * This constructor takes title, teacher name and then path, unlike the five-argument
     * constructor, which takes path second. content and distributeUserHead stay null.
     */
    public GoodWork(String title, String distributeUserName, String localPath) {
        this.title = title;
        this.distributeUserName = distributeUserName;
        this.localPath = localPath;
    }

    public GoodWork(String title, String localPath, String content, String distributeUserName, String distributeUserHead) {
        this.title = title;
        this.localPath = localPath;
        this.content = content;
        this.distributeUserName = distributeUserName;
        this.distributeUserHead = distributeUserHead;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDistributeUserName() {
        return distributeUserName;
    }

    public void setDistributeUserName(String distributeUserName) {
        this.distributeUserName = distributeUserName;
    }

    public String getDistributeUserHead() {
        return distributeUserHead;
    }

    public void setDistributeUserHead(String distributeUserHead) {
        this.distributeUserHead = distributeUserHead;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Each string field is wrapped in single quotes, and a field that was never set prints as
     * 'null', for example GoodWork{title='Essay', localPath='null', ...}.
     */
    @Override
    public String toString() {
        return "GoodWork{" +
                "title='" + title + '\'' +
                ", localPath='" + localPath + '\'' +
                ", content='" + content + '\'' +
                ", distributeUserName='" + distributeUserName + '\'' +
                ", distributeUserHead='" + distributeUserHead + '\'' +
                '}';
    }
}
