/*
 * Mapped superclass that adds a soft-delete flag and an insertion timestamp to each entity that
 * extends it. JPA fills the timestamp just before the insert.
 */
package ralbero.utils.jpa;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

/**
 * Common columns of the entities: a delete flag and the time the row was inserted.
 */
@MappedSuperclass
public abstract class BaseDomain implements Serializable {

    /**
     * The flag is false in Java and 0 in the column, so rows stay live until setDelete(true).
     */
    @Column(columnDefinition = "bit(1) default 0 comment '是否删除'")
    private boolean isDelete;

    /**
     * Because the column is not updatable, the insert time stays fixed when the row is later saved
     * again.
     */
    @Column(updatable = false, columnDefinition = "datetime(3) comment '创建时间'")
    private Date dateCreated;

    @PrePersist
    protected void onCreate() {
        dateCreated = new Date();
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }

    public Date getDateCreated() {
        return dateCreated;
    }
}
