/*
 * Holds the filter values that the agreement list posts under the same names. In the agreement
 * test, zhuangTai 5 with validStatus 5 returns all three agreements, and zhuangTai 3 returns only
 * the expired one.
 */
package ralbero.channel.admin.vo.query;

/**
 * Filters of the agreement list.
 */
public class ChannelAgreementQueryVo {

    /**
     * The agreement number the list is filtered by.
     */
    private String agreementNo;

    private String agreementName;

    /** 1 not yet valid, 2 in force, 3 expired, 5 all. */
    private String zhuangTai;

    /** A valid status, or 5 for all. */
    private String validStatus;

    public String getAgreementNo() {
        return agreementNo;
    }

    public void setAgreementNo(String agreementNo) {
        this.agreementNo = agreementNo;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getZhuangTai() {
        return zhuangTai;
    }

    public void setZhuangTai(String zhuangTai) {
        this.zhuangTai = zhuangTai;
    }

    public String getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(String validStatus) {
        this.validStatus = validStatus;
    }
}
