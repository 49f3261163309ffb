/*
 * Chooses a tail source for a dto and runs it. Both selection branches build TailFromDto, so the
 * returned list is the dto's own tailList whatever tail_type holds.
 */
package com.privevel.common.data.export.help.getdata.tail;

import com.privevel.common.data.export.ConstantExport;

import java.util.List;

public class TailManager {

    @SuppressWarnings("rawtypes")
	public static List getTail(TailDto dto) throws Exception {
        A_tail obj = getTailObject(dto);
        return obj.getTail(dto);
    }

    public static A_tail getTailObject(TailDto dto) {
        A_tail obj = null;
        if (ConstantExport.TAIL_FROM_DTO.equalsIgnoreCase(dto.getTail_type())) {
            obj = new TailFromDto();
        } else {
            obj = new TailFromDto();
        }
        return obj;
    }
}
