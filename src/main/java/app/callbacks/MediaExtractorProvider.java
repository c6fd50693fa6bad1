/*
 * Extractor supplier and listener event in one. createExtractors builds a new MediaFileExtractor
 * inside a one-element array on every call, so callers never share extractor instances. invoke
 * only casts the listener and null-checks it.
 */
package app.callbacks;

import com.google.android.exoplayer2.Format;

import evaluation.FormatEvaluation;
import extractor.ExtractorSupplier;
import extractor.StreamExtractor;
import mediaextractor.MediaFileExtractor;
import util.ListenerList;

public final class MediaExtractorProvider implements ListenerList.Event, ExtractorSupplier {

  public MediaExtractorProvider(AnalyticsListener.EventTime eventTime, Format format, FormatEvaluation evaluation) {
  }

  @Override
  public StreamExtractor[] createExtractors() {
    StreamExtractor[] formatExtractors = new StreamExtractor[1];
    formatExtractors[0] = new MediaFileExtractor();
    return formatExtractors;
  }

  @Override
  public void invoke(Object o) {
    AnalyticsListener listener = (AnalyticsListener) o;
    listener.getClass();
  }
}
