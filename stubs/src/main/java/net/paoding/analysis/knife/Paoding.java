/*
 * Stand-in for the Paoding Chinese analyzer's knife box (net.paoding.analysis.knife.Paoding),
 * which no package registry serves. It carries nothing: PaodingAnalyzer hands all work on to
 * Lucene's CJK analyzer.
 */
package net.paoding.analysis.knife;

/**
 * Stand-in knife box made by PaodingMaker.make().
 */
public class Paoding {
}
