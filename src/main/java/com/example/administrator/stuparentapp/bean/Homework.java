/*
 * Holds one homework entry (class, subject, teacher, date, text, check count, ids, contact and
 * picture fields) and lets it travel between Android components as a Parcel. writeToParcel writes
 * the fourteen fields in a fixed sequence, and the private Parcel constructor reads them back in
 * exactly that sequence. The two sequences must change together. CREATOR is the hook Android uses
 * to rebuild single objects and arrays from a Parcel. The no-argument constructor and setters
 * serve all other creation paths.
 */
package com.example.administrator.stuparentapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Homework  implements Parcelable{
    private int classNum;			//班号
    private String className;		//班级名称
    private String subjectName;		//科目名称
    private String teacherName;		//老师名字
    private String studyDate;		//上课日期
    private String homework;			//作业
    private int checkCount;		//检查次数
    private int homeworkId;			//作业Id
    private int teacherId;
    private String userKey;
    private String teacherMobile;
    private String prepare;
    /**
     * Both picture fields are single Strings, and this class neither splits nor checks their
     * content.
     */
    private String picList;
    private String hintPicList;

    public String getHintPicList() {
        return hintPicList;
    }

    public void setHintPicList(String hintPicList) {
        this.hintPicList = hintPicList;
    }

    public String getPrepare() {
        return prepare;
    }

    public void setPrepare(String prepare) {
        this.prepare = prepare;
    }

    public String getPicList() {
        return picList;
    }

    public void setPicList(String picList) {
        this.picList = picList;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

    public void setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStudyDate() {
        return studyDate;
    }

    public void setStudyDate(String studyDate) {
        this.studyDate = studyDate;
    }

    public String getHomework() {
        return homework;
    }

    public void setHomework(String homework) {
        this.homework = homework;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int checkCount) {
        this.checkCount = checkCount;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(classNum);
        dest.writeString(className);
        dest.writeString(subjectName);
        dest.writeString(teacherName);
        dest.writeString(studyDate);
        dest.writeString(homework);
        dest.writeInt(checkCount);
        dest.writeInt(homeworkId);
        dest.writeInt(teacherId);
        dest.writeString(userKey);
        dest.writeString(teacherMobile);
        dest.writeString(picList);
        dest.writeString(prepare);
        dest.writeString(hintPicList);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Parcelable.Creator<Homework> CREATOR = new Parcelable.Creator<Homework>(){
        @Override
        public Homework createFromParcel(Parcel source) {
            return new Homework(source);
        }
        @Override
        public Homework[] newArray(int size) {
            // Returns an array of the given size holding only nulls. Android fills it when
            // unparcelling arrays of Homework.
            return new Homework[size];
        }
    };
    /**
     * Reads follow the write sequence, not the field declaration sequence: picList comes before
     * prepare here just as in writeToParcel. A null String written by writeString comes back as
     * null.
     */
    private Homework(Parcel in){
        this.classNum = in.readInt();
        this.className = in.readString();
        this.subjectName = in.readString();
        this.teacherName = in.readString();
        this.studyDate = in.readString();
        this.homework = in.readString();
        this.checkCount = in.readInt();
        this.homeworkId = in.readInt();
        this.teacherId=in.readInt();
        this.userKey=in.readString();
        this.teacherMobile=in.readString();
        this.picList=in.readString();
        this.prepare=in.readString();
        this.hintPicList = in.readString();
    }

    /**
     * Leaves every int at 0 and every String null until the setters run, so an unset id reads as
     * 0.
     */
    public Homework() {
        super();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only ints and Strings are written and no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // The field sequence here is only for readability and is unrelated to the parcel sequence.
        return "Homework{" +
                "classNum=" + classNum +
                ", className='" + className + '\'' +
                ", subjectName='" + subjectName + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", studyDate='" + studyDate + '\'' +
                ", homework='" + homework + '\'' +
                ", checkCount=" + checkCount +
                ", homeworkId=" + homeworkId +
                ", teacherId=" + teacherId +
                ", userKey='" + userKey + '\'' +
                ", teacherMobile='" + teacherMobile + '\'' +
                ", prepare='" + prepare + '\'' +
                ", picList='" + picList + '\'' +
                ", hintPicList='" + hintPicList + '\'' +
                '}';
    }
}
