/*
 * Wraps ChannelAgreementRepos for agreement lookups, saves and disabling, and the class-level
 * @Transactional runs every public method inside a Spring transaction. The filtered page query
 * turns blank text filters into empty strings and wraps them in % for contains matching. It then
 * picks one of five repository queries from the status and source arguments, comparing validity
 * dates with the current time and with the same time one day earlier. The save and disable methods
 * report their outcome in a map with status and message keys instead of throwing.
 */
package ralbero.channel.service;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import ralbero.channel.model.ChannelAgreement;
import ralbero.channel.repository.ChannelAgreementRepos;
import ralbero.utils.Lang;
import ralbero.utils.data.DateUtils;

@Service
@Transactional
public class ChannelAgreementService {
    @Autowired
    ChannelAgreementRepos channelAgreementRepos;


    public ChannelAgreement createChannelAgreement(ChannelAgreement channelAgreement){
        return null;
    }

    public List<ChannelAgreement> getChannelAgreementList(){
        return channelAgreementRepos.findAll();
    }

    public Page<ChannelAgreement> getChannelAgreementByPage(Pageable pageable) {
        // Only rows whose isDelete flag is false are returned, so soft-deleted agreements stay out
        // of the page.
        return channelAgreementRepos.findByIsDelete(false,pageable);
    }


    public Page<ChannelAgreement> getChannelAgreementByParamsAndPage(String agreementNo, String agreementName,
                                 String status, String validStatus, Pageable pageable, String source) {
        // A blank filter becomes "", so the pattern built below is "%%", which matches every
        // non-null value in that column.
        if (Lang.isEmpty(agreementNo))
            agreementNo = "";
        if (Lang.isEmpty(agreementName))
            agreementName = "";
        // A validStatus of "5" drops the status filter in the same way a blank one does.
        if ("5".equals(validStatus) || Lang.isEmpty(validStatus))
            validStatus = "";

        Date nowDate = DateUtils.getNowDate();
        Date yesterDay = null;
    	// yesterDay is now moved back by one calendar day, keeping the same time of day, and it is
    	// used as the end-date boundary below.
    	Calendar calendar = new GregorianCalendar();   
    	calendar.setTime(nowDate);  
    	calendar.add(Calendar.DATE,-1);
    	yesterDay = calendar.getTime();
        // Status "1" returns agreements whose start date is still after now.
        if("1".equals(status)) {
        	return channelAgreementRepos.findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndValidStartDateGreaterThanAndIsDelete(
                    "%" + agreementNo + "%","%" + agreementName + "%","%" + validStatus + "%", nowDate, false,pageable);
        }
        else if("2".equals(status)) {
        	// Status "2" returns agreements that started at or before now and whose end date is no
        	// earlier than one day before now.
        	return channelAgreementRepos.findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndValidStartDateLessThanEqualAndValidEndDateGreaterThanEqualAndIsDelete(
                    "%" + agreementNo + "%","%" + agreementName + "%","%" + validStatus + "%", nowDate, yesterDay, false,pageable);
        }
        else if("3".equals(status)) {
            // Status "3" returns agreements whose end date is earlier than one day before now.
            return channelAgreementRepos.findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndValidEndDateLessThanAndIsDelete(
                    "%" + agreementNo + "%","%" + agreementName + "%","%" + validStatus + "%", yesterDay, false,pageable);
        }else if(!Lang.isEmpty(source)){
            // With no listed status but a non-empty source, validStatus is ignored and only
            // agreements ending after one day before now are returned.
            return channelAgreementRepos.findByAgreementNoLikeAndAgreementNameLikeAndValidEndDateGreaterThanAndIsDelete(
                    "%" + agreementNo + "%","%" + agreementName + "%", yesterDay, false,pageable);
        }
        else{
            // In every other case, only the three text patterns apply, with no date condition.
            return channelAgreementRepos.findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndIsDelete(
                    "%" + agreementNo + "%","%" + agreementName + "%","%" + validStatus + "%", false,pageable);
        }

    }

    public Map saveChannelAgreement(ChannelAgreement channelAgreement) {
        Map<String, Object> jsonMap = new HashMap<>();
        // When Lang.isEmpty reports the agreement empty, nothing is saved and the returned map has
        // no keys at all.
        if (!Lang.isEmpty(channelAgreement)) {
            channelAgreement = channelAgreementRepos.save(channelAgreement);
            if (!Lang.isEmpty(channelAgreement)) {
                jsonMap.put("status", "success");
                jsonMap.put("message","协议信息保存成功!");
            } else {
                jsonMap.put("status", "error");
                jsonMap.put("message","协议信息保存失败!");
            }
        }
        return jsonMap;
    }

    public ChannelAgreement findAgreementById(String agreementId) {
        // This looks up by id alone, so a soft-deleted agreement is still found, unlike the lookup
        // by agreement number; findOne gives null when no row matches.
        return channelAgreementRepos.findOne(agreementId);
    }

    public ChannelAgreement findAgreementByAgreementNo(String agreementNo) {
        return channelAgreementRepos.findByAgreementNoAndIsDelete(agreementNo, false);
    }

    public Map disableById(String id){
        Map<String, Object> jsonMap = new HashMap<>();
        // The failure result is set first, so an empty id or an id with no row returns it
        // unchanged.
        jsonMap.put("status", "error");
        jsonMap.put("message","协议禁用操作失败!");
        try{
            if(!Lang.isEmpty(id)){
                ChannelAgreement agreement = channelAgreementRepos.findOne(id);
                if(!Lang.isEmpty(agreement)){
                    // Disabling means setting validStatus to "1" and saving the row again; the
                    // isDelete flag is left as it is.
                    agreement.setValidStatus("1");
                    agreement = channelAgreementRepos.save(agreement);
                    jsonMap.put("status", "success");
                    jsonMap.put("message","协议禁用操作成功!");
                }
            }
        }catch(Exception e){
            // Any exception from the lookup or the save is caught, so the caller gets a map with
            // status error rather than an exception.
            jsonMap.put("status", "error");
            jsonMap.put("协议禁用操作异常:",e.getMessage());
        }
        return jsonMap;
    }

}
