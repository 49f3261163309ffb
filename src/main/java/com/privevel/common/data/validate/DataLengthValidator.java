/*
 * Checks that a cell's content fits the size declared in its ColumnMeta, choosing the check by
 * column type. Strings compare a scaled character count with the column length. Numbers check
 * fraction digits against precision, and integer digits against length minus precision. Dates
 * always pass. For any other type, validate returns null rather than a result, so callers must
 * handle null.
 */
package com.privevel.common.data.validate;

import com.privevel.common.data.Constants;
import com.privevel.common.data.meta.ColumnMeta;

import org.apache.commons.lang.StringUtils;

/**
 * 数据长度的验证器
 */
public class DataLengthValidator implements Validator {

    public ValidationResult validate(ColumnMeta column, String content) {
        // This stays null when the type matches none of the three cases.
        ValidationResult vr = null;

        switch (column.getType()) {
            case Constants.TYPE_STRING: // 字符串
                vr = StringLengthValidate(column, content);
                break;
            case Constants.TYPE_NUMBER: // 数字
                vr = NumberLegnthValidate(column, content);
                break;
            case Constants.TYPE_DATE: // 日期
                vr = DateLengthValidate(column, content);
                break;
            default:
                // ignore
                break;
        }

        return vr;
    }

    /**
     * 针对字符串类型验证其长度是否合法
     * 
     * @param column
     * @param content
     * @return
     */
    private ValidationResult StringLengthValidate(ColumnMeta column, String content) {
        ValidationResult vr = new ValidationResult("", true);
        // StringUtils.length gives 0 for null content, so null always passes. Otherwise the count
        // is scaled by STRING_LENGTH_MULTIPLE before it is compared with the column length.
        int length = StringUtils.length(content) * Constants.STRING_LENGTH_MULTIPLE;

        if (column.getLength() < length) {
            // 不合法，组装错误信息
            vr.setValid(false);
            StringBuffer sb = new StringBuffer(100);
            sb.append("列：[").append(column.getName()).append("] 的内容：[")
                    .append(content).append("] 长度为：[")
                    .append(length)
                    .append("] 超过此列的最大长度：[")
                    .append(column.getLength())
                    .append("]。");
            vr.setMessagge(sb.toString());
        }
        return vr;
    }

    /**
     * 针对数字类型验证其长度是否合法
     * 
     * @param column
     * @param content
     * @return
     */
    private ValidationResult NumberLegnthValidate(ColumnMeta column, String content) {
        ValidationResult vr = new ValidationResult("", true);
        // Null or empty numbers pass without any digit counting.
        if (StringUtils.isEmpty(content)) {
            return vr;
        }

        int length = 0;
        int precision = 0;
        // The content is split at the first dot. For "123.45" the integer length is 3 and the
        // precision is 2. A sign is counted too, so "-12" has integer length 3.
        if (content.contains(".")) {
            length = StringUtils.length(StringUtils.substringBefore(content, "."));
            precision = StringUtils.length(StringUtils.substringAfter(content, "."));
        } else {
            length = StringUtils.length(content);
        }

        if (column.getPrecision() < precision) {
            // 不合法，组装错误信息
            vr.setValid(false);
            StringBuffer sb = new StringBuffer(100);
            sb.append("列：[").append(column.getName()).append("] 的内容：[")
                    .append(content).append("] 小数位数长度为：[")
                    .append(precision)
                    .append("] 超过此列的最大小数位数长度：[")
                    .append(column.getPrecision())
                    .append("]。");
            vr.setMessagge(sb.toString());
        }

        // The integer digits allowed are the total length minus the fraction digits. For length 5
        // and precision 2 this is 3, so "1234.5" fails because 4 > 3.
        int integerLength = column.getLength() - column.getPrecision();
        if (integerLength < length) {
            // 不合法，组装错误信息
            vr.setValid(false);
            StringBuffer sb = new StringBuffer(100);
            sb.append("列：[").append(column.getName()).append("] 的内容：[")
                    .append(content).append("] 整数位数长度为：[")
                    .append(length)
                    .append("] 超过此列的最大整数位数长度：[")
                    .append(integerLength)
                    .append("]。");
            // When both checks fail, this message replaces the precision message, and valid stays
            // false.
            vr.setMessagge(sb.toString());
        }

        return vr;
    }
    
    /**
     * 针对日期类型验证其长度是合法
     * @param column
     * @param content
     * @return
     */
    private ValidationResult DateLengthValidate(ColumnMeta column, String content) {
        // The date length is not checked, so every date content is reported valid.
        ValidationResult vr = new ValidationResult("", true);
        return vr;
    }

}
