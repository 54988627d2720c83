/*
 * Publishes channel lookups as a Motan RPC service, with every method delegating straight to the
 * injected ChannelService and returning its result unchanged, so paging and filtering rules live
 * there.
 */
package ralbero.channel.service.api;

import com.weibo.api.motan.config.springsupport.annotation.MotanService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

import ralbero.channel.api.ChannelApi;
import ralbero.channel.model.ChannelChannel;
import ralbero.channel.service.ChannelService;

@MotanService
public class ChannelApiImpl implements ChannelApi {

    /**
     * Field injection means Spring must wire the service before any call arrives.
     */
    @Autowired
    ChannelService channelService;

    public ChannelChannel getChannelById(String id){
        return channelService.findChannelById(id);
    }

    public List<ChannelChannel> getChannelList(){
        return channelService.getChannellList();
    }

    public  Page<ChannelChannel> getChannelByPage(Pageable pageable){
        return channelService.getChannelByPage(pageable);

    }

    @Override
    public Page<ChannelChannel> getChannelByParamsAndPage(String channelCode, String channelName, String linkerName, String validStatus, Pageable pageable) {
        // Filters and the Pageable are forwarded in the same order, with no checks here.
        return channelService.getChannelByParamsAndPage(channelCode, channelName, linkerName, validStatus, pageable);
    }
}
