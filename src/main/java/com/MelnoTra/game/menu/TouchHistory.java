package com.MelnoTra.game.menu;

// Ring buffer of the most recent touch samples.
class TouchHistory {

  /**
   * Next slot to write; it wraps at capacity.
   */
  int nextSlot;
  /**
   * Saturates at capacity, 10.
   */
  int count;
  int threshold;

  final TouchSample samples[] = new TouchSample[10];

  TouchHistory() {
    int i = 0;
    while (i < samples.length) {
      samples[i] = new TouchSample();
      i++;
    }
  }

  /**
   * Returns the x change from the newest sample. A sample within threshold of it on both axes is
   * dropped and returns 0.
   */
  int add(int x, int y, int time) {
    int dx = 0;

    if (count > 0) {
      int last = newestIndex();
      int ax   = x - samples[last].x;
      int ay   = y - samples[last].y;
      if (ay < 0) ay = -ay;
      if (ax < 0) ax = -ax;
      if (ax < threshold && ay < threshold) {
        return dx;
      }
      dx = x - samples[last].x;
    }

    samples[nextSlot].x    = x;
    samples[nextSlot].y    = y;
    samples[nextSlot].time = time;

    nextSlot++;

    if (nextSlot >= capacity()) {
      nextSlot = 0;
    }
    if (count < capacity()) {
      count++;
    }

    return dx;
  }

  void clear() {
    nextSlot = 0;
    count        = 0;
  }

  void setThreshold(int t) {
    threshold = t;
  }

  int capacity() {
    return samples.length;
  }

  TouchSample sampleAt(int index) {
    if (count > 0) {
      // Before the buffer fills, the oldest is slot 0. Once full, it is nextSlot, wrapping
      // modulo 10.
      return samples[(oldestIndex() + index) % count];
    }
    return samples[0];
  }

  int size() {
    return count;
  }

  int oldestIndex() {
    if (count < capacity()) {
      return 0;
    }
    return nextSlot;
  }

  int newestIndex() {
    if (count > 0) {
      // Before filling, nextSlot equals count, giving count - 1. When full, this is the slot
      // before nextSlot, 9 when it is 0.
      return (nextSlot + count - 1) % count;
    }
    return 0;
  }
}
