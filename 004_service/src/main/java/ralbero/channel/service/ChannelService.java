/*
 * Provides channel lookups, saves, a filtered page query and disabling over ChannelRepos, with no
 * transaction annotation of its own. Text filters become %…% contains patterns, and the page
 * queries leave out rows whose isDelete flag is true. The save and disable methods return a map
 * with status and message keys.
 */
package ralbero.channel.service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

import ralbero.channel.model.ChannelChannel;
import ralbero.channel.repository.ChannelRepos;
import ralbero.utils.Lang;

@Service
public class ChannelService {
    @Autowired
    ChannelRepos channelRepos;


    public List<ChannelChannel> getChannellList(){
        return channelRepos.findAll();
    }

    public Map<String, Object> saveChannel(ChannelChannel channel) {
        Map<String, Object> jsonMap = new HashMap<>();
        // If Lang.isEmpty reports the channel empty, nothing is saved and an empty map is
        // returned.
        if (!Lang.isEmpty(channel)) {
            channel = channelRepos.save(channel);
            if (!Lang.isEmpty(channel)) {
                jsonMap.put("status", "success");
                jsonMap.put("message","协议信息保存成功!");
            } else {
                jsonMap.put("status", "error");
                jsonMap.put("message","协议信息保存失败!");
            }
        }
        return jsonMap;
    }

    public Page<ChannelChannel> getChannelByPage(Pageable pageable) {
        // Only channels with isDelete false are paged.
        return channelRepos.findByIsDelete(false,pageable);
    }


    public Page<ChannelChannel> getChannelByParamsAndPage(String channelCode,
                                                          String channelName,
                                                          String linkerName,
                                                          String validStatus,
                                                          Pageable pageable) {
        // Each blank filter becomes "", so its pattern is "%%". For example, channelCode "A1" with
        // every other filter blank matches any non-deleted channel whose code contains A1.
        if (Lang.isEmpty(channelCode))
            channelCode = "";
        if (Lang.isEmpty(channelName))
            channelName = "";
        if (Lang.isEmpty(linkerName))
            linkerName = "";
        // The literal "全部" is the "all" choice and, like a null or empty status, removes the
        // status filter.
        if (Lang.isEmpty(validStatus) || "全部".equals(validStatus))
            validStatus = "";

        return channelRepos.findByChannelCodeLikeAndChannelNameLikeAndLinkerNameLikeAndValidStatusLikeAndIsDelete(
                "%" + channelCode + "%","%" + channelName + "%","%" + linkerName + "%","%" + validStatus + "%", false ,pageable);
    }


    public ChannelChannel findChannelById(String channelId) {
        // This looks up by id alone, so a soft-deleted channel is still returned; the result is
        // null when no row has that id.
        return channelRepos.findOne(channelId);
    }


    public Map disableById(String id){
        Map<String, Object> jsonMap = new HashMap<>();
        // The failure result is preset and kept when id is empty or no channel exists.
        jsonMap.put("status", "error");
        jsonMap.put("message","渠道禁用操作失败!");
        try{
            if(!Lang.isEmpty(id)){
                ChannelChannel channel = channelRepos.findOne(id);
                if(!Lang.isEmpty(channel)){
                    // Disabling sets validStatus to "1" and saves the row; the row is not deleted.
                    channel.setValidStatus("1");
                    channel = channelRepos.save(channel);
                    jsonMap.put("status", "success");
                    jsonMap.put("message","渠道禁用操作成功!");
                }
            }
        }catch(Exception e){
            // Exceptions from the lookup or the save are caught, so the method returns a map
            // instead of throwing.
            jsonMap.put("status", "error");
            jsonMap.put("渠道禁用操作异常:",e.getMessage());
        }
        return jsonMap;
    }




}
