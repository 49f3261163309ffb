/*
 * Checks that non-blank content can be read as the column's type. Any string is accepted. Numbers
 * must satisfy NumberUtils.isNumber, and dates must match at least one pattern in DATE_PATTERNS
 * under lenient GenericValidator parsing. Blank content passes before the type is looked at. An
 * unknown type returns the valid result made at the start, unlike the length validator, which
 * returns null.
 */
package com.privevel.common.data.validate;

import com.privevel.common.data.Constants;
import com.privevel.common.data.meta.ColumnMeta;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.validator.GenericValidator;

/**
 * 数据类型的验证器
 */
public class DataTypeValidator implements Validator {
    public ValidationResult validate(ColumnMeta column, String content) {
        ValidationResult vr = new ValidationResult("", true);

        // 若内容为空，则不验证之，直接返回
        if (StringUtils.isBlank(content)) {
            // Blank here includes null, empty and whitespace-only content.
            return vr;
        }

        switch (column.getType()) {
            case Constants.TYPE_STRING: // 字符串
                vr = StringTypeValidate(column, content);
                break;
            case Constants.TYPE_NUMBER: // 数字
                vr = NumberTypeValidate(column, content);
                break;
            case Constants.TYPE_DATE: // 日期
                vr = DateTypeValidate(column, content);
                break;
            default:
                // ignore
                break;
        }

        return vr;
    }

    /**
     * 针对字符串类型验证其数据类型验证 因为字符串类型可接收任意类型，所有不需要处理
     * 
     * @param column
     * @param content
     * @return
     */
    private ValidationResult StringTypeValidate(ColumnMeta column, String content) {
        ValidationResult vr = new ValidationResult("", true);
        return vr;
    }

    /**
     * 针对数字类型验证其数据类型验证
     * 
     * @param column
     * @param content
     * @return
     */
    private ValidationResult NumberTypeValidate(ColumnMeta column, String content) {
        ValidationResult vr = new ValidationResult("", true);
        // NumberUtils.isNumber accepts Java number literal forms such as "0x1A", "1e3" or "1L".
        // These pass here even though the length validator counts their letters as digits.
        if (!NumberUtils.isNumber(content)) {
            // 不合法，组装错误信息
            vr.setValid(false);
            StringBuffer sb = new StringBuffer(100);
            sb.append("列：[").append(column.getName()).append("] 的内容：[")
                    .append(content).append("] 不是数值类型。");
            vr.setMessagge(sb.toString());
        }

        return vr;
    }

    /**
     * 针对日期类型验证其数据类型验证
     * 
     * @param column
     * @param content
     * @return
     */
    private ValidationResult DateTypeValidate(ColumnMeta column, String content) {
        ValidationResult vr = new ValidationResult("", true);
        boolean isDate = false;

        // 判断内容是否符合预定义的日期表达式
        for (String pattern : Constants.DATE_PATTERNS) {
            // 使用非严格校验，不要求内容与表达式长度一致
            if (GenericValidator.isDate(content, pattern, false)) {
                isDate = true;
                break;
            }
        }

        // 若不是日期，则组装错误信息
        if (!isDate) {
            vr.setValid(false);
            StringBuffer sb = new StringBuffer(100);
            sb.append("列：[").append(column.getName()).append("] 的内容：[")
                    .append(content).append("] 不是日期类型。");
            vr.setMessagge(sb.toString());
        }

        return vr;
    }
}
