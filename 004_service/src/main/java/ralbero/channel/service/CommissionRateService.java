/*
 * Offers commission-rate lookups by id or by class code, a paged list without rows flagged
 * isDelete, a page filtered by class code and name, and a save. Each method passes straight
 * through to ChannelCommissionRateRepos.
 */
package ralbero.channel.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

import ralbero.channel.model.ChannelCommissionRate;
import ralbero.channel.repository.ChannelCommissionRateRepos;
import ralbero.utils.Lang;

@Service
public class CommissionRateService {
    @Autowired
    ChannelCommissionRateRepos channelCommissionRateRepos;

    public List<ChannelCommissionRate> getChannelCommissionList(){
        return channelCommissionRateRepos.findAll();
    }

    public Page<ChannelCommissionRate> getChannelCommissionByPage(Pageable pageable) {
        return channelCommissionRateRepos.findByIsDelete(false,pageable);
    }


    public Page<ChannelCommissionRate> getChannelCommissionByParamsAndPage(String classCode,String className,Pageable pageable) {
        // A blank code or name becomes "" and then "%%", so that filter matches every non-null
        // value.
        if (Lang.isEmpty(classCode))
            classCode = "";
        if (Lang.isEmpty(className))
            className = "";
        return channelCommissionRateRepos.findByClassCodeLikeAndClassNameLikeAndIsDelete(
                "%" + classCode + "%","%" + className + "%",false,pageable);
    }

    public ChannelCommissionRate findCommissionById(String commissionId){
        return channelCommissionRateRepos.findOne(commissionId);
    }

    public ChannelCommissionRate findCommissionByClassCode(String classCode) {
        // This matches classCode exactly and skips soft-deleted rows, whereas findCommissionById
        // does neither.
        return channelCommissionRateRepos.findByClassCodeAndIsDelete(classCode,false);
    }

    public ChannelCommissionRate saveCommission(ChannelCommissionRate channelCommission){
        // The saved entity itself is returned, not a status map, and the result is null when
        // Lang.isEmpty reports the input empty.
        if (!Lang.isEmpty(channelCommission)) {
            channelCommission = channelCommissionRateRepos.save(channelCommission);
            return channelCommission;
        }
        return null;
    }
}
