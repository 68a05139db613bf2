/*
 * Holds one evaluation as plain fields: the order and package it belongs to, an overall score and
 * four part scores as BigDecimal, and the text. The ids, scores and text have getters and setters,
 * so an evaluation can be built and sent. evaluationNum, the customer's head image, the time and
 * the fields under the nickname note have getters only, so their values can only come from
 * received data. Being Serializable, an instance can be put in an Intent extra or a Bundle.
 */
package com.peltemex.xishiguanjia.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * A customer's evaluation of an order: the overall score and four part scores, with the text.
 * The server also answers a user's average in this form, with evaluationNum evaluations.
 */
public class EvaluationBean implements Serializable {
    private Long orderId;
    private Long assembleId;
    /**
     * Stored apart from the four part scores; nothing here averages them into it, so each score
     * must be set on its own.
     */
    private BigDecimal overallEvaluation;
    private BigDecimal dressEtiquette;
    private BigDecimal communication;
    private BigDecimal serviceQuality;
    private BigDecimal executionEfficiency;
    private String evaluationContent;
    /**
     * Has no setter, so it stays null on an evaluation built here and holds a value only in a
     * received average.
     */
    private Integer evaluationNum;
    /** The evaluating customer and the evaluated package's title. */
    private String nickname;
    private String headOri;
    private String title;
    /**
     * Null until received, as there is no setter.
     */
    private Date createTime;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public Long getAssembleId() {
        return assembleId;
    }

    public void setAssembleId(Long assembleId) {
        this.assembleId = assembleId;
    }

    public BigDecimal getOverallEvaluation() {
        return overallEvaluation;
    }

    public void setOverallEvaluation(BigDecimal overallEvaluation) {
        this.overallEvaluation = overallEvaluation;
    }

    public BigDecimal getDressEtiquette() {
        return dressEtiquette;
    }

    public void setDressEtiquette(BigDecimal dressEtiquette) {
        this.dressEtiquette = dressEtiquette;
    }

    public BigDecimal getCommunication() {
        return communication;
    }

    public void setCommunication(BigDecimal communication) {
        this.communication = communication;
    }

    public BigDecimal getServiceQuality() {
        return serviceQuality;
    }

    public void setServiceQuality(BigDecimal serviceQuality) {
        this.serviceQuality = serviceQuality;
    }

    public BigDecimal getExecutionEfficiency() {
        return executionEfficiency;
    }

    public void setExecutionEfficiency(BigDecimal executionEfficiency) {
        this.executionEfficiency = executionEfficiency;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public Integer getEvaluationNum() {
        return evaluationNum;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadOri() {
        return headOri;
    }

    public String getTitle() {
        return title;
    }

    public Date getCreateTime() {
        return createTime;
    }
}
