/*
 * Prints queued messages, error strings and exceptions to standard output. Error strings and
 * exception messages are also appended to the DTO's report buffer, each followed by an HTML line
 * break. Each list is cleared once processed, so reusing the DTO does not repeat output.
 */
package com.privevel.common.data.importing.help.error;

import com.privevel.common.util.StringUtils;

public class LoggerErrorHandle extends A_ErrorHandle {

	public LoggerErrorHandle(ErrorHandleDto errorHandleDto) {
		initParameter(errorHandleDto);
	}

	protected void handleError() throws Exception {
		if (dto.getErrorList() == null || dto.getErrorList().size() < 1)
		{
			return; 
		}

		for (int i = 0; i < dto.getErrorList().size(); i++) {
			String error = (String) dto.getErrorList().get(i);
			if (!StringUtils.isEmpty(error)) {
				dto.getHandleErrorResult().append(error+" <br>");
				// Numbering is 1-based and counts skipped empty entries, so the list "a", "", "b"
				// prints error[1] and error[3].
				System.out.println("error[" + (i + 1) + "]:" + error);
			}
		}

		dto.getErrorList().clear();
	}

	protected void handleException() throws Exception {
		if (dto.getExceptionList() == null || dto.getExceptionList().size() < 1) {
			return;
		}

		for (int i = 0; i < dto.getExceptionList().size(); i++) {
			Exception error = (Exception) dto.getExceptionList().get(i);
			if (error != null) {
				dto.getHandleErrorResult().append(error.getMessage()+" <br>");
				System.out.println("exception[" + (i + 1) + "]:"
						+ error.getMessage());
				error.printStackTrace();
			}
		}

		dto.getExceptionList().clear();
	}

	protected void handleMessage() throws Exception {
		if (dto.getMessageList() == null || dto.getMessageList().size() < 1) {
			return;
		}

		for (int i = 0; i < dto.getMessageList().size(); i++) {
			String error = (String) dto.getMessageList().get(i);
			if (!StringUtils.isEmpty(error)) {
				// Messages get the same error[n] label as errors but are never added to the report
				// buffer.
				System.out.println("error[" + (i + 1) + "]:" + error);
			}
		}

		dto.getMessageList().clear();
	}
}
