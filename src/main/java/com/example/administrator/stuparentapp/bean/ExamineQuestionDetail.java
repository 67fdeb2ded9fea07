/*
 * Carries one questionnaire question: its number, type and required codes, title, title pictures,
 * the answer text and its list of options. Each option is a nested bean with its own id, text,
 * picture and a chosen flag. Every member is a plain getter or setter with no validation, so the
 * codes in typeId and isMust are not checked here and either list may be null.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.List;

/**
 * 问卷题目：one question of a questionnaire. typeId 1 单选, 2 多选, 3 填空; isMust 1 必答. The user's
 * answer is kept here as it is given: the chosen options, or the text of a fill-in.
 */
public class ExamineQuestionDetail {

    private int examineId;
    private int serialNum;
    private int typeId;
    private int isMust;
    private String title;
    private List<String> titlePicList;
    /**
     * The answer is a single String for every question type. Nothing here links it to the choose
     * flags of the options, so the two can disagree unless the caller keeps them in step.
     */
    private String answer;
    private List<OptionListBean> optionList;

    public int getExamineId() {
        return examineId;
    }

    public void setExamineId(int examineId) {
        this.examineId = examineId;
    }

    public int getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(int serialNum) {
        this.serialNum = serialNum;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getIsMust() {
        return isMust;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getTitlePicList() {
        return titlePicList;
    }

    public void setTitlePicList(List<String> titlePicList) {
        this.titlePicList = titlePicList;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionListBean> optionList) {
        this.optionList = optionList;
    }

    /** One option of a choice question: its id (sent as the answer), text, picture and whether it is chosen. */
    public static class OptionListBean {
        /**
         * The option has its own examineId field, separate from the question's examineId, and
         * nothing here ties the two together.
         */
        private int examineId;
        private String optionContent;
        private String optionPic;
        /**
         * choose starts false and changes only through setChoose. Nothing here clears the other
         * options when one is chosen, so keeping a single choice is up to the caller.
         */
        private boolean choose;

        public int getExamineId() {
            return examineId;
        }

        public void setExamineId(int examineId) {
            this.examineId = examineId;
        }

        public String getOptionContent() {
            return optionContent;
        }

        public void setOptionContent(String optionContent) {
            this.optionContent = optionContent;
        }

        public String getOptionPic() {
            return optionPic;
        }

        public void setOptionPic(String optionPic) {
            this.optionPic = optionPic;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
