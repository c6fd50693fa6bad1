/*
 * Serves two roles. As an extractor supplier, each createExtractors call returns a new one-element
 * array holding a fresh DefaultExtractor. As a listener event, invoke only null-checks the
 * listener.
 */
package app.callbacks;

import defaultextractor.DefaultExtractor;
import extractor.ExtractorSupplier;
import extractor.StreamExtractor;
import util.ListenerList;

public final class DefaultExtractorProvider implements ListenerList.Event, ExtractorSupplier {

  public DefaultExtractorProvider(int value, AnalyticsListener.EventTime eventTime, boolean flag) {
  }

  @Override
  public StreamExtractor[] createExtractors() {
    return new StreamExtractor[]{new DefaultExtractor()};
  }

  @Override
  public void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.getClass();
  }
}
