/*
 * Tail source whose list is simply the one the dto already carries.
 */
package com.privevel.common.data.export.help.getdata.tail;

public class TailFromDto extends A_tail {

    @Override
    protected void getTailList() throws Exception {
        tailList = dto.getTailList();
    }
}
