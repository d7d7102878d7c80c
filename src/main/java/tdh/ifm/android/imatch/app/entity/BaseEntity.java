package tdh.ifm.android.imatch.app.entity;

import java.io.Serializable;

/**
 * 实体基类。
 */
public class BaseEntity implements Serializable {
}
