/*
 * Maps a channel row: its code, name, contact person and one-character valid status, plus the
 * delete flag and creation time from BaseDomain. The agreement link is mapped on the getter, while
 * the other columns are mapped on the fields because the @Id sits on a field. The field itself is
 * transient, so the agreement is not serialized.
 */
package ralbero.channel.model;

import javax.persistence.Access;
import javax.persistence.AccessType;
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
 * Description : 渠道信息
 */
@Entity
@Table(name = "channel_channel")
public class ChannelChannel extends BaseDomain {
    /**
     * The uuid2 generator assigns a 36-character string key at insert, so new channels are saved
     * with a null id.
     */
    @Id
    @GenericGenerator(name = "PKUUID", strategy = "uuid2")
    @GeneratedValue(generator = "PKUUID")
    @Column(length = 36)
    private String id;

    // The owning agreement is mapped through its getter; the field is transient so that an RPC
    // answer does not carry the lazy agreement and its collections back to the caller.
    private transient ChannelAgreement agreement;

    @Column(columnDefinition = "varchar(32) comment '渠道编码'")
    private String channelCode;

    @Column(columnDefinition = "varchar(200) comment '渠道名称'")
    private String channelName;

    @Column(columnDefinition = "varchar(100) comment '联系人'")
    private String linkerName;

    /**
     * Held as a one-character string; ChannelApiRpcTest seeds channels with "0" and "1".
     */
    @Column(length = 1, columnDefinition = "varchar(1) comment '是否禁用(0是 1否)'")
    private String validStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Access(AccessType.PROPERTY)
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "agreement_id")
    @JsonIgnore
    public ChannelAgreement getAgreement() {
        return agreement;
    }

    /**
     * Hibernate calls this setter when it loads a row, so the link is present in the JVM even
     * though the field is transient.
     */
    public void setAgreement(ChannelAgreement agreement) {
        this.agreement = agreement;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getLinkerName() {
        return linkerName;
    }

    public void setLinkerName(String linkerName) {
        this.linkerName = linkerName;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }
}
