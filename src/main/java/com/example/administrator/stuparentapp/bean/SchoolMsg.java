/*
 * A three-level tree of school, grades and classes, which a chooser walks from the top down: first
 * a grade from gradeList, then a class from that grade's classList. Only the school and class
 * levels carry an int id; a grade has only its name. No list has a default, so any level the data
 * left out stays null.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.List;

/**
 * A school with its grades and each grade's classes, for choosing a student to register.
 */
public class SchoolMsg {

    private int schoolId;
    private String schoolName;
    /**
     * Null until set; a caller iterating it must check for null first.
     */
    private List<GradeListBean> gradeList;

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeListBean> gradeList) {
        this.gradeList = gradeList;
    }

    /**
     * Nested inside the school because a grade is only reachable through its school's list.
     */
    public static class GradeListBean {

        private String gradeName;
        private List<ClassListBean> classList;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public List<ClassListBean> getClassList() {
            return classList;
        }

        public void setClassList(List<ClassListBean> classList) {
            this.classList = classList;
        }

        /**
         * The leaf of the tree and the only level below the school that has an id.
         */
        public static class ClassListBean {

            private int classId;
            private String className;

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }
    }
}
