/*
 * Describes one ringtone record, used by AlertInfo and DoorBellInfo, with display names in two
 * languages, sort order, type, attached file, create and update times, custom and deleted flags
 * and an owning device id. It is a serializable bean with no logic: every accessor reads or writes
 * one field.
 */
package com.zendevo.ati.whatiesdk.bean;

import java.io.Serializable;

public class AlertRingtone implements Serializable {
    private int id;
    private String name;//名字
    private String nameZH;//中文名字
    private int ringtoneOrder;//顺序
    private String ringtoneType;//提示音类型
    /**
     * Only java.io.Serializable is imported, so File here resolves to the File type of this
     * package, not java.io.File.
     */
    private File file;//文件
    private long createTime;//创建时间
    private long updateTime;//更新时间
    private boolean custom;//是否自定义
    private boolean deleted;//是否删除
    private int deviceId;//设备id

    /**
     * Leaves ids, order and times at 0, both flags false and all references null.
     */
    public AlertRingtone() {
    }

    /**
     * The parameter order differs from the field order: ringtoneType comes before name, and file
     * and ringtoneOrder come before custom and the two times, so positional callers must follow
     * this signature, not the field list. Values are stored as given, with no validation.
     */
    public AlertRingtone(int id, String ringtoneType, String name, String nameZH, File file, int ringtoneOrder, boolean custom, long createTime, long updateTime, boolean deleted, int deviceId) {
        this.id = id;
        this.ringtoneType = ringtoneType;
        this.name = name;
        this.nameZH = nameZH;
        this.file = file;
        this.ringtoneOrder = ringtoneOrder;
        this.custom = custom;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.deleted = deleted;
        this.deviceId = deviceId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public File getFile() {
        return file;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNameZH() {
        return nameZH;
    }

    public int getRingtoneOrder() {
        return ringtoneOrder;
    }

    public String getRingtoneType() {
        return ringtoneType;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameZH(String nameZH) {
        this.nameZH = nameZH;
    }

    public void setRingtoneOrder(int ringtoneOrder) {
        this.ringtoneOrder = ringtoneOrder;
    }

    public void setRingtoneType(String ringtoneType) {
        this.ringtoneType = ringtoneType;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
