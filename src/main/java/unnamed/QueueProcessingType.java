package unnamed;

/**
 * Order in which queued picture loads run.
 */
public enum QueueProcessingType {
    FIFO, LIFO
}
