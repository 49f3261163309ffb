/*
 * Stand-in for the Paoding Chinese analyzer (net.paoding.analysis.analyzer.PaodingAnalyzer), which
 * no package registry serves. It hands every call on to Lucene's CJKAnalyzer from
 * lucene-analyzers 2.9.4: Chinese text is split into overlapping two-character terms, Latin words
 * into lower-case terms.
 */
package net.paoding.analysis.analyzer;

import java.io.IOException;
import java.io.Reader;

import net.paoding.analysis.knife.Paoding;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.cjk.CJKAnalyzer;
import org.apache.lucene.util.Version;

/**
 * Stand-in analyzer backed by CJKAnalyzer.
 */
public class PaodingAnalyzer extends Analyzer {

	private final Analyzer cjk = new CJKAnalyzer(Version.LUCENE_29);

	/**
	 * The analyzer used when writing an index.
	 */
	public static PaodingAnalyzer writerMode(Paoding knife) {
		return new PaodingAnalyzer();
	}

	public TokenStream tokenStream(String fieldName, Reader reader) {
		return cjk.tokenStream(fieldName, reader);
	}

	public TokenStream reusableTokenStream(String fieldName, Reader reader) throws IOException {
		return cjk.reusableTokenStream(fieldName, reader);
	}
}
