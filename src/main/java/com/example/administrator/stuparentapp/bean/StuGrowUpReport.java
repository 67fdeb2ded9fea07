/*
 * The data behind one growth report, nested the same way the report reads: a header with the term
 * and student, then one entry per subject, then honours and a closing comment. Each subject
 * carries both its single exam results and its counts per stage. The counts are separate fields
 * rather than being worked out from the exam results here, so the two can disagree if the source
 * sends them that way.
 */
package com.example.administrator.stuparentapp.bean;

import java.util.List;

/**
 * 学生成长报告: the term, the student, each subject's exam scores and stage counts, the honours and
 * the teacher's comment.
 */
public class StuGrowUpReport {

    private String schoolTerm;
    private StudentBean student;
    /**
     * One SubjectListBean per subject, in the order given; null if the data had none.
     */
    private List<SubjectListBean> subjectList;
    private List<HonourListBean> honourList;
    /**
     * Free text shown as received.
     */
    private String appraisalComments;

    public String getSchoolTerm() {
        return schoolTerm;
    }

    public void setSchoolTerm(String schoolTerm) {
        this.schoolTerm = schoolTerm;
    }

    public StudentBean getStudent() {
        return student;
    }

    public void setStudent(StudentBean student) {
        this.student = student;
    }

    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    public List<HonourListBean> getHonourList() {
        return honourList;
    }

    public void setHonourList(List<HonourListBean> honourList) {
        this.honourList = honourList;
    }

    public String getAppraisalComments() {
        return appraisalComments;
    }

    public void setAppraisalComments(String appraisalComments) {
        this.appraisalComments = appraisalComments;
    }

    /**
     * Only the student's name and class; no id travels with the report.
     */
    public static class StudentBean {
        private String className;
        private String studentName;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }
    }

    /**
     * A subject's exam results and its stage tally, kept side by side.
     */
    public static class SubjectListBean {
        private String subjectName;
        private List<ScoreListBean> scoreList;
        private StageMapBean stageMap;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public List<ScoreListBean> getScoreList() {
            return scoreList;
        }

        public void setScoreList(List<ScoreListBean> scoreList) {
            this.scoreList = scoreList;
        }

        public StageMapBean getStageMap() {
            return stageMap;
        }

        public void setStageMap(StageMapBean stageMap) {
            this.stageMap = stageMap;
        }

        /**
         * One exam's result for the enclosing subject.
         */
        public static class ScoreListBean {
            private String examTitle;
            /**
             * A double, so a fractional mark such as 92.5 is kept exactly as parsed. Shown without
             * formatting, a whole mark appears as 92.0.
             */
            private double examResult;

            public String getExamTitle() {
                return examTitle;
            }

            public void setExamTitle(String examTitle) {
                this.examTitle = examTitle;
            }

            public double getExamResult() {
                return examResult;
            }

            public void setExamResult(double examResult) {
                this.examResult = examResult;
            }
        }

        /**
         * How many exams fell in each stage: 特优, 优秀, 良好, 不及格.
         */
        public static class StageMapBean {
            /**
             * Each count defaults to 0, so a stage the data leaves out reads as no exams rather
             * than as unknown.
             */
            private int extrabestCount;
            private int excellentCount;
            private int passCount;
            private int failCount;

            public int getExtrabestCount() {
                return extrabestCount;
            }

            public void setExtrabestCount(int extrabestCount) {
                this.extrabestCount = extrabestCount;
            }

            public int getExcellentCount() {
                return excellentCount;
            }

            public void setExcellentCount(int excellentCount) {
                this.excellentCount = excellentCount;
            }

            public int getPassCount() {
                return passCount;
            }

            public void setPassCount(int passCount) {
                this.passCount = passCount;
            }

            public int getFailCount() {
                return failCount;
            }

            public void setFailCount(int failCount) {
                this.failCount = failCount;
            }
        }
    }

    /**
     * Each honour is given once with a count, for example a name with honourCount 3, rather than
     * listed three times.
     */
    public static class HonourListBean {
        private String honourName;
        private int honourCount;

        public String getHonourName() {
            return honourName;
        }

        public void setHonourName(String honourName) {
            this.honourName = honourName;
        }

        public int getHonourCount() {
            return honourCount;
        }

        public void setHonourCount(int honourCount) {
            this.honourCount = honourCount;
        }
    }
}
