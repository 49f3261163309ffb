/*
 * Checks each cell of each non-empty row against its column's metadata. First it writes the cell
 * text into the column map under COLUMN_VALUE, then it runs LengthType and then DataType. Each
 * check gets a fresh TypeDto built from that map. A failure is added with its row and column. When
 * isbreak is set, the first failure ends that row's columns, and checking goes on with the next
 * row.
 */
package com.privevel.common.data.importing.help.validate;

import com.privevel.common.data.importing.ConstantImporting;
import com.privevel.common.data.importing.help.validate.type.A_Type;
import com.privevel.common.data.importing.help.validate.type.DataType;
import com.privevel.common.data.importing.help.validate.type.LengthType;

import java.util.List;
import java.util.Map;

public class SimpleValidate extends A_Validate{

	public SimpleValidate(ValidateDto dto){
		initParameter(dto);
	}
	
	@Override
	protected void validateType() throws Exception {
		for (int i = 0; i < dto.getDataList().size(); i++) {
			List rowList = (List) dto.getDataList().get(i);
			// Empty rows are not inserted, so they are not checked either.
			if (rowList.size() < 1) continue;
			
			for(int j=0;j<dto.getColumnListOfMap().size();j++){
				// A row shorter than the column list gets empty strings for its missing cells.
				String value = j < rowList.size() ? (String) rowList.get(j) : "";
				Map columnMap = (Map)dto.getColumnListOfMap().get(j);
				// The same column map is reused for every row, so this value is overwritten each
				// time.
				columnMap.put(ConstantImporting.COLUMN_VALUE, value);
				
				A_Type type = new LengthType();
				type.validateType(getTypeDto(columnMap));
				if(!type.isPass()){
					addErrorMessage(i, j, type.getValMessage());
					// break leaves only the column loop; for this cell the DataType check is
					// skipped as well.
					if(dto.isIsbreak()) break;
				}
				
				type = new DataType();
				type.validateType(getTypeDto(columnMap));
				if(!type.isPass()){
					addErrorMessage(i, j, type.getValMessage());
					if(dto.isIsbreak()) break;
				}
			}
		}
	}

}
