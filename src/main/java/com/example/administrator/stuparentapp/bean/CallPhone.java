package com.example.administrator.stuparentapp.bean;

/**
 * One entry of the class phone book: who (name) and the number (phone).
 */
public class CallPhone {

    private String name;
    private String phone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
