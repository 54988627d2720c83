/*
 * Spring Data JPA repository for ChannelAgreement rows keyed by a String id, with each query built
 * from its method name. Every finder here filters on isDelete, so callers choose between live and
 * soft-deleted rows. The Like parameters are SQL LIKE patterns, so callers must add any %
 * wildcards themselves. The paged finders combine patterns on number, name and status with one of
 * several date windows and return the Page chosen by the given Pageable.
 */
package ralbero.channel.repository;

import java.util.Date;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

import ralbero.channel.model.ChannelAgreement;

public interface ChannelAgreementRepos extends JpaRepository<ChannelAgreement,String>{

    /**
     * Exact match on agreement number. Returns null when nothing matches and fails if more than
     * one row matches with the same isDelete flag.
     */
    ChannelAgreement findByAgreementNoAndIsDelete(String agreementNo,boolean isDelete);

    Page<ChannelAgreement> findByIsDelete(boolean isDelete, Pageable pageable);

    /**
     * Keeps agreements whose validStartDate is strictly after the given date, so a row starting
     * exactly on that date is left out.
     */
    Page<ChannelAgreement> findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndValidStartDateGreaterThanAndIsDelete(String agreementNo,
                                                                                                                               String agreementName,
                                                                                                                               String validStatus,
                                                                                                                               Date validStartDate,
                                                                                                                               boolean isDelete, Pageable pageable);

    /**
     * Both bounds are inclusive. When the same date D is passed to both, a row valid from D to D
     * matches, so the result is the agreements in force on D.
     */
    Page<ChannelAgreement> findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndValidStartDateLessThanEqualAndValidEndDateGreaterThanEqualAndIsDelete
            (
                    String agreementNo,
                    String agreementName,
                    String validStatus,
                    Date validStartDate,
                    Date validEndDate,
                    boolean isDelete,
                    Pageable pageable);

    /**
     * Strict bound: a row whose validEndDate equals the given date is not returned.
     */
    Page<ChannelAgreement> findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndValidEndDateLessThanAndIsDelete
            (
                    String agreementNo,
                    String agreementName,
                    String validStatus,
                    Date validEndDate,
                    boolean isDelete ,
                    Pageable pageable
            );

    //根据协议号、协议名字和状态模糊查询
    Page<ChannelAgreement> findByAgreementNoLikeAndAgreementNameLikeAndValidStatusLikeAndIsDelete
            (
                    String agreementNo,
                    String agreementName,
                    String validStatus,
                    boolean isDelete ,
                    Pageable pageable);


    /**
     * Unlike the other date finders this one has no validStatus filter. It keeps rows whose
     * validEndDate is strictly after the date.
     */
    Page<ChannelAgreement> findByAgreementNoLikeAndAgreementNameLikeAndValidEndDateGreaterThanAndIsDelete
            (
                    String agreementNo,
                    String agreementName,
                    Date validEndDate,
                    boolean isDelete ,
                    Pageable pageable
            );


}
