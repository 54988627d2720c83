/*
 * Spring Data JPA repository for ChannelCommissionRate keyed by String, whose own finders all
 * filter on the soft-delete flag.
 */
package ralbero.channel.repository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.channel.model.ChannelCommissionRate;

public interface ChannelCommissionRateRepos  extends JpaRepository<ChannelCommissionRate,String> {

    Page<ChannelCommissionRate> findByIsDelete(boolean isDelete,Pageable pageable);

    /**
     * classCode and className are LIKE patterns, so without % they match only exact values.
     */
    Page<ChannelCommissionRate> findByClassCodeLikeAndClassNameLikeAndIsDelete(String classCode,String className, boolean isDelete, Pageable pageable);


    /**
     * Returns null when no row matches, and raises an error on more than one match.
     */
    ChannelCommissionRate  findByClassCodeAndIsDelete(String classCode,boolean isDelete);
}
