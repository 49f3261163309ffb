/*
 * Hands out numbers from the T01_WF_SEQUENCE counters and formats them as prefixed, zero-padded
 * ids. getSequenceId reads the stored value, seeds a missing row, writes back the next value and
 * passes it through a one-slot buffer before returning it. getId pads that number to a fixed
 * length.
 */
package com.privevel.common.workflow.client.service;

import com.privevel.common.workflow.client.dao.WorkflowSequenceDao;

import org.apache.commons.collections.Buffer;
import org.apache.commons.collections.BufferUtils;
import org.apache.commons.collections.buffer.BoundedFifoBuffer;
import org.apache.commons.lang.StringUtils;

public class SequenceService {
	private WorkflowSequenceDao sequenceDao = null;
	/**
	 * Holds at most one Long, and only Long values are accepted. Each refill adds one value and
	 * the same call removes it, so the buffer is empty again whenever getSequenceId returns
	 * normally.
	 */
	private Buffer buffer = 
		BufferUtils.typedBuffer(new BoundedFifoBuffer(1), Long.class);
	
	/**
	 * synchronized so that two threads sharing this instance cannot interleave the
	 * read-then-update of a counter. Example: a stored 5 is rewritten as 6 and 6 is returned. A
	 * missing row is seeded with 0, updated to 1, and 1 is returned.
	 */
	public synchronized long getSequenceId(String idType, String idPrefix) { 
		if(buffer.size() == 0) {
			long sequenceId = this.sequenceDao.getSequenceId(idType, idPrefix);
			if(sequenceId == -1) sequenceId = this.sequenceDao.insertSequenceId(idType, idPrefix);
			
			this.sequenceDao.updateSequenceId(idType, idPrefix, sequenceId+1);
			
			for (int i = 0; i < 1; i++) {
				buffer.add(new Long(sequenceId+1)); 
				sequenceId++;
			}
		}
		return ((Long)buffer.remove()).longValue();
	}
	
	public String getId(String idType, String idPrefix, int idLength) { 
		String sequenceId = String.valueOf(getSequenceId(idType, idPrefix));
		// Example: prefix WF, idLength 6 and number 42 give WF000042. StringUtils.repeat yields an
		// empty string for a zero or negative count, so a number longer than idLength is kept
		// whole.
		return idPrefix + StringUtils.repeat("0", idLength - sequenceId.length()) + sequenceId; 
	}	 

	public WorkflowSequenceDao getSequenceDao() {
		return sequenceDao;
	}

	public void setSequenceDao(WorkflowSequenceDao sequenceDao) {
		this.sequenceDao = sequenceDao;
	}
	

	public String getSequenceNextVal(String seqname) throws Exception {
		return this.sequenceDao.getSequenceNextVal(seqname);
		
	}
}
