package io;

import java.util.concurrent.atomic.AtomicReference;

import marker.Internal;

public final class SegmentPool {

    /** Placeholder stored in a bucket while a thread is using it. */
    public static final Segment LOCK = new Segment(new byte[0], 0, 0, false);
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference<Segment>[] hashBuckets;

    static {
        int processors = Runtime.getRuntime().availableProcessors();
        // Power of two no larger than 2×processors−1, for example 4 cores gives 4 and 6 cores
        // gives 8.
        int hashBucketCount = Integer.highestOneBit(processors * 2 - 1);
        HASH_BUCKET_COUNT = hashBucketCount;
        hashBuckets = new AtomicReference[hashBucketCount];

        for (int i = 0; i < hashBucketCount; ++i) {
            hashBuckets[i] = new AtomicReference<>();
        }
    }

    /** Returns a segment from the pool, or a new one if the bucket is empty or busy. */
    @Internal
    public static final Segment take() {
        // The power-of-two count lets a mask replace modulo when picking a thread's bucket.
        int index = (int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1L));
        AtomicReference<Segment> bucket = hashBuckets[index];
        // Swapping in LOCK claims the bucket, so a competing thread allocates instead of waiting.
        Segment first = bucket.getAndSet(LOCK);
        if (first == LOCK) {
            return new Segment();
        }
        if (first == null) {
            // Writing null back releases the lock on the empty bucket.
            bucket.set(null);
            return new Segment();
        }
        // Storing the next segment both pops the head and releases the lock.
        bucket.set(first.next);
        first.next = null;
        // The head's limit held the pool byte count, so it is cleared before reuse.
        first.limit = 0;
        return first;
    }

    /**
     * Adds a segment to the pool. The caller must not reuse `segment` after this method returns.
     */
    @Internal
    public static final void recycle(Segment segment) {
        // Only unlinked segments may be pooled.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Shared segments are never pooled.
        if (segment.shared) {
            return;
        }
        int index = (int) (Thread.currentThread().getId() & (HASH_BUCKET_COUNT - 1L));
        AtomicReference<Segment> bucket = hashBuckets[index];
        Segment first = bucket.getAndSet(LOCK);
        if (first == LOCK) {
            // Another thread holds this bucket; the segment is dropped.
            return;
        }
        // The head's limit holds the number of pooled bytes in the bucket.
        int firstLimit;
        if (first != null) {
            firstLimit = first.limit;
        } else {
            firstLimit = 0;
        }
        // A bucket holds at most 65536 bytes (8 segments of 8192); beyond that the segment is
        // dropped and the head restored.
        if (firstLimit >= 65536) {
            bucket.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        // For example, an empty bucket gives 8192, and a third segment gives 24576.
        firstLimit += 8192;
        segment.limit = firstLimit;
        bucket.set(segment);
    }
}
