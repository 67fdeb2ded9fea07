/*
 * Holds one student's handbook evaluation as plain String fields: conduct ratings, start-of-year
 * growth and health measurements, ability ratings, attendance counts, end-of-term remarks and
 * signatures. Each of the three filling constructors sets its own block of fields and leaves every
 * field outside that block null. A record that needs several blocks must start from one
 * constructor, or from the empty one, and be completed through setters. No method reads one field
 * to compute another. The class only stores values and hands them back unchanged.
 */
package com.example.administrator.stuparentapp.bean;

/**
 * Every field is a String, even heights, weights, vision and day counts, so the class does no
 * parsing or range checking. A height given as "150" is stored and returned as that same text, and
 * it is up to the caller to turn it into a number.
 */
public class StuHandBookAppraise {

    /**
     * No constructor takes this field, so it stays null until setAwardsRecord is called, whichever
     * constructor built the object.
     */
    private String awardsRecord;

    /**
     * First of the ten conduct ratings, which fill arguments 1 to 10 of the 28-argument
     * constructor in this declaration order.
     */
    private String politicalQuality;            //政治品德

    private  String attitudeLearning;         //学习态度

    private String politeness;              //文明礼貌

    private String careProperty ;           //爱护公物

    private String observeDiscipline ;      //遵守纪律

    private String healthHabit ;            //卫生习惯

    private String collectiveIdea;          //集体观念

    private String arduousSimple ;          //艰苦朴素

    private String solidarityFriendship;    //团结友爱

    private String labourAttitude;          //劳动态度

    /**
     * First of the eight growth and health values, arguments 11 to 18 of the 28-argument
     * constructor; numeric readings are kept as text like the ratings.
     */
    private  String studentStature;         //学生学年初成长记录 1 、学生身高

    private  String leftVision;             //学生视力 2、学生左眼

    private  String studentWeight;          //学生体重

    private  String rightVision;            //学生视力 3、学生右眼

    private  String chestMeasurement;       //胸围测量

    private  String toothDecay;             //补牙龋齿

    private  String vitalCapacity;          //肺活量

    private  String illnessCount;           //患病数


    /**
     * First of the ten ability ratings, arguments 19 to 28 of the 28-argument constructor.
     */
    private  String discernAbility;           //辨别美的能力

    private  String resolvingAbility;         //分析解决能力

    private  String expressAbility;           //表达能能力

    private  String speakAbility;             //美的发现能力

    private  String readingAbility;           //阅读能力

    private  String writingAbility;           //美术和书写能力（基础知识和基本技能）

    private  String organizingAbility;        //组织能力

    private  String subsistAbility;           //生存能力

    private  String associationAbility;       //联想能力

    private  String innovateAbility;          //创新能力

// ---------------------------------期末综合评价--------------------------------

    private  String lateCount;         //迟到次数

    private  String affairLeave;       //事假天数

    /**
     * The attendance fields mix units per their own comments (times, days, class periods), so
     * adding them together gives no meaningful total.
     */
    private String absenteeismCount ;  //旷课节数

    private  String sickLeave;         //病假天数

    private  String strongPoint;       //特长

// ----------------------------------期末总评---------------------------------

    private  String bonusPenalty ;     //奖惩情况

    private  String appraisalComments ;   //期末评语

    private  String parentsOpinion;    //家长意见

// ---------------------------------总签字---------------------------------

    private  String presidentSignature;  //校长签字

    private  String teacherSignature;      //班主任签字

    /**
     * Signature dates are free text; nothing here checks their format or that a date was given
     * together with its signature.
     */
    private  String teacherSignatureDate;  //班主任签字日期

    private  String patriarchSignature;      //家长签字

    private  String patriarchSignatureDate;  //家长签字日期

    /**
     * Leaves every field null; use it when values arrive field by field, since only setters can
     * fill more than one block.
     */
    public StuHandBookAppraise() {
    }

    /**
     * All 28 arguments are positional Strings, so swapping two of them, for example leftVision and
     * studentWeight, still compiles and silently stores each value in the other field. The order
     * follows declaration order, with studentWeight placed between the two vision values.
     * awardsRecord and every field from lateCount onward stay null.
     */
    public StuHandBookAppraise(String politicalQuality, String attitudeLearning,
                               String politeness, String careProperty, String observeDiscipline,
                               String healthHabit, String collectiveIdea, String arduousSimple,
                               String solidarityFriendship, String labourAttitude, String studentStature,
                               String leftVision, String studentWeight, String rightVision, String chestMeasurement,
                               String toothDecay, String vitalCapacity, String illnessCount,
                               String discernAbility, String resolvingAbility, String expressAbility,
                               String speakAbility, String readingAbility, String writingAbility, String organizingAbility,
                               String subsistAbility, String associationAbility, String innovateAbility) {
        this.politicalQuality = politicalQuality;
        this.attitudeLearning = attitudeLearning;
        this.politeness = politeness;
        this.careProperty = careProperty;
        this.observeDiscipline = observeDiscipline;
        this.healthHabit = healthHabit;
        this.collectiveIdea = collectiveIdea;
        this.arduousSimple = arduousSimple;
        this.solidarityFriendship = solidarityFriendship;
        this.labourAttitude = labourAttitude;
        this.studentStature = studentStature;
        this.leftVision = leftVision;
        this.studentWeight = studentWeight;
        this.rightVision = rightVision;
        this.chestMeasurement = chestMeasurement;
        this.toothDecay = toothDecay;
        this.vitalCapacity = vitalCapacity;
        this.illnessCount = illnessCount;
        this.discernAbility = discernAbility;
        this.resolvingAbility = resolvingAbility;
        this.expressAbility = expressAbility;
        this.speakAbility = speakAbility;
        this.readingAbility = readingAbility;
        this.writingAbility = writingAbility;
        this.organizingAbility = organizingAbility;
        this.subsistAbility = subsistAbility;
        this.associationAbility = associationAbility;
        this.innovateAbility = innovateAbility;
    }

