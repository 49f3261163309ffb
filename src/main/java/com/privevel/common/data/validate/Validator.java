/*
 * Contract for checking one cell's text against its column metadata.
 */
package com.privevel.common.data.validate;

import com.privevel.common.data.meta.ColumnMeta;

/**
 * 验证器
 */
public interface Validator {
    public ValidationResult validate(ColumnMeta column, String content); 
}
