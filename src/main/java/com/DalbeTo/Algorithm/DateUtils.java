/*
 * Converts millisecond timestamps into calendar fields and display strings, and parses compact
 * digit strings back into timestamps. Parsing, formatting and field reads all use the default time
 * zone. parseTimestamp and formatTimestamp share the yyyyMMddHHmmss pattern, which lets
 * isValidTimestamp test a string by a round trip. formatDateTime joins formatDate and
 * formatTimeOfDay with a space, and getCurrentDateTime feeds it the current time.
 */
package com.DalbeTo.Algorithm;

import com.DalbeTo.log.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * 获取时间分量
	 * 
	 * @param msTime
	 *            毫秒时间戳
	 * @param type
	 *            0是年，1是月，2是日，3是周 ，4是是小时（24小时制），5是分，6是秒
	 * @return 相应分量，类型无效时为-1
	 */
	public static int getTimeField(long msTime, int type) {
		Calendar calendar = Calendar.getInstance(Locale.CHINA);
		calendar.setTime(new Date(msTime));
		// Any type outside 0 to 6 matches no case, so the method returns -1.
		int time = -1;
		switch (type) {
		case 0:
			// 年
			time = calendar.get(Calendar.YEAR);
			break;
		// Calendar.MONTH counts from 0, so January (0) is returned as 1.
		case 1:
			// 月（国际化为正常的月份，国内习惯）
			time = calendar.get(Calendar.MONTH) + 1;
			break;
		case 2:
			// 日
			time = calendar.get(Calendar.DAY_OF_MONTH);
			break;
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7. Subtracting 1 gives Monday=1 through
		// Saturday=6 and Sunday=0, and the check below turns Sunday into 7.
		case 3:
			// 周（国际化为周一到周日对应1-7）
			time = calendar.get(Calendar.DAY_OF_WEEK) - 1;
			if (time == 0) {
				time = 7;
			}
			break;
		case 4:
			// 小时（24小时制）
			time = calendar.get(Calendar.HOUR_OF_DAY);
			break;
		case 5:
			// 分
			time = calendar.get(Calendar.MINUTE);
			break;
		case 6:
			// 秒
			time = calendar.get(Calendar.SECOND);
			break;
		}
		return time;
	}

	/**
	 * 获取当前时刻的毫秒值
	 * 
	 * @return 当前时刻的毫秒值
	 */
	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}

	/**
	 * 将YYYYMMDDHHNNSS或YYYYMMDD的字符串表示形式转为时间毫秒值，失败时为0
	 */
	public static long parseTimestamp(String s) {
		// Any length other than 14 or 8 skips both branches and returns 0; so does a string the
		// pattern rejects.
		long result = 0;
		if (s.length() == 14) {
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
					Locale.getDefault());
			Date date;
			try {
				// The text is read as local time in the default time zone; on a ParseException the
				// method logs and returns with result still 0.
				date = dateFormat.parse(s);
				result = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
				Logger.error("无法将\"" + s + "\"转成时间戳.原因为"
						+ e.getMessage());
				return result;
			}
		} else if (s.length() == 8) {
			DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd",
					Locale.getDefault());
			Date date;
			try {
				date = dateFormat.parse(s);
				result = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
				Logger.error("无法将\"" + s + "\"转成时间戳.原因为"
						+ e.getMessage());
				return result;
			}
		}
		return result;
	}

	/**
	 * 格式化为24小时制时间，形如HH:MM:SS
	 * 
	 * @param msTime
	 *            时间戳
	 */
	public static String formatTimeOfDay(long msTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(msTime));
		StringBuffer formattedTime = new StringBuffer();
		String hourStr = JKConvert.toString(calendar
				.get(Calendar.HOUR_OF_DAY));
		// Each field below 10 gets a leading zero, so 9:05:03 becomes "09:05:03" and the result is
		// always two digits per field.
		hourStr = calendar.get(Calendar.HOUR_OF_DAY) < 10 ? "0" + hourStr
				: hourStr;
		String minuteStr = JKConvert.toString(calendar.get(Calendar.MINUTE));
		minuteStr = calendar.get(Calendar.MINUTE) < 10 ? "0" + minuteStr
				: minuteStr;
		String secondStr = JKConvert.toString(calendar.get(Calendar.SECOND));
		secondStr = calendar.get(Calendar.SECOND) < 10 ? "0" + secondStr
				: secondStr;

		formattedTime.append(hourStr).append(":").append(minuteStr).append(":")
				.append(secondStr);
		return formattedTime.toString();
	}

	/**
	 * 获取当前时刻日期时间，形如YYYY年M月D日 HH:MM:SS或YYYY-M-D HH:MM:SS
	 * 
	 * @param inChinese
	 *            是否使用中文格式
	 * @return 日期时间
	 */
	public static String getCurrentDateTime(boolean inChinese) {
		return formatDateTime(inChinese, getCurrentTimeMillis());
	}

	/**
	 * 格式化为日期，形如YYYY年M月D日或YYYY-M-D
	 * 
	 * @param inChinese
	 *            是否使用中文格式
	 * @param msTime
	 *            时间戳
	 */
	public static String formatDate(boolean inChinese, long msTime) {
		// Month and day are not zero-padded: month 3, day 5 gives "-3-5" in the dash form. The
		// Chinese form ends with 日, while the dash form has no trailing separator.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date(msTime));
		StringBuffer formattedTime = new StringBuffer();
		formattedTime.append(calendar.get(Calendar.YEAR))
				.append(inChinese ? "年" : "-")
				.append(calendar.get(Calendar.MONTH) + 1)
				.append(inChinese ? "月" : "-")
				.append(calendar.get(Calendar.DAY_OF_MONTH))
				.append(inChinese ? "日" : "");
		return formattedTime.toString();
	}

	/**
	 * 将时间毫秒值转为YYYYMMDDHHNNSS的字符串表示形式
	 * 
	 * @param msTime
	 *            时间戳
	 */
	public static String formatTimestamp(long msTime) {
		// The long is boxed to a Number, which DateFormat.format(Object) reads as epoch
		// milliseconds.
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
				.format(msTime);
	}

	/**
	 * 格式化为日期时间，形如YYYY年M月D日 HH:MM:SS或YYYY-M-D HH:MM:SS
	 * 
	 * @param inChinese
	 *            是否使用中文格式
	 * @param msTime
	 *            时间戳
	 */
	public static String formatDateTime(boolean inChinese, long msTime) {
		// The date part and the time-of-day part come from the same msTime, separated by one
		// space.
		return new StringBuilder(formatDate(inChinese, msTime)).append(" ")
				.append(formatTimeOfDay(msTime)).toString();
	}

	/**
	 * 判断是否为YYYYMMDDHHNNSS格式的字符串
	 */
	public static boolean isValidTimestamp(String s) {
		// A lenient parse rolls invalid fields forward, so the round trip changes them: "20230230"
		// becomes "20230302000000" and fails. Only the whole 14 digits coming back unchanged pass.
		return formatTimestamp(parseTimestamp(s)).equals(s);
	}
}
