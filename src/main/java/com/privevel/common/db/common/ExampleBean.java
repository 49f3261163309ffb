/*
 * Produces record indexes for systematic sampling over totalRecNum records. setinitVal derives a
 * step from mode 1 (sample count), 2 (percentage rate) or 3 (fixed step) and draws a random first
 * index. Each getNextVal call then returns the next index and counts the pick. The setters must
 * run before setinitVal, and setinitVal must run before getNextVal.
 */
package com.privevel.common.db.common;

import java.io.Serializable;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.commons.lang.math.RandomUtils;

public class ExampleBean implements Serializable
{
	private int totalRecNum;
	private String samp_mode;
	private int samp_num;
	private double actu_samp_step;
	private int samp_step;
	private int init_no = 0;
	private double curr_max_no = 0;
	private int curr_samp_num = 0;
	private String samp_rate;

	public ExampleBean()
	{
	}

	/**
	 * Call after the setters and before getNextVal. The first pick is random in [0, tmpInt), or 0
	 * when tmpInt is not positive (e.g. mode 3 with samp_step 0).
	 */
	public void setinitVal()
	{
		int tmpInt = 0;
		if (samp_num > totalRecNum)
			samp_num = totalRecNum;
		if (samp_num < 1)
			samp_num = 1;
		// An unrecognised mode leaves tmpInt at 0, so the first index is 0.
		switch (NumberUtils.toInt(samp_mode))
		{
			case 1:

				// Integer division floors the step: 100 records and 7 samples give step 14 and a
				// first window of 14 + 100 % 7 = 16.
				actu_samp_step = (((totalRecNum / samp_num)) * 1.0);
				samp_step = (int) actu_samp_step;
				tmpInt = tmpInt + samp_step + (totalRecNum % samp_num);
				break;
			case 2:

				// The rate is a percent rounded half up: 100 records at 12.5 give 13 samples, and
				// an unparsable rate gives 0, which is clamped to 1.
				samp_num = (int) ((((((totalRecNum * NumberUtils.toDouble(samp_rate)) / 100.0))) + 0.5));
				if (samp_num > totalRecNum)
					samp_num = totalRecNum;
				if (samp_num < 1)
					samp_num = 1;
				actu_samp_step = (((totalRecNum / samp_num)) * 1.0);
				samp_step = (int) actu_samp_step;
				tmpInt = tmpInt + samp_step + (totalRecNum % samp_num);
				break;
			case 3:

				actu_samp_step = samp_step;
				tmpInt = samp_step;
				break;
		}
		init_no = tmpInt > 0 ? RandomUtils.nextInt(tmpInt) : 0;
		curr_max_no = tmpInt;
	}

	public int getNextVal()
	{
		int next_val = 0;
		if (curr_samp_num == 0)
			next_val = init_no;
		else if (samp_mode.equals("3"))
			next_val = (curr_samp_num * (int) actu_samp_step) + init_no;
		else
		{
			// Other modes push the window end by one step and pick at random inside it, so end 16
			// becomes 30 and the index falls in [16, 29]; samp_step must be positive for nextInt.
			curr_max_no = curr_max_no + actu_samp_step;
			next_val = (int) (((curr_max_no - RandomUtils.nextInt(samp_step))) - 1);
		}
		curr_samp_num++;
		return next_val;
	}

	public void setSamp_num(int samp_num)
	{
		this.samp_num = samp_num;
	}

	public void setSamp_rate(String samp_rate)
	{
		this.samp_rate = samp_rate;
	}

	public void setSamp_step(int samp_step)
	{
		this.samp_step = samp_step;
	}

	public int getTotalRecNum()
	{
		return totalRecNum;
	}

	public void setTotalRecNum(int totalRecNum)
	{
		this.totalRecNum = totalRecNum;
	}

	public String getSamp_mode()
	{
		return samp_mode;
	}

	public void setSamp_mode(String samp_mode)
	{
		this.samp_mode = samp_mode;
	}

	public double getActu_samp_step()
	{
		return actu_samp_step;
	}

	public double getCurr_max_no()
	{
		return curr_max_no;
	}

	public int getCurr_samp_num()
	{
		return curr_samp_num;
	}

	public int getInit_no()
	{
		return init_no;
	}

	public int getSamp_num()
	{
		return samp_num;
	}

	public String getSamp_rate()
	{
		return samp_rate;
	}

	public int getSamp_step()
	{
		return samp_step;
	}
}
