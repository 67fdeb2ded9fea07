/*
 * Holds one paid bill with its title, fee type names, total, payment time, student name and a list
 * of bill lines. The bill and each line are both Parcelable, so they can travel in an Intent or
 * Bundle. The parcel constructor reads fields in exactly the order that writeToParcel writes them.
 * The bill list is written and read through the line bean's CREATOR. Both classes keep a
 * no-argument constructor for building objects in code, next to the protected constructor used
 * when unparceling.
 */
package com.example.administrator.stuparentapp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One paid bill (receipt) of a student, with its lines; handed to the detail screen as a
 * Parcelable.
 */
public class PayRecord implements Parcelable {

    private String title;
    private String typeNames;
    private double totalPrice;
    private String payTime;
    private String studentName;
    private ArrayList<BillListBean> billList;

    public PayRecord() {
    }

    /**
     * Reads must mirror writeToParcel field for field. Swapping two string writes, such as payTime
     * and studentName, would silently swap their values on the other side, and a misplaced double
     * would shift every later read.
     */
    protected PayRecord(Parcel in) {
        title = in.readString();
        typeNames = in.readString();
        totalPrice = in.readDouble();
        payTime = in.readString();
        studentName = in.readString();
        // The list is rebuilt through BillListBean.CREATOR into a new ArrayList. A null list
        // written by writeTypedList comes back as null.
        billList = in.createTypedArrayList(BillListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(typeNames);
        dest.writeDouble(totalPrice);
        dest.writeString(payTime);
        dest.writeString(studentName);
        dest.writeTypedList(billList);
    }

    @Override
    public int describeContents() {
        // Zero means that no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name when it rebuilds the object, so the field
     * must stay public, static and final.
     */
    public static final Creator<PayRecord> CREATOR = new Creator<PayRecord>() {
        @Override
        public PayRecord createFromParcel(Parcel in) {
            return new PayRecord(in);
        }

        @Override
        public PayRecord[] newArray(int size) {
            return new PayRecord[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTypeNames() {
        return typeNames;
    }

    public void setTypeNames(String typeNames) {
        this.typeNames = typeNames;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public ArrayList<BillListBean> getBillList() {
        return billList;
    }

    public void setBillList(ArrayList<BillListBean> billList) {
        this.billList = billList;
    }

    /** One line of a bill: the fee type and what was paid for it. */
    public static class BillListBean implements Parcelable {

        private String typeName;
        /**
         * A line's totalPrice is separate from the bill's own totalPrice, and nothing here checks
         * that the lines add up to it.
         */
        private double totalPrice;

        public BillListBean() {
        }

        protected BillListBean(Parcel in) {
            typeName = in.readString();
            totalPrice = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(typeName);
            dest.writeDouble(totalPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BillListBean> CREATOR = new Creator<BillListBean>() {
            @Override
            public BillListBean createFromParcel(Parcel in) {
                return new BillListBean(in);
            }

            @Override
            public BillListBean[] newArray(int size) {
                return new BillListBean[size];
            }
        };

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public double getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(double totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
