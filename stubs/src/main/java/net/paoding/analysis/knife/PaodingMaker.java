/*
 * Stand-in for the Paoding Chinese analyzer's factory (net.paoding.analysis.knife.PaodingMaker),
 * which no package registry serves. It reads no dictionaries: see PaodingAnalyzer.
 */
package net.paoding.analysis.knife;

/**
 * Stand-in factory of the knife box.
 */
public class PaodingMaker {

	public static Paoding make() {
		return new Paoding();
	}
}
