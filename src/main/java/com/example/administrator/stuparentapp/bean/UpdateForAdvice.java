/*
 * Bundles the values of one order update for a student: ids, a contact mobile number, int switches
 * for breakfast, lunch, uniform, message and school-bus services, and text for uniform type,
 * height, site, file path and uniform details. The class only stores and returns these values
 * through getters and setters and does no validation.
 */
package com.example.administrator.stuparentapp.bean;

public class UpdateForAdvice {

 /**
  * orderId and studentId default to 0 when never set, and that default cannot be told apart from a
  * real id of 0.
  */
 private  int orderId;          //订单

 private int  studentId;        //学生

 private String mobile;         //电话

 /**
  * The is* switches are ints rather than booleans, so any int value is accepted, and a switch that
  * was never set reads as 0.
  */
 private int isBreakfast;       //早餐

 private int isLunch;           //午餐

 private int isUniform;         //校服

 private  int  isMessage;       //短信

 private  int isSchoolBus;      //晚托

 private  String uniformType;   //校服类型

 private  String stature;       //身高

 /**
  * siteId is a String while orderId and studentId are ints, so copying ids between this bean and
  * others has to respect the mixed types.
  */
 private  String siteId;        //校园

 private  String filePath;      //文件路径

 /**
  * Held as one String; any structure inside it is built and read by callers, not by this class.
  */
 private  String uniformJson;   //校服情况

 public String getUniformJson() {
  return uniformJson;
 }

 public void setUniformJson(String uniformJson) {
  this.uniformJson = uniformJson;
 }

 public int getOrderId() {
  return orderId;
 }

 public void setOrderId(int orderId) {
  this.orderId = orderId;
 }

 public int getStudentId() {
  return studentId;
 }

 public void setStudentId(int studentId) {
  this.studentId = studentId;
 }

 public String getMobile() {
  return mobile;
 }

 public void setMobile(String mobile) {
  this.mobile = mobile;
 }

 public int getIsBreakfast() {
  return isBreakfast;
 }

 public void setIsBreakfast(int isBreakfast) {
  this.isBreakfast = isBreakfast;
 }

 public int getIsLunch() {
  return isLunch;
 }

 public void setIsLunch(int isLunch) {
  this.isLunch = isLunch;
 }

 public int getIsUniform() {
  return isUniform;
 }

 public void setIsUniform(int isUniform) {
  this.isUniform = isUniform;
 }

 public int getIsMessage() {
  return isMessage;
 }

 public void setIsMessage(int isMessage) {
  this.isMessage = isMessage;
 }

 public int getIsSchoolBus() {
  return isSchoolBus;
 }

 public void setIsSchoolBus(int isSchoolBus) {
  this.isSchoolBus = isSchoolBus;
 }

 public String getUniformType() {
  return uniformType;
 }

 public void setUniformType(String uniformType) {
  this.uniformType = uniformType;
 }

 public String getStature() {
  return stature;
 }

 public void setStature(String stature) {
  this.stature = stature;
 }

 public String getSiteId() {
  return siteId;
 }

 public void setSiteId(String siteId) {
  this.siteId = siteId;
 }

 public String getFilePath() {
  return filePath;
 }

 public void setFilePath(String filePath) {
  this.filePath = filePath;
 }
}
