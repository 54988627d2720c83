/*
 * Spring Data JPA repository for ChannelChannel keyed by String. Both derived finders filter on
 * isDelete and return one requested Page.
 */
package ralbero.channel.repository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.channel.model.ChannelChannel;

public interface ChannelRepos extends JpaRepository<ChannelChannel,String> {
    public Page<ChannelChannel> findByIsDelete(boolean isDelete, Pageable pageable);

    /**
     * The four String filters are LIKE patterns joined by AND. To leave a field unfiltered, pass
     * "%" for it, though rows whose column is NULL still fail that test.
     */
    public Page<ChannelChannel> findByChannelCodeLikeAndChannelNameLikeAndLinkerNameLikeAndValidStatusLikeAndIsDelete
            (String channelCode,
             String channelName,
             String linkerName,
             String validStatus,
             boolean isDelete,
             Pageable pageable) ;
}
