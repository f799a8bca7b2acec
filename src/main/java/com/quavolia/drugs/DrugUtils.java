/*
 * Formats money, and turns frame counts into game years and months, where a year is 3600 frames
 * and a month 300.
 */
package com.quavolia.drugs;

import android.util.FloatMath;

import java.text.DecimalFormat;

public class DrugUtils {
	
	private static DecimalFormat mFormat = new DecimalFormat("###");
	private static DecimalFormat m100KFormat = new DecimalFormat("###");
	private static DecimalFormat m10KFormat = new DecimalFormat("###.0");
	private static DecimalFormat mKFormat = new DecimalFormat("###.00");
	private static DecimalFormat mKPreciseFormat = new DecimalFormat("###");
	private static DecimalFormat mBankFormat = new DecimalFormat("###,###,###,###,###");
	private static String[] mMonths = new String[]{"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
	private static int mYearFrames = 3600;

	public static String renderShortMoney(float m) {
		String moneyString;
		// The sign is dropped. Amounts above 1000 are shown in thousands with fewer decimals as
		// they grow: 1500 gives "$1.50K", 12345 gives "$12.3K" and 250000 gives "$250K". Below
		// that, the only thousands case is exactly 1000, which gives "$1K"; 500 gives "$500".
		float money = Math.abs(Math.round(m));
		if (money >= 100000) {
			moneyString = "$" + m100KFormat.format(money / 1000) + "K";
		} else if (money > 10000) {
			moneyString = "$" + m10KFormat.format(money / 1000) + "K";
		} else if (money>1000){
			moneyString = "$" + mKFormat.format(money / 1000) + "K";
		} else if (money%1000<=0.5 && money>1) {
			moneyString = "$" + mKPreciseFormat.format(money / 1000) + "K";
		} else {
			moneyString = "$" + mFormat.format(money);
		}
		return moneyString;
	}
	
	public static String renderBankMoney(float m) {
		return "$" + mBankFormat.format(Math.round(m));
	}
	
	public static String renderMillionaireScore(int levelScore) {
		String s;
		// Integer.MAX_VALUE means no score yet. Otherwise, 8000 frames gives year 2 with 800 left
		// over, and month index floor(800/3600*12)=2, so the result is "Year 2 - Mar".
		if(levelScore == Integer.MAX_VALUE) {
			s = "-";
		} else {
			int years = levelScore / mYearFrames;
			String monthString = mMonths[getMonth(levelScore)];
			s = "Year "+years+" - " + monthString;
		}
		return s;
	}
	
	public static float getMonthFraction(int frames) {
		// Gives the fraction through the current month; for example, 450 frames leaves 150 of 300,
		// which gives 0.5.
		float remainder = frames%Float.valueOf(mYearFrames / 12);
		return remainder/(mYearFrames / 12);
	}
	
	public static String renderBlitzScore(float levelScore) {
		return levelScore==Integer.MAX_VALUE?"-":renderBankMoney(levelScore);
	}
	
	public static Integer getYear(int levelScore) {
		return levelScore/mYearFrames;
	}
	
	public static int getMonth(int levelScore) {
		int remainder = levelScore%mYearFrames;
		int monthInt = (int)FloatMath.floor(Float.valueOf(remainder)/Float.valueOf(mYearFrames) * 12);
		return monthInt;
	}

}
