package ralbero.channel.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.caucho.hessian.io.AbstractSerializer;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;

/**
 * Hessian writes a PageImpl field by field, and PageImpl and its superclass both hold a field named
 * pageable, so only one comes back and the caller's page loses its number and size. Registered in
 * META-INF/hessian/serializers, this sends the page as a PageData, which reads back as a PageImpl.
 */
public class PageSerializer extends AbstractSerializer {

    @Override
    protected Object writeReplace(Object obj) {
        // Hessian writes this PageData in place of the page. Any object that is not a Page fails
        // this cast.
        return new PageData((Page<?>) obj);
    }

    static class PageData implements Serializable {
        private List<Object> content;
        private int number;
        private int size;
        private long total;
        private Sort sort;

        PageData(Page<?> page) {
            // A plain ArrayList, so Hessian writes an ordinary list whatever list type the page
            // holds.
            content = new ArrayList<Object>(page.getContent());
            number = page.getNumber();
            size = page.getSize();
            total = page.getTotalElements();
            sort = page.getSort();
        }

        /**
         * Called on the reading side: page 2 of size 10 with 25 rows comes back as a PageImpl with
         * the same number, size, sort and total.
         */
        private Object readResolve() {
            return new PageImpl<Object>(content, new PageRequest(number, size, sort), total);
        }
    }
}
