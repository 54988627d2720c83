package ralbero.channel.api;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

import ralbero.channel.model.ChannelChannel;

public interface ChannelApi {

    ChannelChannel getChannelById(String id);

    List<ChannelChannel> getChannelList();

    Page<ChannelChannel> getChannelByPage(Pageable pageable);

    /**
     * Filter values go in the order code, name, linker, status, and the page comes last; results are
     * read through a Spring Data page.
     */
    Page<ChannelChannel> getChannelByParamsAndPage(String channelCode, String channelName, String linkerName, String validStatus, Pageable pageable);
}
