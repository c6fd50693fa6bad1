/*
 * Extractor supplier and listener event in one. Each createExtractors call returns a new
 * one-element array holding a fresh SingleExtractor, while invoke only casts the listener and
 * null-checks it.
 */
package app.callbacks;

import extractor.ExtractorSupplier;
import extractor.StreamExtractor;
import singleextractor.SingleExtractor;
import util.ListenerList;

public final class SingleExtractorProvider implements ListenerList.Event, ExtractorSupplier {

  public SingleExtractorProvider(AnalyticsListener.EventTime eventTime, int value, int type) {
  }

  @Override
  public StreamExtractor[] createExtractors() {
    return new StreamExtractor[]{new SingleExtractor()};
  }

  @Override
  public void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.getClass();
  }
}
