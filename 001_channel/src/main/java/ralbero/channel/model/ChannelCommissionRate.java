/*
 * Maps one commission rate row of an agreement: insurance class, risk and plan, each as a code and
 * a name, plus the commission scale and the insured type. Unlike ChannelChannel, the agreement
 * back-reference is a plain mapped field, so only JSON skips it. The agreement form posts each
 * class, risk and plan as one "code--name" value, which is stored split into its two columns.
 */
package ralbero.channel.model;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import com.fasterxml.jackson.annotation.JsonIgnore;

import org.hibernate.annotations.GenericGenerator;

import ralbero.utils.jpa.BaseDomain;

/**
 * Description : 协议佣金费率
 */
@Entity
@Table(name = "channel_commission_rate")
public class ChannelCommissionRate extends BaseDomain {
    /**
     * A generated 36-character UUID; the edit form posts this id back as commissions[i].id so that
     * an existing row is updated in place.
     */
    @Id
    @GenericGenerator(name = "PKUUID", strategy = "uuid2")
    @GeneratedValue(generator = "PKUUID")
    @Column(length = 36)
    private String id;

    // Back-reference to the owning agreement; left out of JSON so the agreement list does not loop.
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "agreement_id")
    @JsonIgnore
    private ChannelAgreement agreement;

    /**
     * The code half of a posted value such as "C1--意外险", here C1.
     */
    @Column(columnDefinition = "varchar(32) comment '险类编码'")
    private String classCode;

    /**
     * The name half of the same value, here 意外险.
     */
    @Column(columnDefinition = "varchar(100) comment '险类名称'")
    private String className;

    /**
     * For "R1--综合意外" this holds R1.
     */
    @Column(columnDefinition = "varchar(32) comment '险种编码'")
    private String riskCode;

    /**
     * For "R1--综合意外" this holds 综合意外.
     */
    @Column(columnDefinition = "varchar(100) comment '险种名称'")
    private String riskName;

    /**
     * For "P1--计划一" this holds P1; the agreement test later changes it to P9 by posting "P9--计划九"
     * with the row's id.
     */
    @Column(columnDefinition = "varchar(32) comment '计划编码'")
    private String planCode;

    /**
     * For "P1--计划一" this holds 计划一.
     */
    @Column(columnDefinition = "varchar(100) comment '计划名称'")
    private String planName;

    /**
     * decimal(10,4) keeps four decimals and up to six integer digits; a posted "0.15" is stored as
     * 0.1500, and BigDecimal keeps it exact in Java.
     */
    @Column(columnDefinition = "decimal(10,4) comment '佣金比例'")
    private BigDecimal commissionScale;

    /**
     * Free text up to 32 characters; the agreement test posts "1" and "2".
     */
    @Column(columnDefinition = "varchar(32) comment '被保险人类型'")
    private String insuredType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * With LAZY fetch this returns a proxy; reading its fields needs an open persistence session.
     */
    public ChannelAgreement getAgreement() {
        return agreement;
    }

    public void setAgreement(ChannelAgreement agreement) {
        this.agreement = agreement;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRiskCode() {
        return riskCode;
    }

    public void setRiskCode(String riskCode) {
        this.riskCode = riskCode;
    }

    public String getRiskName() {
        return riskName;
    }

    public void setRiskName(String riskName) {
        this.riskName = riskName;
    }

    public String getPlanCode() {
        return planCode;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    /**
     * The agreement test posts values such as 0.15, 0.2 and 0.3.
     */
    public BigDecimal getCommissionScale() {
        return commissionScale;
    }

    public void setCommissionScale(BigDecimal commissionScale) {
        this.commissionScale = commissionScale;
    }

    public String getInsuredType() {
        return insuredType;
    }

    public void setInsuredType(String insuredType) {
        this.insuredType = insuredType;
    }
}
