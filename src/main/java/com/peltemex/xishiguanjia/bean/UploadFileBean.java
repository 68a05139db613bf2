/*
 * Describes one local file to be uploaded, stored by xUtils' DbUtils as a row of table
 * xzb_upload_file: its path on the device, when the record was made and when the upload ran, the
 * upload state, the kind of record the file belongs to and the id of that record. The STATE_
 * constants give values for state and the TYPE_ constants give values for type. The accessors only
 * copy values and check nothing.
 */
package com.peltemex.xishiguanjia.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;
import java.util.Date;

/**
 * Implementing Serializable lets a whole record travel in a Bundle or Intent extra; each field
 * type here (Long, String, Date, Integer) is Serializable as well.
 */
@Table(name = "xzb_upload_file")
public class UploadFileBean implements Serializable {
	/**
	 * state上传状态:成功
	 */
	public final static int STATE_SUCCESS = 1;
	/**
	 * state上传状态:失败
	 */
	public final static int STATE_FAILED = 0;
	/**
	 * state上传状态:终止
	 */
	public final static int STATE_CANCEL = 3;
	/**
	 * state上传状态:文件不存在
	 */
	public final static int STATE_FILE_NOT_EXIST = 4;
    
    /**
     * 所属类型：分享
     */
    public final static int TYPE_SHARE = 1;
    /**
     * 所属类型：供货
     */
    public final static int TYPE_SUPPLY = 2;
    
    /**
     * 所属类型：找货
     */
    public final static int TYPE_DEMAND = 3;
    /**
     * 所属类型：进程表图片上传
     */
    public final static int TYPE_SCHEDULE = 4;
    
    public final static int TYPE_PIC = 5;
    /**
     * 所属类型：用户二维码名片
     */
    public final static int TYPE_TEAMPIC = 6;
    
    // 默认存在数据库的id
    private Long id;
    
    /**
     * 文件的本地地址
     */
    @Column(column = "fileLocalPath")
    private String fileLocalPath;
    /**
     * 创建时间
     */
    @Column(column = "createTime")
    private Date createTime;
    /**
     * 文件上传时间
     */
    @Column(column = "uploadTime")
    private Date uploadTime;
    /**
     * 上传状态
     */
    @Column(column = "state")
    private Integer state;
    /**
     * 文件所属类型
     */
    @Column(column = "type")
    private Integer type;
    /**
     * 与supply、demand等表的id对应
     */
    @Column(column = "refId")
    private String refId;
    
    public Date getCreateTime() {
        return createTime;
    }

    public String getFileLocalPath() {
		return fileLocalPath;
	}

    public Long getId() {
		return id;
	}

    public String getRefId() {
		return refId;
	}

    /**
     * state and type are boxed Integers and stay null until set, so unboxing them to compare with
     * the int constants throws NullPointerException on a partly filled bean.
     */
    public Integer getState() {
		return state;
	}

    public Integer getType() {
		return type;
	}

    public Date getUploadTime() {
		return uploadTime;
	}

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public void setFileLocalPath(String fileLocalPath) {
		this.fileLocalPath = fileLocalPath;
	}

    public void setId(Long id) {
		this.id = id;
	}

    public void setRefId(String refId) {
		this.refId = refId;
	}

    public void setState(Integer state) {
		this.state = state;
	}

    public void setType(Integer type) {
		this.type = type;
	}

    public void setUploadTime(Date uploadTime) {
		this.uploadTime = uploadTime;
	}
}
