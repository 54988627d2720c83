/*
 * Answers viewDemo inside the class-level read-only transaction, querying agreements through
 * ChannelAgreementService before returning a new ChannelDemo.
 */
package ralbero.channel.service.api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

import ralbero.channel.api.DemoApi;
import ralbero.channel.model.ChannelDemo;
import ralbero.channel.service.ChannelAgreementService;

@Component
@Transactional(readOnly = true)
public class DemoApiImpl implements DemoApi{

    @Autowired
    ChannelAgreementService channelAgreementService;

    public ChannelDemo viewDemo(String id){

        channelAgreementService.getChannelAgreementList();
        // The id plays no part; every call builds a fresh instance.
        return new ChannelDemo();
    }
}
