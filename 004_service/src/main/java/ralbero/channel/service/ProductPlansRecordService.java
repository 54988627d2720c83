/*
 * Pages over product plan records at three levels: distinct class names, the records of one class
 * filtered by risk, and the records of one risk filtered by plan. Before calling
 * ProductPlansRecordRepos, each filtering method replaces blank filters with "" and wraps the
 * optional ones in % for contains matching.
 */
package ralbero.channel.service;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

import ralbero.channel.model.ProductPlansRecord;
import ralbero.channel.repository.ProductPlansRecordRepos;
import ralbero.utils.Lang;

@Service
public class ProductPlansRecordService {

    @Autowired
    ProductPlansRecordRepos productPlansRecordRepos;


    /**
     * <p>
     *     获取产品定义表中的全部数据,并以险种分类名称去重
     * </p>
     * @return 数据列表
     */
    public Page<ProductPlansRecord> getByClassName(Pageable pageable){
        // The grouping by class name happens in the repository query, and this method only
        // forwards the page request.
        return productPlansRecordRepos.findByClassNameGroupByClassName(pageable);
    }

    /**
     * <p>
     *     根据险种分类编码获取记录,并根据险种查询条件过滤
     * </p>
     * @return 数据列表
     */
    public Page<ProductPlansRecord> getByClassCode(String classCode,String riskCode,String riskName,Pageable pageable){
        if (Lang.isEmpty(riskCode)){
            riskCode = "";
        }
        if (Lang.isEmpty(riskName)){
            riskName = "";
        }
        // classCode is passed without wildcards and must match exactly, while the two risk filters
        // are contains patterns.
        return productPlansRecordRepos.findByClassCodeAndRiskCodeLikeAndRiskNameLike(classCode,"%"+riskCode+"%","%"+riskName+"%",pageable);
    }

    public Page<ProductPlansRecord> getByRiskCode(String riskCode,String planCode,String planName,Pageable pageable){
        if (Lang.isEmpty(planCode)){
            planCode = "";
        }
        if (Lang.isEmpty(planName)){
            planName = "";
        }
        // riskCode goes into a Like condition without added % signs, so it matches only what the
        // caller's own pattern allows.
        return productPlansRecordRepos.findByRiskCodeLikeAndPlanCodeLikeAndPlanNameLike(riskCode,"%"+planCode+"%","%"+planName+"%",pageable);
    }

    public Page<ProductPlansRecord> getByParamOrderByClassName(String classCode,String className,Pageable pageable){
        if (Lang.isEmpty(classCode))
            classCode = "";
        if (Lang.isEmpty(className))
            className = "";
        // Unlike getByClassName, this query narrows the grouped result by class code and class
        // name patterns.
        return productPlansRecordRepos.findByClassCodeLikeAndClassNameLikeGroupByClassName(
                "%" + classCode + "%","%" + className + "%",pageable);
    }
}