    /**
     * Fills only the attendance counts and strongPoint. Java picks it because it is the only
     * constructor with five parameters, so adding another five-String constructor would not
     * compile.
     */
    public StuHandBookAppraise(String lateCount, String affairLeave, String absenteeismCount, String sickLeave, String strongPoint) {
        this.lateCount = lateCount;
        this.affairLeave = affairLeave;
        this.absenteeismCount = absenteeismCount;
        this.sickLeave = sickLeave;
        this.strongPoint = strongPoint;
    }

    /**
     * Fills the end-of-term remarks and the signature fields, with each signature date placed
     * right after its signer; all fields set by the other constructors stay null.
     */
    public StuHandBookAppraise(String bonusPenalty, String appraisalComments, String parentsOpinion, String presidentSignature, String teacherSignature, String teacherSignatureDate, String patriarchSignature, String patriarchSignatureDate) {
        this.bonusPenalty = bonusPenalty;
        this.appraisalComments = appraisalComments;
        this.parentsOpinion = parentsOpinion;
        this.presidentSignature = presidentSignature;
        this.teacherSignature = teacherSignature;
        this.teacherSignatureDate = teacherSignatureDate;
        this.patriarchSignature = patriarchSignature;
        this.patriarchSignatureDate = patriarchSignatureDate;
    }

    /**
     * Getters return the stored reference as is, and setters accept any value including null.
     * Because String is immutable, sharing these references cannot change the record.
     */
    public String getAwardsRecord() {
        return awardsRecord;
    }

    /**
     * Only way to fill awardsRecord; no constructor covers it.
     */
    public void setAwardsRecord(String awardsRecord) {
        this.awardsRecord = awardsRecord;
    }

    public String getPoliticalQuality() {
        return politicalQuality;
    }

    public void setPoliticalQuality(String politicalQuality) {
        this.politicalQuality = politicalQuality;
    }

    public String getAttitudeLearning() {
        return attitudeLearning;
    }

    public void setAttitudeLearning(String attitudeLearning) {
        this.attitudeLearning = attitudeLearning;
    }

    public String getPoliteness() {
        return politeness;
    }

    public void setPoliteness(String politeness) {
        this.politeness = politeness;
    }

    public String getCareProperty() {
        return careProperty;
    }

    public void setCareProperty(String careProperty) {
        this.careProperty = careProperty;
    }

    public String getObserveDiscipline() {
        return observeDiscipline;
    }

    public void setObserveDiscipline(String observeDiscipline) {
        this.observeDiscipline = observeDiscipline;
    }

    public String getHealthHabit() {
        return healthHabit;
    }

    public void setHealthHabit(String healthHabit) {
        this.healthHabit = healthHabit;
    }

    public String getCollectiveIdea() {
        return collectiveIdea;
    }

    public void setCollectiveIdea(String collectiveIdea) {
        this.collectiveIdea = collectiveIdea;
    }

    public String getArduousSimple() {
        return arduousSimple;
    }

    public void setArduousSimple(String arduousSimple) {
        this.arduousSimple = arduousSimple;
    }

    public String getSolidarityFriendship() {
        return solidarityFriendship;
    }

    public void setSolidarityFriendship(String solidarityFriendship) {
        this.solidarityFriendship = solidarityFriendship;
    }

    public String getLabourAttitude() {
        return labourAttitude;
    }

    public void setLabourAttitude(String labourAttitude) {
        this.labourAttitude = labourAttitude;
    }

    /**
     * Returns the raw text, and null when no value was set. A caller comparing heights must parse
     * the text first and handle both of these cases.
     */
    public String getStudentStature() {
        return studentStature;
    }

    public void setStudentStature(String studentStature) {
        this.studentStature = studentStature;
    }

    public String getLeftVision() {
        return leftVision;
    }

    public void setLeftVision(String leftVision) {
        this.leftVision = leftVision;
    }

    public String getStudentWeight() {
        return studentWeight;
    }

    public void setStudentWeight(String studentWeight) {
        this.studentWeight = studentWeight;
    }

    public String getRightVision() {
        return rightVision;
    }

    public void setRightVision(String rightVision) {
        this.rightVision = rightVision;
    }

