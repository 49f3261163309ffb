/*
 * Empty BaseDTO subclass whose instances carry only the state BaseDTO defines.
 */
package com.privevel.common.metadata.dto;

import com.privevel.common.base.BaseDTO;

public class T01_custom_data  extends BaseDTO
{
}
