/*
 * Small data object for one examination entry, holding its type, title, date and doctor as strings
 * that each getter returns exactly as its setter stored them, null until set.
 */
package com.dalsalio.zsyybz.data;

/**
 * 检查项目
 */
public final class ExamItem {
    private String type;
    private String title;
    private String date;
    private String doctor;

    public final String getType(){
        return type;
    }

    public final void setType(String type){
        this.type = type;
    }

    public final String getTitle(){
        return title;
    }

    public final void setTitle(String title){
        this.title = title;
    }

    public final String getDate(){
        return date;
    }

    public final void setDate(String date){
        this.date = date;
    }

    public final String getDoctor(){
        return doctor;
    }

    public final void setDoctor(String doctor){
        this.doctor = doctor;
    }
}
