/*
 * Repository for ProductPlansRecord keyed by String. The first three methods use explicit JPQL
 * with group by to return one row per className or riskName, while the last is derived from its
 * name. Positional parameters ?1, ?2 and ?3 bind to the method arguments in order, and each
 * Pageable adds paging and sorting.
 */
package ralbero.channel.repository;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.Query;

import ralbero.channel.model.ProductPlansRecord;

public interface ProductPlansRecordRepos extends JpaRepository<ProductPlansRecord,String> {

    /*************************************
     *根据产品主险 分组展示
     **************************************/
    @Query(" select productPlansRecord from ProductPlansRecord productPlansRecord group by productPlansRecord.className ")
    Page<ProductPlansRecord> findByClassNameGroupByClassName(Pageable pageable);

    //根据产品主险编码和名字分组查询
    @Query(" select productPlansRecord from ProductPlansRecord productPlansRecord where productPlansRecord.classCode like ?1 and productPlansRecord.className like ?2 " +
            " group by productPlansRecord.className ")
    Page<ProductPlansRecord> findByClassCodeLikeAndClassNameLikeGroupByClassName(String classCode, String className, Pageable pageable);

    //根据classCode 查询套餐
    @Query(" select productPlansRecord from ProductPlansRecord productPlansRecord  where productPlansRecord.classCode = ?1 and productPlansRecord.riskCode like ?2 and productPlansRecord.riskName like ?3" +
            "  group by productPlansRecord.riskName ")
    Page<ProductPlansRecord> findByClassCodeAndRiskCodeLikeAndRiskNameLike(String classCode,String riskCode, String riskName, Pageable pageable);


    //根据险种编码、套餐编码和套餐名称模糊查询套餐
    Page<ProductPlansRecord> findByRiskCodeLikeAndPlanCodeLikeAndPlanNameLike(String riskCode,String planCode, String planName, Pageable pageable);



}
