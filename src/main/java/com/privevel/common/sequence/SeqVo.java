/*
 * Holds one reserved block of sequence numbers and formats each number it hands out as a prefix
 * plus the number, optionally zero-padded. SeqMgr fills the fields and calls isMaxSeq to decide
 * when a new block is needed.
 */
package com.privevel.common.sequence;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

public class SeqVo implements Serializable {

	private static final long serialVersionUID = -1349896084361314447L;

	private long seqMax;// 最大值

	private long seqCurr;// 当前值

	private int seqLen = 0;// 长度

	private String seqPre;// 前缀

	private boolean isFillZero = false;// 是否补前导零

	/**
	 * Returns seqCurr before incrementing it, and a null prefix prints as null; with prefix Q,
	 * seqLen 5 and padding on, 42 gives Q00042, and a number longer than seqLen is not cut.
	 */
	public synchronized String getNextSeq() {
		long nextSeq = seqCurr++;
		if (isFillZero)
			return new StringBuilder(String.valueOf(seqPre)).append(StringUtils.leftPad(new StringBuilder().append(nextSeq).toString(), seqLen, '0')).toString();
		else
			return new StringBuilder(String.valueOf(seqPre)).append(nextSeq).toString();
	}

	/**
	 * 当前是否是最大值
	 */
	public boolean isMaxSeq() {
		// Becomes true only after the value equal to seqMax has been handed out.
		if (seqCurr > seqMax)
			return true;
		else
			return false;
	}

	public long getSeqMax() {
		return seqMax;
	}

	public synchronized void setSeqMax(long segMax) {
		this.seqMax = segMax;
	}

	public long getSeqCurr() {
		return seqCurr;
	}

	public synchronized void setSeqCurr(long seqCurr) {
		this.seqCurr = seqCurr;
	}

	public int getSeqLen() {
		return seqLen;
	}

	public void setSeqLen(int seqLen) {
		this.seqLen = seqLen;
	}

	public String getSeqPre() {
		return seqPre;
	}

	public void setSeqPre(String seqPre) {
		this.seqPre = seqPre;
	}

	public boolean isFillZero() {
		return isFillZero;
	}

	public void setFillZero(boolean isFillZero) {
		this.isFillZero = isFillZero;
	}
}
