/*
 * Builds loan repayment schedules and total-interest figures from a principal, an annual rate and
 * a period count. Each schedule method first asks its matching total-interest method for a total
 * rounded to two decimals. It then emits one [interest, principal] pair per period. The last pair
 * takes whatever remains of that total and of the principal, so the pairs add up to them exactly.
 * Rates are divided by 12, so periods are months, except in the daily variant.
 */
package com.elbeno.hsd.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class InterestAlgorithmUtils {

	/**
	 * Prints the equal-payment schedule for 500000 over 120 months at 3.5%, with remaining
	 * interest and principal after each month.
	 */
	public static void main(String[] a) {
		double p = 500000D;
		double n = 120D;
		double annualInterest = 0.0350D;
		double z = calculateDEBXTotalInterest(p, annualInterest, n);
		List<double[]> list = calculateDEBX(p, annualInterest, n);
		System.out.println("总利息：" + z);
		double qz = 0.0D;
		double qb = 0.0D;
		for (int i = 0; i < list.size(); i++) {
			qz += list.get(i)[0];
			qb += list.get(i)[1];
			System.out.print("第" + (i + 1) + "个月");
			System.out.print("，偿还利息：" + list.get(i)[0]);
			System.out.print("，偿还本金：" + list.get(i)[1]);
			System.out.print("，月供：" + (list.get(i)[0] + list.get(i)[1]));
			System.out.print("，待还利息：" + (z - qz));
			System.out.println("，待还本金：" + (p - qb));
		}
	}

	public static List<double[]> calculateDEBX(double p, double annualInterest,
			double nper) {
		List<double[]> list = new ArrayList<double[]>();
		double qz = 0.0D;
		double qb = 0.0D;

		double z = calculateDEBXTotalInterest(p, annualInterest, nper);

		for (int i = 1; i <= nper; i++) {
			double[] array = new double[2];
			// The last period absorbs rounding drift instead of using the formula.
			if (i == nper) {
				array[0] = z - qz;
				array[1] = p - qb;
			} else {
				// Fixed monthly payment p·r(1+r)^n/((1+r)^n−1), with r the annual rate divided by
				// 12.
				double pr = (Double.valueOf(annualInterest) / 12D)
						* p
						* Math.pow(Double.valueOf(1 + annualInterest / 12D),
								nper)
						/ (Math.pow(Double.valueOf(1 + annualInterest / 12D),
								nper) - 1D);

				// Principal share of month i, p·r(1+r)^(i−1)/((1+r)^n−1), which grows each month;
				// interest is the payment minus this.
				double ipr = (Double.valueOf(annualInterest) / 12D)
						* p
						* Math.pow((Double
								.parseDouble(String.valueOf(1 + annualInterest
										/ 12D))), (Double.parseDouble(String
								.valueOf(i)) - 1D))
						/ (Math.pow(Double.valueOf(1 + annualInterest / 12D),
								nper) - 1D);
				double lixi = pr - ipr;
				double benjin = (Double.valueOf(annualInterest) / 12D)
						* p
						* Math.pow(
								(Double.parseDouble(String.valueOf(1
										+ annualInterest / 12D))),
								(Double.parseDouble(String.valueOf(i)) - 1D))
						/ (Math.pow(Double.valueOf(1 + annualInterest / 12D),
								nper) - 1D);
				qz += lixi;
				qb += benjin;
				array[0] = lixi;
				array[1] = benjin;
			}
			list.add(array);
		}
		return list;
	}

	/**
	 * Equal principal p/nper each month, with interest charged on the unpaid balance; for p=1200,
	 * rate 0.12 and 12 months, month 1 pays 12 interest and 100 principal, and month 2 pays 11
	 * interest.
	 */
	public static List<double[]> calculateDEBJ(double p, double annualInterest,
			double nper) {
		List<double[]> list = new ArrayList<double[]>();
		double qz = 0.0D;
		double qb = 0.0D;
		double z = calculateDEBJTotalInterest(p, annualInterest, nper);
		for (int i = 1; i <= nper; i++) {
			double[] array = new double[2];
			if (i == nper) {
				array[0] = z - qz;
				array[1] = p - qb;
			} else {
				double lixi = (p - qb) * (annualInterest / 12D);
				double benjin = p / nper;
				qz += lixi;
				qb += benjin;
				array[0] = lixi;
				array[1] = benjin;
			}
			list.add(array);
		}
		return list;
	}

	/**
	 * Interest is spread evenly over all periods, and the whole principal is repaid only in the
	 * last period.
	 */
	public static List<double[]> calculateAYFX(double p, double annualInterest,
			double nper) {
		List<double[]> list = new ArrayList<double[]>();
		double qz = 0.0D;
		double z = calculateAYFXTotalInterest(p, annualInterest, nper);
		for (int i = 1; i <= nper; i++) {
			double[] array = new double[2];
			if (i == nper) {
				array[0] = z - qz;
				array[1] = p;
			} else {
				double lixi = z / nper;
				qz += lixi;
				array[0] = lixi;
				array[1] = 0.0D;
			}
			list.add(array);
		}
		return list;
	}

	/**
	 * Only the total is returned: the interest-only total, all due at the end.
	 */
	public static double calculateYCZF(double p, double annualInterest,
			double nper) {
		List<double[]> list = new ArrayList<double[]>();
		double z = calculateAYFXTotalInterest(p, annualInterest, nper);
		for (int i = 1; i <= nper; i++) {
			double[] array = new double[2];
			if (i == nper) {
				array[0] = z;
				array[1] = p;
			} else {

				array[0] = 0.0D;
				array[1] = 0.0D;
			}
			list.add(array);
		}
		return z;
	}

	public static double calculateDEBXTotalInterest(double p,
			double annualInterest, double nper) {
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		// Payment times nper minus principal; the Locale.US format keeps a dot separator so
		// Double.valueOf can parse the rounded text.
		return Double.valueOf(df.format(((Double.valueOf(annualInterest) / 12D)
				* p * Math.pow(Double.valueOf(annualInterest / 12D + 1), nper)
				/ (Math.pow(Double.valueOf(annualInterest / 12D + 1), nper) - 1D)
				* nper - p)));
	}

	public static double calculateDEBJTotalInterest(double p,
			double annualInterest, double nper) {
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		// The balance falls linearly, so total interest is (n+1)·p·r/2; the earlier example gives
		// 78.
		return Double.valueOf(df.format((1D + nper) * p
				* (annualInterest / 12D) / 2D));
	}

	public static double calculateAYFXTotalInterest(double p,
			double annualInterest, double nper) {
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		// Simple interest: monthly rate times principal times months.
		return Double.valueOf(df.format((annualInterest / 12D * p * nper)));
	}

	public static double calculateATFXTotalInterest(double p,
			double annualInterest, double days) {
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		// Daily simple interest on a 365-day year, with days as the count.
		return Double.valueOf(df.format((annualInterest / 365D * p * days)));
	}
}