    public String getChestMeasurement() {
        return chestMeasurement;
    }

    public void setChestMeasurement(String chestMeasurement) {
        this.chestMeasurement = chestMeasurement;
    }

    public String getToothDecay() {
        return toothDecay;
    }

    public void setToothDecay(String toothDecay) {
        this.toothDecay = toothDecay;
    }

    public String getVitalCapacity() {
        return vitalCapacity;
    }

    public void setVitalCapacity(String vitalCapacity) {
        this.vitalCapacity = vitalCapacity;
    }

    public String getIllnessCount() {
        return illnessCount;
    }

    public void setIllnessCount(String illnessCount) {
        this.illnessCount = illnessCount;
    }

    public String getDiscernAbility() {
        return discernAbility;
    }

    public void setDiscernAbility(String discernAbility) {
        this.discernAbility = discernAbility;
    }

    public String getResolvingAbility() {
        return resolvingAbility;
    }

    public void setResolvingAbility(String resolvingAbility) {
        this.resolvingAbility = resolvingAbility;
    }

    public String getExpressAbility() {
        return expressAbility;
    }

    public void setExpressAbility(String expressAbility) {
        this.expressAbility = expressAbility;
    }

    public String getSpeakAbility() {
        return speakAbility;
    }

    public void setSpeakAbility(String speakAbility) {
        this.speakAbility = speakAbility;
    }

    public String getReadingAbility() {
        return readingAbility;
    }

    public void setReadingAbility(String readingAbility) {
        this.readingAbility = readingAbility;
    }

    public String getWritingAbility() {
        return writingAbility;
    }

    public void setWritingAbility(String writingAbility) {
        this.writingAbility = writingAbility;
    }

    public String getOrganizingAbility() {
        return organizingAbility;
    }

    public void setOrganizingAbility(String organizingAbility) {
        this.organizingAbility = organizingAbility;
    }

    public String getSubsistAbility() {
        return subsistAbility;
    }

    public void setSubsistAbility(String subsistAbility) {
        this.subsistAbility = subsistAbility;
    }

    public String getAssociationAbility() {
        return associationAbility;
    }

    public void setAssociationAbility(String associationAbility) {
        this.associationAbility = associationAbility;
    }

    public String getInnovateAbility() {
        return innovateAbility;
    }

    public void setInnovateAbility(String innovateAbility) {
        this.innovateAbility = innovateAbility;
    }

    /**
     * Accessors for the block set by the five-argument constructor; on objects built any other way
     * these return null until their setters are called.
     */
    public String getLateCount() {
        return lateCount;
    }

    public void setLateCount(String lateCount) {
        this.lateCount = lateCount;
    }

    public String getAffairLeave() {
        return affairLeave;
    }

    public void setAffairLeave(String affairLeave) {
        this.affairLeave = affairLeave;
    }

    public String getAbsenteeismCount() {
        return absenteeismCount;
    }

    public void setAbsenteeismCount(String absenteeismCount) {
        this.absenteeismCount = absenteeismCount;
    }

    public String getSickLeave() {
        return sickLeave;
    }

    public void setSickLeave(String sickLeave) {
        this.sickLeave = sickLeave;
    }

    public String getStrongPoint() {
        return strongPoint;
    }

    public void setStrongPoint(String strongPoint) {
        this.strongPoint = strongPoint;
    }

    /**
     * Accessors for the block set by the eight-argument constructor; on objects built any other
     * way they return null until set.
     */
    public String getBonusPenalty() {
        return bonusPenalty;
    }

    public void setBonusPenalty(String bonusPenalty) {
        this.bonusPenalty = bonusPenalty;
    }

    public String getAppraisalComments() {
        return appraisalComments;
    }

    public void setAppraisalComments(String appraisalComments) {
        this.appraisalComments = appraisalComments;
    }

    public String getParentsOpinion() {
        return parentsOpinion;
    }

    public void setParentsOpinion(String parentsOpinion) {
        this.parentsOpinion = parentsOpinion;
    }

    public String getPresidentSignature() {
        return presidentSignature;
    }

    public void setPresidentSignature(String presidentSignature) {
        this.presidentSignature = presidentSignature;
    }

    public String getTeacherSignature() {
        return teacherSignature;
    }

    public void setTeacherSignature(String teacherSignature) {
        this.teacherSignature = teacherSignature;
    }

    public String getTeacherSignatureDate() {
        return teacherSignatureDate;
    }

    public void setTeacherSignatureDate(String teacherSignatureDate) {
        this.teacherSignatureDate = teacherSignatureDate;
    }

    public String getPatriarchSignature() {
        return patriarchSignature;
    }

    public void setPatriarchSignature(String patriarchSignature) {
        this.patriarchSignature = patriarchSignature;
    }

    /**
     * Returns the date exactly as it was stored, so its display format is whatever the setter
     * received.
     */
    public String getPatriarchSignatureDate() {
        return patriarchSignatureDate;
    }

    public void setPatriarchSignatureDate(String patriarchSignatureDate) {
        this.patriarchSignatureDate = patriarchSignatureDate;
    }
}
