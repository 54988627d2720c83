/*
 * Maps a product definition row: an insurance class, risk and plan, each as a code and a name,
 * with a generated UUID key and BaseDomain's delete flag and creation time. It holds the same six
 * code and name columns as ChannelCommissionRate, but without an agreement link, commission scale
 * or insured type. Rows are independent, since no relation is mapped.
 */
package ralbero.channel.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;

import ralbero.utils.jpa.BaseDomain;

/**
 * Description : 产品定义（险类、险种、计划）
 */
@Entity
@Table(name = "product_plans_record")
public class ProductPlansRecord extends BaseDomain {
    /**
     * The uuid2 generator assigns a 36-character string at insert, so new rows are saved with a
     * null id.
     */
    @Id
    @GenericGenerator(name = "PKUUID", strategy = "uuid2")
    @GeneratedValue(generator = "PKUUID")
    @Column(length = 36)
    private String id;

    /**
     * Codes hold up to 32 characters and names up to 100, the same widths as in
     * ChannelCommissionRate.
     */
    @Column(columnDefinition = "varchar(32) comment '险类编码'")
    private String classCode;

    @Column(columnDefinition = "varchar(100) comment '险类名称'")
    private String className;

    @Column(columnDefinition = "varchar(32) comment '险种编码'")
    private String riskCode;

    @Column(columnDefinition = "varchar(100) comment '险种名称'")
    private String riskName;

    /**
     * The class, risk and plan codes are separate columns; the shown code adds no unique
     * constraint across them.
     */
    @Column(columnDefinition = "varchar(32) comment '计划编码'")
    private String planCode;

    @Column(columnDefinition = "varchar(100) comment '计划名称'")
    private String planName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
